/*
 * Turns a list of Field records into Android views, one per chosen field, picking the widget by
 * the field's type code, and reads video values out of the same lists. addAllFields and
 * addAllFields_tab walk a list, call getField for each chosen field and append the result to the
 * given container. getField stores that container in mainView, so each init method inflates its
 * layout against it. isBorderView is fixed at construction and decides how input, dropdown and
 * radio rows look. Document, audio and image rows forward taps, together with their Field, to
 * Utility.callItem_CustomField.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.Tab;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomViewWrapper {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * When true, input, dropdown and radio rows keep their bottom line and layout background; when
     * false, the line is hidden and the row is painted white.
     */
    private boolean isBorderView;
    private final int BACKGROUND_COLOR = Color.parseColor("#e6e6e6");
    /**
     * Set by getField to the container being filled. Init methods pass it to inflate with
     * attachToRoot false, so each view gets layout params from that container without being added
     * to it yet.
     */
    private ViewGroup mainView;
    private AppPreference appPreference;

    Handler handler;
    YouTubePlayer player_;
    Runnable runnable = null;

    int index1 = 0, counter = 0;
    int tabLimit = 3;

    /**
     * Short form used for plain field lists; the image URL, box id and title stay null.
     */
    public CustomViewWrapper(Context context, boolean isBorderView) {
        this.isBorderView = isBorderView;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        appPreference = new AppPreference(context);
    }

    private String imageurl, title, boxid = null;

    public CustomViewWrapper(Context context, boolean isBorderView, String imagerul, String boxid, String title) {
        this.isBorderView = isBorderView;
        this.context = context;
        this.imageurl = imagerul;
        this.title = title;
        this.boxid = boxid;

        layoutInflater = LayoutInflater.from(context);
        appPreference = new AppPreference(context);
    }

    public void setParent(ScrollView mParentView) {
    }

    // Video fields and the first non-video field are skipped, as are the first three dropdowns
    public void addAllFields(ArrayList<Field> fields, ViewGroup mainView) {
        // imgflag counts fields already passed over, and nothing is rendered until it is above
        // zero. So the first field that has a type is always dropped, whether it is a video or
        // not, and every type "2" field is dropped wherever it appears. Example: types [6, 2, 6]
        // render only the last field; types [2, 6, 6] render both inputs.
        int imgflag = 0;
        // Counts dropdowns (type "7") reached once rendering has started. The first three are
        // skipped and only later ones are built; a dropdown dropped as the very first field does
        // not count here.
        int tabcount = 0;
        for (int i = 0; i < fields.size(); i++) {
            // Fields with a null type are ignored entirely and do not raise imgflag.
            if (fields.get(i).fieldType != null) {
                if (fields.get(i).fieldType.equalsIgnoreCase("2")) {
                    imgflag++;
                } else if (imgflag > 0) {
                    if (fields.get(i).fieldType.equalsIgnoreCase("7")) {

                        if (tabcount < 3) {
                            tabcount++;
                        } else {
                            View cfField;
                            if (i > 0) {
                                String fieldType = fields.get(i).fieldType;
                                String fieldType_prev = fields.get(i - 1).fieldType;

                                cfField = getField(fields.get(i), mainView);

                                // Same spacing rule as for the other field types below. The cast
                                // holds only because the view was inflated against mainView, which
                                // must be a LinearLayout.
                                if (!fieldType.equalsIgnoreCase("6") && !fieldType.equalsIgnoreCase("7") && !fieldType.equalsIgnoreCase("8")) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                                    params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                                    cfField.setLayoutParams(params);
                                } else if (!fieldType_prev.equalsIgnoreCase("6") && !fieldType_prev.equalsIgnoreCase("7")
                                        && !fieldType_prev.equalsIgnoreCase("8")) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                                    params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                                    cfField.setLayoutParams(params);
                                }
                                mainView.addView(cfField);

                            } else {
                                mainView.addView(getField(fields.get(i), mainView));
                            }
                        }

                    } else {
                        View cfField;
                        if (i > 0) {
                            String fieldType = fields.get(i).fieldType;
                            String fieldType_prev = fields.get(i - 1).fieldType;

                            cfField = getField(fields.get(i), mainView);

                            // Every row gets the custom_field top margin, except an input,
                            // dropdown or radio row (types 6, 7 and 8) that directly follows
                            // another such entry in the list; those stack flush. The previous
                            // entry is taken from the list even if it was skipped itself.
                            if (!fieldType.equalsIgnoreCase("6") && !fieldType.equalsIgnoreCase("7") && !fieldType.equalsIgnoreCase("8")) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                                params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                                cfField.setLayoutParams(params);
                            } else if (!fieldType_prev.equalsIgnoreCase("6") && !fieldType_prev.equalsIgnoreCase("7")
                                    && !fieldType_prev.equalsIgnoreCase("8")) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                                params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                                cfField.setLayoutParams(params);
                            }
                            mainView.addView(cfField);

                        } else {
                            mainView.addView(getField(fields.get(i), mainView));
                        }
                    }
                } else {
                    imgflag++;
                }
            }
        }
    }

    /**
     * Returns the first value of the first video field (type "2") whose format is "youtube" in any
     * case, or an empty string. The search stops at that first match even if it has no values, so
     * a later YouTube field is never read. Fields with a null format never match.
     */
    public String getVideoBoxid2(ArrayList<Field> fields) {
        String video_IDs = "";

        for (int h = 0; h < fields.size(); h++) {


            String fieldType = fields.get(h).fieldType;
            String fieldFormat = fields.get(h).format;

            System.out.println("CustomViewWrapper.getVideoBoxid2 check format "+fieldFormat);

            if (fieldType.equalsIgnoreCase("2") && fieldFormat != null && fieldFormat.equalsIgnoreCase("youtube")) {
                if (fields.get(h).fieldValue != null && fields.get(h).fieldValue.size() > 0) {
                    return fields.get(h).fieldValue.get(0);

                }
                return video_IDs;
            }


        }

        return video_IDs;
    }


    /**
     * Mirror of getVideoBoxid2 for video fields whose format is non-null and not "youtube". A
     * video field with a null format is passed over.
     */
    public String getVideoBoxid(ArrayList<Field> fields) {
        String video_IDs = "";

        for (int h = 0; h < fields.size(); h++) {


            String fieldType = fields.get(h).fieldType;
            String fieldFormat = fields.get(h).format;

            if (fieldType.equalsIgnoreCase("2") && fieldFormat != null && !fieldFormat.equalsIgnoreCase("youtube")) {
                if (fields.get(h).fieldValue != null && fields.get(h).fieldValue.size() > 0) {
                    return fields.get(h).fieldValue.get(0);

                }
                return video_IDs;
            }


        }

        return video_IDs;
    }


    /**
     * Renders every field in list order with no skipping. The layout params are read and set back
     * unchanged, so unlike addAllFields no top margin is added.
     */
    public void addAllFields_tab(ArrayList<Field> fields, ViewGroup mainView) {

        System.out.println("CustomViewWrapper.addAllFields_tab check it call ");

        for (int i = 0; i < fields.size(); i++) {
            View cfField;
            if (i > 0) {
                String fieldType = fields.get(i).fieldType;
                String fieldType_prev = fields.get(i - 1).fieldType;

                cfField = getField(fields.get(i), mainView);

                if (!fieldType.equalsIgnoreCase("6") && !fieldType.equalsIgnoreCase("7") && !fieldType.equalsIgnoreCase("8")) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                    cfField.setLayoutParams(params);
                } else if (!fieldType_prev.equalsIgnoreCase("6") && !fieldType_prev.equalsIgnoreCase("7")
                        && !fieldType_prev.equalsIgnoreCase("8")) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cfField.getLayoutParams();
                    cfField.setLayoutParams(params);
                }
                mainView.addView(cfField);

            } else {
                mainView.addView(getField(fields.get(i), mainView));
            }


        }

    }

    /**
     * Maps the type code to a builder: 1 audio row, 2 bare image layout, 3 image, 4 document, 5
     * tab pager, 7 dropdown, 8 radio group. "6" and any unknown code fall back to the text input
     * row. fieldType must not be null, since switching on a null String throws
     * NullPointerException.
     */
    protected View getField(final Field field, ViewGroup parent) {
        // Must be set before the switch, because each init method inflates against mainView.
        mainView = parent;
        View layout = null;
        switch (field.fieldType) {
            case "1":
                layout = initAudio(field);
                break;
            case "2":
                layout = initVideo(field);
                break;
            case "3":
                layout = initImage(field);
                break;
            case "4":
                layout = initDoc(field);
                break;
            case "5":
                layout = initTab(field);
                break;
            case "6":
                System.out.println("CustomViewWrapper.getField check for tab 1");
                layout = initInput(field);
                break;
            case "7":
                layout = initDropdown(field);
                break;
            case "8":
                layout = initRadioButton(field);
                break;
            default:
                layout = initInput(field);
                break;
        }
        return layout;
    }


    /**
     * Row showing the field's name; a tap anywhere on the row passes the whole Field on.
     */
    private View initDoc(final Field field_sub) {
        View layout1 = layoutInflater.inflate(R.layout.megopublish_cfdoc_layout, mainView, false);
        FrameLayout layout = (FrameLayout) layout1.findViewById(R.id.doc_layoutinner_inner);

        layout.setVisibility(View.VISIBLE);

        TextView titleText = (TextView) layout1.findViewById(R.id.doc_text);
        titleText.setText(field_sub.fieldName);
        layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utility.callItem_CustomField(context, field_sub);
            }
        });
        return layout1;
    }

    private View initTab(Field field) {

        View layout = layoutInflater.inflate(R.layout.megopublish_cftab_layout, mainView, false);

        try {
            TextView titleText = (TextView) layout.findViewById(R.id.txt_title);
            // The title is hidden when the name is null, empty or "NA".
            if (isValid(field.fieldName)) {
                titleText.setText(field.fieldName);
            } else {
                titleText.setVisibility(View.GONE);
            }

            TabLayout tab_layout = (TabLayout) layout.findViewById(R.id.tab_layout_);
            ViewPager pager = (ViewPager) layout.findViewById(R.id.pager);

            ArrayList<Tab> data = field.tabs;



            // Up to three tabs share the width evenly in fixed mode; four or more scroll
            // horizontally.
            if (data != null && data.size() > 3) {

                tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tab_layout.setTabMode(TabLayout.MODE_FIXED);
            }

            // Unselected tab text is dark grey and the selected tab uses the app style colour. A
            // colour string that cannot be parsed throws and ends up in the catch below.
            tab_layout.setTabTextColors(Color.parseColor("#303030"), Color.parseColor(MainApplication.getAppStyle().colorType));

            ArrayList<String> value_list = new ArrayList<String>();
            ArrayList<String> title_list = new ArrayList<String>();
            Gson gson = new Gson();

            // Each Tab is serialized to JSON so its fragment can be rebuilt from a String. Titles
            // and JSON are added to two lists at the same index, which PagerAdapter relies on. A
            // null tab list throws here and is caught, leaving only the title set.
            for (final Tab tab : data) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", gson.toJson(tab));
                title_list.add(tab.tabTitle);
                value_list.add(gson.toJson(tab));
            }

            // The context must be a FragmentActivity to supply its support FragmentManager;
            // otherwise the cast throws and the pager stays empty.
            PagerAdapter adapter = new PagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), value_list, title_list);

            pager.setAdapter(adapter);

            Utility.setTabBackground(tab_layout, MainApplication.getAppStyle().colorType);

            adapter.notifyDataSetChanged();
            // Linking after the adapter is set lets the TabLayout create one tab per page,
            // labelled with the adapter's page titles.
            tab_layout.setupWithViewPager(pager);
        } catch (Exception e) {
            // A failure is printed and the partly set up layout is still returned, so one bad tab
            // field does not stop the rest of the list.
            e.printStackTrace();
        }
        return layout;
    }

    private boolean isValid(String str) {

        // "NA" matches in any case, while the empty check is exact.
        if (str != null && !str.equals("") && !str.equalsIgnoreCase("NA")) {
            return true;
        }
        return false;
    }

    private View initInput(final Field field) {
        View layout = layoutInflater.inflate(R.layout.megopublish_cfinput_layout, mainView, false);

        View bottom_line = layout.findViewById(R.id.bottom_line);

        LinearLayout inner_layout = (LinearLayout) layout.findViewById(R.id.input_layoutinner);


        // Without the border style, the divider is hidden and the row is painted white.
        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            inner_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        inner_layout.setVisibility(View.VISIBLE);
        TextView headerText = (TextView) layout.findViewById(R.id.inputtype_name);
        TextView format_textView = (TextView) layout.findViewById(R.id.inputtype_edit);

        // Format "1" or "2" puts the label and value side by side. Format "5" or "10" stacks them
        // at full width, with padding and no divider. Any other format keeps the layout's own
        // arrangement.
        if (Utility.isValid(field.format)) {
            if (field.format.equalsIgnoreCase("1") || field.format.equalsIgnoreCase("2")) {
                inner_layout.setOrientation(LinearLayout.HORIZONTAL);
            } else if (field.format.equalsIgnoreCase("5") || field.format.equalsIgnoreCase("10")) {
                headerText.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                format_textView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                format_textView.setPadding(10, 0, 0, 10);
                bottom_line.setVisibility(View.GONE);
                inner_layout.setOrientation(LinearLayout.VERTICAL);


            }
        }

        // fieldValue must not be null, since its size is read. An empty list leaves the value text
        // blank.
        List<String> dropdoen = field.fieldValue;
        headerText.setText(field.fieldName);

        String data = "";
        // Joins the values with line breaks. For example, ["a","b"] becomes "a<br>b", so
        // Html.fromHtml shows each value on its own line.
        for (int index = 0; index < dropdoen.size(); index++) {
            if (index == dropdoen.size() - 1) {
                data = data + dropdoen.get(index);
            } else
                data = data + dropdoen.get(index) + "<br>";

        }

        // Values are parsed as HTML, so markup inside a value is rendered rather than shown as
        // text.
        format_textView.setText(Html.fromHtml(data));


        return layout;
    }

    /**
     * Spinner showing the field's values under its name. The value list is handed to ArrayAdapter
     * as is, so it must not be null.
     */
    private View initDropdown(final Field field) {
        View layout = layoutInflater.inflate(R.layout.megopublish_cfdropdown_layout, mainView, false);

        View bottom_line = layout.findViewById(R.id.bottom_line);

        LinearLayout inner_layout = (LinearLayout) layout.findViewById(R.id.dropdown_layoutinner);


        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            inner_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.dropdown_layoutinner);
        layout1.setVisibility(View.VISIBLE);
        TextView headerText = (TextView) layout.findViewById(R.id.dropdown_text);
        Spinner spinner = (Spinner) layout.findViewById(R.id.dropdown_spinner);

        headerText.setText(field.fieldName);

        List<String> dropdoen = field.fieldValue;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.megopublish_customfield_spinnertext, dropdoen);
        adapter.setDropDownViewResource(R.layout.megopublish_dropdowntype);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedView,
                                       int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        return layout;
    }

    /**
     * Passes the first value as the image source to Utility.makeImageRequest, along with both
     * ImageViews. The caption appears only when there is a value and the name is non-null. With no
     * values, the row shows no image but still forwards taps.
     */
    private View initImage(final Field field_sub) {
        View layout = layoutInflater.inflate(R.layout.megopublish_cfimage_layout, mainView, false);
        final ImageView image_Progress = (ImageView) layout.findViewById(R.id.publish_pholder);
        final ImageView mCfImage = (ImageView) layout.findViewById(R.id.image_main);

        if (field_sub.fieldValue != null && field_sub.fieldValue.size() > 0) {
            Utility.makeImageRequest(mCfImage, image_Progress, field_sub.fieldValue.get(0), context);

            if (field_sub.fieldName != null) {
                TextView text_filename = (TextView) layout.findViewById(R.id.field_name);
                text_filename.setVisibility(View.VISIBLE);
                text_filename.setText(field_sub.fieldName);
            }
        }
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utility.callItem_CustomField(context, field_sub);
            }
        });
        return layout;
    }

    /**
     * Returns the image row layout with nothing bound to it. addAllFields never reaches this,
     * since it skips type "2", but addAllFields_tab does.
     */
    private View initVideo(Field field) {
        View layout = layoutInflater.inflate(R.layout.megopublish_cfimage_layout, mainView, false);

        return layout;
    }

    /**
     * Same pattern as the document row, using the audio layout: name shown, and taps forward the
     * Field.
     */
    private View initAudio(final Field field_sub) {
        View layout1 = layoutInflater.inflate(R.layout.megopublish_cfaudio_layout, mainView, false);
        FrameLayout layout = (FrameLayout) layout1.findViewById(R.id.audio_layoutinner);


        layout.setVisibility(View.VISIBLE);

        TextView titleText = (TextView) layout1.findViewById(R.id.audio_text);
        titleText.setText(field_sub.fieldName);
        layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utility.callItem_CustomField(context, field_sub);
            }
        });
        return layout1;
    }

    /**
     * One unselected RadioButton per value, stacked vertically in a single group so at most one
     * can be chosen, with text in the theme text colour.
     */
    private View initRadioButton(final Field field) {
        View layout = layoutInflater.inflate(R.layout.radio_layout, mainView, false);

        View bottom_line = layout.findViewById(R.id.bottom_line);

        LinearLayout inner_layout = (LinearLayout) layout.findViewById(R.id.radio_layoutinner);


        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            inner_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.radio_layoutinner);
        layout1.setVisibility(View.VISIBLE);
        TextView headerText = (TextView) layout.findViewById(R.id.radio_text);
        final RadioGroup btn_group = (RadioGroup) layout.findViewById(R.id.rg_radio);
        btn_group.setOrientation(RadioGroup.VERTICAL);

        headerText.setText(field.fieldName);

        List<String> dropdoen = field.fieldValue;
        for (int pos = 0; pos < dropdoen.size(); pos++) {
            final RadioButton mLocationRadioButton = new RadioButton(context);
            mLocationRadioButton.setText(dropdoen.get(pos));
            mLocationRadioButton.setTextColor(context.getResources().getColor(R.color.megopublish_theme_text));
            btn_group.addView(mLocationRadioButton);
        }
        return layout;
    }


    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // dp = px / (densityDpi / 160). Example: 300 px at 480 dpi gives 480 / 160 = 3, so 100 dp;
        // at 160 dpi the value is unchanged.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }


}
