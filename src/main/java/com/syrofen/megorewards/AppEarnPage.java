/*
 * Shows the earn-rewards screen: a themed header with the user's coin total, above a list or grid
 * of promotional campaigns fetched from the server. onCreate builds the views and then sends
 * requests through RestApiController with this activity as the Response callback, so results come
 * back in onResponseObtained tagged by action type. Campaigns whose app is already installed are
 * dropped before setList hands the rest to a single AppAdaptor. Tapping a campaign records an
 * install credit and opens a landing page or download link, or starts a share whose return is
 * credited in onActivityResult.
 */
package com.syrofen.megorewards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.List;

import syrofen.crosspromotion.beans.AppHistoryData;
import syrofen.crosspromotion.beans.AppListData;
import syrofen.crosspromotion.beans.ClickAppItem;
import syrofen.crosspromotion.rest.incoming.CreditCoinsResponse;
import syrofen.crosspromotion.rest.incoming.GetCampaignResponse;
import syrofen.crosspromotion.rest.outgoing.CreditCoinsRequest;
import syrofen.crosspromotion.rest.outgoing.GetCampaignRequest;
import syrofen.crosspromotion.rest.outgoing.UpdateCoinRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.CustomDialog;
import syrofen.crosspromotion.util.MewardConstants;
import syrofen.crosspromotion.util.SubsDB;
import syrofen.megowards.main.R;

public class AppEarnPage extends Activity implements Response {

    /**
     * Visible by default and whenever setList has nothing to show; hidden once the list or grid is
     * filled.
     */
    TextView no_data;
    /**
     * Assigned in initThemesUpperViewWidgets from the inflated header; updateCreditCoins writes
     * the stored coin total here.
     */
    TextView total_coins;
    private LinearLayout rootLinearLayout;

    private RelativeLayout bottomRelativeLayout;
    private ImageView backButton;
    private GridView mGrid;
    private ListView mlist;
    /**
     * Error callback for failed coin or campaign requests; while it is null those errors are
     * dropped.
     */
    IException exp;
    private boolean isConnect;
    /**
     * type comes from the "cointypekey" extra, with 2 as the fallback; themeType selects the
     * header layout and whether campaigns use the list or the grid.
     */
    private int type, themeType;
    private String themeColor;
    private LinearLayout themeUpperLayout;
    private ClickAppItem clickAppItem;
    private AppAdaptor campaignAdaptor;
    private int density = 0;
    private boolean isHistory = false;
    /**
     * Request code passed to startActivityForResult in shareCustom and matched in
     * onActivityResult.
     */
    private static final int SHARE_REQUEST = 110;
    /**
     * Stays 0 until a share campaign is clicked; 1 marks a one-way share and 2 a two-way share,
     * and only 1 triggers a coin update when the share activity returns.
     */
    private int SHARE_TYPE = 0;
    /**
     * Holds the coin amount and a label for the pending share, both filled in
     * showCustomShareDialog.
     */
    private String[] earn_details = new String[2];

    /**
     * This interface is for exception handling
     * </br>
     * <li><b>done()</b> returns exception if exception occurs during execution</li>
     *
     */
    public static interface IException {
        /**
         * Receives the error text from onErrorObtained, wrapped in a MegorewardsException.
         */
        void done(MegorewardsException e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        System.out.println("175 value is here onCreate");

        // The cast truncates, so a density of 0.75 gives 0, which the next check raises to 1.
        density = (int) getResources().getDisplayMetrics().density;
        if (density <= 0)
            density = 1;
        isHistory = false;

            // Must run before any findViewById below, since every view looked up here comes from
            // this layout.
            setContentView(R.layout.meward_inapp_appsubapplist);
        // Looked up before the header is built, because initThemesUpperViewWidgets pads and
        // colours this layout for each theme.
        bottomRelativeLayout = (RelativeLayout) findViewById(R.id.bottomRelativeLayout);


        themeUpperLayout = (LinearLayout) findViewById(R.id.themeUpperLayout);
        // Building the header also assigns total_coins and backButton, which the click listener
        // below and later coin updates rely on.
        themeUpperLayout.addView(initThemeViews(themeType));

        try {
            // An intent without extras makes getExtras() null, so this throws and falls back to 2;
            // a bundle that lacks the key yields 0 from getInt instead.
            type = getIntent().getExtras().getInt("cointypekey");

        } catch (Exception e) {
            type = 2;

        }

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The adapter must exist before a campaign response arrives, since setList only fills the
        // views when campaignAdaptor is non-null.
        callAdaptor();

        // Both requests are asynchronous; their results arrive later in onResponseObtained or
        // onErrorObtained.
        fetchCoins();
        fetchCampaign();


    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("<<<checking AppList.onResume() "+MewardConstants.changeOccur);
        // The shared MewardConstants.changeOccur flag asks for a refresh when the screen returns;
        // clearing it after both requests are sent means later resumes skip the refetch.
        if (MewardConstants.changeOccur) {
            fetchCampaign();
            fetchCoins();
            MewardConstants.changeOccur=false;
        }
    }

