/*
 * A ViewPager whose height follows its content. After a normal measure it adds the height of child
 * 0, the natural height of the current page's fragment view and 50dp. It then measures again with
 * that sum as an AT_MOST limit.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

class WrapContentViewPager extends ViewPager {
	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Only under AT_MOST (wrap_content) is the second pass given an exact width equal to the
		// first pass's measured width.
		boolean wrapHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

		View firstChild = getChildAt(0);
		// With no children yet, the first measurement stands.
		if (firstChild == null)
			return;
		int width = getMeasuredWidth();
		int firstChildHeight = firstChild.getMeasuredHeight();

		if (wrapHeight) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}

		int index = getCurrentItem();
		View view = getFragmentView(index);

		// first child plus current page plus an extra 50dp
		int height = firstChildHeight + measureFragment(view) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
				.getDisplayMetrics());
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private View getFragmentView(int index) {
		// The adapter must return Fragments; getView is null until that fragment has built its
		// view, which then counts as 0.
		return ((Fragment) getAdapter().instantiateItem(this, index)).getView();
	}

	private int measureFragment(View view) {
		if (view == null)
			return 0;

		// measure(0, 0) passes UNSPECIFIED in both directions, so the view reports its natural
		// size.
		view.measure(0, 0);
		int h = view.getMeasuredHeight();
		return h;
	}
}
