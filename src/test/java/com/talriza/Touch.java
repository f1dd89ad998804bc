package com.talriza;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A finger on the screen, for the tests: a tap is ACTION_DOWN and ACTION_UP at the centre of what the screen
 * shows of a view, dispatched through its window's decor view, so it lands on whatever takes touches there;
 * a swipe drags the window's content slowly (no fling) until a view shows whole.
 */
public final class Touch {
    private Touch() {}

    /** Taps the centre of the shown part of the view; fails when none of it shows. */
    public static void tap(View view) {
        Rect shown = new Rect();
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        int[] window = new int[2], screen = new int[2];
        view.getLocationInWindow(window);
        view.getLocationOnScreen(screen);
        // the visible rect is on screen; the decor view takes the window's coordinates
        float x = shown.exactCenterX() - screen[0] + window[0], y = shown.exactCenterY() - screen[1] + window[1];
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        send(root, now, now, MotionEvent.ACTION_DOWN, x, y);
        send(root, now, now + 80, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text view under root whose text is the given one (the last one shown, as on top). */
    public static void tap(View root, CharSequence text) {
        tap(shown(root, text));
    }

    /** The shown text view under root whose text is the given one; fails when there is none. */
    public static TextView shown(View root, CharSequence text) {
        TextView found = find(root, text.toString());
        if (found == null) fail("\"" + text + "\" is not shown");
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        TextView found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = find(((ViewGroup) view).getChildAt(i), text);
                if (child != null) found = child;
            }
        return found;
    }

    /** Swipes the view into sight, as a user scrolls to it, then taps it. */
    public static void scrollToAndTap(View view) {
        reveal(view);
        tap(view);
    }

    /** Swipes the shown text view under root whose text is the given one into sight, then taps it. */
    public static void scrollToAndTap(View root, CharSequence text) {
        scrollToAndTap(shown(root, text));
    }

    /** Swipes the window's content up until the view shows whole. */
    public static void reveal(View view) {
        for (int swipes = 0; swipes < 30 && !whole(view); swipes++) swipeUp(view);
        assertTrue(view + " is not shown whole after swiping", whole(view));
    }

    /** One swipe up over the view's window: a finger's slow drag (no fling) from its lower to its upper part. */
    public static void swipeUp(View view) {
        View root = view.getRootView();
        float x = root.getWidth() / 2f, from = root.getHeight() * 0.7f, to = root.getHeight() * 0.4f;
        long t = SystemClock.uptimeMillis();
        send(root, t, t, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++)
            send(root, t, t + step * 1000L, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        send(root, t, t + 11000L, MotionEvent.ACTION_UP, x, to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean whole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    private static void send(View root, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}
