/*
 * Holds the views of one timeline row, looked up once for each row layout that TimeLineAdaptor
 * inflates.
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
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    LinearLayout parentItem;
    TextView date;
    ImageView image;
    TimelineView mTimelineView;
    LinearLayout imageLl;
    CheckBox checkBox;
    public TimeLineViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        parentItem = (LinearLayout) itemView.findViewById(R.id.parentItem);
        mTimelineView = (TimelineView) itemView.findViewById(R.id.time_marker);
        imageLl = (LinearLayout) itemView.findViewById(R.id.imageLl);
        date = (TextView) itemView.findViewById(R.id.date);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

        // viewType comes from TimelineView.getTimeLineViewType in the adaptor, so the marker's
        // line is set up from the row's position and the item count.
        mTimelineView.initLine(viewType);
    }
}
