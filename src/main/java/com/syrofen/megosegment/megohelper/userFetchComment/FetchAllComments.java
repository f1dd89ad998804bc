/*
 * Shows a full-screen list of comments passed in through the launching intent, styled by the theme
 * type and color held in HelpConstant. onCreate first picks a theme-specific layout, then wires
 * the header and back button using ids that depend on whether the theme is 9. It finally hands the
 * comment list and theme string to FatchCommentAdapter, which uses the same theme string to choose
 * its row layouts.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;

import java.util.ArrayList;

public class FetchAllComments extends Activity {
    ListView listView;
    FetchFAQCommentResponse responcefaq;
    Gson gson;

    String UrlDownload;
    String themetypeint, colour_theme;

    private MeHelpSharedPref share;

    LinearLayout relativeLayoutForHeader, actionHeaderId;

    TextView txt_headername_commment, titleactionbar;
    ImageView imageView_back_comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature must be requested before any content view is set, which is why this
        // comes before setViewForAllComment.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);


        colour_theme = HelpConstant.theme_color;
        // The theme is kept as a string because both the layout switches here and the adapter
        // compare theme values as strings.
        themetypeint = String.valueOf(HelpConstant.theme_type);
        setViewForAllComment(themetypeint);


        // Theme 9 layouts carry their own header ids, while every other layout must provide
        // actionHeaderId, titleactionbar and faq_back_megohelper; a missing id makes these lookups
        // return null.
        if (themetypeint.equalsIgnoreCase("9")) {
            relativeLayoutForHeader = (LinearLayout) findViewById(R.id.includethemefive);
            // Color.parseColor throws an IllegalArgumentException if the stored theme color is not
            // a valid color string.
            relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_theme));

            txt_headername_commment = (TextView) findViewById(R.id.txt_headername_FAQ);
            txt_headername_commment.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
            txt_headername_commment.setText(getString(R.string.segment_all_comments));

            imageView_back_comment = (ImageView) findViewById(R.id.imageView_back_faq);
            imageView_back_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            actionHeaderId = (LinearLayout) findViewById(R.id.actionHeaderId);
            actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));

            titleactionbar = (TextView) findViewById(R.id.titleactionbar);
            titleactionbar.setText(getResources().getString(R.string.segment_all_comments));
            titleactionbar.setTextColor(getResources().getColor(R.color.segment_helper_white));
            ImageView back = (ImageView) findViewById(R.id.faq_back_megohelper);

            // Only themes 7, 2 and 14 replace the back icon; others keep the one defined in their
            // layout.
            if (themetypeint.equalsIgnoreCase("7"))
                back.setImageResource(R.drawable.segment_googleuserqueri_back);
            if (themetypeint.equalsIgnoreCase("2"))
                back.setImageResource(R.drawable.segment_btn_back_illuana);
            if (themetypeint.equalsIgnoreCase("14"))
                back.setImageResource(R.drawable.segment_googleuserqueri_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        gson = new Gson();
        share = MeHelpSharedPref.getInstance(this);
        listView = (ListView) findViewById(R.id.listView);
        Intent in = getIntent();
        // The caller must put a serializable ArrayList under "commentList"; a missing extra gives
        // null, which the adapter fails on as soon as it counts its rows.
        ArrayList<FetchCommentDetail> all = (ArrayList<FetchCommentDetail>) in.getSerializableExtra("commentList");
        final FatchCommentAdapter fatchComment = new FatchCommentAdapter(this, all, themetypeint);
        listView.setAdapter(fatchComment);
        fatchComment.notifyDataSetChanged();
    }

    /**
     * Shows the given text prefixed with a fixed label in a short toast.
     */
    public void showToast(String json_String) {
        Toast.makeText(this, "value of json==" + json_String, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses the activity layout for the theme value and must run before any findViewById call in
     * onCreate, since those lookups search the layout set here.
     */
    private void setViewForAllComment(String themetypeint) {

        // Themes 2 and 5 share a layout, theme 11 uses the default layout, and unlisted values fall
        // to the default layout.
        switch (themetypeint) {
            case "5":
                setContentView(R.layout.segment_allcommentthemeiluiana);
                break;
            case "2":
                setContentView(R.layout.segment_allcommentthemeiluiana);
                break;
            case "3":
                setContentView(R.layout.segment_allcommentthemeleo);
                break;
            case "9":
                setContentView(R.layout.segment_allcommentthemefive);
                break;
            case "11":
                setContentView(R.layout.segment_segment_);
                break;
            case "12":
                setContentView(R.layout.segment_allcomment_leosecond);
                break;
            case "15":
                setContentView(R.layout.segment_allcomment_trulia);
                break;
            case "14":
                setContentView(R.layout.segment_allcomment_maximone);
                break;
            case "13":
                setContentView(R.layout.segment_maximtwo_allcomment);
                break;
            default:
                setContentView(R.layout.segment_segment_);
                break;
        }

    }

}
