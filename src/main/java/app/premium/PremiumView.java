package app.premium;

import ads.BasePresenter;

public interface PremiumView extends BasePresenter {
    int getPosition();

    void setPosition(int position);
}
