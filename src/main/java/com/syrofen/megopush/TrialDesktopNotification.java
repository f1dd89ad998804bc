/*
 * Shows a stored push message in the single promt layout. onCreate sets that layout, looks up its
 * views, reads and clears the stored message in AppPrefrences, and parses it with Gson into a
 * Push. promptId "1" hides the icon and shows the header and text. "2" does the same and also
 * makes the left border visible. Any other id leaves the layout as inflated.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;

import java.util.ArrayList;

/**
 * This class is used to show the user interface
 */

public class TrialDesktopNotification extends Activity {

    private TextView title, subtitle;
    private ImageView imageIcon;
    private NotificationActions action;
    private ImageLoader imageLoader;
    private View leftBorder;
    private LinearLayout parentLayout;
    Push push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set before initView so that its lookups find these ids. Unlike
        // EventDesktopNotification, the layout is set even when no message is pending.
        setContentView(R.layout.promt);

        AppPrefrences appPrefrences = AppPrefrences.getAppPrefrences();

        String object = appPrefrences.getDesktopNotification(TrialDesktopNotification.this);

        // Resetting to "none" right after reading means each stored message is shown at most once.
        appPrefrences.setDesktopNotification(TrialDesktopNotification.this,
                "none");

        imageLoader = new ImageLoader(this);

        // After this call, all five view fields refer to views in promt. This holds whether or not
        // a message is pending.
        initView();

        if (!object.equalsIgnoreCase("none")) {

            push = getDesktopObject(object);

            if (push != null) {
                switch (push.promptId) {
                    case "1":
                        imageIcon.setVisibility(View.GONE);
                        title.setText(push.header);
                        subtitle.setText(push.text);
                        break;

                    case "2":
                        imageIcon.setVisibility(View.GONE);
                        title.setText(push.header);
                        subtitle.setText(push.text);
                        leftBorder.setVisibility(View.VISIBLE);
                        break;
                }

            }

        }

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Returns null when Gson throws, so onCreate leaves the layout unfilled.
     */
    public Push getDesktopObject(String response) {
        Gson gson = new Gson();

        Push object;
        try {
            object = gson.fromJson(response.toString(), Push.class);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subTitle);
        imageIcon = (ImageView) findViewById(R.id.imageIcon);
        leftBorder = findViewById(R.id.leftBorder);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
    }

    /**
     * Returns the first entry whose action_type matches, ignoring case. It returns null when there
     * is no match or the list is empty.
     */
    public LandingPage getLandingPage(
            ArrayList<LandingPage> landingpageArray, String action_type) {
        for (int i = 0; i < landingpageArray.size(); i++) {
            if (landingpageArray.get(i).action_type
                    .equalsIgnoreCase(action_type))
                return landingpageArray.get(i);
        }

        return null;
    }


}
