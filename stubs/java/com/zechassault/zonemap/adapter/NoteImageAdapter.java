/*
 * Stand-in for the zone-map image library's note adapter (com.zechassault.zonemap), which no package
 * registry serves: it hands NoteImageView the notes to pin on its image, where each goes and what a tap does.
 */
package com.zechassault.zonemap.adapter;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public abstract class NoteImageAdapter<T> {

    public abstract int getCount();

    public abstract T getItemAtPosition(int position);

    /** Where the note sits on the image, as fractions (0..1) of its width and height. */
    public abstract PointF getItemCoordinates(T item);

    public abstract View getView(ViewGroup parent, T item);

    public abstract void onItemClick(T item);
}
