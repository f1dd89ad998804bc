/*
 * Each getView call inflates the style_four_menu layout with no parent and returns a fresh view
 * that the caller must attach itself.
 */
package com.talriza.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talriza.R;

public class StyleFourthMenu  {

    private LayoutInflater inlfator;
    private Context context;

    public StyleFourthMenu(Context context) {
        this.context=context;
        this.inlfator=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public View getView()
    {
        View view=inlfator.inflate(R.layout.style_four_menu,null);
        return view;
    }

}
