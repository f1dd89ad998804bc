/*
 * Adapts RippleView's completion callback. setOnRippleCompleteListener wraps the given listener in
 * a RippleView listener that passes this instance typed as MegoBaseRippleView, so callers need no
 * cast.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.util.AttributeSet;

import com.syrofen.megosegment.megohelper.Handler.RippleView;

/**
 * The page builder's ripple button: a RippleView whose listener receives it under this type.
 */
public class MegoBaseRippleView extends RippleView {

	public interface OnRippleCompleteListener {
		void onComplete(MegoBaseRippleView rippleView);
	}

	public MegoBaseRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRippleCompleteListener(final OnRippleCompleteListener listener) {
		super.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// A null listener is accepted when set and fails only here, when a ripple
				// completes.
				listener.onComplete(MegoBaseRippleView.this);
			}
		});
	}
}