    @Override
    public void onResponseObtained(Object output, int ACTIONTYPE, boolean isFromCache) {
        System.out.println("inside fetch on response");
        // Each branch parses output.toString() as JSON into the response class for that action;
        // parse failures or null fields are caught and only printed, leaving the screen as it was.
        Gson gson = new Gson();
        if (ACTIONTYPE == RestApiController.GETCOINS) {
            try {
                CreditCoinsResponse creditCoinsResponse = gson.fromJson(output.toString(), CreditCoinsResponse.class);
                updateCreditCoins(creditCoinsResponse.coins);
            } catch (Exception e) {
                System.out.println("<<<checking AppList.onResponseObtained()" + e);
            }

        } else if (ACTIONTYPE == RestApiController.CAMPAIGN_DETAIL) {
            System.out.println("inside fetch CAMPAIGN_DETAILS");
            try {
                GetCampaignResponse getCampaignResponse = gson.fromJson(output.toString(), GetCampaignResponse.class);
                System.out.println("<<<<<campaign response " + output.toString());
                System.out.println("<<<<<packagename of json " + getCampaignResponse.campaignData.toString());

                System.out.println("here is the checking " + getCampaignResponse.isConnected);
                // Kept for the item click handler.
                isConnect = getCampaignResponse.isConnected;
                System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<isConnect " + isConnect + "<<<<cmap" + getCampaignResponse.isConnected);

                // drop campaigns whose app is already installed
                for (int i = 0; i < getCampaignResponse.campaignData.size(); i++) {

                    AppCampaignData data = getCampaignResponse.campaignData.get(i);
                    System.out.println("packagename of data " + data.getpkgid());

                    // Removing while walking by index needs i-- so the shifted item is checked.
                    // Example: with [A, B, C] and A installed, A is removed at i=0, B moves to 0,
                    // i becomes -1, and the loop's i++ checks B at 0.
                    if (isPackageExisted(data.getpkgid())) {
                        System.out.println("packagename of removed data ");
                        getCampaignResponse.campaignData.remove(data);
                        i--;
                    }
                }
                setList(getCampaignResponse.campaignData, campaignAdaptor);

            } catch (Exception e) {

                System.out.println("<<<checking AppList.onResponseObtained()_getCampaign " + e);
            }
        } else if (ACTIONTYPE == 2) {

            // Action type 2 replays whatever request MewardPreference holds as failed, again with
            // this activity as the callback.
            new RestApiController(this, this, MewardPreference.getInstance(this).getFailedRequest()).makeNewRequest();
        }

    }

    @Override
    public void onErrorObtained(String error, int ACTIONTYPE) {
        // Only coin and campaign errors are forwarded; other action types are ignored.
        if (ACTIONTYPE == RestApiController.GETCOINS) {
            if (exp != null)
                exp.done(new MegorewardsException(error));

        } else if (ACTIONTYPE == RestApiController.CAMPAIGN_DETAIL) {
            if (exp != null)
                exp.done(new MegorewardsException(error));

        }

    }

