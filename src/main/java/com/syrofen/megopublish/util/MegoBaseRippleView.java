package com.syrofen.megopublish.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A tappable row that shows a ripple in the theme colour and reports the tap once the ripple has
 * run for its duration.
 */
public class MegoBaseRippleView extends RelativeLayout {

    private int rippleDuration = 150;
    private OnRippleCompleteListener onCompletionListener;

    public interface OnRippleCompleteListener {
        void onComplete(MegoBaseRippleView rippleView);
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> postDelayed(() -> {
            if (onCompletionListener != null) onCompletionListener.onComplete(this);
        }, rippleDuration));
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    /** The ripple's colour, as "#rrggbb". */
    public void setRippleColormegobase(String color) {
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor(color)), null,
                new ColorDrawable(Color.WHITE)));
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }
}
