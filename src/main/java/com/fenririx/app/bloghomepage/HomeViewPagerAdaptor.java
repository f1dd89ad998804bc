/*
 * Turns each home-page blog in the config into one page of a ViewPager banner. Each page is
 * inflated from home_page_banner_row and filled with the blog's title, author, like and comment
 * counts and image. Tapping a page hands a Blogs copy of the entry to
 * BlogAppController.callBlogDescriptionActivity. The pager calls getCount, then instantiateItem
 * for each page it needs, matches views to keys with isViewFromObject, and gives pages back
 * through destroyItem.
 */
package com.fenririx.app.bloghomepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.HomeBlogs;
import com.fenririx.app.bean.incoming.HomePageConfig;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeViewPagerAdaptor extends PagerAdapter {

    private Context context;
    /**
     * Read from the config once, in the constructor; a null list gives zero pages.
     */
    private ArrayList<HomeBlogs> homeBlogs;
    private HomePageConfig homePageConfig;

    /**
     * homePageConfig must be non-null, because its list is read here.
     */
    public HomeViewPagerAdaptor(Context context, HomePageConfig homePageConfig) {
        this.context = context;
        this.homePageConfig = homePageConfig;
        this.homeBlogs = homePageConfig.homeBlogsArrayList;

    }

    @Override
    public int getCount() {
        return homeBlogs == null ? 0 : homeBlogs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeBlogs homeBlog = homeBlogs.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the view is added to the container only once, by addView below;
        // the view itself is returned as the page key.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.home_page_banner_row, container, false);
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView authorName = (TextView) layout.findViewById(R.id.author);
        ImageView blogImage = (ImageView) layout.findViewById(R.id.blogImage);
        TextView likes = (TextView) layout.findViewById(R.id.likes);
        TextView comments = (TextView) layout.findViewById(R.id.comments);
        title.setText(homeBlog.title);
        authorName.setText(homeBlog.author_name);
        likes.setText(homeBlog.total_likes);
        comments.setText(homeBlog.total_comments);

        // With no usable image URL nothing is loaded and the layout's own image stays; a failed
        // load shows blog_default instead.
        if (BlogUtility.isValid(homeBlog.image)) {
            Picasso.with(context).load(homeBlog.image).error(R.drawable.blog_default).into(blogImage);
        }

        // Copies the home entry into the Blogs form that the description call takes, before the
        // click listener captures it.
        final Blogs blog = new Blogs();
        blog.blogId = homeBlog.blog_id;
        blog.categoryId = homeBlog.category_id;
        blog.blogImage = homeBlog.image;
        blog.blogTitle = homeBlog.title;
        blog.blogAuthor = homeBlog.author_name;
        blog.author_id = homeBlog.author_id;
        blog.blogDate = homeBlog.created;
        blog.blogDescription = homeBlog.description;
        blog.isFavourite = homeBlog.is_favourite;
        blog.noOfComments = homeBlog.total_comments;
        blog.total_likes = homeBlog.total_likes;

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlogAppController.getInstance(context).callBlogDescriptionActivity(blog);
            }
        });
        System.out.println("HomeViewPagerAdaptor.instantiateItem " + position + "<<<" + layout);
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the row layout's root to be a RelativeLayout; object is the view
        // returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, so identity is the match.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
