package app.video.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the picker's fragments.
 */
public class BaseFragment extends Fragment {
}
