/*
 * The outer adapter for the blog home page. It turns each HomePageConfig in the response into one
 * row, and the row's viewType string picks its form. A "banner" row is an auto-scrolling pager
 * with one indicator dot per blog. A "normal" row is a vertical list and a "grid" row is a
 * two-column grid, both backed by BlogAdaptorHouzz. Normal and grid rows first copy each HomeBlogs
 * field by field into a new Blogs object. All row views are rebuilt from the config on every bind.
 */
package com.fenririx.app.bloghomepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.HomeBlogs;
import com.fenririx.app.bean.incoming.HomePageConfig;
import com.fenririx.app.blogadaptors.houzz.BlogAdaptorHouzz;
import com.fenririx.app.blogutil.BlogUtility;
import com.syrofen.megobase.homepage.AutoScrollViewPager;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class HomePageAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<HomePageConfig> homePageConfigArrayList;
    private GetHomePageResponse homePageResponse;
    private ArrayList<Blogs> blogsArrayListNew;

    /**
     * The response must be non-null with a non-null config list, since the list is read here and
     * its size is used as the item count.
     */
    public HomePageAdaptor(Context context,GetHomePageResponse homePageResponse) {
        this.context = context;
        this.homePageResponse = homePageResponse;
        homePageConfigArrayList = homePageResponse.homePageConfigArrayList;
    }

    /**
     * Maps "banner" to 0, "normal" to 1 and "grid" to 2. Any other string falls through to
     * RecyclerView.Adapter's default type of 0, so it is drawn as a banner.
     */
    @Override
    public int getItemViewType(int position) {
        HomePageConfig homePageConfig = homePageConfigArrayList.get(position);
        String viewType = homePageConfig.viewType;
        if(viewType.equals("banner")){
            return 0;
        }else if(viewType.equals("normal")){
            return 1;
        }else if(viewType.equals("grid")){
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType only yields 0, 1 or 2, so one of these cases always supplies the holder.
        switch (viewType){
            case 0:{
                View itemView = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.home_page_banner, parent, false);
                viewHolder = new HomePageBannerHolder(itemView);
                break;
            }
            case 1:{
                View itemView = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.home_page_normal, parent, false);
                viewHolder = new HomePageNormalHolder(itemView);
                break;
            }
            case 2:{
                View itemView = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.home_page_grid, parent, false);
                viewHolder = new HomePageGridHolder(itemView);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class rather than by view type, and each holder class matches
        // exactly one branch.
        if(holder instanceof HomePageBannerHolder){
            HomePageBannerHolder homePageBannerHolder = (HomePageBannerHolder)holder;
            setBannerView(homePageBannerHolder,position);
        }else if(holder instanceof HomePageGridHolder){
            HomePageGridHolder homePageGridHolder = (HomePageGridHolder)holder;
            setGridView(homePageGridHolder,position);
        }else if(holder instanceof HomePageNormalHolder){
            HomePageNormalHolder homePageNormalHolder = (HomePageNormalHolder)holder;
            setNormalView(homePageNormalHolder,position);
        }
    }

    @Override
    public int getItemCount() {
        return homePageConfigArrayList.size();
    }

    /**
     * Builds the indicators before setting the pager adapter, and creates a new
     * HomeViewPagerAdaptor from this section's config on each bind.
     */
    private void setBannerView(HomePageBannerHolder homePageBannerHolder, int position) {
        HomePageConfig homePageConfig = homePageConfigArrayList.get(position);
        if(BlogUtility.isValid(homePageConfig.title)){
            homePageBannerHolder.title.setVisibility(View.VISIBLE);
            homePageBannerHolder.title.setText(homePageConfig.title);
        }else{
            homePageBannerHolder.title.setVisibility(View.GONE);
        }

        setIndicators(homePageBannerHolder,homePageConfig);
        HomeViewPagerAdaptor homeViewPagerAdaptor
                = new HomeViewPagerAdaptor(context, homePageConfig);
        homePageBannerHolder.bannerViewPager.setAdapter(homeViewPagerAdaptor);
        // Auto-scroll is started, cycling is turned on and the interval is set to 4000 on every
        // bind of the banner row.
        homePageBannerHolder.bannerViewPager.startAutoScroll();
        homePageBannerHolder.bannerViewPager.setCycle(true);
        homePageBannerHolder.bannerViewPager.setInterval(4000);
    }

    private void setIndicators(HomePageBannerHolder homePageBannerHolder, HomePageConfig homePageConfig) {
        /*For indicators*/
        homePageBannerHolder.indicatorsLinearLayout.removeAllViews();
        ArrayList<ImageView> pager_status = new ArrayList<>();
        pager_status = new ArrayList<>();
        // There is one dot per blog in the section; a section without a blog list has none.
        for (int i = 0; homePageConfig.homeBlogsArrayList != null && i < homePageConfig.homeBlogsArrayList.size(); i++) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.megouser_viewpagerselector));
            icon.setClickable(false);

            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LinearLayout margins are in pixels, so each dot gets 2 px on its left and right.
            params.setMargins(2, 0, 2, 0);
            icon.setLayoutParams(params);

            pager_status.add(icon);
            if (i == 0)
                pager_status.get(i).setSelected(true);

            homePageBannerHolder.indicatorsLinearLayout.addView(icon);
        }

        final ArrayList<ImageView> finalPager_status = pager_status;
        // The listener is kept on the holder so this bind can remove the one added by the previous
        // bind. Otherwise a recycled pager would also drive the dots of an older list.
        if (homePageBannerHolder.pageChangeListener != null) {
            homePageBannerHolder.bannerViewPager.removeOnPageChangeListener(homePageBannerHolder.pageChangeListener);
        }
        homePageBannerHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot, then selects the dot at the new page. If position is past the
                // last dot, for example page 4 with 3 dots, no dot stays selected.
                for (int ii = 0; ii < finalPager_status.size(); ii++) {
                    finalPager_status.get(ii).setSelected(false);
                }
                if (finalPager_status.size() > position)
                    finalPager_status.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        homePageBannerHolder.bannerViewPager.addOnPageChangeListener(homePageBannerHolder.pageChangeListener);
    }

    private void setNormalView(HomePageNormalHolder homePageNormalHolder, int position) {
        HomePageConfig homePageConfig = homePageConfigArrayList.get(position);
        if(BlogUtility.isValid(homePageConfig.title)){
            homePageNormalHolder.title.setVisibility(View.VISIBLE);
            homePageNormalHolder.title.setText(homePageConfig.title);
        }else{
            homePageNormalHolder.title.setVisibility(View.GONE);
        }

        ArrayList<HomeBlogs> homeBlogsArrayList = homePageConfig.homeBlogsArrayList;
        ArrayList<Blogs> blogsArrayList = new ArrayList<>();
        // A null or empty blog list leaves blogsArrayList empty, so the inner adapter shows no
        // rows.
        if(homeBlogsArrayList != null && !homeBlogsArrayList.isEmpty()){
            for (int i = 0; i < homeBlogsArrayList.size(); i++) {
                HomeBlogs homeBlogs = homeBlogsArrayList.get(i);
                Blogs blogs = new Blogs();
                blogs.blogId = homeBlogs.blog_id;
                blogs.categoryId = homeBlogs.category_id;
                blogs.blogImage = homeBlogs.image;
                blogs.blogTitle = homeBlogs.title;
                blogs.blogAuthor = homeBlogs.author_name;
                blogs.author_id = homeBlogs.author_id;
                blogs.blogDate = homeBlogs.created;
                blogs.fullDescription = homeBlogs.description;
                blogs.isFavourite = homeBlogs.is_favourite;
                blogs.noOfComments = homeBlogs.total_comments;
                blogs.total_likes = homeBlogs.total_likes;
                blogsArrayList.add(blogs);
            }
        }

        // The normal row passes true to BlogAdaptorHouzz and the grid row passes false. The
        // adapter and its layout manager are rebuilt on each bind.
        BlogAdaptorHouzz blogAdaptorHouzz = new BlogAdaptorHouzz(context,true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        homePageNormalHolder.normalRecyclerView.setLayoutManager(layoutManager);
        homePageNormalHolder.normalRecyclerView.setAdapter(blogAdaptorHouzz);

        // The list is handed over after the adapter is attached, and setList notifies the inner
        // RecyclerView of the change.
        blogAdaptorHouzz.setList(blogsArrayList);
    }

    private void setGridView(HomePageGridHolder homePageGridHolder, int position) {
        HomePageConfig homePageConfig = homePageConfigArrayList.get(position);
        if(BlogUtility.isValid(homePageConfig.title)){
            homePageGridHolder.title.setVisibility(View.VISIBLE);
            homePageGridHolder.title.setText(homePageConfig.title);
        }else{
            homePageGridHolder.title.setVisibility(View.GONE);
        }

        ArrayList<HomeBlogs> homeBlogsArrayList = homePageConfig.homeBlogsArrayList;
        ArrayList<Blogs> blogsArrayList = new ArrayList<>();
        if(homeBlogsArrayList != null && !homeBlogsArrayList.isEmpty()){
            for (int i = 0; i < homeBlogsArrayList.size(); i++) {
                HomeBlogs homeBlogs = homeBlogsArrayList.get(i);
                Blogs blogs = new Blogs();
                blogs.blogId = homeBlogs.blog_id;
                blogs.categoryId = homeBlogs.category_id;
                blogs.blogImage = homeBlogs.image;
                blogs.blogTitle = homeBlogs.title;
                blogs.blogAuthor = homeBlogs.author_name;
                blogs.author_id = homeBlogs.author_id;
                blogs.blogDate = homeBlogs.created;
                blogs.fullDescription = homeBlogs.description;
                blogs.isFavourite = homeBlogs.is_favourite;
                blogs.noOfComments = homeBlogs.total_comments;
                blogs.total_likes = homeBlogs.total_likes;
                blogsArrayList.add(blogs);
            }
        }

        BlogAdaptorHouzz blogAdaptorHouzz = new BlogAdaptorHouzz(context,false);
        // The grid lays out its blogs in 2 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        homePageGridHolder.gridRecyclerView.setLayoutManager(gridLayoutManager);
        homePageGridHolder.gridRecyclerView.setAdapter(blogAdaptorHouzz);

        blogAdaptorHouzz.setList(blogsArrayList);
    }

    class HomePageBannerHolder extends RecyclerView.ViewHolder{

        TextView title;
        AutoScrollViewPager bannerViewPager;
        LinearLayout indicatorsLinearLayout;
        /**
         * Holds the listener added by the last setIndicators call on this holder, and is null
         * until the first banner bind.
         */
        ViewPager.OnPageChangeListener pageChangeListener;
        public HomePageBannerHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            bannerViewPager = (AutoScrollViewPager)itemView.findViewById(R.id.bannerViewPager);
            indicatorsLinearLayout = (LinearLayout)itemView.findViewById(R.id.indicatorsLinearLayout);
        }
    }

    class HomePageNormalHolder extends RecyclerView.ViewHolder{

        TextView title;
        RecyclerView normalRecyclerView;

        public HomePageNormalHolder(View itemView) {
            super(itemView);
            normalRecyclerView = (RecyclerView)itemView.findViewById(R.id.normalRecyclerView);
            title = (TextView)itemView.findViewById(R.id.title);
        }
    }

    class HomePageGridHolder extends RecyclerView.ViewHolder{
        RecyclerView gridRecyclerView;
        TextView title;

        public HomePageGridHolder(View itemView) {
            super(itemView);
            gridRecyclerView = (RecyclerView)itemView.findViewById(R.id.gridRecyclerView);
            title = (TextView)itemView.findViewById(R.id.title);
        }
    }

    /**
     * Uses the same HomeBlogs to Blogs field mapping as setNormalView and setGridView. The result
     * is stored in blogsArrayListNew instead of being returned, and each call replaces that field
     * with a new list.
     */
    private void setBlogArraylistFromHome(ArrayList<HomeBlogs> homeBlogsArrayList) {
        blogsArrayListNew = new ArrayList<>();
        if(homeBlogsArrayList != null && !homeBlogsArrayList.isEmpty()){
            for (int i = 0; i < homeBlogsArrayList.size(); i++) {
                HomeBlogs homeBlogs = homeBlogsArrayList.get(i);
                Blogs blogs = new Blogs();
                blogs.blogId = homeBlogs.blog_id;
                blogs.categoryId = homeBlogs.category_id;
                blogs.blogImage = homeBlogs.image;
                blogs.blogTitle = homeBlogs.title;
                blogs.blogAuthor = homeBlogs.author_name;
                blogs.author_id = homeBlogs.author_id;
                blogs.blogDate = homeBlogs.created;
                blogs.fullDescription = homeBlogs.description;
                blogs.isFavourite = homeBlogs.is_favourite;
                blogs.noOfComments = homeBlogs.total_comments;
                blogs.total_likes = homeBlogs.total_likes;
                blogsArrayListNew.add(blogs);
            }
        }
    }
}
