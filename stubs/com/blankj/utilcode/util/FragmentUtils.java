package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for utilcode's FragmentUtils (the served utilcode is AndroidX-only): the one call
 * this app makes.
 */
public final class FragmentUtils {

    /**
     * Adds the fragment into the container with the given animations, on the back stack if asked.
     */
    public static void add(FragmentManager fm, Fragment fragment, int containerId,
                           boolean addToBackStack, int enterAnim, int exitAnim) {
        FragmentTransaction ft = fm.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }
}
