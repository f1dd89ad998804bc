/*
 * Displays one stored push message as an activity. onCreate reads the serialized message from
 * AppPrefrences, clears the stored value, parses it with Gson into a Push, and inflates one of
 * many layouts chosen by its promptId. init then looks up a fixed set of view ids, and whichever
 * of them exist in the chosen layout get the header, text, time and icon. The first two entries of
 * push.actions are bound to the action1 and action2 views. A tap either opens a web URL, shares
 * content, or starts an activity named by the action.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;

/**
 * This class is used to show the user interface
 */

public class EventDesktopNotification extends Activity{

    /**
     * These views are filled by init after the layout is set. Any of them stays null when the
     * chosen layout has no view with that id.
     */
    private TextView header, text, time, action1, action2;
    private ImageView icon;
    /**
     * Holds the action of the most recent tap. Both click handlers overwrite it before reading it.
     */
    private NotificationActions not_action;
    private ImageLoader imageLoader;
    private View leftBorder;
    private LinearLayout parentLayout;
    /**
     * The parsed message. It stays null when nothing is pending or when parsing fails.
     */
    private Push push;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before any setContentView call, because Android allows window features to
        // be requested only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppPrefrences appPrefrences = AppPrefrences.getAppPrefrences();

        // Reads the pending message as a string. The marker "none" means nothing is pending.
        String object = appPrefrences.getDesktopNotification(EventDesktopNotification.this);

        // The stored value is replaced with "none" at once. A later launch therefore finds "none"
        // and shows nothing, unless a new message is stored in between.
        appPrefrences.setDesktopNotification(EventDesktopNotification.this,
                "none");


        imageLoader = new ImageLoader(this);

