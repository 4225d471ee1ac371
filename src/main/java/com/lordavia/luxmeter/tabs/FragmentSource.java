package com.lordavia.luxmeter.tabs;

import android.support.v4.app.Fragment;

/**
 * Source of fragments to be loaded.
 */
public interface FragmentSource {
    /**
     * @param position position of the fragment to be loaded
     * @return a fragment instance
     */
    Fragment getFragment(int position);

    /**
     * @param position position of the fragment
     * @return a unique tag for the fragment
     */
    String getTag(int position);

    /**
     * @return total number of fragments
     */
    int getCount();
}
