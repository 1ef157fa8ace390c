/*
 * Builds the list of premium feature cards and tracks which plan is selected, pushing both to a
 * ProView. initialize first forces the selection to 1, which triggers refreshPlan, then formats
 * six string resources into PremiumItem cards and hands them to showPremiumItems. setSelection
 * notifies the view only when the value actually changes, and every view call is skipped while the
 * view is null.
 */
package app.premium;

import android.content.Context;
import android.content.res.Resources;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.PremiumItem;

import java.util.ArrayList;

public class PremiumPresenter implements PremiumView {

    public ProView view;
    /**
     * Starts at -1 so the first setSelection(1) in initialize always counts as a change and
     * refreshes the plan.
     */
    public int selection = -1;

    public PremiumPresenter(ProView view) {
        this.view = view;
    }

    @Override
    public void initialize(Context context) {
        this.setSelection(1);

        Resources res = context.getResources();

        String session1 = res.getString(R.string.premium_templates, 159);
        String session2 = res.getString(R.string.premium_stickers, 414);
        String session3 = res.getString(R.string.premium_backgrounds, 189);
        String session4 = res.getString(R.string.premium_updates);
        String session5 = res.getString(R.string.premium_noads);
        String session6 = res.getString(R.string.premium_videoimport, 9);
        // Cards are not added in the order the strings were built: session6 goes second and is
        // paired with card2.
        ArrayList<PremiumItem> items = new ArrayList<>();
        items.add(new PremiumItem(session1, R.drawable.card1));
        items.add(new PremiumItem(session6, R.drawable.card2));
        items.add(new PremiumItem(session2, R.drawable.card3));
        items.add(new PremiumItem(session3, R.drawable.card4));
        items.add(new PremiumItem(session4, R.drawable.card5));
        items.add(new PremiumItem(session5, R.drawable.card6));
        if (null != view) {
            view.showPremiumItems(items);
        }
    }

    @Override
    public void setSelection(int selection) {
        if (this.selection != selection) {
            this.selection = selection;
            if (null != view) {
                view.refreshPlan();
            }
        }
    }

    @Override
    public int getSelection() {

        return this.selection;
    }
}
