/*
 * Binds timeline rows in one of two modes chosen by isFirst. When isFirst is false it shows the
 * given photo entries with their dates and a selection checkbox; when it is true it shows four
 * fixed sample rows built from bundled drawables. In both modes row 0 shows the year and dot, and
 * the last row hides its lower view. Checkbox listeners share checkboxPositions and isTwoChecked
 * to cap the selection at two. startCompareActivity sends the two chosen entries to
 * BeforeAfterActivity in the order they were checked.
 */
package com.talriza.timeline.adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.R;
import com.talriza.timeline.BeforeAfterActivity;
import com.talriza.util.BaseNewUtility;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

public class TimeLineAdaptorNew extends RecyclerView.Adapter<TimeLineViewHolderNew> {
    private ArrayList<TimeLineModel> timeLineModels;
    private Context context;
    private LinearLayout lastClicked;
    private CheckBox lastCheckBoxClicked;
    private int lastCheckBoxPositionClicked;
    private boolean isTwoChecked;
    /**
     * Overwritten on each successful compare with the two selected entries.
     */
    private TimeLineModel compareImagePaths[] = new TimeLineModel[2];
    /**
     * Adapter positions of the checked rows, in the order they were checked, never more than two.
     */
    private ArrayList<Integer> checkboxPositions = new ArrayList<>();
    private boolean isLongClicked;
    private Bitmap bitmap;
    /**
     * Set only in the constructor. When true, getItemCount returns 4 and rows get sample content
     * instead of timeLineModels.
     */
    private boolean isFirst;

    public TimeLineAdaptorNew(Context context, ArrayList<TimeLineModel> timeLineModels, boolean isFirst) {
        this.context = context;
        this.timeLineModels = timeLineModels;
        bitmap = BaseNewUtility.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_marker));
        this.isFirst = isFirst;
    }


    public void refresh(ArrayList<TimeLineModel> timeLineModels) {
        this.timeLineModels = timeLineModels;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline_new, parent, false);
        return new TimeLineViewHolderNew(context, view, viewType);
    }

    @Override
    public void onBindViewHolder(final TimeLineViewHolderNew holder, final int position) {
        // Rows are recycled, so both visibility states are set explicitly on every bind.
        if (position == 0) {
            holder.year.setVisibility(View.VISIBLE);
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.year.setVisibility(View.GONE);
            holder.dot.setVisibility(View.GONE);
        }
        if (!isFirst) {
            final TimeLineModel timeLineModel = timeLineModels.get(position);
            // The last entry hides its lower view; every other row shows it.
            if (position == timeLineModels.size() - 1) {
                holder.lower.setVisibility(View.GONE);
            } else {
                holder.lower.setVisibility(View.VISIBLE);
            }

            // The first two space-separated parts of the formatted date go on two lines. Fewer
            // than two parts throws ArrayIndexOutOfBoundsException.
            String[] dateFormat = BaseNewUtility.parseDateToddMM(timeLineModel.date).split(" ");
            holder.dateText.setText(dateFormat[0] + "\n" + dateFormat[1]);


            holder.checkBox.setId(position);
            // The old listener is removed before the stored state is restored, so a recycled
            // holder's previous listener cannot change checkboxPositions.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkboxPositions.contains(position));


            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Below two selections, checking adds the position and the second check sets
                    // isTwoChecked. For example, checking rows 2 then 5 gives [2, 5] with the flag
                    // true.
                    if (!isTwoChecked) {
                        if (b) {
                            checkboxPositions.add(position);
                            if (checkboxPositions.size() == 2) {
                                isTwoChecked = true;
                            }
                        } else {
                            // new Integer selects remove(Object), which drops the value rather
                            // than the element at that index.
                            checkboxPositions.remove(new Integer(position));

                        }
                    } else {
                        // With two selected, unchecking a selected row reopens selection. Any
                        // other check is reverted and a toast explains the limit.
                        if (checkboxPositions.contains(position)) {
                            isTwoChecked = false;
                            checkboxPositions.remove(new Integer(position));
                        } else {
                            holder.checkBox.setChecked(false);
                            Toast.makeText(context, "Only two images can be selected for comparison", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // The image is decoded from its file on every bind through BaseNewUtility.
            holder.image.setImageBitmap(BaseNewUtility.getBitmapFromPath(timeLineModel.imagePath));
        } else {
            // Sample entries shown before the user has any images
            if (position == 3) {
                // getItemCount is 4 in this mode, so position 3 is the last row and hides its
                // lower view.
                holder.lower.setVisibility(View.GONE);
            } else {
                holder.lower.setVisibility(View.VISIBLE);
            }
            // The samples run from the April label at position 0 down to January at position 3,
            // each with its own bundled image.
            if (position == 0) {
                holder.dateText.setText("24\nApril");
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.prog_four));
            } else if (position == 1) {
                holder.dateText.setText("24\nMarch");
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.prog_three));
            } else if (position == 2) {
                holder.dateText.setText("24\nFeb");
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.prog_two));
            } else if (position == 3) {
                holder.dateText.setText("24\nJan");
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.prog_one));
            } else {
                holder.dateText.setText("24\nOct");
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.prog_one));
            }
        }
    }

    /**
     * In sample mode no listener is ever set, so no position is recorded and only the toast
     * appears.
     */
    public void startCompareActivity() {

        System.out.println("TimeLineAdaptor.startCompareActivity checkboxPositions.size() " + checkboxPositions.size());
        if (checkboxPositions.size() == 2) {
            Intent i = new Intent(context, BeforeAfterActivity.class);
            compareImagePaths[0] = timeLineModels.get(checkboxPositions.get(0));
            compareImagePaths[1] = timeLineModels.get(checkboxPositions.get(1));
            ArrayList<TimeLineModel> comparing=new ArrayList<>();
            comparing.add(compareImagePaths[0]);
            comparing.add(compareImagePaths[1]);
            // The key must match the one BeforeAfterActivity reads; the entries are Serializable,
            // so the list fits in the extra.
            i.putExtra("comapreImages", comparing);
            context.startActivity(i);

        } else {
            Toast.makeText(context, "Two images are needed for comparison", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the model list in real mode and is fixed at four sample rows
        // otherwise.
        if (!isFirst) {
            return timeLineModels.size();
        } else {
            return 4;
        }
    }
}
