/*
 * RecyclerView adapter for the home page, where each row is one HomePageConfig section showing its
 * title and a nested list of that section's blogs. onBindViewHolder converts every HomeBlogs entry
 * into a Blogs object field by field. It gives the new list to a fresh HomePageChildAdaptor, so
 * the nested list works with the same Blogs type as MevoBlogListActivity. The section list is
 * taken from the response at construction and read on every bind and count.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.HomeBlogs;
import com.fenririx.app.bean.incoming.HomePageConfig;

import java.util.ArrayList;

public class MevoBlogHomePageAdaptor extends RecyclerView.Adapter<MevoBlogHomePageAdaptor.HomeViewHolder> {

    /**
     * Holds the response's own list rather than a copy; getItemCount and onBindViewHolder both
     * index it.
     */
    private ArrayList<HomePageConfig> homePageConfigArrayList;
    private Context context;
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;
        public HomeViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    public MevoBlogHomePageAdaptor(Context context, GetHomePageResponse response) {
        this.context = context;
        // The response must be non-null; MevoBlogHomePage only constructs this adapter after
        // checking for a non-empty list.
        this.homePageConfigArrayList = response.homePageConfigArrayList;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_page_row, parent, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomePageConfig config = homePageConfigArrayList.get(position);
        holder.title.setText(config.title);

        ArrayList<HomeBlogs> homeBlogsArrayList = config.homeBlogsArrayList;
        // Built fresh on each bind, so a recycled holder never shows blogs from the section it
        // held before.
        ArrayList<Blogs> blogsArrayList = new ArrayList<>();

        // A section with no blogs shows only its title: a recycled row's list is emptied.
        holder.recyclerView.setAdapter(null);
        if(homeBlogsArrayList!=null && !homeBlogsArrayList.isEmpty()){

            for(int i = 0;i<homeBlogsArrayList.size();i++){
                HomeBlogs homeBlogs = homeBlogsArrayList.get(i);
                // Each field is copied explicitly, so any Blogs field not set below keeps its
                // default value.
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
                blogs.total_likes=homeBlogs.total_likes;
                blogs.author_image = homeBlogs.author_image;

                blogsArrayList.add(blogs);
            }

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(horizontalLayoutManagaer);
            // The true flag is what distinguishes these rows; MevoBlogListActivity builds the same
            // adapter with false.
            HomePageChildAdaptor horizontalAdapter=new HomePageChildAdaptor(context, blogsArrayList,true);
            holder.recyclerView.setAdapter(horizontalAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return homePageConfigArrayList.size();
    }
}
