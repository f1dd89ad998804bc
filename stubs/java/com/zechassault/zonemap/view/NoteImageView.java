/*
 * Stand-in for the zone-map image view (com.zechassault.zonemap), which no package registry serves: shows a
 * back image fitted to the view and pins the adapter's notes on it at their fractional coordinates; a tap on a
 * note goes to the adapter. Without transparency allowed, notes that fall on a transparent pixel are hidden.
 */
package com.zechassault.zonemap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zechassault.zonemap.adapter.NoteImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoteImageView extends FrameLayout {

    private final ImageView backView;
    private Bitmap backImage;
    private NoteImageAdapter adapter;
    private boolean allowTransparent = true;
    private final List<View> notes = new ArrayList<>();
    private final List<PointF> points = new ArrayList<>();

    public NoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBackImage(Bitmap bitmap) {
        backImage = bitmap;
        backView.setImageBitmap(bitmap);
        requestLayout();
    }

    public void setAllowTransparent(boolean allowTransparent) {
        this.allowTransparent = allowTransparent;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final NoteImageAdapter adapter) {
        this.adapter = adapter;
        for (View v : notes) removeView(v);
        notes.clear();
        points.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final Object item = adapter.getItemAtPosition(i);
            View note = adapter.getView(this, item);
            note.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemClick(item);
                }
            });
            addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            notes.add(note);
            points.add(adapter.getItemCoordinates(item));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        float scale = 1f, dx = 0, dy = 0, bw = w, bh = h;
        if (backImage != null) {
            scale = Math.min(w / (float) backImage.getWidth(), h / (float) backImage.getHeight());
            bw = backImage.getWidth() * scale;
            bh = backImage.getHeight() * scale;
            dx = (w - bw) / 2;
            dy = (h - bh) / 2;
        }
        for (int i = 0; i < notes.size(); i++) {
            View note = notes.get(i);
            PointF p = points.get(i);
            note.setVisibility(allowTransparent || !onTransparent(p) ? VISIBLE : INVISIBLE);
            int cx = (int) (dx + p.x * bw), cy = (int) (dy + p.y * bh);
            int nw = note.getMeasuredWidth(), nh = note.getMeasuredHeight();
            note.layout(cx - nw / 2, cy - nh / 2, cx - nw / 2 + nw, cy - nh / 2 + nh);
        }
    }

    private boolean onTransparent(PointF p) {
        if (backImage == null || !backImage.hasAlpha()) return false;
        int x = Math.min(backImage.getWidth() - 1, (int) (p.x * backImage.getWidth()));
        int y = Math.min(backImage.getHeight() - 1, (int) (p.y * backImage.getHeight()));
        return (backImage.getPixel(x, y) >>> 24) == 0;
    }
}
