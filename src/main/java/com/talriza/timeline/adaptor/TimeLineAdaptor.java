/*
 * Binds timeline photo entries to rows that each show a date marker, the photo and a checkbox, and
 * lets the user pick two rows to compare. All bound checkbox listeners share checkboxPositions and
 * isTwoChecked, which together cap the selection at two positions. startCompareActivity sends the
 * two selected entries, in the order they were checked, to BeforeAfterActivity. refresh swaps the
 * list and redraws every row but keeps the selected positions.
 */
package com.talriza.timeline.adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.R;
import com.talriza.timeline.BeforeAfterActivity;
import com.talriza.util.BaseNewUtility;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

public class TimeLineAdaptor extends RecyclerView.Adapter<TimeLineViewHolder> {
    private ArrayList<TimeLineModel> timeLineModels;
    private Context context;
    private LinearLayout lastClicked;
    private CheckBox lastCheckBoxClicked;
    private int lastCheckBoxPositionClicked;
    private boolean isTwoChecked;
    /**
     * Overwritten on each successful compare; holds the two selected entries before they are
     * copied into the intent's list.
     */
    private TimeLineModel compareImagePaths[]=new TimeLineModel[2];
    /**
     * Adapter positions of the checked rows, in the order they were checked. A third check is
     * reverted, so at most two are kept.
     */
    private ArrayList<Integer> checkboxPositions=new ArrayList<>();
    private boolean isLongClicked;
    private Bitmap bitmap;

    public TimeLineAdaptor(Context context, ArrayList<TimeLineModel> timeLineModels) {
        this.context = context;
        this.timeLineModels = timeLineModels;
        bitmap=BaseNewUtility.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_marker));
    }


    /**
     * checkboxPositions is not cleared here, so the kept positions now index into the new list.
     */
    public void refresh(ArrayList<TimeLineModel> timeLineModels) {
        this.timeLineModels = timeLineModels;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The timeline library picks the line type from the row's position and the item count.
        // onCreateViewHolder passes that value to the holder.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false);
        return new TimeLineViewHolder(context, view, viewType);
    }

    @Override
    public void onBindViewHolder(final TimeLineViewHolder holder, final int position) {

        final TimeLineModel timeLineModel = timeLineModels.get(position);

        holder.checkBox.setId(position);
        // The old listener is removed before the stored state is restored. Otherwise setChecked on
        // a recycled holder would fire the previous row's listener and add or remove that row's
        // position.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkboxPositions.contains(position));


        // Allows at most two items to be selected for comparison
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With fewer than two selected, a check adds the position and the second one sets
                // isTwoChecked. For example, checking rows 3 then 7 leaves [3, 7] with the flag
                // true.
                if(!isTwoChecked)
                {
                    if(b)
                    {
                        checkboxPositions.add(position);
                        if (checkboxPositions.size()==2)
                        {
                            isTwoChecked=true;
                        }
                    }
                    else
                    {
                        // new Integer makes this remove(Object), which drops the value.
                        // remove(int) would drop by index and could remove the wrong entry or
                        // throw.
                        checkboxPositions.remove(new Integer(position));
                    }
                }
                else
                    {
                    // Once two are selected, unchecking one of them reopens selection. Checking
                    // any other row is undone, and a toast explains the limit.
                    if(checkboxPositions.contains(position))
                    {
                        isTwoChecked=false;
                        checkboxPositions.remove(new Integer(position));
                    }
                    else
                        {
                        holder.checkBox.setChecked(false);
                        Toast.makeText(context, "Only two images can be selected for comparison", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });



        // Render the date on top of the marker drawable and use it as the timeline marker
        String[] dateFormat = BaseNewUtility.parseDateToddMM(timeLineModel.date).split(" ");
        TextView textView=new TextView(context);
        // Uses the first two space-separated parts of the formatted date, one per line. A
        // formatted date with fewer than two parts throws ArrayIndexOutOfBoundsException.
        textView.setText(dateFormat[0] + "\n" + dateFormat[1]);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // A size given without a unit is in sp.
        textView.setTextSize(30);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(250,250));
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_marker));

        Bitmap bitmap = Bitmap
                .createBitmap(textView.getLayoutParams().width, textView.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int w = 250;
        int h = 250;

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);

        // The TextView is never attached to a window, so it is measured and laid out by hand at
        // exactly 250x250. Without this its size stays zero and draw paints nothing.
        textView.measure(measuredWidth, measuredHeight);
        textView.layout(0, 0, textView.getLayoutParams().width, textView.getLayoutParams().height);
        textView.draw(canvas);
        System.out.println("TimeLineAdaptor.onBindViewHolder b "+bitmap+"wid"+bitmap.getWidth()+"h "+bitmap.getHeight());
        Drawable d = new BitmapDrawable(bitmap);

        System.out.println("TimeLineAdaptor.onBindViewHolder s d "+d.getIntrinsicWidth()+"he"+d.getIntrinsicHeight());
        holder.mTimelineView.setMarker(d);

        holder.image.setImageBitmap(BaseNewUtility.getBitmapFromPath(timeLineModel.imagePath));
    }

    public void startCompareActivity() {

        System.out.println("TimeLineAdaptor.startCompareActivity checkboxPositions.size() "+checkboxPositions.size());
        // Exactly two selections are needed; the first-checked entry becomes the before image.
        if (checkboxPositions.size()==2)
        {
            Intent i=new Intent(context, BeforeAfterActivity.class);
           compareImagePaths[0]=timeLineModels.get(checkboxPositions.get(0));
            compareImagePaths[1]=timeLineModels.get(checkboxPositions.get(1));
            ArrayList<TimeLineModel> comparing=new ArrayList<>();
            comparing.add(compareImagePaths[0]);
            comparing.add(compareImagePaths[1]);
            // The key must match the one BeforeAfterActivity reads. Because TimeLineModel is
            // Serializable, the ArrayList can travel as a serializable extra.
            i.putExtra("comapreImages",comparing);
            context.startActivity(i);

        }else {
            Toast.makeText(context, "Two images are needed for comparison", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return timeLineModels.size();
    }
}
