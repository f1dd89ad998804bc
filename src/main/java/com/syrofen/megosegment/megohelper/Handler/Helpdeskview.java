/*
 * Decides whether and how to open each helper screen (help, feedback, FAQ, tutorial, rating, user
 * queries and surveys) from server JSON cached as strings in MeHelpSharedPref, fetching that JSON
 * through RestApiController when it is absent. The public _get and show methods read the cache. If
 * an entry reads "na", they send its request instead, and the matching block of onResponseObtained
 * stores the reply, sets the HelpConstant flag from its isuserconnect field and calls the view
 * method again. initializeHelpSdk starts the launch path: a module-status request (code 22) whose
 * reply sets the per-module visibility flags and builds listItem, a queue of optional modules.
 * hitdata sends those requests one at a time, and each reply or error calls it again. Screens are
 * opened by showintentdesk from a string key, after checking whether the IABManager and
 * MegoUserConfig classes can load at runtime.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.connectHelpIN.ConnectSdk;
import com.syrofen.megosegment.megohelper.dbhandler.SQLDBHanlper;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;
import com.syrofen.megosegment.megohelper.rest.incoming.ModuleHelperDataStatusResponse;
import com.syrofen.megosegment.megohelper.rest.incoming.NoDataFound;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megosegment.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyAddMenuAct;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyAddMenuIluianaDia;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuResponce;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyDialogActivity;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.merchandising.utility.IABManager;

import java.util.ArrayList;

/**
 * Implements Response so the RestApiController instances built here deliver results to
 * onResponseObtained and onErrorObtained. Those handlers match the same int codes that the
 * initialize methods pass when they build each controller.
 */
public class Helpdeskview implements Response {

	/**
	 * Kept as given, not as the application context, because startActivity, the Toast in
	 * showMessage, the menu-survey dialog and the (Activity) casts in the survey methods all use
	 * it. Those casts need an Activity.
	 */
	Context context;

	private Dialog dialog;

    /**
     * Last parsed copy of each kind of reply; each is assigned from the cache or from a fresh
     * reply in the same method or handler that reads it.
     */
    private Help help;
    private RatingReview review;
    private FeedBack_Config feedback;
    private FAQ faq;
    private Tuotorial tuotorial;
    private UserFAQResponse userfaq;
    private SurveyResponceNew usersurvey;
    private SurveyMenuResponce usermenusurvey;

    /**
     * Module-status reply parsed in onResponseObtained for code 22; stays null until such a reply
     * parses.
     */
    private ModuleHelperDataStatusResponse modulhelperDataSet;

    /**
     * Persistent store used by most methods. It holds cached JSON strings under keys such as
     * "Help" and "Faq", where the value "na" is treated as nothing cached, plus the per-module
     * visibility flags and the helper version key.
     */
    private MeHelpSharedPref share;
    /**
     * Refreshed from AuthorisedPreference at the start of each view method, so a registration that
     * completes between calls is picked up on the next one.
     */
    private boolean isUserRegister;
    Gson gson;
    private IABManager iabManager;

    /**
     * Replaced by a new controller for each request, so only the most recent one is referenced
     * here.
     */
    private RestApiController controll;
   
    private AuthorisedPreference authorisedPreference;

    SQLDBHanlper dbHelper;

    String Help_hit = "help";
    String Launch_hit = "launch";
    private ConnectSdk connectSdk;
    /**
     * Reused to read a reply that lacks the expected content field, so its Status can be checked,
     * and to read the msg of a menu-survey error.
     */
    NoDataFound noDataFound;
    /**
     * Queue of optional module names built by setValue_From and drained from the front by hitdata;
     * null until the first module-status reply is applied.
     */
    ArrayList<String> listItem;

