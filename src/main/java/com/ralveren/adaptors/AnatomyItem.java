package com.ralveren.adaptors;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One body part pinned on the anatomy image: its name, where it sits (fractions of the image's width and
 * height), an optional icon beside the name and the catalogue box id of its exercises, if it has its own.
 */
public class AnatomyItem {

    public String name;
    public PointF point;
    public Drawable icon;
    public String boxId;

    public AnatomyItem(String name, PointF point, Drawable icon, String boxId) {
        this.name = name;
        this.point = point;
        this.icon = icon;
        this.boxId = boxId;
    }
}
