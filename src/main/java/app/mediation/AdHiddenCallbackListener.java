/*
 * Marker type joining MAX ad listener callbacks under one mediation name.
 */
package app.mediation;

import com.applovin.mediation.MaxAdListener;

public interface AdHiddenCallbackListener extends MaxAdListener {}
