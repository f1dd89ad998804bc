/*
 * Builds a scrollable column of three stacked sections (header, items, footer) as its first child.
 * It then takes over the activity's root content view as its second child, so the content is drawn
 * above the menu. openMenu shows the menu column and scales, pivots and optionally tilts the
 * content to one side; closeMenu undoes those changes. attachToActivity must run before either,
 * since both act on the content view it supplies.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A side menu that sits behind the activity's content: opening it shrinks the content towards one side
 * and shows the menu rows (user header, items, the style-two layout, watermark) beside it. A tap on the
 * shrunk content closes the menu.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    /**
     * Header, item and footer sections, stacked in that order inside the menu column; each add
     * method decides which section a view joins.
     */
    private final LinearLayout header, items, footer;
    private View content;
    private OnMenuListener menuListener;
    private boolean opened, use3D, shadowVisible = true;
    private float scaleValue = 0.5f;
    /**
     * Indexed by DIRECTION_LEFT and DIRECTION_RIGHT, so only 0 and 1 are valid directions; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private final boolean[] swipeDisabled = new boolean[2];

    public ResideMenu(Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        menu.addView(header);
        menu.addView(items);
        menu.addView(footer);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(menu);
        // Added first, this scroll view stays child 0, which openMenu and closeMenu show and hide;
        // it starts invisible until the menu opens.
        addView(scroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        scroll.setVisibility(INVISIBLE);
    }

    /** Moves the activity's content into this menu, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        // Takes the decor view's first child as the content, removes it from the decor, adds it
        // inside this menu, and puts this menu back at index 0 in its place.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setSwipeDirectionDisable(int direction) {
        swipeDisabled[direction] = true;
    }

    public void addMenuItem(ResideMenuItem item) {
        items.addView(item);
    }

    public void addMenuItemuser(View view, int direction) {
        header.addView(view);
    }

    public void addMenuItemStyleTwo(View view, int direction) {
        items.addView(view);
    }

    public void addMenuItemwatermark(View view, int direction) {
        footer.addView(view);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        opened = true;
        getChildAt(0).setVisibility(VISIBLE);
        // The pivot lies off screen, so scaling pulls the content sideways. With width 1000 and
        // scale 0.5, DIRECTION_LEFT pivots at x 1500 and the content spans 750 to 1250;
        // DIRECTION_RIGHT pivots at x -500 and the content spans -250 to 250.
        content.setPivotX(direction == DIRECTION_LEFT ? getWidth() * 1.5f : getWidth() * -0.5f);
        content.setPivotY(getHeight() * 0.5f);
        content.setScaleX(scaleValue);
        content.setScaleY(scaleValue);
        // The 3D tilt is 10 degrees, negative for DIRECTION_LEFT and positive otherwise; without
        // 3D the rotation is reset to 0.
        content.setRotationY(use3D ? (direction == DIRECTION_LEFT ? -10 : 10) : 0);
        // The elevation casts a shadow under the scaled content when shadows are on; closeMenu
        // resets it to 0.
        content.setElevation(shadowVisible ? 24 : 0);
        if (menuListener != null) menuListener.openMenu();
    }

    public void closeMenu() {
        opened = false;
        getChildAt(0).setVisibility(INVISIBLE);
        content.setScaleX(1);
        content.setScaleY(1);
        content.setRotationY(0);
        content.setElevation(0);
        if (menuListener != null) menuListener.closeMenu();
    }

    /** While open, a tap on the shrunk content closes the menu instead of reaching the content. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getHitRect gives the content's bounds after scaling, so only touches on the visible
        // shrunk content are caught, and the menu area beside it still gets its own touches.
        if (opened && content != null) {
            Rect r = new Rect();
            content.getHitRect(r);
            if (r.contains((int) ev.getX(), (int) ev.getY())) {
                // Every event in that area is consumed so the content never sees it, but only the
                // finger lifting closes the menu.
                if (ev.getAction() == MotionEvent.ACTION_UP) closeMenu();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
