/*
 * Entry point for the blog feature: it opens the blog screens, hands out the home fragment, and in
 * initSDK wipes the stored blog preferences and then fetches the tab list through
 * BlogServiceHandler. When that fetch succeeds with a non-empty list, the ids of the tabs whose
 * type is Category are written to the static BlogActivityNew.tabIdsForDrafts list and to
 * BlogConstants.TAB_ID_CATEGORY_UPLOAD. Both static values change only inside the fetch callback,
 * not when initSDK returns.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.blogutil.DataFetcher;

import java.util.ArrayList;

public class BlogManager {

    private Context context;
    private Gson gson;
    private TabResponse tabResponse;
    private BlogPreference blogPreference;

    public BlogManager(Context context) {
        this.context = context;
        blogPreference = BlogPreference.getInstance(context);
        gson = new Gson();
    }


    public void initSDK() {
        System.out.println("json i am here initsdk");
        // Clearing comes first so that preferences left from an earlier session are gone before
        // the new tabs are requested.
        blogPreference.clearAll();
        fetchTabs();
    }

    public void callBlogs()
    {
        Intent intent = new Intent(context, BlogActivityNew.class);
        context.startActivity(intent);
    }

    public void callBlogFavourites(){
        // NA fills the category, tag and profile filters that a favourites list does not use, and
        // Favourites becomes the list's toolbar title.
        BlogAppController.getInstance(context).callBlogListActivity("favourite","NA","NA","NA","Favourites");
    }

    public Fragment getHomeFragment()
    {
        return BlogAppController.getInstance(context).getHomeFragment();
    }


    private void fetchTabs()
    {
        BlogServiceHandler.getInstance(context).fetchTabs(context, new DataFetcher()
        {
            @Override
            public void dataFetched(boolean isFtechted, Object response)
            {
                // A failed fetch does nothing, leaving both static tab values as they were.
                if(isFtechted)
                {
                    try
                    {
                        System.out.println("BlogActivityNew.dataFetched is fetched" +response);
                        // A ClassCastException from a response of another type is caught below and
                        // only logged.
                        tabResponse = (TabResponse) response;
                        System.out.println("BlogActivityNew.dataFetched tabresponse " +tabResponse);
                        if(tabResponse!=null && tabResponse.tabses!=null && !tabResponse.tabses.isEmpty())
                        {
                            setDraftTabIdForCategory(tabResponse.tabses);
                        }
                        else
                        {
                            System.out.println("BlogActivityNew.dataFetched else");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        System.out.println("BlogActivityNew.dataFetched exception ----  "+e);
                    }

                }
            }
        },false);
    }

    private void setDraftTabIdForCategory(ArrayList<Tabs> tabses)
    {
        try
        {
            // The list is replaced rather than appended to, so each successful fetch starts from
            // an empty list.
            BlogActivityNew.tabIdsForDrafts = new ArrayList<String>();
            for (int i = 0;i<tabses.size(); i++)
            {
                Tabs tabs = tabses.get(i);
                // Matching ignores case. For example, tabs typed Category(a), Home(b), category(c)
                // give tabIdsForDrafts [a, c] and leave TAB_ID_CATEGORY_UPLOAD as c, because each
                // match overwrites it; with no Category tab the constant keeps its earlier value.
                if(tabs.tabType.equalsIgnoreCase("Category"))
                {
                    /** stores the category tab id in a static field of BlogConstants **/
                    BlogConstants.TAB_ID_CATEGORY_UPLOAD =tabs.tabId;
                    BlogActivityNew.tabIdsForDrafts.add(tabs.tabId);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception, such as a tab whose tabType is null, sets the constant to NA, while
            // ids already added stay in the list.
            BlogConstants.TAB_ID_CATEGORY_UPLOAD ="NA";
        }
    }

}