        // When the marker is found, no content view is ever set and no listener is bound.
        if (!object.equalsIgnoreCase("none")) {

            push = getDesktopObject(object);

            if (push != null) {


                // Maps the string promptId to a layout. The ids are not contiguous, so values such
                // as "23", "30", "44", "50" or anything above "60" reach default, where no layout
                // is set.
                switch (push.promptId){

                    case "0":

                        setContentView(R.layout.small_action_one);

                        break;

                    case "1":

                        setContentView(R.layout.small_action_two);

                        break;

                    case "2":

                        setContentView(R.layout.small_action_three);

                        break;

                    case "3":

                        setContentView(R.layout.prompt_megopush);
                        break;

                    case "4":

                        setContentView(R.layout.prompt_small_rich_one);

                        break;

                    case "5":

                        setContentView(R.layout.small_action_six);
                        break;

                    case "6":

                        setContentView(R.layout.small_nonaction_one);

                        break;

                    case "7":

                        setContentView(R.layout.small_nonaction_two);

                        break;

                    case "8":

                        setContentView(R.layout.small_nonaction_three);

                        break;

                    case "9":

                        setContentView(R.layout.small_nonaction_four);

                        break;

                    case "10":

                        setContentView(R.layout.small_nonaction_five);
                        break;

                    case "11":

                        setContentView(R.layout.medium_action_one);

                        break;

                    case "12":

                        setContentView(R.layout.medium_action_two);
                        break;

                    case "13":

                        setContentView(R.layout.medium_action_three);
                        break;

                    case "14":

                        setContentView(R.layout.medium_action_four);
                        break;

                    case "15":

                        setContentView(R.layout.medium_action_five);
                        break;

                    case "16":

                        setContentView(R.layout.medium_action_six);
                        break;

                    case "17":

                        setContentView(R.layout.medium_action_seven);

                        break;

                    case "18":

                        setContentView(R.layout.medium_action_eight);

                        break;

                    case "19":

                        setContentView(R.layout.medium_action_nine);

                        break;

                    case "20":

                        setContentView(R.layout.medium_action_ten);

                        break;

                    case "21":

                        setContentView(R.layout.medium_action_eleven);

                        break;

                    case "22":

                        setContentView(R.layout.medium_action_twelve);

                        break;

                    case "24":

                        setContentView(R.layout.medium_action_fourteen);

                        break;

                    case "25":

                        setContentView(R.layout.medium_action_fifteen);

                        break;

                    case "26":

                        setContentView(R.layout.medium_action_sixteen);

                        break;

                    case "27":

                        setContentView(R.layout.medium_action_seventeen);

                        break;

                    case "28":

                        setContentView(R.layout.medium_action_eighteen);

                        break;

                    case "29":

                        setContentView(R.layout.medium_action_nineteen);

                        break;

                    case "31":

                        setContentView(R.layout.medium_action_twentyone);

                        break;

                    case "32":

                        setContentView(R.layout.medium_action_twentytwo);

                        break;

                    case "33":

                        setContentView(R.layout.medium_action_twentythree);

                        break;

                    case "34":

                        setContentView(R.layout.medium_action_twentyfour);

                        break;

                    case "35":

                        setContentView(R.layout.medium_action_twentyfive);

                        break;

                    case "36":

                        setContentView(R.layout.medium_action_twentysix);

                        break;

                    case "37":

                        setContentView(R.layout.medium_action_twentyseven);

                        break;

                    case "38":

                        setContentView(R.layout.medium_action_twentyeight);

                        break;

                    case "39":

                        setContentView(R.layout.medium_action_twentynine);

                        break;

                    case "40":
                        setContentView(R.layout.medium_nonaction_one);
                        break;

                    case "41":
                        setContentView(R.layout.medium_nonaction_two);
                        break;
                    case "42":
                        setContentView(R.layout.medium_nonaction_three);
                        break;

                    case "43":
                        setContentView(R.layout.medium_nonaction_four);
                        break;

                    case "45":
                        setContentView(R.layout.medium_nonaction_six);
                        break;

                    case "46":
                        setContentView(R.layout.medium_nonaction_seven);
                        break;

                    case "47":
                        setContentView(R.layout.medium_nonaction_eight);
                        break;

                    case "48":
                        setContentView(R.layout.medium_nonaction_nine);
                        break;

                    case "49":

                        setContentView(R.layout.large_action_one);

                        break;

                    case "51":

                        setContentView(R.layout.large_action_three);
                        break;

                    case "52":

                        setContentView(R.layout.large_action_six);
                        break;

                    case "53":

                        setContentView(R.layout.large_action_seven);

                        break;

                    case "54":

                        setContentView(R.layout.large_action_eight);

                        break;

                    case "55":

                        setContentView(R.layout.large_nonaction_one);
                        break;

                    case "56":

                        setContentView(R.layout.large_nonaction_two);
                        break;

                    case "57":

                        setContentView(R.layout.large_nonaction_four);
                        break;

                    case "58":

                        setContentView(R.layout.large_nonaction_five);
                        break;

                    case "59":

                        setContentView(R.layout.large_nonaction_six);

                        break;

                    case "60":

                        setContentView(R.layout.large_nonaction_seven);

                        break;

                    default:

                        //Dont show any prompt
                }

                // init must follow setContentView so that findViewById searches the inflated
                // layout. Each id that the layout does not contain comes back null.
                init();

                // Header and text are written only when their view exists and the value is not the
                // "NA" marker. This lets layouts without those views share the same code.
                if ((header != null) && (!push.header.equalsIgnoreCase("NA")))
                    header.setText(push.header);
                if ((text != null) && (!push.text.equalsIgnoreCase("NA")))
                    text.setText(push.text);
                // push.time is a long and is passed as a decimal string to
                // MegoPushUtility.getFormattedTime for display.
                if ((time != null) && (!Long.toString(push.time).equalsIgnoreCase("NA")))
                    time.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
                // The icon always shows the bundled app_icon drawable. imageurl only decides
                // whether the drawable is set at all.
                if ((icon != null) && (!push.imageurl.equalsIgnoreCase("NA")))
                    icon.setImageResource(R.drawable.app_icon);


                // The action is looked up at tap time, not when the listener is bound.
                if (action1!=null) {

                    action1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The actions collection is turned into an array on every tap, and the
                            // element at index 0 is used. With a List this is the first entry in
                            // insertion order.
                            not_action = (NotificationActions) push.actions.toArray()[0];

                            // storeurl, url and custom are handled the same way: each opens the
                            // address through ACTION_VIEW. The type match ignores case. Any type
                            // not listed here makes the tap do nothing.
                            if (not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

                                String url = not_action.redirection_url;
                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                    url = "http://" + url;
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                                startActivity(browserIntent);

                            } else if (not_action.action_type.equalsIgnoreCase("share")) {

                                // For share, the action's content and redirection_url are passed
                                // to Utility.shareData together with the application context.
                                Utility.shareData(getApplicationContext(), not_action.content, not_action.redirection_url);

                            } else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
                                // For deeplink, redirection_url is used as an activity class name.
                                // Intent.setClassName pairs that name with this app's package.
                                Intent intent = new Intent();
                                Intent launchIntent = intent.setClassName(EventDesktopNotification.this, not_action.redirection_url);
                                startActivity(launchIntent);
                            }

                        }

                    });

                }

                // Same handling as action1, but for the action at index 1 of push.actions.
                if (action2!=null) {

                    action2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            not_action = (NotificationActions) push.actions.toArray()[1];

                            if (not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

                                String url = not_action.redirection_url;
                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                    url = "http://" + url;
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                                startActivity(browserIntent);

                            } else if (not_action.action_type.equalsIgnoreCase("share")) {

                                Utility.shareData(getApplicationContext(), not_action.content, not_action.redirection_url);

                            } else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
                                Intent intent = new Intent();
                                Intent launchIntent = intent.setClassName(EventDesktopNotification.this, not_action.redirection_url);
                                startActivity(launchIntent);

                            }

                        }
                    });

                }
            }

        }

    }


    /**
     * Parses the JSON with Gson into a Push. Any exception, such as malformed JSON, is caught and
     * null is returned, which makes onCreate skip all display and binding.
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

    /**
     * Scans the list in order and returns the first LandingPage whose action_type matches,
     * ignoring case. It returns null when nothing matches or the list is empty.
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

    /**
     * Looks up the ids used by the prompt layouts. Each lookup returns null when the current
     * layout has no view with that id.
     */
    private void init() {
        header = (TextView) findViewById(R.id.tv_header);
        text = (TextView) findViewById(R.id.tv_header_desc);
        time = (TextView) findViewById(R.id.tv_time);
        icon = (ImageView) findViewById(R.id.iv_credits);
        action1 = (TextView) findViewById(R.id.tv_action1);
        action2 = (TextView) findViewById(R.id.tv_action2);
    }


}
