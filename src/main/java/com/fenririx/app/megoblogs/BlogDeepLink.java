/*
 * Turns a colon-separated deep-link string into navigation: the first segment picks the target and
 * later segments carry ids. BlogDetails opens a blog by id, BlogTabs opens the tab screen on a
 * named tab, BlogProfile opens an author profile and Bloglist opens a filtered list. Any other
 * prefix does nothing, and the prefix must match exactly, including case. callDeepLink stores the
 * split segments in a field that the open methods read right after the split.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.Intent;

import com.fenririx.app.blogutil.BlogUtility;

public class BlogDeepLink {
    String blogDetail="BlogDetails:blogid:categoryId:blogtype";
    private String[] deepLinkSplit;
    private Context context;
    private final String BLOG_DETAIL="BlogDetails";
    private final String BLOG_TABS="BlogTabs";
    private final String BLOG_PROFILE="BlogProfile";
    private final String BLOG_LISTING="Bloglist";
    public BlogDeepLink(Context context)
    {
        this.context=context;
    }
    public void callDeepLink(String deeplink)
    {
        System.out.println("BlogDeepLink.callDeepLink "+deeplink);
        if(BlogUtility.isValid(deeplink))
        {
            // A link with too few segments, e.g. "BlogDetails:b1", is ignored. split also drops
            // trailing empty segments.
            deepLinkSplit=deeplink.split(":");
            // For example, BlogDetails:b1:c9 opens blog b1 in category c9, and
            // Bloglist:c9:t2:recent opens a recent list for category c9 and tag t2, titled Blogs.
            switch (deepLinkSplit[0])
            {
                case BLOG_DETAIL:
                        if(deepLinkSplit.length>2) openBlogDetailPage();
                        break;
                case BLOG_TABS:
                      if(deepLinkSplit.length>1) openBlogTab();
                        break;
                case BLOG_PROFILE:
                         if(deepLinkSplit.length>1) openBlogAuthor();
                         break;
                case BLOG_LISTING:
                    if(deepLinkSplit.length>3) callBlogList();
                    break;
            }
        }
    }

    private void openBlogDetailPage() {
        BlogAppController.getInstance(context).callBlogDescriptionActivityNew(deepLinkSplit[2],deepLinkSplit[1]);
    }

    private void openBlogAuthor() {
        BlogAppController.getInstance(context).callProfileDescriptionActivity(deepLinkSplit[1],"NA");
    }

    private void openBlogTab() {
        Intent intent=new Intent(context,BlogActivityNew.class);
        // BlogActivityNew then selects the tab whose title matches this segment, ignoring case.
        intent.putExtra("name",deepLinkSplit[1]);
        context.startActivity(intent);
    }

    private void callBlogList() {
        BlogAppController.getInstance(context).callBlogListActivity(deepLinkSplit[3],deepLinkSplit[1],deepLinkSplit[2], "NA", "Blogs");
    }
}
