/*
 * RecyclerView adapter for one calendar day's entries. Each row shows the title and a line with
 * sets, reps and rest time, both tinted in the theme color. The activity swaps in a new day's list
 * through setList and must then notify the adapter itself.
 */
package com.syrofen.megopublish.calender;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.view.Details.CustomUserData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CalenderBasedUseData extends RecyclerView.Adapter<CalenderBasedUseData.ViewHolderHouz> {

    private ArrayList<CustomUserData> customUserDatas;
    private WeakReference<Context> mContext;
    private ViewHolderHouz viewHolder;
    Context context;

    public CalenderBasedUseData(ArrayList<CustomUserData> promoter_response, Context context) {
        this.customUserDatas = promoter_response;
        this.mContext = new WeakReference<Context>(context);
        this.context = context;
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megopublish_calenderuserdata_row, viewGroup, false);
        viewHolder = new ViewHolderHouz(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderHouz holderHouz, int i) {
        CustomUserData data = customUserDatas.get(i);

        String minute = "00", second = "00";


        // restTime is in seconds and shown as mm:ss. For example, 75 gives "01:15" and 3725 gives
        // "62:05", since minutes never roll over into hours; zero or negative values keep "00:00".
        int check_time = data.restTime;
        if (check_time > 0) {
            minute = String.valueOf(check_time / 60);
            second = String.valueOf(check_time % 60);
            if ((check_time / 60) < 10) {
                minute = "0" + minute;
            }
            if ((check_time % 60) < 10) {
                second = "0" + second;
            }
        }

        System.out.println("CalenderBasedUseData.onBindViewHolder check value get main " + check_time);


        // The "Sets" label shows the entry's duration field, and "Reps" shows repeatition.
        holderHouz.main_value1.setText(" Sets : " + data.duration + " Reps : " + data.repeatition + " Rest : " + minute + ":" + second);
        System.out.println("CalenderBasedUseData.onBindViewHolder check title value " + data.title);
        holderHouz.exercise_title.setText(data.title);

        // The theme color is read from preferences again on every bind and must be a string
        // Color.parseColor accepts, or binding throws.
        holderHouz.exercise_title.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));
        holderHouz.main_value1.setTextColor(Color.parseColor(new AuthorisedPreference(context).getThemeColor()));

    }

    @Override
    public int getItemCount() {
        return customUserDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Unless stable ids are enabled, the base class returns RecyclerView.NO_ID here.
        return super.getItemId(position);
    }

    /**
     * Only the reference is replaced; callers must call notifyDataSetChanged afterwards, as
     * CalanderActivity.invalidateUserData does.
     */
    public void setList(ArrayList<CustomUserData> customUserDatas) {
        this.customUserDatas = customUserDatas;
    }

    public class ViewHolderHouz extends RecyclerView.ViewHolder {

        final TextView main_value1;
        final TextView exercise_title;

        public ViewHolderHouz(View itemView) {
            super(itemView);
            main_value1 = (TextView) itemView.findViewById(R.id.main_value1);
            exercise_title = (TextView) itemView.findViewById(R.id.exercise_title);
        }
    }

}
