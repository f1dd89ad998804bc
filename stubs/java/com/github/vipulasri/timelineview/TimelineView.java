/*
 * Stand-in for the timeline view library (com.github.vipulasri.timelineview), which no package registry
 * serves: a marker on a vertical line, where the line above or below the marker is left out for the first,
 * last and only rows of the list.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0, START = 1, END = 2, ONLY_ONE = 3;

    private final Paint line = new Paint();
    private Drawable marker;
    private int viewType = NORMAL;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.GRAY);
        line.setStrokeWidth(4);
    }

    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) return ONLY_ONE;
        if (position == 0) return START;
        if (position == total - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        this.viewType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = Math.min(w, h) / 2;
        float cx = w / 2f;
        if (viewType == NORMAL || viewType == END) canvas.drawLine(cx, 0, cx, (h - size) / 2f, line);
        if (viewType == NORMAL || viewType == START) canvas.drawLine(cx, (h + size) / 2f, cx, h, line);
        if (marker != null) {
            marker.setBounds((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
            marker.draw(canvas);
        }
    }
}
