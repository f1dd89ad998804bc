/*
 * Keeps one shared controller that builds the blog fragments with their arguments and starts the
 * blog screens through Intents. The fragment builders put their inputs into a Bundle set as the
 * fragment's arguments. The launch methods put theirs into Intent extras under string keys the
 * receiving screens read, then start that screen from the kept context. getInstance creates the
 * controller once and swaps in the caller's context on every later call, so each launch uses the
 * context from the most recent getInstance call.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.bloghomepage.BlogHomePage;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzCategoryFragment;
import com.fenririx.app.blogthemes.Houzz.BlogsListFragmentHouzz;
import com.fenririx.app.blogthemes.Houzz.HouzzBlogDescriptionFrag;
import com.fenririx.app.blogthemes.Houzz.ProfileListingHouzz;
import com.fenririx.app.blogthemes.Houzz.TagsHouzzFragmentNew;

public class BlogAppController {
    /**
     * The single shared instance. It holds a Context, so the last caller's context stays
     * referenced until a later call replaces it.
     */
    private static BlogAppController blogController;
    private Context context;
    private BlogAppController(Context context)
    {
        this.context=context;
    }
    public static BlogAppController getInstance(Context context)
    {
        // Not synchronized. The context of each call replaces the one kept before.
        if(blogController==null)
            blogController=new BlogAppController(context);
        else
            blogController.context=context;
        return blogController;
    }
    public void callProfileDescriptionActivity(String profileId,String firstName)
    {
        Intent intent=new Intent(context,ProfileDescriptionActivity.class);
        // BlogDeepLink passes NA as the name when it opens a profile by id alone.
        intent.putExtra("profile_id_key",profileId);
        intent.putExtra("profile_name_key",firstName);
        context.startActivity(intent);
        System.out.println("BlogAppController.callProfileDescriptionActivity");
    }
    //getting bloglist for replacing here and  also calling BlogList activity
    public Fragment getBlogListFragment(String blogType,String categoryId,String tag,String profileId,String blogTitle)
    {
        // Builds a new fragment on each call. The five values go in under the same keys that
        // callBlogListActivity uses as extras, so the list fragment and the list screen read the
        // same names; callers pass NA for unused slots.
        Fragment fragment = new BlogsListFragmentHouzz();
        Bundle bundle=new Bundle();
        bundle.putString("blog_type_key",blogType);
        bundle.putString("blog_categoryid_key",categoryId);
        bundle.putString("blog_tag_key",tag);
        bundle.putString("profile_id_key",profileId);
        bundle.putString("blog_title_key",blogTitle);

        fragment.setArguments(bundle);
        return fragment;
    }
    public void callBlogListActivity(String blogType,String categoryId,String tag,String profileId,String blogTitle)
    {
        Intent intent=new Intent(context,BlogListActivity.class);
        intent.putExtra("blog_type_key",blogType);
        intent.putExtra("blog_categoryid_key",categoryId);
        intent.putExtra("blog_tag_key",tag);
        intent.putExtra("profile_id_key",profileId);
        intent.putExtra("blog_title_key",blogTitle);

        context.startActivity(intent);
    }
    //getting the blog description fragment for replacing and also calling BlogDescriptionActivity
    public Fragment getBlogDescriptionFragment(Blogs blog,String categoryId,String blogId)
    {
        Fragment fragment = new HouzzBlogDescriptionFrag();
        Bundle bundle=new Bundle();
        bundle.putSerializable("blog_list_key",blog);
        bundle.putSerializable("blog_categoryid_key",categoryId);
        bundle.putSerializable("blog_id_key",blogId);
        fragment.setArguments(bundle);
        return fragment;
    }
    public void callBlogDescriptionActivity(Blogs blogs)
    {
        Intent intent=new Intent(context,BlogDescriptionActivity.class);
        // Blogs is Serializable, as putSerializable in getBlogDescriptionFragment requires, so the
        // whole object travels in the extra.
        intent.putExtra("blog_list_key",blogs);
        context.startActivity(intent);
    }
    public void callBlogDescriptionActivityNew(String categoryId,String blogId)
    {
        // Opens the same screen by ids only, as BlogDeepLink does, for when no Blogs object is at
        // hand.
        Intent intent=new Intent(context,BlogDescriptionActivity.class);
        intent.putExtra("blog_category_id_key",categoryId);
        intent.putExtra("blog_id_key",blogId);
        context.startActivity(intent);
    }
    public void callSearchActivity(String searchType, String searchKeyword,String blogtype,String categoryId,String tagsId,String tab, String typeTab) {

        // Seven values, each under its own key; the type, category and tag use the same key names
        // as the blog list screen.
        Intent intent=new Intent(context,SearchActivity.class);
        intent.putExtra("blog_search_type",searchType);
        intent.putExtra("blog_search_keyword",searchKeyword);
        intent.putExtra("blog_type_key",blogtype);
        intent.putExtra("blog_categoryid_key",categoryId);
        intent.putExtra("blog_tag_key",tagsId);
        intent.putExtra("blog_tab_key",tab);
        intent.putExtra("blog_categorytype_key",typeTab);
        context.startActivity(intent);
    }
    public Fragment getCategoryFragment(String tabId){
        Fragment fragment = new BlogHouzzCategoryFragment();
        Bundle bundle=new Bundle();
        // The category fragment reads its id under "tab_id", while the tags fragment below uses
        // "tabId".
        bundle.putString("tab_id",tabId);
        fragment.setArguments(bundle);
        return fragment;

    }
    public Fragment getTagsFragment(String tabId){
        Fragment fragment = new TagsHouzzFragmentNew();

        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment getProfileListHomeFragment(Tabs tabs){
        Fragment fragment = new ProfileListingHouzz();

        Bundle args = new Bundle();
        // The whole tab object goes to the profile list, not just its id.
        args.putSerializable("tab",tabs);
        fragment.setArguments(args);
        return fragment;
    }
    public Fragment getHomeFragment(){
       // Gives the same kind of page as the Home tab in BlogActivityNew, which creates
       // BlogHomePage directly.
       return new BlogHomePage();
    }
}
