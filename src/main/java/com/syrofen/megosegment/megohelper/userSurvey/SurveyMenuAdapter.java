/*
 * Adapts a list of title strings into list rows whose layout and background depend on a theme type
 * string. setView picks the row layout, and getView fills in the title text and, for some themes,
 * recolours the row background.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.ArrayList;

public class SurveyMenuAdapter extends BaseAdapter {
    LayoutInflater inflter;
    Context context;
    ArrayList<String> strtitle;
    String themetype;

    /**
     * Package-private, so only classes in this package, such as the survey menu dialog, can create
     * it.
     */
    SurveyMenuAdapter(Context context,ArrayList<String>strtitle,String themetype){
        this.context = context;
        this.strtitle=strtitle;
        this.themetype=themetype;
        inflter = (LayoutInflater.from(context));

    }

    @Override
    public int getCount() {
        return strtitle.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the title, and getItemId does the same.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view argument is not reused.
        View v=setView();
        TextView title=(TextView)v.findViewById(R.id.title);
        LinearLayout linearback=(LinearLayout)v.findViewById(R.id.linearback);

        title.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
        title.setText(strtitle.get(i));
        // Theme types "1", "4" and "11" get a fixed background colour. "11" has no case in
        // setView, so it uses the default row layout with this recolouring. Every layout chosen
        // here must contain a linearback view with a GradientDrawable background.
        if (themetype.equalsIgnoreCase("1")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11"))
            ((GradientDrawable)linearback.getBackground().getCurrent()).setColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color1));
        return v;

    }
    private View setView(){
        // This is a string switch, so the theme is matched by exact text. "12" through "15" share
        // one layout, and "1" and "4" share another.
        switch (themetype){
            case "1":

                return inflter.inflate(R.layout.segment_rowssurveyadmenuhouzmaxim,null);
            case "2":
                return inflter.inflate(R.layout.segment_rowssurveyadmenuiluiana,null);
            case "4":
                return inflter.inflate(R.layout.segment_rowssurveyadmenuhouzmaxim,null);
            case "12":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu,null);
            case "13":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu,null);
            case "14":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu,null);
            case "15":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu,null);
            // Any other value, for example "3" or "11", falls back to the generic row layout.
            default:
                return inflter.inflate(R.layout.segment_rowsurveyadmenu,null);


        }
    }
}