    private void fetchCoins() {
        CreditCoinsRequest query = new CreditCoinsRequest(this);
        // The action type given to the controller tags the later callback so that
        // onResponseObtained can route it.
        new RestApiController(this, this, RestApiController.GETCOINS).getCoinCreditInfo(query);
    }

    private void fetchCampaign() {
        System.out.println("inside fetch campaign request");
        GetCampaignRequest query = new GetCampaignRequest(this);
        new RestApiController(this, this, RestApiController.CAMPAIGN_DETAIL).getCampaignData(query);
    }

    private void callAdaptor() {
        campaignAdaptor = new AppAdaptor(this);

    }

    private void updateCreditCoins(String coins) {
        MewardPreference.getInstance(this).setCreditsCoins(coins);
        // Reads the value back from MewardPreference, so the label shows what was stored.
        total_coins.setText(MewardPreference.getInstance(this).getCreditsCoins());

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false; a normal return counts as installed.
     */
    private boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private boolean isList(int i) {
        // Themes 2 and 5 show campaigns in the grid; every other value, including unknown ones,
        // uses the list.
        if (i == 2) return false;
        else if (i == 5) return false;
        else return true;
    }

    /**
     * With attachToRoot true, inflate adds the header to the given root and returns that root, so
     * inflatedlayout is the root view and the later findViewById calls search all of it. Cases 4
     * and 6 share the maxim layout, and unknown values fall back to houzz, as case 1 does.
     */
    private View getThemesUpperLayouts(int i) {
        View inflatedlayout = null;
        switch (i) {
            case 1:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_houzz, (ViewGroup) findViewById(R.id.rootRelativeLayout), true);
                break;
            case 2:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_iluiana, (ViewGroup) findViewById(R.id.rootLinearLayout), true);
                break;
            case 3:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_leo, (ViewGroup) findViewById(R.id.rootRelativeLayout), true);
                break;
            case 4:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_maxim, (ViewGroup) findViewById(R.id.rootLinearLayout), true);
                break;
            case 5:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_new, (ViewGroup) findViewById(R.id.rootLinearLayout), true);
                break;
            case 6:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_maxim, (ViewGroup) findViewById(R.id.rootLinearLayout), true);
                break;
            default:
                inflatedlayout = getLayoutInflater().inflate(R.layout.meward_upperlayout_houzz, (ViewGroup) findViewById(R.id.rootRelativeLayout), true);
                break;

        }
        // initializing widgets of the inflated layout
        initThemesUpperViewWidgets(i, inflatedlayout);
        return inflatedlayout;

    }

    private void initThemesUpperViewWidgets(int i, View inflatedtheme) {
        // These two lookups run for every theme, so each header layout needs these ids for the
        // back button and coin label to work.
        total_coins=(TextView)inflatedtheme.findViewById(R.id.txt_total_coins_applist);
        backButton = (ImageView) inflatedtheme.findViewById(R.id.back_button);

        // Case 1 and the default pad by a dimension resource, case 4 by raw pixels (10 and 5), and
        // cases 2 and 6 leave bottomRelativeLayout as the layout file defines it.
        switch (i) {
            case 1:
                int padd = (int) getResources().getDimension(R.dimen.meward_dimen_padding5);
                System.out.println("dimen " + padd);
                bottomRelativeLayout.setPadding(padd, padd, padd, padd);
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.meward_houzz_back));
                break;
            case 2:
                break;
            case 3:
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.meward_leo_backround));
                bottomRelativeLayout.setPadding(0, 0, 0, 0);
                break;
            case 4:
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.meward_inapp_white));
                bottomRelativeLayout.setPadding(10, 5, 10, 5);
                break;
            case 5:
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.meward_new_grey));
                break;
            case 6:
                break;
            default:
                int padd1 = (int) getResources().getDimension(R.dimen.meward_dimen_padding5);
                System.out.println("dimen " + padd1);
                bottomRelativeLayout.setPadding(padd1, padd1, padd1, padd1);
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.meward_houzz_back));
                break;

        }
    }

    private View initThemeViews(int i) {
        // These lookups depend on setContentView having already run.
        mlist = (ListView) findViewById(R.id.meward_listView);
        mGrid = (GridView) findViewById(R.id.meward_GridView);
        no_data = (TextView) findViewById(R.id.meward_nodata);
        View inflatedtheme = getThemesUpperLayouts(i);
        RelativeLayout relativeLayout1 = (RelativeLayout) inflatedtheme.findViewById(R.id.relativeLayout1);
        // A null or "NA" colour keeps the layout's own background; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for an unrecognised colour
        // string.
        if (themeColor != null && !themeColor.equals("NA"))
            relativeLayout1.setBackgroundColor(Color.parseColor(themeColor));
        // Starts in the empty state until setList receives data.
        mlist.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
        return inflatedtheme;
    }

    /**
     * Resets to the empty state first, then, for a non-empty list with an adapter present, gives
     * the data to campaignAdaptor and shows the list or the grid chosen by isList(themeType),
     * hiding the other view and no_data.
     */
    protected void setList(final List<? extends AppListData> datalist, AppAdaptor adt) {
        System.out.println("7869 Hello AppFragment.setList()" + mlist + "and " + no_data);
        mlist.setVisibility(View.GONE);
        System.out.println("7869 Hello AppFragment.setList() size " + datalist.size());
        no_data.setVisibility(View.VISIBLE);
        if (datalist != null && datalist.size() > 0 && campaignAdaptor != null) {
            System.out.println("7869 Hello AppFragment.setList() inside");

            campaignAdaptor.setListdata(datalist);
            if (isList(themeType)) {
                mlist.setAdapter(campaignAdaptor);
                mlist.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
                mGrid.setVisibility(View.GONE);
            } else {
                mGrid.setAdapter(campaignAdaptor);
                mlist.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mGrid.setVisibility(View.VISIBLE);
            }
            // One listener serves both views, so clicks behave the same whichever is visible; the
            // position indexes into the datalist passed to this call.
            AdapterView.OnItemClickListener clickistener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (datalist.get(position) instanceof AppCampaignData) {
                        System.out.println("7869 print list :actionType "
                                + ((AppCampaignData) datalist.get(position)).getActiontype());
                        final AppCampaignData data = (AppCampaignData) datalist.get(position);
                        String actiontype = data.getActiontype();

                        System.out.println("7869 print type " + data.getActiontype());
                        System.out.println("7869 print header " + data.getHeader());
                        System.out.println("<<checking AppCampaignData " + actiontype + "---install");


                        AuthorisedPreference pref1 = new AuthorisedPreference(AppEarnPage.this);
                        isConnect = false;
                        if (isMegoUserExist() != null && isConnect && !pref1.isUserRegistered()) {
                            System.out.println("<<<<<<<<<<<<<<<<<MegoUser exists and isConnect block is executing");


                        } else {
                            System.out.println("<<<<<<<<<<<<<<<<<MegoUser does not exists");
                            // Install campaigns first record the package id, coin value and
                            // campaign id in SubsDB; getCreditpoint must be a decimal integer, or
                            // parseInt throws NumberFormatException.
                            if (actiontype.equalsIgnoreCase("install")) {
                                System.out.println("<<checking PKG_TYPE_INSTALL");
                                SubsDB.getInstance(AppEarnPage.this).insertPackageCoin(data.getpkgid(),
                                        Integer.parseInt(data.getCreditpoint()), data.getCid());
                                System.out.println("<<checking 1");
                                // Boolean.parseBoolean is true only for "true" in any letter case;
                                // null or other text counts as false and leads to the direct
                                // download link.
                                if (Boolean.parseBoolean(data.getEnabledLoadingPage())) {
                                    System.out.println("<<checking getEnabledLoadingPage");
                                    Intent i = new Intent(AppEarnPage.this, LandingPage.class);
                                    i.putExtra("landdata", data);
                                    startActivity(i);
                                } else {

                                    System.out.println("<<checking else getEnabledLoadingPage");
                                    final Uri applicationUri = Uri.parse(data.getDownloadurl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, applicationUri);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        System.out.println("<<checking else getEnabledLoadingPage " + anfe);
                                    }
                                }

                            } else if (actiontype.equalsIgnoreCase("onewayShare")
                                    || actiontype.equalsIgnoreCase("twowayShare")) {
                                String sharedDesc = data.getSharedesc();
                                if (Boolean.parseBoolean(data.getEnabledLoadingPage())) {
                                    Intent i = new Intent(AppEarnPage.this, LandingPage.class);
                                    i.putExtra("landdata", data);
                                    startActivity(i);
                                } else {
                                    // Records the share kind for onActivityResult, where only
                                    // one-way shares are credited.
                                    if (actiontype.equalsIgnoreCase("onewayShare")) {
                                        SHARE_TYPE = 1;
                                    } else {
                                        SHARE_TYPE = 2;
                                    }
                                    System.out.println("<<<checking AppFragment.onItemClick() " + sharedDesc);
                                    showCustomShareDialog(data, data.getpkgid());
                                }

                            } else {

                                // Other action types only have a landing page; when it is disabled
                                // a placeholder toast is shown instead.
                                if (Boolean.parseBoolean(data.getEnabledLoadingPage())) {
                                    Intent i = new Intent(AppEarnPage.this, LandingPage.class);
                                    i.putExtra("landdata", data);
                                    startActivity(i);
                                } else {
                                    Toast.makeText(AppEarnPage.this, "in progress", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    } else if (datalist.get(position) instanceof AppHistoryData) {
                        Toast.makeText(AppEarnPage.this, "AppHistoryData onitemclick ", Toast.LENGTH_SHORT).show();

                    }

                }
            };
            mlist.setOnItemClickListener(clickistener);
            mGrid.setOnItemClickListener(clickistener);
        }

    }

    /**
     * Stores the campaign id and coin value in clickAppItem for the later coin update, then shows
     * the app-picker dialog; the chosen app's ResolveInfo goes to shareCustom with the campaign's
     * share text.
     */
    private void showCustomShareDialog(final AppCampaignData itemData, String header) {
        clickAppItem = new ClickAppItem();
        clickAppItem.setCampid(itemData.getCid());
        clickAppItem.setCoin(Integer.parseInt(itemData.getCreditpoint()));
        earn_details[0] = String.valueOf(clickAppItem.getCoin());
        earn_details[1] = "Sharing App";
        CustomDialog customDialog = new CustomDialog(AppEarnPage.this, 0,
                1, "", "",
                new CustomDialog.OnDialogShareResult() {
                    @Override
                    public void finishShare(int type, ResolveInfo info) {
                        shareCustom(info, itemData.getSharedesc());
                    }
                });
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void shareCustom(ResolveInfo activityIinfo, String desc) {
        // Targets the chosen activity directly by package and class name, so no chooser appears;
        // the description is sent as text rendered from HTML.
        ActivityInfo activity = activityIinfo.activityInfo;

        Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent1.setType("text/html");
        emailIntent1.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(desc));
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        emailIntent1.addCategory(Intent.CATEGORY_LAUNCHER);
        emailIntent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        emailIntent1.setComponent(name);
        // The request code lets onActivityResult recognise the return from the share app.
        startActivityForResult(emailIntent1, SHARE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coins are requested on any return from a one-way share, whatever the resultCode, using
        // the clickAppItem from the last share dialog.
        if (requestCode == SHARE_REQUEST && SHARE_TYPE == 1) {
            UpdateCoinRequest query = new UpdateCoinRequest(AppEarnPage.this, clickAppItem, "2222");
            new RestApiController(AppEarnPage.this,
                    AppEarnPage.this, RestApiController.UPDATE_COMPAIGN_COIN).updateCompaignCoins(query);
        } else {
            return;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Probes by reflection for the MegoUser class, returning the Class, or null when it is not on
     * the classpath.
     */
    private Class isMegoUserExist(){
        Class claz=null;
        try{
            claz=Class.forName("com.syrofen.megouser.MegoUser");
        }catch (ClassNotFoundException e){

        }
        return claz;
    }
}
