/*
 * Fills a ThemeAdaptorAdvance.Type_Theme_holder with the views of one list row and styles the
 * row's quantity controls with the app's theme color. The constructor only stores the context, row
 * view and holder, and nothing is looked up until initialize() is called, so the holder fields
 * stay unset before then. Views are found partly through generated R.id constants and partly by
 * name through Resource.getId. After the lookups the holder is set as the tag of the add, minus,
 * plus and count views. The theme color from MainApplication.getAppStyle() is then applied, and
 * the date view is made visible only for uploads shown in three specific activities.
 */
package com.syrofen.megopublish.holderAdvance;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.util.FlowLayout;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

/**
 * Keeps no view references of its own; every lookup is written into the shared holder, and the
 * adaptor reads the results from that holder after initialize() returns.
 */
public class Type_Theme15_holder {
    /**
     * Receives every view found in initialize(); the same object is also set as the tag of the
     * four quantity controls.
     */
    private ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder;
    private View convertView;
    /**
     * Serves both as the context for the Resource.getId name lookups and as the object whose
     * activity type decides whether the date is shown.
     */
    private Context activity;

    /**
     * Stores references only; call initialize() afterwards to populate the holder.
     */
    public Type_Theme15_holder(Context context, View convertView, boolean bool, ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder) {
        this.activity = context;
        this.convertView = convertView;
        this.type_theme_holder = type_theme_holder;
    }

