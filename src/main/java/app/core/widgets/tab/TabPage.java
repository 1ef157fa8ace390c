/*
 * Supplies the fragment a pager shows for one tab.
 */
package app.core.widgets.tab;

import androidx.fragment.app.Fragment;

/**
 * One page of a TabView: the fragment it shows.
 */
public interface TabPage {
    Fragment getFragment();
}
