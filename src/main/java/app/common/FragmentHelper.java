package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions the pages share.
 */
public class FragmentHelper {
    /** Puts fragment into the container view, in place of what it holds. */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
