/*
 * Holds the views of one timeline row, looked up once when the holder is built so binding does not
 * search the view tree again.
 */
package com.talriza.timeline.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.R;

public class TimeLineViewHolderNew extends RecyclerView.ViewHolder {
    ImageView image;
    LinearLayout imageLl;
    TextView date;
    CheckBox checkBox;
    TextView dateText;
    TextView year;
    View upper;
    View lower;
    LinearLayout upperViewLl;
    ImageView dot;

    /**
     * Each field is null if the inflated layout has no view with that id, because findViewById
     * returns null in that case. The context and viewType arguments are not read here.
     */
    public TimeLineViewHolderNew(Context context, View itemView, int viewType) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        imageLl = itemView.findViewById(R.id.imageLl);
        date = itemView.findViewById(R.id.date);
        checkBox = itemView.findViewById(R.id.checkBox);
        dateText = itemView.findViewById(R.id.dateText);
        year = itemView.findViewById(R.id.year);
        upper = itemView.findViewById(R.id.upper);
        lower = itemView.findViewById(R.id.lower);
        upperViewLl = itemView.findViewById(R.id.upperViewLl);
        dot = itemView.findViewById(R.id.dot);
    }
}
