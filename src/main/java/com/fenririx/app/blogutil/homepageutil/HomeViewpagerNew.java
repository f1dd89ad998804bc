/*
 * Keeps a FragmentManager and a context for later use.
 */
package com.fenririx.app.blogutil.homepageutil;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public class HomeViewpagerNew {
    /**
     * A WeakReference lets the context be garbage-collected while this object still exists, so get
     * can return null.
     */
    private WeakReference<Context> context;
    FragmentManager fragmentManager;

    public HomeViewpagerNew(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = new WeakReference<Context>(context);


    }

}