    public Helpdeskview(Context context)
    {
        // The preference helpers get the application context, while the caller's context is kept
        // for UI work; the single Gson instance serves every parse in this class.
        this.context = context;
        this.authorisedPreference = new AuthorisedPreference(context.getApplicationContext());
        this.share = MeHelpSharedPref.getInstance(context.getApplicationContext());
        gson = new Gson();
    }


    
    /**
     * Preparing the Feedback view mandatory
     */
    public void feedbackPromptView_get() {
        
        // An offline call returns quietly here; unlike feedbackPromptView, this wrapper neither
        // throws nor shows a message.
        if (Utility.isOnline(context))
        {
            // With a cached reply the screen is decided at once; with "na" the feedback request is
            // sent, and the code 3 handler in onResponseObtained finishes the job when the reply
            // arrives.
            if (!share.getUserObject("FeedBack").equalsIgnoreCase("na"))
            {
                try
                {
                    // The flag follows isuserconnect of the cached reply. A parse failure, or a
                    // missing isuserconnect (NullPointerException), lands in the catch and clears
                    // the flag, so the view method then takes its path without registration
                    // checks.
                    feedback = gson.fromJson(share.getUserObject("FeedBack"), FeedBack_Config.class);
                    if (feedback.isuserconnect.equalsIgnoreCase("true"))
                    {
                        HelpConstant.IS_FEEDBACK = true;
                    }
                    else
                    {
                        HelpConstant.IS_FEEDBACK = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpConstant.IS_FEEDBACK = false;
                }

                // A MegoHelperException from the view method, raised for no data or no connection,
                // is printed and dropped, so the caller sees no failure.
                try {
                    feedbackPromptView();

                } catch (MegoHelperException e) {
                    e.printStackTrace();


                }
            }
            else
            {
                // Sends the feedback request. Its reply re-enters feedbackPromptView from
                // onResponseObtained, so the screen opens asynchronously if the reply qualifies.
                zone_Hit_controller("FeedBack");
            }
        }
    }

    
    /**
	 * Preparing the Feedback view mandatory
     * @throws MegoHelperException
     */
    public void feedbackPromptView() throws MegoHelperException
    {
        // error collects the single failure to report and is thrown only after all branches
        // finish. The branches that show a toast never set it, so one call yields a toast or an
        // exception, not both.
        String error = null;
        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            // When the server asked for user connection, the screen opens only for registered
            // users, after an attempt to start the in-app purchase manager. Otherwise it opens for
            // anyone whose cached reply has a Prompt.
            if (HelpConstant.IS_FEEDBACK)
            {
                // Callers reach this method only after a value has been stored, either by the
                // wrapper's check or by the code 3 handler. A direct call with nothing cached
                // turns "na" into the no-data exception.
                if (share.getUserObject("FeedBack").equalsIgnoreCase("na"))
                {
                    error = "Oops! megohelper not get any data";
                }
                else
                {
                    // Parsed outside any try, so a cached value Gson cannot parse, such as stored
                    // error text, escapes as an unchecked Gson exception rather than as
                    // MegoHelperException. The wrapper catches only MegoHelperException.
                    feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);

                    // A reply without Prompt is read again as NoDataFound. Only Status 0 shows the
                    // no-data toast; any other status does nothing.
                    if ((feedback.Prompt != null))
                    {
                        // Only registered users get the screen in this branch; for others the call
                        // returns without a message.
                        if(isUserRegister)
                        {
                            // IABManager is built and started first. If its class is absent at
                            // runtime, the NoClassDefFoundError is caught and the screen still
                            // opens, with IS_HELP_INAPP_CHECK recording which case happened.
                            try
                            {
                                iabManager     = new IABManager(context);
                                iabManager.initializeSdk(true);

                                HelpConstant.IS_HELP_INAPP_CHECK = true;

                                showintentdesk("feedback");
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("feedback");
                            }
                        }
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_feedback));
                        }
                    }
                }
            }
            else
            {
                // Without the connection flag no registration check is made, and a cached "na"
                // simply returns without error or message.
                if (!share.getUserObject("FeedBack").equalsIgnoreCase("na"))
                {

                    feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);

                    if ((feedback.Prompt != null))
                    {
                        showintentdesk("feedback");
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_feedback));
                        }
                    }
                }
            }
        }
        else
        {
            // An offline call skips every branch above and is reported only through the exception.
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }

    
    /**
     * Preparing the Help Screen View
     */
    public void showHelpview_get()
    {
        // Same pattern as feedbackPromptView_get, for the "Help" cache key, the IS_HELP flag and
        // the code 5 request.
        if (Utility.isOnline(context))
        {
            if (!share.getUserObject("Help").equalsIgnoreCase("na"))
            {
                try
                {
                    help = gson.fromJson(share.getUserObject("Help"), Help.class);

                    if (help.isuserconnect.equalsIgnoreCase("true"))
                    {
                        HelpConstant.IS_HELP = true;
                    }
                    else
                    {
                        HelpConstant.IS_HELP = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpConstant.IS_HELP = false;
                }

                try
                {
                    helpview();

                }
                catch (MegoHelperException e)
                {
                    e.printStackTrace();

                }
            }
            else
            {
                // zone_Hit_controller matches "help" case-insensitively and sends the help
                // request; the code 5 handler stores the reply and calls helpview.
                zone_Hit_controller("help");
            }
        }
    }
    
    /**
     * Preparing the Help Screen View
     * @throws MegoHelperException
     */
    public void helpview() throws MegoHelperException
    {
        // Unlike the feedback and FAQ methods, an offline call to this method returns without
        // throwing, because this outer check wraps everything else.
        if (Utility.isOnline(context))
        {
            String error = null;

            isUserRegister = authorisedPreference.isUserRegistered();

            if (Utility.isOnline(context))
            {
                if(HelpConstant.IS_HELP)
                {
                    if (share.getUserObject("Help").equalsIgnoreCase("na"))
                    {
                        error = "Oops! megohelper not get any data";
                    }
                    else
                    {
                        // Help content is recognised by a non-null title; a reply without one is
                        // read as NoDataFound instead.
                        help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);

                        if ((help.title != null))
                        {
                            if (isUserRegister)
                            {
                                try
                                {
                                    // The lock covers only building and starting IABManager, which
                                    // serialises that step for calls that share this instance.
                                    synchronized (this)
                                    {
                                        iabManager = new IABManager(context);
                                        iabManager.initializeSdk(true);
                                    }

                                    HelpConstant.IS_HELP_INAPP_CHECK = true;

                                    // theme_type 2 or 4 selects HelpMaximActivity, and any other
                                    // value selects the plain help screen. With the value 15 that
                                    // init_controller sets after authorization, the key is "help".
                                    if(HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2)
                                    {
                                        showintentdesk("helpmaximactivity");
                                    }
                                    else
                                    {
                                        showintentdesk("help");
                                    }
                                }
                                catch (NoClassDefFoundError e)
                                {
                                    HelpConstant.IS_HELP_INAPP_CHECK = false;

                                    if(HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2)
                                    {
                                        showintentdesk("helpmaximactivity");
                                    }
                                    else
                                    {
                                        showintentdesk("help");
                                    }
                                }
                            }
                            else
                            {
                                // For unregistered users the screen opens only if building
                                // MegoUserConfig.ConfigBuilder fails with NoClassDefFoundError.
                                // When that class loads, the builder is discarded and nothing is
                                // shown.
                                try
                                {
                                    MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);
                                }
                                catch (NoClassDefFoundError e)
                                {
                                    HelpConstant.IS_HELP_INAPP_CHECK = false;

                                    if(HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2)
                                    {
                                        showintentdesk("helpmaximactivity");
                                    }
                                    else
                                    {
                                        showintentdesk("help");
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Status 0 in the no-data reply shows the help-specific not-found
                            // string; other statuses are silent.
                            noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);

                            if(noDataFound.Status == 0)
                            {
                                showMessage(context.getResources().getString(R.string.segment_data_not_found_help));
                            }
                        }
                    }
                }
                else
                {
                    // Without the connection flag, cached help with a title opens directly, and
                    // theme_type chooses the screen as above.
                    if (!share.getUserObject("Help").equalsIgnoreCase("na"))
                    {
                        help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);

                        if ((help.title != null))
                        {
                            if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2)
                            {
                                showintentdesk("helpmaximactivity");
                            }
                            else
                            {
                                showintentdesk("help");
                            }
                        }
                        else
                        {
                            noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);

                            if(noDataFound.Status == 0)
                            {
                                showMessage(context.getResources().getString(R.string.segment_data_not_found_help));
                            }
                        }
                    }
                }
            }
            else
            {
                error = "Oops! Internet Connection Problem";
            }

            if (error != null)
                throw new MegoHelperException(error);
        }
    }
    
    /**
     * Preparing the FAQ view mandatory
     */
    public void showFaqView_get()
    {
        // FAQ wrapper: the same steps as the help one, using the "Faq" key, the IS_FAQ flag and
        // the code 6 request.
        if (Utility.isOnline(context))
        {
            if (!share.getUserObject("Faq").equalsIgnoreCase("na"))
            {
                try
                {
                    faq = gson.fromJson(share.getUserObject("Faq"), FAQ.class);

                    if (faq.isuserconnect.equalsIgnoreCase("true"))
                    {
                        HelpConstant.IS_FAQ = true;
                    }
                    else
                    {
                        HelpConstant.IS_FAQ = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpConstant.IS_FAQ = false;
                }

                try
                {
                    showFaqView();

                }
                catch (MegoHelperException e)
                {
                    e.printStackTrace();

                }
            }
            else
            {
                // zone_Hit_controller matches "faq". The code 6 handler stores the reply and calls
                // showFaqView, and it discards that method's exception.
                zone_Hit_controller("faq");
            }
        }
    }
    
    /**
     * Preparing the FAQ view mandatory
     * @throws MegoHelperException
     */
    public void showFaqView() throws MegoHelperException
    {
        // Mirrors feedbackPromptView with faqData as the content marker. It adds the same
        // ConfigBuilder probe for unregistered users that helpview uses, and it throws when
        // offline.
        String error = null;

        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            if(HelpConstant.IS_FAQ)
            {
                if (share.getUserObject("Faq").equalsIgnoreCase("na"))
                {
                    error = "Oops! megohelper not get any data";
                }
                else
                {
                    faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);

                    if((faq.faqData != null))
                    {
                        if(isUserRegister)
                        {
                            try
                            {
                                iabManager = new IABManager(context);
                                iabManager.initializeSdk(true);

                                HelpConstant.IS_HELP_INAPP_CHECK = true;

                                showintentdesk("faq");
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("faq");
                            }
                        }
                        else
                        {
                            try
                            {
                                MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("faq");
                            }
                        }
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            // With Status 0, two toasts are queued back to back: the fixed message
                            // first, then the FAQ not-found string.
                            showMessage("Oops! megohelper not get any data");
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_FAQ));
                        }
                    }
                }
            }
            else
            {
                if (!share.getUserObject("Faq").equalsIgnoreCase("na"))
                {
                    faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);

                    if((faq.faqData != null))
                    {
                        showintentdesk("faq");
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_FAQ));
                        }
                    }
                }
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }
    
    /**
     * Preparing the Tutorial view mandatory
     * @throws MegoHelperException
     */
    public void showTutorailAccessView_get() throws MegoHelperException
    {
        // IS_TUTORIAL is set only by the code 8 handler in onResponseObtained and is not derived
        // from the cache here, so it reflects the last tutorial reply handled in this process.
        String error = null;
        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            if(HelpConstant.IS_TUTORIAL)
            {
                if (share.getUserObject("Tutorial").equalsIgnoreCase("na"))
                {
                    error = "Oops! megohelper not get any data";
                }
                else
                {
                    tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);

                    // Tutorial content is recognised by tutorial_obj_data. The "tutorial" key in
                    // showintentdesk opens the screen only while get_Tutorial_chech returns "na".
                    if ((tuotorial.tutorial_obj_data != null))
                    {

                        if(isUserRegister)
                        {
                            try
                            {
                                iabManager = new IABManager(context);
                                iabManager.initializeSdk(true);

                                HelpConstant.IS_HELP_INAPP_CHECK = true;

                                showintentdesk("tutorial");
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("tutorial");
                            }
                        }
                        else
                        {
                            try
                            {
                                MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("tutorial");
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }
                    else
                    {
                        // A tutorial reply without content is parsed as NoDataFound, but no Status
                        // value leads to any action.
                        noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                        }
                    }
                }
            }
            else
            {
                if (!share.getUserObject("Tutorial").equalsIgnoreCase("na"))
                {
                    tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);

                    if ((tuotorial.tutorial_obj_data != null))
                    {
                        showintentdesk("tutorial");
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                        }
                    }
                }
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }

    
    /**
     * Preparing the RatingReview view mandatory
     */
    public void showRtView()
    {
        // Opens the rating-review prompt from the cached "review" entry, with no online check or
        // flag test; any exception raised while opening it is swallowed.
        if (!share.getUserObject("review").equalsIgnoreCase("na"))
        {
            try
            {
                // "ratingreview" calls showRatingReviewPrompt, while the "rating" key used by
                // showRatingView_get calls ratingPromptView.
                showintentdesk("ratingreview");
            }
            catch (Exception e)
            {

            }
        }
    }
    
    /**
     * Preparing the RatingReview view mandatory
     * @throws MegoHelperException
     */
    public void showRatingView_get() throws MegoHelperException
    {
        // Same structure as the other view methods, using the "review" key, the IS_RATINGREVIEW
        // flag and ratingprompt as the content marker. A no-data reply is silent for every Status.
        String error = null;
        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            if (HelpConstant.IS_RATINGREVIEW)
            {
                if (share.getUserObject("review").equalsIgnoreCase("na"))
                {
                    error = "Oops! megohelper not get any data";
                }
                else
                {
                    review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);

                    if ((review.ratingprompt != null))
                    {
                        if(isUserRegister)
                        {
                            try
                            {
                                iabManager = new IABManager(context);
                                iabManager.initializeSdk(true);

                                HelpConstant.IS_HELP_INAPP_CHECK = true;
                                showintentdesk("rating");
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("rating");
                            }
                        }
                        else
                        {
                            try
                            {
                                MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("rating");
                            }
                        }
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                        }
                    }
                }
            }
            else
            {
                if (!share.getUserObject("review").equalsIgnoreCase("na"))
                {
                    review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);

                    if ((review.ratingprompt != null))
                    {
                        showintentdesk("rating");
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                        }
                    }
                }
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }

    
    /**
     * Preparing the UserQuery view mandatory
     */
    public void showUserQuiery_get() {
        // User-query wrapper: the same pattern, using the "Userquiery" key, the IS_USER_FAQ flag
        // and the code 15 request.
        if (Utility.isOnline(context))
        {
            if (!share.getUserObject("Userquiery").equalsIgnoreCase("na"))
            {
                try
                {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery"), UserFAQResponse.class);

                    if (userfaq.isuserconnect.equalsIgnoreCase("true"))
                    {
                        HelpConstant.IS_USER_FAQ = true;
                    }
                    else
                    {
                        HelpConstant.IS_USER_FAQ = false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpConstant.IS_USER_FAQ = false;
                }

                try
                {
                    showUserQuiery();

                }
                catch (MegoHelperException e)
                {
                    e.printStackTrace();

                }
            }
            else
            {
                // zone_Hit_controller matches "Userquiery" case-insensitively; the code 15 handler
                // then calls showUserQuiery.
                zone_Hit_controller("Userquiery");
            }
        }
    }
    
    /**
     * Preparing the UserQuery view mandatory
     * @throws MegoHelperException
     */
    public void showUserQuiery() throws MegoHelperException
    {
        String error = null;
        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            if (HelpConstant.IS_USER_FAQ) {
                if (share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
                    error = "Oops! megohelper not get any data";
                } else {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);

                    // addquery marks usable user-query content; the screen is UserFAQActivity,
                    // reached through HelpDeskScreen.intent.
                    if ((userfaq.addquery != null))
                    {
                        if(isUserRegister)
                        {
                            try
                            {
                                iabManager = new IABManager(context);
                                iabManager.initializeSdk(true);

                                HelpConstant.IS_HELP_INAPP_CHECK = true;

                                showintentdesk("userquiery");
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("userquiery");
                            }
                        }
                        else
                        {
                            try
                            {
                                MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);
                            }
                            catch (NoClassDefFoundError e)
                            {
                                HelpConstant.IS_HELP_INAPP_CHECK = false;
                                showintentdesk("userquiery");
                            }
                        }
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_UserQueries));
                        }
                    }
                }
            }
            else
            {
                if (!share.getUserObject("Userquiery").equalsIgnoreCase("na"))
                {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);

                    if ((userfaq.addquery != null))
                    {
                        showintentdesk("userquiery");
                    }
                    else
                    {
                        noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);

                        if(noDataFound.Status == 0)
                        {
                            showMessage(context.getResources().getString(R.string.segment_data_not_found_UserQueries));
                        }
                    }
                }
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }

    
    /**
     * Preparing the UserSurvey view mandatory
     * @throws MegoHelperException
     */
    public void showUserSurveyView_get() throws MegoHelperException
    {
        // Survey entry point used by showSurveyAppEntry and showSurveyAppExit. It does not parse
        // the survey cache, so the content checks happen in those callers.
        String error = null;
        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            // When IS_USER_SURVEY is false, the screen opens with no registration or cache check,
            // provided the device is online.
            if (HelpConstant.IS_USER_SURVEY) {
                // Registered users need a cached "UserSurvey" entry or get the no-data exception;
                // unregistered users skip that cache check.
                if (isUserRegister) {

                    if (share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
                        error = "Oops! megohelper not get any data";

                    } else {
                        try
                        {
                            iabManager = new IABManager(context);
                            iabManager.initializeSdk(true);

                            HelpConstant.IS_HELP_INAPP_CHECK = true;

                            // theme_type 2 chooses the dialog-style survey activity; every other
                            // value, including 15, chooses the full screen.
                            if (HelpConstant.theme_type == 2)
                                showintentdesk("usersurveydialog");
                            else
                                showintentdesk("usersurvey");
                        }
                        catch (NoClassDefFoundError e)
                        {
                            HelpConstant.IS_HELP_INAPP_CHECK = false;

                            if (HelpConstant.theme_type == 2)
                                showintentdesk("usersurveydialog");
                            else
                                showintentdesk("usersurvey");
                        }
                    }
                }
                else
                {
                    // For unregistered users, registration is started through MegoUser before the
                    // survey opens. The (Activity) cast throws ClassCastException if this instance
                    // holds a non-Activity context, and only NoClassDefFoundError is caught here.
                    try
                    {
                        MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);

                        MegoUser megoUser = MegoUser.getInstance((Activity) context);
                        megoUser.initiateRegistration();

                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        if (HelpConstant.theme_type == 2)
                            showintentdesk("usersurveydialog");
                        else
                            showintentdesk("usersurvey");
                    }
                    catch (NoClassDefFoundError e)
                    {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        if (HelpConstant.theme_type == 2)
                            showintentdesk("usersurveydialog");
                        else
                            showintentdesk("usersurvey");
                    }
                }
            }
            else
            {
                if (HelpConstant.theme_type == 2)
                    showintentdesk("usersurveydialog");
                else
                    showintentdesk("usersurvey");
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }

    
    /**
     * Preparing the SurveyMenu view mandatory
     * @throws MegoHelperException
     */
    public void showSurveyMenuView_get() throws MegoHelperException
    {

        // Menu-survey twin of showUserSurveyView_get, using the "UserSurveyMenu" key and the
        // IS_USER_MENUSURVEY flag.
        String error = null;

        isUserRegister = authorisedPreference.isUserRegistered();

        if (Utility.isOnline(context))
        {
            if (HelpConstant.IS_USER_MENUSURVEY)
            {
                if (isUserRegister) {

                    if (share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
                        error = "Oops! megohelper not get any data";

                    } else {
                        try
                        {
                            iabManager = new IABManager(context);
                            iabManager.initializeSdk(true);

                            HelpConstant.IS_HELP_INAPP_CHECK = true;

                            // theme_type 2 or 5 shows SurveyAddMenuIluianaDia as a dialog; other
                            // values start SurveyAddMenuAct.
                            if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5)
                                showintentdesk("SurveMenuDialog");
                            else
                                showintentdesk("SurveMenu");
                        }
                        catch (NoClassDefFoundError e)
                        {
                            HelpConstant.IS_HELP_INAPP_CHECK = false;

                            if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5)
                                showintentdesk("SurveMenuDialog");
                            else
                                showintentdesk("SurveMenu");
                        }
                    }
                }
                else
                {
                    try
                    {
                        MegoUserConfig.ConfigBuilder configBuilder = new MegoUserConfig.ConfigBuilder(context);

                        MegoUser megoUser = MegoUser.getInstance((Activity) context);
                        megoUser.initiateRegistration();

                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5)
                            showintentdesk("SurveMenuDialog");
                        else
                            showintentdesk("SurveMenu");
                    }
                    catch (NoClassDefFoundError e)
                    {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5)
                            showintentdesk("SurveMenuDialog");
                        else
                            showintentdesk("SurveMenu");
                    }
                }
            }
            else
            {
                if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5)
                    showintentdesk("SurveMenuDialog");
                else
                    showintentdesk("SurveMenu");
            }
        }
        else
        {
            error = "Oops! Internet Connection Problem";
        }

        if (error != null)
            throw new MegoHelperException(error);
    }


    /**
     * Preparing the Survey view On App Entry mandatory
     */
    public void showSurveyAppEntry()
    {
        // Called at app entry: the survey opens only when the cached reply's visibility is
        // "appentry". The outer catch swallows parse failures and any exception from
        // showUserSurveyView_get other than MegoHelperException.
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na"))
        {
            try
            {
                usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(),SurveyResponceNew.class);

                if ((usersurvey.visibility != null))
                {
                    // The match is case-insensitive, so "AppEntry" also qualifies; any other
                    // visibility value does nothing.
                    if (usersurvey.visibility.equalsIgnoreCase("appentry"))
                        try
                        {
                            showUserSurveyView_get();
                        }
                        catch (MegoHelperException e)
                        {
                            e.printStackTrace();
                        }
                }
                else
                {
                    // A reply with no visibility is read as NoDataFound, but no Status value leads
                    // to any action.
                    noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);

                    if(noDataFound.Status == 0)
                    {
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }
    
    /**
     * Preparing the Survey view On App Exit mandatory
     */
    public void showSurveyAppExit()
    {
        // Exit-time counterpart of showSurveyAppEntry; the survey opens only when visibility is
        // "appexit".
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na"))
        {
            String str = share.getUserObject("UserSurvey");

            try
            {
                usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(),SurveyResponceNew.class);

                if ((usersurvey.visibility != null))
                {
                    if (usersurvey.visibility.equalsIgnoreCase("appexit"))
                        try
                        {
                            showUserSurveyView_get();

                        }
                        catch (MegoHelperException e)
                        {
                            e.printStackTrace();

                        }
                }
                else
                {
                    noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);

                    if(noDataFound.Status == 0)
                    {
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }


    /**
     * Preparing the Survey Menu view On App mandatory
     */
    public void showSurveyAdMenu()
    {
        // Opens the menu survey only when the cached reply has at least one menu_survey entry.
        if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na"))
        {
            // Unlike the entry and exit survey methods, this parse sits outside any try, so cached
            // text Gson cannot parse throws an unchecked exception to the caller.
            usermenusurvey = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(),SurveyMenuResponce.class);

            if (usermenusurvey.menu_survey != null && usermenusurvey.menu_survey.size() != 0)
            {
                try
                {
                    // MegoHelperException from the view method, raised offline or with no data, is
                    // dropped without a trace.
                    showSurveyMenuView_get();

                }
                catch (MegoHelperException e)
                {

                }
            }
            else
            {
                noDataFound = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), NoDataFound.class);

                if(noDataFound.Status == 0)
                {
                }
            }
        }
    }



    /**
     * Initialize the Help View
     */
    private void helpinitialize() {

        // Code 5 is the type that onResponseObtained stores under "Help" before it calls helpview.
        controll = new RestApiController(context, this, 5);
        controll.makeHelpRequest(new HelpRequest(context));
    }

    /**
     * Initialize the Tutorial View
     */
    private void tutorialInitialize() {
        // Sends the tutorial request only online and only while nothing is cached. When no request
        // is sent, no callback follows, so hitdata is not called again from this step and later
        // queue entries are not requested by this chain.
        if (Utility.isOnline(context)) {
            if(share.getUserObject("Tutorial").equalsIgnoreCase("na"))
            {
                controll = new RestApiController(context, this, 8);
                controll.makeTutorialRequest(new TutorialRequest(context));
            }
        }
    }

    /**
     * Requests the module-status data (code 22) whenever online; its reply builds the listItem
     * queue that drives the other launch requests.
     */
    private void moduleInitialize() {
        if (Utility.isOnline(context)) {

            controll = new RestApiController(context, this, 22);
            controll.makeModuleDataStatusRequest(new ModuleHelperDataStatusRequest(context));
        }
    }





    /**
     * intialize the FeedBack View
     */
    private void feedbackInitialize() {
        // The code 3 reply is stored under "FeedBack" and passed to feedbackPromptView; no online
        // check is made before sending.
        controll = new RestApiController(context, this, 3);
        controll.makeFeedBackRequest(new FeedbackRequest(context));
    }

    /**
     * Initialize the RatingReview View
     */
    private void rateInitialize() {
        if (Utility.isOnline(context))
        {
            // Uses the four-argument RestApiController constructor with false, unlike the other
            // requests built here.
            controll = new RestApiController(context, this, 4, false);
            controll.makeRatingReviewRequest(new RatingReviewRequest(context));
        }
    }

    /**
     * Initiadlze the FAQ View
     */
    private void faqInitialize() {
        // The code 6 reply is stored under "Faq" and then shown through showFaqView.
        controll = new RestApiController(context, this, 6);
        controll.makeFaqRequest(new FaqRequest(context));
    }

    /**
     * Initialize the UserQuiry View
     */
    private void userQuiryInitialize() {
        // The code 15 reply is stored under "Userquiery" and then shown through showUserQuiery.
        controll = new RestApiController(context, this, 15);
        controll.requestUserFAQ(new UserFAQRequest(context));
    }

    /**
     * Initialize the UserSurvey View
     */
    private void userSurveyInitialize() {
        // The code 18 reply or error is stored under "UserSurvey" and then advances the queue
        // through hitdata; nothing is opened.
        if (Utility.isOnline(context))
        {
            controll = new RestApiController(context, this, 18);
            controll.requestUserSurvey(new SurveyRequest(context));
        }
    }

    /**
     * Initialize the UserSurvey Menu View
     */
    private void userMenuSurveyInitialize() {
       // Code 20; both its reply and its error are cached under "UserSurveyMenu" and advance the
       // queue.
       controll = new RestApiController(context, this, 20);
       controll.requestUserMenuSurvey(new SurveyMenuRequest(context));
    }


    /**
     * Method used to open particular page
     * @param word key of the page to show
     */
    private void showintentdesk(String word)
    {
        // Both branches map each key to the same screen, so IS_HELP_INAPP_CHECK does not change
        // what opens here. Keys are matched case-sensitively, and an unknown key does nothing.
        if(HelpConstant.IS_HELP_INAPP_CHECK)
        {
            switch (word)
            {
                case "help":
                    context.startActivity(HelpDeskScreen.intent(context.getApplicationContext(), HelpActivity.class));
                    break;
                case "rating":
                    ShowRatingReview showrt = new ShowRatingReview(context);
                    showrt.ratingPromptView();
                    break;
                case "feedback":
                    context.startActivity(HelpDeskScreen.intent(context.getApplicationContext(), FeedbackActivity.class));
                    break;
                case "tutorial":
                    // The tutorial opens only while get_Tutorial_chech returns "na"; any other
                    // stored value suppresses it.
                    String tutorialchecker = share.get_Tutorial_chech();

                    if (tutorialchecker.equalsIgnoreCase("na"))
                    {
                        context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                    }
                    break;
                case "faq":
                    context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
                    break;
                case "ratingreview":
                    ShowRatingReview ratingreivew = new ShowRatingReview(context);
                    ratingreivew.showRatingReviewPrompt();
                    break;
                case "userquiery":
                    context.startActivity(HelpDeskScreen.intent(context, UserFAQActivity.class));
                    break;
                case "usersurvey":
                    context.startActivity(HelpDeskScreen.intent(context, UserSurveyActivity.class));
                    break;

                case "usersurveydialog":
                    context.startActivity(new Intent(context, UserSurveyDialogActivity.class));
                    break;

                case "helpmaximactivity":
                    context.startActivity(new Intent(context, HelpMaximActivity.class));
                    break;
                case "SurveMenu":
                    context.startActivity(new Intent(context, SurveyAddMenuAct.class));
                    break;
                case "SurveMenuDialog":

                    // The menu-survey dialog is built on the held context with the CustomDialog
                    // style; as an Android dialog, it needs a context that can host a window, such
                    // as an Activity.
                    SurveyAddMenuIluianaDia dialog = new SurveyAddMenuIluianaDia(context,R.style.CustomDialog);
                    dialog.show();
                    break;
            }
        }
        else
        {
            switch (word)
            {
                case "help":
                    context.startActivity(HelpDeskScreen.intent(context.getApplicationContext(), HelpActivity.class));
                    break;
                case "rating":
                    ShowRatingReview showrt = new ShowRatingReview(context);
                    showrt.ratingPromptView();
                    break;
                case "feedback":
                    context.startActivity(HelpDeskScreen.intent(context.getApplicationContext(), FeedbackActivity.class));
                    break;
                case "tutorial":
                    String tutorialchecker = share.get_Tutorial_chech();

                    if (tutorialchecker.equalsIgnoreCase("na"))
                    {
                        context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                    }
                    break;
                case "faq":
                    context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
                    break;
                case "ratingreview":
                    ShowRatingReview ratingreivew = new ShowRatingReview(context);
                    ratingreivew.showRatingReviewPrompt();
                    break;
                case "userquiery":

                    context.startActivity(HelpDeskScreen.intent(context, UserFAQActivity.class));
                    break;
                case "usersurvey":
                    context.startActivity(HelpDeskScreen.intent(context, UserSurveyActivity.class));
                    break;

                case "usersurveydialog":
                    context.startActivity(new Intent(context, UserSurveyDialogActivity.class));
                    break;

                case "helpmaximactivity":
                    context.startActivity(new Intent(context, HelpMaximActivity.class));
                    break;
                case "SurveMenu":
                    context.startActivity(new Intent(context, SurveyAddMenuAct.class));
                    break;
                case "SurveMenuDialog":

                    SurveyAddMenuIluianaDia dialog = new SurveyAddMenuIluianaDia(context,R.style.CustomDialog);
                    dialog.show();
                    break;
            }
        }
    }

    /**
     * Each block matches one request code with its own if, and the codes are distinct, so at most
     * one block runs per call and an unknown type is ignored. Every block first stores
     * response.toString() in the cache, so the view methods and later _get calls read this same
     * text.
     */
    @Override
    public void onResponseObtained(Object response, int responseType, boolean error) {

        // Logs the raw reply to standard output on every call.
        System.out.println("checkHelp<<<<<<<<<<<<<"+"responseType"+responseType+"===="+response);

        if(responseType == 22)
        {
            // Stored even if the parsing below fails, so the cache can hold a reply that
            // setModuleView never applied.
            share.setUserObject("module_setData_helper",response.toString());
            try
            {
                modulhelperDataSet = gson.fromJson(response.toString(),ModuleHelperDataStatusResponse.class);
                // setModuleView throws NullPointerException if a status field is missing. The
                // catch keeps the flags written before that field and leaves listItem as it was,
                // because setValue_From runs last. Example: a reply lacking coupon updates the
                // help through redeemHistory flags, then stops, and hitdata finds no new queue.
                setModuleView(modulhelperDataSet);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Starts the launch queue; it runs even when parsing failed above.
            hitdata();
        }

        // Tutorial reply: cached, flagged from isuserconnect, then the next queued request is
        // sent. Nothing opens here; the tutorial screen appears only through
        // showTutorailAccessView_get.
        if(responseType == 8)
        {
            share.setUserObject("Tutorial",response.toString());

            try
            {
                tuotorial = gson.fromJson(response.toString(), Tuotorial.class);

                if (tuotorial.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_TUTORIAL = true;
                }
                else
                {
                    HelpConstant.IS_TUTORIAL = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                HelpConstant.IS_TUTORIAL = false;
            }

            hitdata();
        }



        // Rating reply: the same steps as the tutorial, with IS_RATINGREVIEW.
        if(responseType == 4)
        {
            share.setUserObject("review",response.toString());

            try
            {
                review     = gson.fromJson(response.toString(), RatingReview.class);

                if (review.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_RATINGREVIEW = true;
                }
                else
                {
                    HelpConstant.IS_RATINGREVIEW = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                HelpConstant.IS_RATINGREVIEW = false;
            }

            hitdata();
        }

        // Menu-survey reply: cached, flagged, then the queue advances.
        if(responseType == 20)
        {
            share.setUserObject("UserSurveyMenu",response.toString());

        try
        {
            usermenusurvey = gson.fromJson(response.toString(),SurveyMenuResponce.class);

            // The flag becomes true for any reply Gson can parse, whatever its content;
            // isuserconnect is not consulted for either survey type.
            HelpConstant.IS_USER_MENUSURVEY = true;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            HelpConstant.IS_USER_MENUSURVEY = false;
        }

            hitdata();
        }

        // Survey reply: the same steps as the menu survey, with IS_USER_SURVEY.
        if(responseType == 18)
        {
            share.setUserObject("UserSurvey", response.toString());

            try
            {
                usersurvey = gson.fromJson(response.toString(),SurveyResponceNew.class);

                HelpConstant.IS_USER_SURVEY = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                HelpConstant.IS_USER_SURVEY = false;
            }

            hitdata();
        }

        // Feedback reply, arriving after feedbackInitialize. The flag is set and the view method
        // runs at once, so a request started from feedbackPromptView_get opens the screen when its
        // data qualifies. It does not call hitdata, because feedback is never queued.
        if(responseType == 3)
        {
            share.setUserObject("FeedBack",response.toString());

            try
            {
                feedback = gson.fromJson(response.toString(), FeedBack_Config.class);

                if (feedback.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_FEEDBACK = true;
                }
                else
                {
                    HelpConstant.IS_FEEDBACK = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();

                HelpConstant.IS_FEEDBACK = false;
            }

            try
            {
                feedbackPromptView();

            }
            catch (MegoHelperException e)
            {
                e.printStackTrace();

            }
        }

        // Help reply: the same steps as feedback, with IS_HELP and helpview.
        if(responseType == 5)
        {
            share.setUserObject("Help", response.toString());

            try
            {
                help = gson.fromJson(response.toString(), Help.class);

                if (help.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_HELP = true;
                }
                else
                {
                    HelpConstant.IS_HELP = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();

                HelpConstant.IS_HELP = false;
            }

            try
            {
                helpview();

            }
            catch (MegoHelperException e)
            {
                e.printStackTrace();

            }
        }

        // FAQ reply; a MegoHelperException from showFaqView is discarded without being printed.
        if(responseType == 6)
        {
            share.setUserObject("Faq",response.toString());

            try
            {
                faq = gson.fromJson(response.toString(), FAQ.class);

                if (faq.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_FAQ = true;
                }
                else
                {
                    HelpConstant.IS_FAQ = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                HelpConstant.IS_FAQ = false;
            }


            try
            {
                showFaqView();

            }
            catch (MegoHelperException e)
            {

            }
        }

        // User-query reply: the same steps with IS_USER_FAQ and showUserQuiery, whose exception is
        // discarded.
        if (responseType == 15)
        {
            share.setUserObject("Userquiery",response.toString());

            try
            {
                userfaq = gson.fromJson(response.toString(), UserFAQResponse.class);

                if (userfaq.isuserconnect.equalsIgnoreCase("true"))
                {
                    HelpConstant.IS_USER_FAQ = true;
                }
                else
                {
                    HelpConstant.IS_USER_FAQ = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                HelpConstant.IS_USER_FAQ = false;
            }

            try
            {
                showUserQuiery();

            }
            catch (MegoHelperException e)
            {

            }
        }
    }

    /**
     * The error text is cached under the key a reply would use, so that key no longer reads "na".
     * The _get wrappers then skip the request, and the view methods try to parse the error text.
     * Queued types call hitdata so that one failure does not stop the later launch requests.
     */
    @Override
    public void onErrorObtained(String error, int responseType) {

        // A null error throws here, before anything is cached.
        System.out.println("checkHelp<<<<<<<<<<<<<"+"onErrorObtained"+responseType+"==="+error.toString());

        // A failed module-status request still calls hitdata, but only a parsed reply fills
        // listItem, so with no earlier list nothing more is requested.
        if(responseType == 22)
        {
            share.setUserObject("module_setData_helper",error.toString());
            hitdata();
        }

        if(responseType == 8)
        {
            share.setUserObject("Tutorial",error.toString());
            hitdata();
        }

        if(responseType == 4)
        {
            share.setUserObject("review",error.toString());
            hitdata();
        }

        if(responseType == 20)
        {
            share.setUserObject("UserSurveyMenu",error.toString());

            // The error text is read as JSON with a msg field for logging only. A parse failure or
            // a null msg is caught, so hitdata below still requests the rest of the queue.
            try
            {
                noDataFound = gson.fromJson(error.toString(), NoDataFound.class);

                if (noDataFound.msg.equalsIgnoreCase("Survey Submitted"))
                {
                    System.out.println("<<<<<<Helpdeskview.onErrorObtained==if===>" + error.toString());
                }
                else
                {
                    System.out.println("<<<<<<Helpdeskview.onErrorObtained==else===>" + error.toString());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            hitdata();
        }

        if(responseType == 18)
        {
            share.setUserObject("UserSurvey",error.toString());
            hitdata();
        }

        // These four types only cache the error text; they neither open a view nor advance the
        // queue.
        if(responseType == 3)
        {
            share.setUserObject("FeedBack",error.toString());
        }

        if(responseType == 5)
        {
            share.setUserObject("Help",error.toString());
        }

        if(responseType == 6)
        {
            share.setUserObject("Faq",error.toString());
        }

        if(responseType == 15)
        {
            share.setUserObject("Userquiery",error.toString());
        }
    }


    /**
     * Compares the helper version key saved in MeHelpSharedPref with the one in
     * AuthorisedPreference. When they match, only authorization runs and the cached data and flags
     * are reused. When they differ, the cached helper data is cleared, the new key is saved and
     * the module-status request is sent.
     */
    public void initializeHelpSdk()
    {
        String old_helper_versionkey  =  share.getObject_helper_versionkey();
        String new_helper_versionkey  =  authorisedPreference.getString("megohelperversionkey");

        // Example: a stored "na" on first run and a current key "k2" differ, so the else branch
        // clears, saves "k2" and sends code 22; the next launch with "k2" sends nothing.
        if(old_helper_versionkey.equals(new_helper_versionkey))
        {
            init_controller("launch");
        }
        else
        {
            share.clearNew_helpdata();
            init_controller("launch");
            // The key is saved before the launch request returns, so a failed module request is
            // not retried by a later launch with the same key.
            share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
            zone_Hit_controller("launch");
        }

        // If the stored key still reads "na" after the steps above, it is overwritten with the
        // current AuthorisedPreference key.
        if(share.getObject_helper_versionkey().equals("na"))
        {
            share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
        }
    }

    /**
     * Registers an authorization callback. On success, the theme colour is copied into
     * HelpConstant and theme_type is fixed at 15, which sends helpview, the survey view and the
     * menu survey to their default screens. A failure is ignored and leaves both values unchanged.
     */
    private void init_controller(String actionbar) {

        MegoAuthorizer authorizer = new MegoAuthorizer(context);

        authorizer.register(new IAuthorized() {
            @Override
            public void onSucessAuthorization(String oauth, String organization_id, String session_token)
            {

                HelpConstant.theme_color= authorisedPreference.getThemeColor();

                HelpConstant.theme_type = 15;

                System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=1="+ HelpConstant.theme_type);
                System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=2="+ HelpConstant.theme_color);

            }

            @Override
            public void onFailureAuthorization(String message) {
            }
        });
    }


    /**
     * Routes a zone name, case-insensitively, to its request method; "launch" sends the
     * module-status request, and a name with no match sends nothing.
     */
    private void zone_Hit_controller(String name)
    {
        if(name.equalsIgnoreCase("launch"))
        {
            moduleInitialize();
        }
        else if(name.equalsIgnoreCase("help"))
        {
            helpinitialize();
        }
        else if(name.equalsIgnoreCase("faq"))
        {
            faqInitialize();
        }
        else if(name.equalsIgnoreCase("Userquiery"))
        {
            userQuiryInitialize();
        }
        else if(name.equalsIgnoreCase("FeedBack"))
        {
            feedbackInitialize();
        }
    }


    /**
     * Long toast on the held context, used for the no-data messages.
     */
    private void showMessage(String message)
    {
        Toast.makeText(context,message, Toast.LENGTH_LONG).show();
    }


    /**
     * modulhelperDataSet is null until a code 22 reply parses, so calling this earlier throws
     * NullPointerException.
     */
    private void hitServices()
    {
        String module_set  =  share.getUserObject("module_setData_helper");

        String parse_survey = modulhelperDataSet.survey;


        if(parse_survey.equalsIgnoreCase("true"))
        {
        }

     }




    /**
     * Copies each string field of the module-status reply into a boolean flag in MeHelpSharedPref,
     * where the show Status getters read it back, then builds the launch queue. The comparison is
     * case-insensitive, so "TRUE" counts, and any other text, such as "false" or "1", gives false.
     */
    private void setModuleView(ModuleHelperDataStatusResponse modulehelperDataStatus) {


        // Fields are applied in a fixed order, help first and inventory last. A null field throws
        // at its comparison and leaves the later flags untouched.
        String parse_help = modulehelperDataStatus.help;

        if (parse_help.equalsIgnoreCase("true"))
        {
            share.setHelpView(true);
        }
        else
        {
            share.setHelpView(false);
        }


        String parse_feedBack = modulehelperDataStatus.feedBack;

        if (parse_feedBack.equalsIgnoreCase("true"))
        {
            share.setFeedbackView(true);
        }
        else
        {
            share.setFeedbackView(false);
        }

        String parse_faq = modulehelperDataStatus.faq;

        if (parse_faq.equalsIgnoreCase("true"))
        {
            share.setFaqView(true);
        }
        else
        {
            share.setFaqView(false);
        }


        String parse_rateus = modulehelperDataStatus.helper_rateus;

        if (parse_rateus.equalsIgnoreCase("true"))
        {
            share.setRatingView(true);
        }
        else
        {
            share.setRatingView(false);
        }


        String parse_tutorial = modulehelperDataStatus.helper_tutorial;

        if (parse_tutorial.equalsIgnoreCase("true"))
        {
            share.setTutorialView(true);
        }
        else
        {
            share.setTutorialView(false);
        }

        String parse_UserQuery = modulehelperDataStatus.userQuery;

        if (parse_UserQuery.equalsIgnoreCase("true"))
        {
            share.setUserQuieryView(true);
        }
        else
        {
            share.setUserQuieryView(false);
        }


        String parse_survey = modulehelperDataStatus.survey;

        if (parse_survey.equalsIgnoreCase("true"))
        {
            share.setSurveyView(true);
        }
        else
        {
            share.setSurveyView(false);
        }


        String parse_redeme = modulehelperDataStatus.redeemHistory;

        if (parse_redeme.equalsIgnoreCase("true"))
        {
            share.setRedeemHistoryView(true);
        }
        else
        {
            share.setRedeemHistoryView(false);
        }


        String parse_cupn = modulehelperDataStatus.coupon;

        if (parse_cupn.equalsIgnoreCase("true"))
        {
            share.setCuponView(true);
        }
        else
        {
            share.setCuponView(false);
        }


        String parse_booking = modulehelperDataStatus.booking;

        if (parse_booking.equalsIgnoreCase("true"))
        {
            share.setbookingView(true);
        }
        else
        {
            share.setbookingView(false);
        }

        // The helper_survey_menu field also feeds setValue_From, which queues the menu-survey
        // request.
        String parse_menu_survey       = modulehelperDataStatus.helper_survey_menu;

        if (parse_menu_survey.equalsIgnoreCase("true"))
        {
            System.out.println("<<<<<<Helpdeskview.onErrorObtained==setModuleView===>");

            share.setMenuSurveyView(true);
        }
        else
        {
            share.setMenuSurveyView(false);
        }


        String parse_inventory    = modulehelperDataStatus.inventory;

        if (parse_inventory.equalsIgnoreCase("true"))
        {
            share.setInventoryView(true);
        }
        else
        {
            share.setInventoryView(false);
        }



         // Runs only after every flag above has been written, so each field the queue reads has
         // already passed a null check.
         setValue_From(modulehelperDataStatus);
    }


    /**
     * The status getters read only the persisted flags and send no request. They reflect the last
     * module-status reply applied by setModuleView, possibly one from an earlier launch.
     */
    public boolean showHelpStatus()
    {
        return share.getHelpView();
    }

    public boolean showFeedBackStatus()
    {
        return share.getFeedbackView();
    }

    public boolean showTutorialStatus()
    {
        return share.getTutorialView();
    }

    public boolean showFaqStatus()
    {
        return share.getFaqView();
    }

    public boolean showRatingStatus()
    {
        return share.getRatingView();
    }

    public boolean showUserQuieryStatus()
    {
        return share.getUserQuieryView();
    }

    public boolean showSurveyStatus()
    {
        return share.getSurveyView();
    }

    public boolean showRedeemStatus()
    {
        return share.getRedeemHistoryView();
    }

    public boolean showCuponStatus()
    {
        return share.getCuponView();
    }

    public boolean showBookingStatus()
    {
        return share.getbookingView();
    }

    public boolean showMenuSurveyStatus()
    {
        return share.getMenuSurveyView();
    }

    public boolean showInventoryViewStatus()
    {
        return share.getInventoryView();
    }


    /**
     * Rebuilds the queue from scratch, discarding any pending entries, in the fixed order
     * tutorial, rate_us, survey, menu_survey. Example: tutorial "false" and the other three "true"
     * give [rate_us, survey, menu_survey], so the first hitdata call sends the rating request.
     */
    public void setValue_From(ModuleHelperDataStatusResponse response)
    {
        listItem = new ArrayList<String>();

        // A null field throws here and leaves the list partly built; through setModuleView every
        // one of these four fields has already been read without error.
        if(response.helper_tutorial.equalsIgnoreCase("true"))
        {
            listItem.add("tutorial");
        }

        if(response.helper_rateus.equalsIgnoreCase("true"))
        {
            listItem.add("rate_us");
        }
        if(response.survey.equalsIgnoreCase("true"))
        {
            listItem.add("survey");
        }
        if (response.helper_survey_menu.equalsIgnoreCase("true"))
        {
            listItem.add("menu_survey");
        }
    }


    /**
     * Requests the next pending module from listItem, one per call
     */
    private void hitdata()
    {
        // Logs each call to standard output.
        System.out.println("<<<<<<Helpdeskview.onErrorObtained==hitdata===>");

        try
        {
            // A null or empty queue does nothing, which ends the launch chain.
            if((listItem != null) && listItem.size() > 0)
            {

                // The head is removed before its request is sent, so a reply that calls hitdata
                // again moves on to the next entry: tutorial, then rating, then survey, then menu
                // survey.
                if ((listItem.get(0).equalsIgnoreCase("tutorial")))
                {
                    listItem.remove(0);
                    tutorialInitialize();
                }
                else if (listItem.get(0).equalsIgnoreCase("rate_us"))
                {
                    listItem.remove(0);
                    rateInitialize();
                }
                else if (listItem.get(0).equalsIgnoreCase("survey"))
                {
                    listItem.remove(0);
                    userSurveyInitialize();
                }
                else if (listItem.get(0).equalsIgnoreCase("menu_survey"))
                {
                    listItem.remove(0);
                    userMenuSurveyInitialize();
                }
            }

        }
        catch (Exception e)
        {

        }
    }
}
