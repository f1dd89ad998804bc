package com.ralveren.utility;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: resets each page, then lets the subclass transform it. While paging is
 * disabled, each page is held in place over the pager instead of sliding.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setRotationY(0);
        page.setTranslationX(isPagingEnabled() ? 0 : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }

    public boolean isPagingEnabled() {
        return false;
    }
}
