/*
 * Splash screen that plays a chained fade and slide animation while it decides where to go. With a
 * network it stores app credentials, clears saved auth values on the first run, and starts the
 * authorizer; on success it starts the user and ad SDKs, fetches the INIT configuration, builds
 * the home page, and only then opens MainActivity. Without a network it opens MainActivity after 3
 * seconds if the base SDK was configured on an earlier run, and NoInternet otherwise. Each failure
 * callback dismisses the progress dialog, shows a toast and closes the splash.
 */
package com.talriza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talriza.util.AppPreference;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.homepage.HomePageIntializer;
import com.syrofen.megoeventsdkintializer.SdkConnector;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.rest.AuthController;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class SplashActivity extends Activity implements IAuthorized {
    /**
     * Read once at the start of onCreate. It decides whether the progress dialog is shown and
     * which screen an offline start leads to.
     */
    private boolean isMebaseConfigured;
    TextView texcview;
    ImageView splashimage;
    LinearLayout app_watermark_splash2, app_watermark_splash;
    private ProgressDialog progressDialog;
    MeSharedPrefMegoBase meSharedPrefMegoBase;
    AuthorisedPreference authorisedPreference;
    MegoBaseController megoBaseController;
    MegoAuthorizer megoAuthorizer;
    private EngineHandler engineHandler;
    String config;
    /**
     * Starts at 6 and is replaced by the stored theme id in onCreate.
     */
    int theme_id = 6;
    boolean isActivityCalled = false;
    /**
     * Never assigned, so it keeps the int default 0 and the configuration fetch is posted with no
     * delay.
     */
    private static int SPLASH_TIME_OUT;
    private static String DT_GOOGLE_ID = "GOOGLE_CLIENT_ID_PLACEHOLDER";
    /**
     * Set only when the animations start, so onDestroy must null-check them.
     */
    FrameLayout root;
    ImageView logo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The configured flag must be read before the layout and dialog steps below, which branch
        // on it.
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);
        isMebaseConfigured = meSharedPrefMegoBase.isMebaseConfigured();
        setContentView(R.layout.activity_splash);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);
        // Host mode and the "dynamic_link" preference are written before MegoAuthorizer is created
        // and initialized further down.
        AuthController.setHostMode(true);
        authorisedPreference.setString("dynamic_link","https://betamevogethost.syrofen.com/host_manager/HostName/GetHostName");

        config = meSharedPrefMegoBase.getUserObject1();
        app_watermark_splash2 = (LinearLayout) findViewById(R.id.app_watermark_splash2);
        app_watermark_splash = (LinearLayout) findViewById(R.id.app_watermark_splash);
        splashimage = (ImageView) findViewById(R.id.splashimage);
        // The watermark's bottom margin is 1/16 of screen height, or 1/10 when the dialog is
        // shown. On a 1920 px screen that is 120 px versus 192 px, leaving room for the
        // bottom-aligned dialog.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) app_watermark_splash2.getLayoutParams();
        params.setMargins(0, 0, 0, Utility.deviceheight(this) / 16);
        // The dialog appears only on an online start where the base SDK has not been configured
        // yet.
        if (isNetworkAvailable(this) && !isMebaseConfigured) {
            startDialog();
            params.setMargins(0, 0, 0, Utility.deviceheight(this) / 10);
        }
        // Passing true resizes the background to the full screen width by height, not a square.
        loadImage(getApplicationContext(), splashimage, "app_background", true, Utility.devicewidth(this), Utility.deviceheight(this));
        // Writes appid, secretkey and devid before the authorizer is initialized below.
        setconfig();

        if (isNetworkAvailable(this)) {
            // The first time the key_new_app flag is false, the saved meward id and token are
            // blanked. The flag is then set, so later starts keep them.
            if(!AppPreference.getInstance(this).getBoolean("key_new_app",false)){
                authorisedPreference.setMewardId("");
                authorisedPreference.setTokenKey("");
                AppPreference.getInstance(this).setBoolean("key_new_app",true);
            }
            megoBaseController = MegoBaseController.getInstance(this);
            megoAuthorizer = new MegoAuthorizer(this);
            // Register must come before initializeSdk, so the success or failure callback reaches
            // this activity.
            megoAuthorizer.register(this);
            megoAuthorizer.initializeSdk();
        } else {
            // Offline and never configured: the return skips the theme read, the animations and
            // the ad click listener.
            if (!isMebaseConfigured) {
                startActivity(new Intent(SplashActivity.this, NoInternet.class));
                finish();
                return;
            }
            // Offline but configured earlier: MainActivity opens after 3000 ms without any
            // authorization or config fetch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }
     theme_id = authorisedPreference.getThemeId();
        StartAnimationsSplash_google();

        // Tapping the ad area opens the link in a browser. FLAG_ACTIVITY_NEW_TASK starts it as a
        // separate task.
        findViewById(R.id.ll_new_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("SplashActivity.onClick ad click");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sweetshop.example"));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(browserIntent);
            }
        });

        // If the loader's background is not an AnimationDrawable, the cast throws. The exception
        // is swallowed, so the splash continues without the frame animation. setOneShot after
        // start makes the current run play once.
        try {
            ImageView loader = (ImageView) findViewById(R.id.ivLoader);
            AnimationDrawable frameAnimation = (AnimationDrawable) loader.getBackground();
            frameAnimation.start();
            frameAnimation.setOneShot(true);

        } catch (Exception e) {

        }
    }

    /**
     * Runs after MegoAuthorizer.initializeSdk succeeds and drives the whole online path to
     * MainActivity.
     */
    @Override
    public void onSucessAuthorization(final String s, String s1, String s2) {
        // Unregisters first, so this activity receives no further authorization callbacks.
        megoAuthorizer.unRegister(this);
        System.out.println("SplashActivity.onSucessAuthorization this is called");

        System.out.println("<<<<mewardid>>>" + s1 + ">>>>tokenkey==" + "***" + "=====" + s);
        // Stores the compulsory-hit flag as the string "false", not a boolean.
        MeSharedPrefMegoBase.getInstance(this).setCompulsurtHit("false");
        //sdk connector initialized
        new SdkConnector(this).intialize();
        // The user config is built before MegoUser.initSDK so the SDK starts with the Google key
        // and resource icons.
        new MegoUserConfig.ConfigBuilder(this)
                .setGoogleKey(getResources().getString(R.string.googleplusid))
                .enableResourceAppIcon()
                .enableResourceAppBackground()
                .build();
        MegoUser.getInstance(this).initSDK();
        // The anonymous user setup runs in the background. Its result, including any exception, is
        // ignored, and navigation does not wait for it.
        MegoUser.getInstance(this).initializeAnonymous(new IUpdateAccount() {
            @Override
            public void onComplete(MegoUserException e) {

            }
        });
        initAds();
        // Posted with SPLASH_TIME_OUT (0), so the fetch starts on a later turn of the main
        // thread's message loop, after this callback returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, SplashActivity.this, new FetchConfiguration.IConfigFetcher() {
                    @Override
                    public void ondone(boolean status, String errorMessage) {
                        // Only a successful fetch moves on. When status is false the dialog is
                        // dismissed, a message is shown and the splash closes, unless the fetch's
                        // error path has already closed it with its own message.
                        if(status){
                            final HomePageIntializer homePageIntializer = new HomePageIntializer(SplashActivity.this);
                            // The home page is built only after a successful INIT fetch. The "NA"
                            // argument is passed as is.
                            homePageIntializer.intializeHomePage(new HomePageIntializer.IHomeIntializer() {
                                @Override
                                public void onDone() {
                                    // Calling stopDialog twice is harmless: the first call
                                    // dismisses the dialog and sets it to null, so the second
                                    // finds nothing.
                                    stopDialog();
                                    homePageIntializer.unregister();
                                    stopDialog();
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailure() {
                                    stopDialog();
                                    Toast.makeText(SplashActivity.this,"Error in HomePage",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            },"NA");
                        } else if (!isFinishing()) {
                            stopDialog();
                            Toast.makeText(SplashActivity.this,"Error in configuration",Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });
            }
        }, SPLASH_TIME_OUT);
    }

    public void initAds(){
        engineHandler = EngineHandler.getInstance(SplashActivity.this);
    }

    /**
     * The message is scaled over its whole length by the factor in splash_text_size_diloge. The
     * dialog cannot be cancelled and sits at the bottom. Any exception is only printed, so the
     * splash goes on without a dialog.
     */
    private void startDialog() {
        try {
            progressDialog = new ProgressDialog(this, R.style.MyTheme);
            SpannableString ss1 = new SpannableString("Building your app data please wait");
            ss1.setSpan(new RelativeSizeSpan(this.getResources().getInteger(R.integer.splash_text_size_diloge)), 0,
                    ss1.length(), 0); // set size
            progressDialog.setMessage(ss1);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Can be called any number of times. After the first dismiss the field is null and later calls
     * do nothing.
     */
    private void stopDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing the background and image resources drops the drawables held by these views. Each
     * view is null-checked because the offline, unconfigured path finishes before root and logo
     * are set.
     */
    @Override
    protected void onDestroy() {
        if (root != null) {
            root.setBackgroundResource(0);
        }
        if (logo != null) {
            logo.setImageResource(0);
        }
        if (splashimage != null) {
            splashimage.setImageResource(0);
        }
        super.onDestroy();
    }

    /**
     * Leaving the screen, for example when MainActivity or NoInternet starts, dismisses the dialog
     * so it does not outlive the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopDialog();
    }


    /**
     * Authorization failure ends the splash with a toast. No other screen is opened.
     */
    @Override
    public void onFailureAuthorization(String s) {
        stopDialog();
        Toast.makeText(SplashActivity.this,"Error in authorization",Toast.LENGTH_SHORT).show();
        finish();
    }

    public static final Uri getUriToResource(Context context, int resId) throws android.content.res.Resources.NotFoundException {
        Resources res = context.getResources();
        // Build an android.resource Uri pointing to the resource
        Uri resUri = Uri.parse("android.resource://" + res.getResourcePackageName(resId)
                + "/" + res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId));

        return resUri;
    }


    /**
     * Looks the drawable up by name and loads it through Picasso. When full is true it is sized
     * width by height, otherwise as a width by width square. onlyScaleDown never enlarges the
     * image, and the memory policies keep it out of Picasso's memory cache. If building the
     * resource Uri throws, the catch block loads by resource id with the same sizing instead.
     */
    public static void loadImage(final Context context, final ImageView imageView, String imagename, boolean full, int width, int height) {

        int id = context.getResources().getIdentifier(imagename, "drawable", context.getPackageName());


        try {
            final Uri uri = getUriToResource(context, id);
            if (full) {
                Picasso.with(context.getApplicationContext()).load(uri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, height).onlyScaleDown().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in try again.");
                        // After a successful load, any cache entry for this Uri is dropped as
                        // well.
                        Picasso.with(context.getApplicationContext()).invalidate(uri);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image again...");
                    }
                });
            } else {
                Picasso.with(context.getApplicationContext()).load(uri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width).onlyScaleDown().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in try again.");
                        Picasso.with(context.getApplicationContext()).invalidate(uri);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image again...");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (full) {
                Picasso.with(context.getApplicationContext()).load(id)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, height).onlyScaleDown().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in try again.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image again...");
                    }
                });
            } else {
                Picasso.with(context.getApplicationContext()).load(id)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width).onlyScaleDown().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in try again.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image again...");
                    }
                });
            }
        }
    }


    /**
     * Runs three stages in order: the root fades in, then the hidden logo fades in, then the
     * hidden text slides up. Each stage starts from the end callback of the one before. The root
     * stage has its duration set to 0, so the logo stage follows almost at once.
     */
    private void StartAnimationsSplash_google() {
        final Animation alphaset = AnimationUtils.loadAnimation(this, R.anim.splash_fadein);
        alphaset.reset();
        alphaset.setDuration(0);
        root = (FrameLayout) findViewById(R.id.root);
        root.clearAnimation();
        root.startAnimation(alphaset);
        logo = (ImageView) findViewById(R.id.logo);
        logo.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);
        alphaset.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation falphaset = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                falphaset.reset();
                logo.clearAnimation();
                logo.startAnimation(falphaset);
                logo.setVisibility(View.VISIBLE);
                falphaset.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Animation bottomUp = AnimationUtils.loadAnimation(SplashActivity.this,
                                R.anim.splash_bottomup);
                        bottomUp.reset();
                        texcview.clearAnimation();
                        texcview.startAnimation(bottomUp);
                        texcview.setVisibility(View.VISIBLE);
                        bottomUp.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {


                            }
                        });
                    }
                });
            }
        });
    }

    private void setconfig() {
        // A demo app id of "na", in any letter case, means no demo app is set. The bundled appId,
        // appSecret and devId strings are used. Otherwise the stored demo values are written under
        // the same three keys.
        if (meSharedPrefMegoBase.getDemoAppid().equalsIgnoreCase("na")) {
            String appId = getResources().getString(R.string.appId);
            String secretkey = getResources().getString(R.string.appSecret);
            String devid = getResources().getString(R.string.devId);
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
            authorisedPreference.setString("appid", appId);
            authorisedPreference.setString("secretkey", secretkey);
            authorisedPreference.setString("devid", devid);


        } else {
            String appId = meSharedPrefMegoBase.getDemoAppid();
            String secretkey = meSharedPrefMegoBase.getDemoSecreateKey();
            String devid = meSharedPrefMegoBase.getDemoDemoDevid();
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
            authorisedPreference.setString("appid", appId);
            authorisedPreference.setString("secretkey", secretkey);
            authorisedPreference.setString("devid", devid);
        }
    }


    /**
     * True only when there is an active network and it reports connected. It does not test whether
     * a server can actually be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
