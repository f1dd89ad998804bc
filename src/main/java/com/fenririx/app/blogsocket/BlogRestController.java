/*
 * Fronts the blog service calls. Each get, add or edit method either posts its request object to
 * BLOG_CONFIG_URL through a BlogRestClient or, when its online flag is false, answers at once from
 * a bundled asset JSON file. The controller is the client's own callback, so replies and errors
 * pass through onResponseObtained and onErrorObtained, which forward them to the caller's
 * BlogIResponse and close the loading dialog. A controller carries one response type, fixed at
 * construction, which the network call and the asset choice both use. Network replies arrive as
 * JSONObject with isExtra false; asset replies arrive as String with isExtra true.
 */
package com.fenririx.app.blogsocket;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.outgoing.AddBlogImageRequest;
import com.fenririx.app.bean.outgoing.AddBlogRequest;
import com.fenririx.app.bean.outgoing.AddCustomImageRequest;
import com.fenririx.app.bean.outgoing.EditBlogImageRequest;
import com.fenririx.app.bean.outgoing.EditCustomImageRequest;
import com.fenririx.app.bean.outgoing.GetBlogsDescRequest;
import com.fenririx.app.bean.outgoing.GetBlogsRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetSearchRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class BlogRestController implements BlogIResponse
{
    /**
     * Request kinds passed as responseType and echoed back in callbacks; loadjsonfromAsset maps
     * several of them to asset files.
     */
    public final static int COUPON_CONFIG_TYPE = 1;
    public static final int BLOG_TABS_TYPE = 2;

    public static String MASTER_LINK = "http://master.example";

    public static String MASTER_SERVICES = MASTER_LINK + "/MasterService/syrofen";

    /**
     * Static and rewritten by the constructor, so the last controller built sets the address that
     * every instance posts to.
     */
    public static String BLOG_CONFIG_URL = "http://blogapi.example/me_base/Blogs/mebase";

    public static final int BLOG_GET_PROFILE_TYPE = 3;
    public static final int BLOG_GET_BLOGS = 4;
    public static final int BLOG_GET_CATEGORY = 5;
    public static final int BLOG_GET_PROFILE_DESC = 6;
    public static final int BLOG_GET_TAGS = 8;
    public static final int BLOG_GET_SEARCH = 9;
    public static final int BLOG_GET_PROFILE_CATEGORY = 10;
    public static final int BLOG_ADD_BLOG = 11;
    public static final int BLOG_ADD_BLOG_IMAGE = 12;
    public static final int BLOG_ADD_CUSTOM_IMAGE = 13;
    public static final int BLOG_GET_BLOG_DESCRIPTION = 13;
    public static final int BLOG_EDIT_BLOG_IMAGE = 14;
    public static final int BLOG_EDIT_CUSTOM_IMAGE = 15;

    public static final int BLOG_GET_HOME = 14;

    private SpotsDialog dialog;
    /**
     * When false, this controller neither shows nor cancels a loading dialog through
     * HandleProgressShow and HandleProgressCancel.
     */
    private boolean isProgressShow = true;

    private boolean isDataOnline = false, isEarnedOnline = true;
    private BlogRestClient client;
    /**
     * A flag at true sends its call over the network and at false answers from assets; isTabOnline
     * and isCategoryOnline are public, so callers can switch those two.
     */
    public boolean isReferer = true, isTabOnline = true, isCategoryOnline = true;
    private WeakReference<Context> contxt;
    private BlogIResponse blogIResponse;
    private int responseType;
    /**
     * These are private and start true, and nothing in this class sets them, so their calls always
     * go to the network.
     */
    private boolean isBlogOnline = true, isTagsOnline = true, isProfileOnline = true, isProfileDescription = true, isBlogDescription = true, isSearchOnline = true;


    /**
     * The client is given this controller, not the caller's callback, so every network reply
     * passes through here before it reaches blogIResponse.
     */
    public BlogRestController(Context context, BlogIResponse blogIResponse, int responseType, boolean isProgressShow)
    {
        contxt = new WeakReference<>(context);
        this.blogIResponse = blogIResponse;
        this.responseType = responseType;
        this.isProgressShow = isProgressShow;
        client = new BlogRestClient(contxt.get(), this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        authorisedPreference.getString("megoblogkey");

        System.out.println("<<<<<<<<<<<<<<<<<<<aaaaaaa meward services" + authorisedPreference.getString("megorewardscpkey"));
        // A stored base URL replaces the default service address
        if (authorisedPreference.getString("megoblogkey").length() > 5)
            BLOG_CONFIG_URL = authorisedPreference.getString("megoblogkey") + "me_base/Blogs/mebase";


    }


    /**
     * Shows the loading dialog by default.
     */
    public BlogRestController(Context context, BlogIResponse blogIResponse, int responseType)
    {
        this(context, blogIResponse, responseType, true);
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isExtra)
    {
        // Forwards first and closes the dialog afterwards, so the caller's handler runs while the
        // dialog is still up.
        blogIResponse.onResponseObtained(response, responseType, isExtra);
        cancelProgressDialog();
    }

    private void cancelProgressDialog()
    {

        try
        {
            // Closes and drops the dialog only while the context is still reachable and the dialog
            // is showing; any exception here is ignored.
            if (contxt != null && contxt.get() != null && dialog != null && dialog.isShowing())
            {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e)
        {

        }

    }


    /**
     * Builds a dialog the user can dismiss with back or by touching outside; the caller must show
     * it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message)
    {
        SpotsDialog progressDialog = new SpotsDialog(context, message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    public void HandleProgressShow()
    {
        if (isProgressShow)
        {

            // The context must be an Activity, since it is cast here. The dialog is built and
            // shown on the UI thread, and its reference is kept for the callbacks to close.
            Activity activity = (Activity) contxt.get();
            System.out.println("BlogRestController.HandleProgressShow " + activity);
            if (activity != null)
            {
                try
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dialog = startProgressDialog(contxt.get(), "Loading...");

                            dialog.show();
                        }
                    });
                } catch (Exception e)
                {
                    System.out.println("BlogRestController.run exception" + e);
                    e.printStackTrace();
                }
            }
        }
    }

    public void HandleProgressCancel()
    {
        // Cancels the dialog but keeps the reference, unlike the callbacks, which also clear it.
        if (isProgressShow && dialog != null)
            dialog.cancel();
    }

    public void getTabs(GetTabRequest getCoupons)
    {
        // Online calls pass the constructor's responseType whatever the method. The offline branch
        // picks the asset from that same type but always reports BLOG_TABS_TYPE.
        if (isTabOnline)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getCoupons, responseType);
        } else
        {
            System.out.println("GetTabs service hitted");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getCoupons), BLOG_TABS_TYPE, true);
        }
    }

    public void getProfiles(GetProfileRequest getProfileRequest)
    {
        if (isProfileOnline)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getProfileRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getProfileRequest), BLOG_GET_PROFILE_TYPE, true);
        }
    }

    public void getProfileDescription(GetProfileDescriptionRequest getProfileDescriptionRequest)
    {
        if (isProfileDescription)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getProfileDescriptionRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getProfileDescriptionRequest), BLOG_GET_PROFILE_DESC, true);
        }
    }

    public void getCategories(GetCategoryRequest getCategoryRequest, String categoryField)
    {
        if (isCategoryOnline)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getCategoryRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            // With the category flag off, a field of profile (in any case) reports
            // BLOG_GET_PROFILE_CATEGORY and anything else reports BLOG_GET_CATEGORY; categoryField
            // must be non-null on this path.
            if(categoryField.equalsIgnoreCase("profile")) {
                blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getCategoryRequest), BLOG_GET_PROFILE_CATEGORY, true);
            } else {
                blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getCategoryRequest), BLOG_GET_CATEGORY, true);
            }
        }
    }

    public void getBlogs(GetBlogsRequest getBlogsRequest)
    {
        if (isBlogOnline)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getBlogsRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getBlogsRequest), BLOG_GET_BLOGS, true);
        }
    }

    public void getBlogDesciption(GetBlogsDescRequest getBlogsDescRequest)
    {
        if (isBlogDescription)
        {
            HandleProgressShow();

            client.Communicate(BLOG_CONFIG_URL, getBlogsDescRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getBlogsDescRequest), BLOG_GET_BLOG_DESCRIPTION, true);
        }
    }

    public void getTags(GetTagsRequest getTagsRequest)
    {
        if (isTagsOnline)
        {
            HandleProgressShow();
            client.Communicate(BLOG_CONFIG_URL, getTagsRequest, responseType);
        } else
        {
            System.out.println("inside get Campaign Data else");
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getTagsRequest), BLOG_GET_TAGS, true);
        }
    }

    public void getSearch(GetSearchRequest getSearchRequest)
    {
        System.out.println("inside get Campaign Data else");
        if (isSearchOnline)
        {
            HandleProgressShow();
            client.Communicate(BLOG_CONFIG_URL, getSearchRequest, responseType);
        } else
        {
            blogIResponse.onResponseObtained(loadjsonfromAsset(responseType, getSearchRequest), BLOG_GET_TAGS, true);
        }
    }

    public void addBlog(AddBlogRequest addBlogRequest)
    {
        System.out.println("inside get Campaign Data else");
        // Sent only while isSearchOnline is true; with no asset fallback, no callback fires when
        // it is false.
        if (isSearchOnline)
        {
            HandleProgressShow();
            client.Communicate(BLOG_CONFIG_URL, addBlogRequest, responseType);
        }
    }

    public void getHomePageConfig(GetHomeConfigRequest getHomeConfigRequest) {
        System.out.println("inside get Campaign Data else");
        if (isSearchOnline)
        {
            HandleProgressShow();
            client.Communicate(BLOG_CONFIG_URL, getHomeConfigRequest, responseType);
        }

    }

    public void addBlogImage(AddBlogImageRequest addBlogImageRequest)
    {
        System.out.println("inside get Campaign Data else");
        // Same rule as addBlog, but the four image calls show no loading dialog.
        if (isSearchOnline)
        {
            client.Communicate(BLOG_CONFIG_URL, addBlogImageRequest, responseType);
        }
    }

    public void addBlogCustomImage(AddCustomImageRequest addCustomImageRequest)
    {
        System.out.println("inside get Campaign Data else");
        if (isSearchOnline)
        {
            client.Communicate(BLOG_CONFIG_URL, addCustomImageRequest, responseType);
        }
    }

    public void editBlogImage(EditBlogImageRequest editBlogImageRequest)
    {
        System.out.println("inside get Campaign Data else");
        if (isSearchOnline)
        {
            client.Communicate(BLOG_CONFIG_URL, editBlogImageRequest, responseType);
        }
    }

    public void editBlogCustomImage(EditCustomImageRequest editCustomImageRequest)
    {
        System.out.println("inside get Campaign Data else");
        if (isSearchOnline)
        {
            client.Communicate(BLOG_CONFIG_URL, editCustomImageRequest, responseType);
        }
    }

    @Override
    public void onErrorObtained(String response, int responseType)
    {
        // Forwards the error before closing the dialog and, unlike cancelProgressDialog, closes it
        // whether or not it is showing.
        blogIResponse.onErrorObtained(response, responseType);
        if(dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Maps the type to an asset file name; for example, BLOG_GET_BLOGS (4) loads blogslist.json. A
     * type with no branch, or a missing file, gives null, which is still passed to the callback.
     * object1 is not read.
     */
    public String loadjsonfromAsset(int responseType, Object object1)
    {
        System.out.println("json return is here loadjsonfromAsset");
        if (responseType == BLOG_TABS_TYPE)
        {
            System.out.println("json tabs -------------------");
            return loadJSONFromAsset(contxt.get(), "tab");
        } else if (responseType == BLOG_GET_PROFILE_TYPE)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "profilelist");
        } else if (responseType == BLOG_GET_CATEGORY)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "category");
        } else if (responseType == BLOG_GET_BLOGS)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "blogslist");
        } else if (responseType == BLOG_GET_PROFILE_DESC)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "profiledescription");
        } else if (responseType == BLOG_GET_BLOG_DESCRIPTION)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "blogs_description");
        } else if (responseType == BLOG_GET_PROFILE_CATEGORY)
        {
            System.out.println("json return is here loadjsonfromAsset insidessssss");
            return loadJSONFromAsset(contxt.get(), "profile_category");
        } else if (responseType == BLOG_GET_TAGS)
        {
            System.out.println("json return is here loadjsonfromAsset inside");
            return loadJSONFromAsset(contxt.get(), "tags");
        }

        return null;
    }


    /**
     * Works like the static helper in BlogRestClient: it adds .json to the name, reads once with a
     * size from available(), decodes as UTF-8 and returns null on IOException.
     */
    public   String loadJSONFromAsset(Context context, String jsonFileName) {
        System.out.println("json return is here" + jsonFileName);
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFileName+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            System.out.println("json retun is here" + json.length());
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("json retun is here" + ex);
            return null;
        }

        System.out.println("json return is here" + json);
        return json;
    }

    private void displayError()
    {
        // Shows a short no-connection toast, then closes the dialog.
        Toast.makeText(contxt.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        cancelProgressDialog();
    }


    public static boolean isOnline(Context context)
    {
        // Reports true for any context without checking the network.
        return true;
    }

}
