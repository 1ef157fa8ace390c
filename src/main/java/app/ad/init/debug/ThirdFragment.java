/*
 * Builds its view in code, not from a layout: one TextView with AdManager's info text, inside a
 * ScrollView so long output can scroll.
 */
package app.ad.init.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsavan.ad.AdManager;

/**
 * The debug view's third tab: the mediation's runtime dump (placements, caches, banner).
 */
public class ThirdFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView info = new TextView(getContext());
        // The text is read only when the view is created and stays the same until the view is
        // recreated.
        info.setText(AdManager.getInstance().getAdInfo());
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(info);
        return scrollView;
    }
}
