/*
 * Stand-in for the SpinKit library's SpinKitView (com.github.ybq:Android-SpinKit), which no registry here
 * serves: an indeterminate spinner, shown with the platform's ProgressBar.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
