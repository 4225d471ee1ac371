package com.lordavia.luxmeter.tabs;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Switches between multiple fragments.
 * <p>
 * Fragments are added when first shown and hidden while not active.
 */
public class FragmentSwitcher {
    /**
     * Fragments are identified only by the tags from source, so tags must be unique and stable
     * across recreation.
     */
    private static final String KEY_CURRENT_POSITION = "extra_current_position";

    private int defaultPosition;
    /**
     * -1 means no position is set yet. setDefaultPosition fills it only while it is still -1, so a
     * position restored earlier is kept.
     */
    private int currentPosition = -1;

    private FragmentManager fragmentManager;
    private FragmentSource source;
    @IdRes
    private int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, FragmentSource source, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.source = source;
        this.containerId = containerId;
    }

    /**
     * restore current position from savedInstanceState
     * @param savedInstanceState saved state, may be null
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key falls back to defaultPosition, which is 0 until setDefaultPosition has
            // been called. To get the intended fallback, call setDefaultPosition first.
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, defaultPosition);
        }
    }

    public void saveState(Bundle outState) {
        // Saves -1 when nothing was ever selected and no default was set.
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    /**
     * 设置当前Fragment
     * Set current fragment. If the fragment does not exist in the container, add it automatically.
     *
     * @param position position of the fragment
     */
    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }
    /**
     * 设置当前Fragment
     * Set current fragment. If the fragment does not exist, add it automatically.
     *
     * @param position position of the fragment
     * @param removeFirst if true, remove the fragment first and add it again
     */
    public void setCurrentItem(int position, boolean removeFirst) {
        switchTo(position, removeFirst, false);
    }


    /**
     * Hide all fragments and then add or show the one at given position
     *
     * @param position       target position
     * @param removeFirst    if true, the fragment will be removed first, and recreated.
     * @param allowStateLoss If true, commit transaction allowing state loss.
     */
    public void switchTo(int position, boolean removeFirst, boolean allowStateLoss) {
        // A position outside 0..count-1 hides every fragment and adds none, but it is still stored
        // as current.
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int count = source.getCount();

        for (int i = 0; i < count; i++) {
            if (position == i) {
                // Both steps go into the same transaction, so the old instance is replaced by a
                // new one from source.getFragment.
                if (removeFirst) {
                    remove(position, transaction);
                    add(position, transaction);
                } else {
                    showOrAdd(i, transaction);
                }
            } else {
                hide(i, transaction);
            }
        }

        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            // commit() throws IllegalStateException after the host has saved its state. Pass
            // allowStateLoss in that case.
            transaction.commit();
        }
    }


    /**
     * Remove all fragments and add the current one again.
     */
    public void refresh() {
        replaceWith(currentPosition);
    }
    /**
     * Remove all fragments, this will clear all fragment states.
     */
    public void reload() {
        // currentPosition is left unchanged, and nothing is shown until the next switch or
        // replace.
        removeAll(false);
    }
    /**
     * Remove all fragments and add the specified one.
     *
     * @param position target position
     */
    public void replaceWith(int position) {
        replaceWith(position, false);
    }
    /**
     * Remove all fragments and add the specified one.
     *
     * @param position       target position
     * @param allowStateLoss If true, commit transaction allowing state loss.
     */
    public void replaceWith(int position, boolean allowStateLoss) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeAll(transaction);
        add(position, transaction);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
    /**
     * Remove all fragments managed by this switcher.
     *
     * @param allowStateLoss If true, commit transaction allowing state loss.
     */
    public void removeAll(boolean allowStateLoss) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeAll(transaction);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * @return position of current fragment
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * @return current fragment. Null if missing.
     */
    public Fragment getCurrentFragment() {
        return getFragment(currentPosition);
    }
    /**
     * Find a <code>Fragment</code> managed by current switcher.
     *
     * @param position position of the <code>Fragment</code>
     * @return the <code>Fragment</code> found, null if the <code>Fragment</code> does not exist in the container of current switcher.
     */
    public Fragment getFragment(int position) {
        String tag = source.getTag(position);
        // The lookup is by tag across the whole FragmentManager, not only within containerId.
        return fragmentManager.findFragmentByTag(tag);
    }

    private void showOrAdd(int position, FragmentTransaction transaction) {
        String tag = source.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment that is not yet in the manager gets a new instance. Otherwise the existing
        // one keeps its state and is only shown.
        if (fragment == null) {
            add(position, transaction);
        } else {
            transaction.show(fragment);
        }
    }
    private void hide(int position, FragmentTransaction transaction) {
        String tag = source.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }
    /**
     * source.getFragment must return an instance that has not already been added. Adding one twice
     * makes FragmentManager throw IllegalStateException.
     */
    private void add(int position, FragmentTransaction transaction) {
        Fragment fragment = source.getFragment(position);
        String tag = source.getTag(position);
        transaction.add(containerId, fragment, tag);
    }
    /**
     * Positions with no fragment in the manager are skipped, so this works on an empty container
     * too.
     */
    private void removeAll(FragmentTransaction transaction) {
        int count = source.getCount();
        for (int i = 0; i < count; i++) {
            remove(i, transaction);
        }
    }
    private void remove(int position, FragmentTransaction transaction) {
        String tag = source.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }

    /**
     * 设置默认Fragment；默认位置
     * @param defaultPosition default position
     */
    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }
}
