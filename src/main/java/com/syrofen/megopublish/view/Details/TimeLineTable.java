/*
 * Builds a summary table view from the timeline_table layout. It has a header with the title given
 * to the constructor, three column titles tinted with the app colour, and total, done and
 * remaining cells for exercises and time. The view is inflated without a parent and handed to the
 * caller through ViewCallBack.onSuccess, so the caller decides where to attach it.
 */
package com.syrofen.megopublish.view.Details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

public class TimeLineTable {

    private Context context;private String title;
    public TimeLineTable(Context context,String title){
        this.context = context;this.title = title;
    }

    /**
     * Runs on the calling thread and calls onSuccess exactly once before returning; nothing here
     * reports a failure.
     */
    public void getTableView(ViewCallBack viewCallBack){

        View view = LayoutInflater.from(context).inflate(R.layout.timeline_table,null);

        TextView header_title = (TextView)view.findViewById(R.id.header_title);

        TextView status_title = (TextView) view.findViewById(R.id.status_title);
        TextView exercises_title = (TextView) view.findViewById(R.id.exercise_title);
        TextView time_title = (TextView) view.findViewById(R.id.time_title);

        TextView total_ex = (TextView) view.findViewById(R.id.total_ex);
        TextView total_time = (TextView) view.findViewById(R.id.total_time);

        TextView done_ex = (TextView) view.findViewById(R.id.done_ex);
        TextView done_time = (TextView) view.findViewById(R.id.done_time);


        TextView remaining_ex = (TextView) view.findViewById(R.id.remaining_ex);
        TextView remaining_time = (TextView) view.findViewById(R.id.remaining_time);

        // The colour string from the app style must be a format Color.parseColor accepts, or this
        // throws.
        status_title.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        exercises_title.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        time_title.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        header_title.setText(title);

        total_ex .setText("1");total_time.setText("1");
        done_ex .setText("1");done_time.setText("1");
        remaining_ex .setText("1");remaining_time.setText("1");

        viewCallBack.onSuccess(view);
    }
    /**
     * Receives the finished table view; implementers must add it to a parent themselves, because
     * it is inflated with a null root.
     */
    public interface ViewCallBack{
        public void onSuccess(View view);
    }
}
