/*
 * Turns the blog REST calls into parsed results delivered through a DataFetcher callback. Each
 * fetch method makes a new Gson and a new BlogRestController with an anonymous BlogIResponse, then
 * starts the request. That callback parses the reply text into a bean and reports
 * dataFetched(true, bean), or dataFetched(false, null) when parsing throws or an error arrives.
 * Tabs and both kinds of category lists are first read from BlogPreference, and the network is
 * used only when the stored value equals "NA" in any case. Categories, tags and blog lists are
 * written back to BlogPreference after a successful parse. Callers get one shared instance through
 * getInstance.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;

import com.google.gson.Gson;
import com.fenririx.app.bean.incoming.AddBlogResponse;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.outgoing.AddBlogRequest;
import com.fenririx.app.bean.outgoing.GetBlogsDescRequest;
import com.fenririx.app.bean.outgoing.GetBlogsRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetSearchRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;
import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.blogsocket.BlogIResponse;
import com.fenririx.app.blogsocket.BlogRestController;
import com.fenririx.app.blogutil.DataFetcher;

public class BlogServiceHandler {

    /**
     * Static and reassigned from the caller's context on every getInstance call, so every method
     * reads the preference object from the most recent call.
     */
    private static BlogPreference blogPreference;
    /**
     * The context given when the single instance was first built; fetchProfileCategories,
     * fetchProfiles and fetchSearch use it instead of taking a context argument.
     */
    private Context context;
    private static BlogServiceHandler blogServiceHandler;
    private BlogServiceHandler(Context context){
        this.context = context;
    }

    /**
     * Lazily builds the single instance on the first call and returns that same object afterwards,
     * so contexts passed in later calls never replace the stored one. The preference field is
     * refreshed on every call before the null check, so it must be called before any fetch method
     * runs.
     */
    public static BlogServiceHandler getInstance(Context context){
        blogPreference = BlogPreference.getInstance(context);
        if(blogServiceHandler == null){
            blogServiceHandler = new BlogServiceHandler(context);
        }
        return blogServiceHandler;
    }

    /**
     * Delivers the tab list from the preference cache when one is present, otherwise from the
     * network. Either way exactly one DataFetcher call results per request, with true and a
     * TabResponse or false and null.
     */
    public void fetchTabs(final Context context, final DataFetcher dataFetcher, final boolean isProgressRequired){

        // A cached value of "NA" in any case (for example "na") selects the network path below.
        // Any other cached text is parsed as the tab list.
        final Gson gson = new Gson();
        //check the tabs from cache
        if(blogPreference.getTabs().equalsIgnoreCase("NA")){
            System.out.println("BlogActivity.fetchTabs   na");
            // The reply is parsed but not written back to the preference cache here, so a later
            // call still fetches from the network until something else stores the tabs.
            final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
                @Override
                public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                    try {
                        final TabResponse tabResponse = gson.fromJson(responseObject.toString(), TabResponse.class);
                        dataFetcher.dataFetched(true, tabResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                    }
                }
                @Override
                public void onErrorObtained(String errorMessage, int serviceCode) {
                    dataFetcher.dataFetched(false, null);
                }
            }, BlogRestController.BLOG_TABS_TYPE, isProgressRequired);
            blogRestController.getTabs(new GetTabRequest(context));
        }else{
            //return tabs from cache
            try {
                // Cached text that is not valid TabResponse JSON makes Gson throw, which is
                // reported to the caller as a failure rather than triggering a network fetch.
                final TabResponse tabResponse = gson.fromJson(blogPreference.getTabs(), TabResponse.class);
                dataFetcher.dataFetched(true, tabResponse);
            } catch (Exception e) {
                e.printStackTrace();
                dataFetcher.dataFetched(false, null);
            }
        }

    }


    /**
     * Category lists are cached per tab id, so each tab is fetched from the network at most until
     * one reply parses successfully.
     */
    public void fetchCategories(final Context context, final DataFetcher dataFetcher, final String tabId ,final boolean isProgressRequired){

        final Gson gson = new Gson();

        if(blogPreference.getBlogCategories(tabId).equalsIgnoreCase("NA")){
            final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
                @Override
                public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                    try {
                        final CategoryResponse tabResponse = gson.fromJson(responseObject.toString(), CategoryResponse.class);
                        // Stored only after fromJson returns without throwing, so reply text that
                        // fails to parse never reaches the cache and the next call tries the
                        // network again.
                        blogPreference.setBlogCategories(tabId, responseObject.toString());
                        dataFetcher.dataFetched(true, tabResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                    }
                }
                @Override
                public void onErrorObtained(String errorMessage, int serviceCode) {
                    dataFetcher.dataFetched(false, null);
                }
            }, BlogRestController.BLOG_GET_CATEGORY, isProgressRequired);
            // Sends the "blog" category kind, and the second argument is "na" where
            // fetchProfileCategories passes "profile".
            blogRestController.getCategories(new GetCategoryRequest(context,tabId,"blog"), "na");
        }else{
            try {
                // Served from the per-tab cache filled by the success branch above; a parse
                // failure here reports false without falling back to the network.
                final CategoryResponse tabResponse = gson.fromJson(blogPreference.getBlogCategories(tabId), CategoryResponse.class);
                dataFetcher.dataFetched(true, tabResponse);

            } catch (Exception e) {
                e.printStackTrace();
                dataFetcher.dataFetched(false, null);
            }
        }

    }

    /**
     * Same cache-then-network flow as fetchCategories but with the "profile" category kind and its
     * own per-tab cache slot. It uses the context stored in the singleton rather than a caller
     * context.
     */
    public void fetchProfileCategories(final DataFetcher dataFetcher, final String tabId){

        final Gson gson = new Gson();
        if(blogPreference.getProfileCategories(tabId).equalsIgnoreCase("NA")){
            // Uses the controller constructor without a progress flag and passes the literal
            // service code 5. Unlike the methods below, the callback does not check serviceCode
            // before parsing.
            final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
                @Override
                public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                    try {
                        final CategoryResponse tabResponse = gson.fromJson(responseObject.toString(), CategoryResponse.class);
                        // Cached only after a successful parse, the same rule as the blog
                        // categories.
                        blogPreference.setProfileCategories(tabId, responseObject.toString());
                        dataFetcher.dataFetched(true, tabResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                    }
                }
                @Override
                public void onErrorObtained(String errorMessage, int serviceCode) {
                    dataFetcher.dataFetched(false, null);
                }
            }, 5);
            blogRestController.getCategories(new GetCategoryRequest(context,tabId,"profile"), "profile");
        }else{
            try {
                final CategoryResponse tabResponse = gson.fromJson(blogPreference.getProfileCategories(tabId), CategoryResponse.class);
                dataFetcher.dataFetched(true, tabResponse);
            } catch (Exception e) {
                e.printStackTrace();
                dataFetcher.dataFetched(false, null);
            }
        }

    }


    /**
     * Always goes to the network and caches nothing.
     */
    public void fetchProfiles(final DataFetcher dataFetcher, final String categoryId, final boolean isProgressRequired){

        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                // A reply carrying any other service code produces no DataFetcher call at all, so
                // the caller hears nothing for that reply.
                if(serviceCode == BlogRestController.BLOG_GET_PROFILE_TYPE){
                    try {

                        final ProfileResponse profileResponse = gson.fromJson(responseObject.toString(), ProfileResponse.class);
                        dataFetcher.dataFetched(true, profileResponse);

                    } catch (Exception e) {
                        dataFetcher.dataFetched(false, null);
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_PROFILE_TYPE, isProgressRequired);
        blogRestController.getProfiles(new GetProfileRequest(context,categoryId));

    }

    /**
     * Network only, with no cache. Replies are accepted only under the profile description service
     * code; any other code is dropped without a callback.
     */
    public void fetchProfileDescription(final Context context, final DataFetcher dataFetcher, final String profileId){

        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                if(serviceCode == BlogRestController.BLOG_GET_PROFILE_DESC){
                    try {
                        System.out.println("<<<<<<<<<<<<<Profile desc ------ "+responseObject.toString());
                        final ProfileDescriptionResponse profileDescriptionResponse = gson.fromJson(responseObject.toString(), ProfileDescriptionResponse.class);
                        dataFetcher.dataFetched(true, profileDescriptionResponse);
                    } catch (Exception e) {
                        System.out.println("<<<<<<<<<<<<<Profile desc ------ error"+e);
                        dataFetcher.dataFetched(false, null);
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_PROFILE_DESC);

        blogRestController.getProfileDescription(new GetProfileDescriptionRequest(context, profileId));

    }

    /**
     * The progress flag is always true here rather than a caller choice. As in the other methods,
     * a reply under a different service code gets no callback.
     */
    public void fetchBlogDescription(final Context context, final DataFetcher dataFetcher, final String blogId){
        System.out.println("BlogActivity.fetchBlogDescription");
        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                if(serviceCode == BlogRestController.BLOG_GET_BLOG_DESCRIPTION){
                    System.out.println("BlogActivity.onResponseObtained  BLOG_GET_BLOG_DESCRIPTION");
                    try {
                        System.out.println("<<<<<<<<<<<<<Blog desc blogs ------ "+responseObject.toString());
                        GetBlogsDescpResponse profileDescriptionResponse = gson.fromJson(responseObject.toString(), GetBlogsDescpResponse.class);
                        System.out.println("BlogServiceHandler.onResponseObtained parsed "+ profileDescriptionResponse);
                        dataFetcher.dataFetched(true, profileDescriptionResponse);
                    } catch (Exception e) {
                        System.out.println("<<<<<<<<<<<<<Blog desc blogs ------ error"+e);
                        dataFetcher.dataFetched(false, null);
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                System.out.println("BlogServiceHandler.onErrorObtained blog fetch blog descrip");
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_BLOG_DESCRIPTION, true);

        blogRestController.getBlogDesciption(new GetBlogsDescRequest(context, blogId));

    }

    /**
     * Writes the tags to BlogPreference on success but never reads them back, so every call goes
     * to the network.
     */
    public void fetchTags(final Context context, final DataFetcher dataFetcher, final boolean isProgressRequired){

        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                if(serviceCode == BlogRestController.BLOG_GET_TAGS){
                    try {
                        GetTagsResponse blogResponse = gson.fromJson(responseObject.toString(), GetTagsResponse.class);
                        // Cached after the parse succeeds and before the caller is notified, so
                        // the stored tags are in place when dataFetched runs.
                        blogPreference.setTags(responseObject.toString());
                        System.out.println("BlogServiceHandler.onResponseObtained fetchtags" + blogResponse);
                        dataFetcher.dataFetched(true, blogResponse);

                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("BlogServiceHandler.onResponseObtained fetchtags exception "+ e);
                        dataFetcher.dataFetched(false, null);
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                System.out.println("BlogServiceHandler.onErrorObtained fetchtags");
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_TAGS, isProgressRequired);

        blogRestController.getTags(new GetTagsRequest(context));

    }

    /**
     * All filters are passed as strings, and callers such as MyHistoryActivity use "NA" for
     * filters they don't apply. The page number and pagination flag go only into the request.
     * Type, category, tag and profile id are also passed to the cache write.
     */
    public void fetchBlogs(final Context context, final DataFetcher dataFetcher, final String type,
                           final String categoryId, final String tag, final String profileId, final boolean isProgressRequired,
                           final String pageNumber, final String paginationEnabled){

        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                if(serviceCode == BlogRestController.BLOG_GET_BLOGS){
                    try {
                        BlogResponse blogResponse = gson.fromJson(responseObject.toString(), BlogResponse.class);
                        // The raw reply text is saved together with the four filter values.
                        // Nothing in this method reads that saved list back.
                        blogPreference.setBlogList(responseObject.toString(), type, categoryId, tag, profileId);
                        dataFetcher.dataFetched(true, blogResponse);
                        System.out.println("BlogServiceHandler.onResponseObtained");

                    } catch (Exception e) {
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                        System.out.println("BlogServiceHandler.onResponseObtained exception"+ e);
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                dataFetcher.dataFetched(false, null);
                System.out.println("BlogServiceHandler.onErrorObtained");
            }
        }, BlogRestController.BLOG_GET_BLOGS, isProgressRequired);
        
        blogRestController.getBlogs(new GetBlogsRequest(context, type, categoryId, tag, profileId, pageNumber, paginationEnabled));

    }

    /**
     * Unlike the other methods, the reply is passed to the caller unparsed as the original
     * response object, so the caller must convert it.
     */
    public void fetchSearch(final DataFetcher dataFetcher, final String searchKey, final String categoryId,
                            final String profileId, final String subCategoryId, final String token, final String sortOrder, final String pageNo){

        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                try {
                    // A reply under any service code other than search is reported as a failure
                    // rather than ignored.
                    if(serviceCode == BlogRestController.BLOG_GET_SEARCH){
                        dataFetcher.dataFetched(true, responseObject);
                    }else{
                        dataFetcher.dataFetched(false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dataFetcher.dataFetched(false, null);
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_SEARCH);
        
        blogRestController.getSearch(new GetSearchRequest(context, searchKey, categoryId,  profileId, subCategoryId,token, sortOrder, pageNo));

    }

    /**
     * Posts a caller-built AddBlogRequest and reports an AddBlogResponse.
     */
    public void addBlog(final Context context, final AddBlogRequest addBlogRequest, final DataFetcher dataFetcher){
        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {
                if(serviceCode == BlogRestController.BLOG_ADD_BLOG){
                    // Starts as null so the success call below happens only when parsing produced
                    // an object. A thrown parse error reports false once in the catch block.
                    AddBlogResponse addBlogResponse = null;
                    try {

                        addBlogResponse = gson.fromJson(responseObject.toString(), AddBlogResponse.class);

                    } catch (Exception e) {
                        System.out.println("BlogServiceHandler.onResponseObtained addBlog "+e);
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                    }

                    // If Gson returns null without throwing, no callback is made for this reply.
                    if(addBlogResponse != null){
                        dataFetcher.dataFetched(true, addBlogResponse);
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                System.out.println("BlogServiceHandler.onErrorObtained addBlog");
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_ADD_BLOG);

        blogRestController.addBlog(addBlogRequest);

    }

    /**
     * Network only, with no cache. The caller builds the request, and only replies under the home
     * service code are parsed and reported.
     */
    public void fetchBlogHomeConfig(final Context context, final GetHomeConfigRequest getHomeConfigRequest,  final DataFetcher dataFetcher){
        final Gson gson = new Gson();
        final BlogRestController blogRestController = new BlogRestController(context, new BlogIResponse() {
            @Override
            public void onResponseObtained(Object responseObject, int serviceCode, boolean isAllRecordsFetched) {

                if(serviceCode == BlogRestController.BLOG_GET_HOME){
                    try {
                        GetHomePageResponse getHomePageResponse = gson.fromJson(responseObject.toString(), GetHomePageResponse.class);
                        dataFetcher.dataFetched(true, getHomePageResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataFetcher.dataFetched(false, null);
                    }
                }
            }
            @Override
            public void onErrorObtained(String errorMessage, int serviceCode) {
                dataFetcher.dataFetched(false, null);
            }
        }, BlogRestController.BLOG_GET_HOME);

        blogRestController.getHomePageConfig(getHomeConfigRequest);

    }

}
