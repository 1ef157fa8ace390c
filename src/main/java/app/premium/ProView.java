/*
 * View contract paired with PremiumView that refreshes the plan and displays a list of
 * PremiumItem.
 */
package app.premium;

import ads.BasePresenter2;

import com.brilano.storymaker.models.PremiumItem;

import java.util.List;

public interface ProView extends BasePresenter2<PremiumView> {
    void refreshPlan();

    void showPremiumItems(List<PremiumItem> list);
}
