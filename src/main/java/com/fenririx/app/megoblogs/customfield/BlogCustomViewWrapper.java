/*
 * Builds views for a list of custom fields, each tagged by a numeric string type: audio, video,
 * image, document, tabs, input, dropdown or radio. The two addAllFields methods walk the list in
 * order and call getField for each entry, then append the view to the given container. getField
 * stores that container so the init methods can inflate against it, and each init method fills one
 * layout from the field's name and fieldValue list. Taps on audio, document and image rows are
 * handed to BlogUtility.callItem_CustomField, while video and image taps start full-screen
 * activities. Tab fields build a ViewPager of fragments through the context's FragmentActivity.
 */
package com.fenririx.app.megoblogs.customfield;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.util.Utility;
import com.fenririx.app.blogutil.BlogPinchZoom;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.imageutil.ImageLoader;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.customfield.bean.BlogField;
import com.fenririx.app.megoblogs.customfield.bean.BlogTab;
import com.syrofen.megopublish.util.FullScreenYoutubeVideo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BlogCustomViewWrapper {
    private final int BACKGROUND_COLOR = Color.parseColor("#e6e6e6");
    private Context context;
    /**
     * When false, dropdown and radio rows get a white background and their bottom line is hidden.
     */
    private boolean isBorderView = false;
    private ViewGroup mainView;
    private LayoutInflater layoutInflater;
    private AuthorisedPreference authorisedPreference;

    private ImageLoader imageLoader;
    /**
     * Shared across initVideo calls, so each click listener captures its own final copy instead of
     * reading this field.
     */
    String video_url = "";
    public BlogCustomViewWrapper(Context context, boolean isBorderView) {
        this.isBorderView = isBorderView;
        this.context = context;
        authorisedPreference=new AuthorisedPreference(context);
        layoutInflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    public void setParent(ScrollView parentScroll) {

    }

    /**
     * Skips fields with a null type, as well as the first three dropdowns (type "7"). For types
     * 7,7,7,7,3 only the fourth dropdown and the image are added. The first list entry gets no
     * margin change. After that, an input, dropdown or radio field that follows another of those
     * types gets no top margin, so form rows stack together; every other field gets the
     * blog_custom_field top margin.
     */
    public void addAllFields(ArrayList<BlogField> arrayList, ViewGroup mainView) {
        int dropdownSize=0;
        for (int i = 0; i < arrayList.size(); i++) {

            if(arrayList.get(i).fieldType != null) {
                if(arrayList.get(i).fieldType.equalsIgnoreCase("7") && dropdownSize < 3)
                    dropdownSize++;
                else {
                    if(i > 0) {
                        String cur,prev;
                        cur = arrayList.get(i).fieldType;
                        prev = arrayList.get(i-1).fieldType;
                        View view = getField(arrayList.get(i), mainView);
                        if(cur.equalsIgnoreCase("6") || cur.equalsIgnoreCase("7") || cur.equalsIgnoreCase("8")) {
                            // prev is the type of the previous list entry, even when that entry
                            // was skipped above.
                            if(!(prev != null && (prev.equalsIgnoreCase("6") || prev.equalsIgnoreCase("7") || prev.equalsIgnoreCase("8")))) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.blog_custom_field), 0, 0);
                                view.setLayoutParams(layoutParams);
                            }
                        }
                        else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.blog_custom_field), 0, 0);
                            view.setLayoutParams(layoutParams);
                        }
                        mainView.addView(view);
                    }
                    else
                        mainView.addView(getField(arrayList.get(i), mainView));
                }
            }

        }
    }
    //Tab Management



    public void addAllFields_tab(ArrayList<BlogField> arrayList, ViewGroup mainView) {
        // Uses the same ordering and grouping checks as addAllFields, but it skips no fields and
        // re-applies each view's inflated layout params without setting any margin.
        for (int i = 0; i < arrayList.size(); i++) {
            if(i > 0) {
                String cur,prev;
                cur = arrayList.get(i).fieldType;
                prev = arrayList.get(i-1).fieldType;
                View view = getField(arrayList.get(i), mainView);
                if(cur.equalsIgnoreCase("6") || cur.equalsIgnoreCase("7") || cur.equalsIgnoreCase("8")) {
                    if(!(prev.equalsIgnoreCase("6") || prev.equalsIgnoreCase("7") || prev.equalsIgnoreCase("8"))) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        view.setLayoutParams(layoutParams);
                    }
                }
                else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    view.setLayoutParams(layoutParams);
                }
                mainView.addView(view);
            }
            else
                mainView.addView(getField(arrayList.get(i), mainView));
        }
    }

    //Field Types
    //1 audio  2  youtube 3 image 4 document 5 tab 6 input 7  dropdown  8  radio button
    protected View getField(BlogField field, ViewGroup mainView) {
        View view = null;
        // Stored before the switch so that every init method inflates its layout against this
        // container and gets matching LayoutParams. It is not attached here; callers add the view
        // themselves.
        this.mainView = mainView;
        switch (field.fieldType) {
            case "1": {
                view = initAudio(field);
                break;
            }
            case "2": {
                view = initVideo(field);
                break;
            }
            case "3": {
                view = initImage(field);
                break;
            }
            case "4": {
                view = initDoc(field);
                break;
            }
            case "5": {
                view = initTab(field);
                break;
            }
            case "6": {
                view = initInput(field);
                break;
            }
            case "7": {
                view = initDropdown(field);
                break;
            }
            case "8": {
                view = initRadioButton(field);
                break;
            }
            // Any unknown type code is rendered as an input field.
            default: {
                view = initInput(field);
            }
        }
        return view;
    }

    private View initDoc(final BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfdoc_layout, mainView, false);
        FrameLayout docSpace = (FrameLayout) view.findViewById(R.id.doc_layoutinner_inner);
        docSpace.setVisibility(View.VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.doc_text);
        title.setText(field.fieldName);
        view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The field as a whole is passed on to BlogUtility.callItem_CustomField when the row
            // is tapped.
            BlogUtility.callItem_CustomField(context, field);
            }
        });
        return view;
    }

    private View initTab(BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cftab_layout, mainView, false);

        try {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            if (isValid(field.fieldName))
                txt_title.setText(field.fieldName);
            else
                txt_title.setVisibility(View.GONE);

            final TabLayout tabLayoutProduct = (TabLayout) view.findViewById(R.id.tab_layout_);
            final ViewPager viewPagerProduct = (ViewPager) view.findViewById(R.id.pager);

            ArrayList<BlogTab> tabList = null;
            if(field != null && field.tabs != null)
                tabList = (ArrayList<BlogTab>) field.tabs;
            // More than three tabs switch to scrollable mode so the titles are not squeezed. With
            // three or fewer, or a null tab list, the mode is fixed.
            if (tabList != null && tabList.size() > 3)
                tabLayoutProduct.setTabMode(TabLayout.MODE_SCROLLABLE);
            else
                tabLayoutProduct.setTabMode(TabLayout.MODE_FIXED);
            tabLayoutProduct.setTabTextColors(Color.parseColor("#c84040"), Color.parseColor("#FFFFFF"));

            ArrayList<BlogTabViewFragment> fragList = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();

            Gson gson = new Gson();
            // Each tab is serialized to a JSON string and handed to its own BlogTabViewFragment
            // under "data", with its title kept at the same index for the pager adapter.
            for (BlogTab ftd : tabList) {
                Bundle bundle = new Bundle();
                String ftds = gson.toJson(ftd);
                bundle.putSerializable("data", ftds);
                titles.add(ftd.tabTitle);
                BlogTabViewFragment fragmentTabDetails = new BlogTabViewFragment();
                fragmentTabDetails.setArguments(bundle);
                fragList.add(fragmentTabDetails);
            }

            // The context must be a FragmentActivity, because the pager fragments are managed by
            // its support fragment manager.
            BlogPagerAdapter adapter = new BlogPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(),
                    fragList, titles);

            viewPagerProduct.setAdapter(adapter);
            BlogUtility.setTabBackground(tabLayoutProduct, authorisedPreference.getThemeColor());
            viewPagerProduct.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutProduct));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private boolean isValid(String str){
        return str != null && !str.equals("") && !str.equalsIgnoreCase("NA");
    }

    private View initInput(BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfinput_layout, mainView, false);
        View bottomline = view.findViewById(R.id.bottom_line);
        LinearLayout inputSpace = (LinearLayout) view.findViewById(R.id.input_layoutinner);
        inputSpace.setVisibility(View.VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.inputtype_name);
        TextView valuetext = (TextView) view.findViewById(R.id.inputtype_edit);
        title.setText(field.fieldName);
        // Format "1" or "2" puts the label and value side by side. Format "5" or "10" stacks them,
        // with the value at full width. Any other format keeps the layout's own orientation.
        if(Utility.isValid(field.format)) {
            if (field.format.equalsIgnoreCase("1") || field.format.equalsIgnoreCase("2")) {
                inputSpace.setOrientation(LinearLayout.HORIZONTAL);
            } else if (field.format.equalsIgnoreCase("5") || field.format.equalsIgnoreCase("10")) {
                valuetext.getLayoutParams().width= LinearLayout.LayoutParams.MATCH_PARENT;
                valuetext.setPadding(10,0,0,10);
                inputSpace.setOrientation(LinearLayout.VERTICAL);

            }
        }
        List<String> fieldValue = field.fieldValue;
        String parsedString = "";
        // Joins the values with newlines, so ["a","b"] becomes "a\nb" before it is parsed as HTML.
        for (int i = 0; i < fieldValue.size(); i++) {
            if (i == fieldValue.size() - 1)
                parsedString = parsedString + fieldValue.get(i);
            else
                parsedString = parsedString + fieldValue.get(i) + "\n";
        }
        valuetext.setText(Html.fromHtml(parsedString));
        return view;
    }

    private View initDropdown(BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfdropdown_layout, mainView, false);
        View bottomline = view.findViewById(R.id.bottom_line);
        LinearLayout spinnerSpace = (LinearLayout) view.findViewById(R.id.dropdown_layoutinner);
        // Without a border, the row gets a white background and its bottom line is hidden.
        if (!isBorderView) {
            spinnerSpace.setBackgroundColor(Color.parseColor("#ffffff"));
            bottomline.setVisibility(View.GONE);
        }
        LinearLayout inputSpace = (LinearLayout) view.findViewById(R.id.dropdown_layoutinner);
        inputSpace.setVisibility(View.VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.dropdown_text);
        Spinner list = (Spinner) view.findViewById(R.id.dropdown_spinner);
        title.setText(field.fieldName);
        List<String> fieldValue = field.fieldValue;
        // Lists every value as an option. The selection listener below does nothing, so choosing
        // an option only changes what the spinner shows.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                context, R.layout.blog_customfield_spinnertext, fieldValue); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(R.layout.blog_dropdowntype);
        list.setAdapter(spinnerArrayAdapter);
        list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    private View initImage(final BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfimage_layout, mainView, false);
        ImageView imageSpace = (ImageView) view.findViewById(R.id.image_main);

        // Only the first value is used as the image URL. When there is none, the row is still
        // returned with an empty image.
        if (field.fieldValue != null && field.fieldValue.size() > 0) {
            System.out.println("BlogCustomViewWrapper.initImage");
            List<String> fieldValue = field.fieldValue;

            // Fixes the height to the banner height so that Picasso's fit() scales the image into
            // a known size.
            imageSpace.getLayoutParams().height = BlogUtility.getBannerHeight(context);
            Picasso.with(context).load(fieldValue.get(0)).fit().into(imageSpace);
            // Taps on the image open the zoom screen, while taps elsewhere in the row reach the
            // row listener below.
            imageSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BlogPinchZoom.class).putExtra("imageurl", fieldValue.get(0)));
                }
            });
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BlogUtility.callItem_CustomField(context, field);
            }
        });
        return view;
    }

    private View initVideo(BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfvideo_layout, mainView, false);
        // Only the first value is treated as the video; without one the code is empty and no
        // thumbnail is loaded.
        if (field.fieldValue != null && field.fieldValue.size() > 0)
            video_url = field.fieldValue.get(0);
        else
            video_url = "";
        ImageView imageSpace = (ImageView) view.findViewById(R.id.content_image);
        imageSpace.setVisibility(View.VISIBLE);
        imageSpace.setScaleType(ImageView.ScaleType.FIT_XY);
        System.out.println("BasicItem_VPager.onCreateView check url" + video_url);
        if (Utility.isValid(video_url)) {
            // The thumbnail is derived from the video code by BlogUtility.getDefaultvideoThumb and
            // stretched to fill the view because of FIT_XY.
            Picasso.with(context).load(BlogUtility.getDefaultvideoThumb(video_url)).fit().into(imageSpace);
        }
        final String videoCode = video_url;
        imageSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("MainActivity.onClick check it call againnn");
                Intent intent = new Intent(	context,
                                                FullScreenYoutubeVideo.class);
                // The full-screen player gets the code captured for this view, which may be empty.
                intent.putExtra("youtube_vidocode", videoCode);

                context.startActivity(intent);
            }
        });
        return view;
    }

    private View initAudio(final BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_cfaudio_layout, mainView, false);
        FrameLayout docSpace = (FrameLayout) view.findViewById(R.id.audio_layoutinner);
        docSpace.setVisibility(View.VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.audio_text);
        title.setText(field.fieldName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BlogUtility.callItem_CustomField(context, field);
            }
        });
        return view;
    }

    private View initRadioButton(BlogField field) {
        View view = layoutInflater.inflate(R.layout.blog_radio_layout, mainView, false);
        View bottomline = view.findViewById(R.id.bottom_line);
        LinearLayout radioSpace = (LinearLayout) view.findViewById(R.id.radio_layoutinner);
        // Without a border, the row gets a white background and its bottom line is hidden, the
        // same as dropdown rows.
        if (!isBorderView) {
            radioSpace.setBackgroundColor(Color.parseColor("#ffffff"));
            bottomline.setVisibility(View.GONE);
        }
        LinearLayout inputSpace = (LinearLayout) view.findViewById(R.id.radio_layoutinner);
        inputSpace.setVisibility(View.VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.radio_text);
        RadioGroup radioGroup = view.findViewById(R.id.rg_radio);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        title.setText(field.fieldName);
        List<String> fieldValue = field.fieldValue;
        // Adds one radio button per value, top to bottom, to the same group, so at most one can be
        // checked; none is checked to begin with.
        for (int i = 0; i < fieldValue.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(fieldValue.get(i));
            radioButton.setTextColor(context.getResources().getColor(R.color.blog_theme_text));

            radioGroup.addView(radioButton);
        }
        return view;
    }

}
