/*
 * Contract for opening a URL and deciding whether a link may open.
 */
package app.links;

import android.content.Context;

public interface LinkOpener {
  void openUrl(Context context, String url);

  boolean canOpen(Context context, int advertisementType, boolean linkOnCtaBtn);
}