    /**
     * convertView must already be inflated from a layout that has these ids. For a missing id
     * findViewById returns null, and the setTag and color calls below then throw on that view.
     */
    public void initialize() {
        type_theme_holder.plate_image_back = (LinearLayout) convertView.findViewById(R.id.plate_image_back);
        type_theme_holder.placeholder = (ImageView) convertView.findViewById(R.id.publish_pholder);
        type_theme_holder.customicon_image1 = (ImageView) convertView.findViewById(R.id.customicon_image1);
        type_theme_holder.customicon_image2 = (ImageView) convertView.findViewById(R.id.customicon_image2);
        type_theme_holder.customicon_image3 = (ImageView) convertView.findViewById(R.id.customicon_image3);
        type_theme_holder.customicon_title1 = (ImageView) convertView.findViewById(R.id.customicon_title1);
        type_theme_holder.customicon_title2 = (ImageView) convertView.findViewById(R.id.customicon_title2);
        type_theme_holder.customicon_title3 = (ImageView) convertView.findViewById(R.id.customicon_title3);
        type_theme_holder.spin_kit = (SpinKitView) convertView.findViewById(R.id.spin_kit);
        type_theme_holder.main_nextbutton = (LinearLayout) convertView.findViewById(R.id.main_nextbutton);
        type_theme_holder.main_progress = (LinearLayout) convertView.findViewById(R.id.main_progress);
        type_theme_holder.content_title_first_main = (LinearLayout) convertView.findViewById(R.id.content_title_first_main);
        type_theme_holder.content_title_first_new = (TextView) convertView.findViewById(R.id.content_title_first_new);
        type_theme_holder.total_quantity = (TextView) convertView.findViewById(R.id.total_quantity);
        type_theme_holder.txt_buy = (TextView) convertView.findViewById(R.id.txt_buy);
        type_theme_holder.txt_bycross = (LinearLayout) convertView.findViewById(R.id.txt_bycross);
        type_theme_holder.main_playvideo_button = (RelativeLayout) convertView.findViewById(R.id.main_playvideo_button);
        type_theme_holder.total_quantity = (TextView) convertView.findViewById(R.id.total_quantity);
        type_theme_holder.cancelled_amount = (TextView) convertView.findViewById(R.id.cancelled_amount);
        // From here the ids are resolved by resource name through Resource.getId rather than by
        // R.id constants, so a renamed layout id is not caught at compile time for these views.
        type_theme_holder.content_image = (ImageView) convertView.findViewById(Resource.getId(activity, "content_image"));
        type_theme_holder.btn_buy_leo = (TextView) convertView.findViewById(Resource.getId(activity, "txt_buy"));
        type_theme_holder.percent_amount = (TextView) convertView.findViewById(Resource.getId(activity, "percent_amount"));
        type_theme_holder.rating_value = (TextView) convertView.findViewById(Resource.getId(activity,"rating_value"));
        type_theme_holder.content_title = (TextView) convertView.findViewById(Resource.getId(activity, "content_title"));
        type_theme_holder.content_subtitle = (TextView) convertView.findViewById(Resource.getId(activity, "content_subtitle"));
        type_theme_holder.content_date = (TextView) convertView.findViewById(Resource.getId(activity, "content_date"));
        type_theme_holder.ll_buy = (LinearLayout) convertView.findViewById(Resource.getId(activity, "ll_buy"));
        type_theme_holder.main_price_layout = (RelativeLayout) convertView.findViewById(Resource.getId(activity, "main_price_layout"));
        type_theme_holder.custom_positionpicture = (LinearLayout) convertView.findViewById(Resource.getId(activity, "custom_positionpicture"));
        type_theme_holder.custom_positiontitle = (LinearLayout) convertView.findViewById(Resource.getId(activity, "custom_positiontitle"));
        type_theme_holder.custom_icon_main = (LinearLayout) convertView.findViewById(R.id.custom_icon_main);
        type_theme_holder.custom_icon_main_picture = (LinearLayout) convertView.findViewById(R.id.custom_icon_main_picture);
        type_theme_holder.additem = (Button) convertView.findViewById(R.id.additem);
        type_theme_holder.viewSwitcher = (FrameLayout)convertView.findViewById(R.id.viewSwitcher);
        type_theme_holder.btn_minus_text = (TextView) convertView.findViewById(R.id.btn_minus);
        type_theme_holder.btn_plus_text = (TextView) convertView.findViewById(R.id.btn_plus);
        type_theme_holder.txt_itemcount = (TextView) convertView.findViewById(R.id.txt_itemcount);
        type_theme_holder.ll_countview = (LinearLayout) convertView.findViewById(R.id.ll_countview);
        // Tagging each control with the holder lets a click listener recover this row's holder
        // from the clicked view through getTag().
        type_theme_holder.additem.setTag(type_theme_holder);
        type_theme_holder.btn_minus_text.setTag(type_theme_holder);
        type_theme_holder.btn_plus_text.setTag(type_theme_holder);
        type_theme_holder.txt_itemcount.setTag(type_theme_holder);

        // Color.parseColor throws IllegalArgumentException when colorType is not a valid color
        // string such as "#RRGGBB" or "#AARRGGBB", so a malformed style color fails here during
        // row setup.
        type_theme_holder.txt_itemcount.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.additem.setTextColor(Color.parseColor("#ffffff"));
        Utility.getDrawableThemeStrokeGradient(type_theme_holder.additem, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableThemeStrokeGradient(type_theme_holder.txt_itemcount, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableTheme(type_theme_holder.txt_itemcount, Color.parseColor("#E5E5EC"));
        // These setBackgroundColor calls run after the Utility drawable calls, so for additem the
        // plain theme color is the last thing applied to its background.
        type_theme_holder.btn_minus_text.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.btn_plus_text.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        type_theme_holder.additem.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        type_theme_holder.total_views = (TextView) convertView.findViewById(Resource.getId(activity, "total_views"));
        type_theme_holder.custom_icon_tag=(FlowLayout)convertView.findViewById(R.id.custom_icon_tag);
        // The date keeps its layout-defined visibility unless uploads are enabled in the app style
        // and the context is AppMainActitivty, MyFavActivity or AppSearchActivity; nothing here
        // hides it.
        if (MainApplication.getAppStyle().isUpload) {
            if (activity instanceof AppMainActitivty
                    || (activity instanceof MyFavActivity) || activity instanceof AppSearchActivity) {
                type_theme_holder.content_date.setVisibility(View.VISIBLE);
            }
        }
    }
}
