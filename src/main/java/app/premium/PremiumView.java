/*
 * Presenter contract that exposes an integer selection to read and set.
 */
package app.premium;

import ads.BasePresenter;

public interface PremiumView extends BasePresenter {
    int getSelection();

    void setSelection(int selection);
}
