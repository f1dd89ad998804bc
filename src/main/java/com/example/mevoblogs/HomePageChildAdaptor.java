/*
 * Backs a RecyclerView of blog entries that grows page by page and can end in a progress row.
 * Callers append pages with addToList and wrap each fetch in showLoading, which adds an empty
 * Blogs placeholder as the last element, and removeLoading, which drops the last element again.
 * removeLoading has to run before the next addToList, so that the placeholder, not a real blog, is
 * the element removed. Binding copies a blog's fields into its row, opens
 * MevoBlogDescriptionActivity on tap and toggles the favourite through SocialDataFetcher, whose
 * callback updates both the row and the Blogs object. With isHome set, position 0 gets its own
 * layout and rows load an author icon.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jsoup.Jsoup;

/**
 * Every position has its own view type (the progress row one of its own), so onCreateViewHolder
 * can tell which row it is building from the view type alone.
 */
public class HomePageChildAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference and changed in place by addToList, showLoading and
     * removeLoading. While isShowLoading is true, its last element is the empty placeholder.
     */
    private ArrayList<Blogs> blogsArrayList;
    private boolean isShowLoading;
    private SocialDataFetcher socialDataFetcher;
    /**
     * Picks the special layout for position 0 and turns on author icon loading.
     */
    private boolean isHome;
    /**
     * Can never clash with a real view type, because getItemViewType otherwise returns the
     * position, which is zero or more.
     */
    private static final int LOADING_ROW = -1;

    public HomePageChildAdaptor(Context context, ArrayList<Blogs> blogsArrayList, boolean isHome) {
        this.context = context;
        this.blogsArrayList = blogsArrayList;
        socialDataFetcher = new SocialDataFetcher(context);
        this.isHome = isHome;
    }

    /**
     * Appends a later page (catId is its number) and announces the new rows at the end.
     */
    public void addToList(ArrayList<Blogs> blogs, String catId) {
        blogsArrayList.addAll(blogs);
        // The new rows start where the old list ended. Example: 10 items plus a page of 5 gives a
        // size of 15, so the range is start 10, count 5. An empty page announces a range of 0.
        notifyItemRangeInserted(blogsArrayList.size() - blogs.size(), blogs.size());
    }

    public void showLoading() {
        isShowLoading = true;
        // The placeholder goes last, so its index is the new size minus one.
        blogsArrayList.add(new Blogs());
        notifyItemInserted(blogsArrayList.size() - 1);
    }

    public void removeLoading() {
        isShowLoading = false;
        // Needs a non-empty list whose last element is the placeholder. After the removal, the
        // size equals the removed row's old index, so that value is the one reported.
        blogsArrayList.remove(blogsArrayList.size() - 1);
        notifyItemRemoved(blogsArrayList.size());
    }

    /**
     * isLiked holds the favourite state this row shows. It is set on bind and changed only when a
     * SocialDataFetcher call reports success.
     */
    class HomePageChildViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, author, date;

        ImageView blogImage, authorIcon, favourite;
        View line;
        LinearLayout rootLl;
        boolean isLiked;

        public HomePageChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            author = itemView.findViewById(R.id.author);
            date = itemView.findViewById(R.id.date);
            line = itemView.findViewById(R.id.line);

            blogImage = itemView.findViewById(R.id.blogImage);
            authorIcon = itemView.findViewById(R.id.authorIcon);
            favourite = itemView.findViewById(R.id.favourite);
            rootLl = itemView.findViewById(R.id.rootLl);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        View line;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole inflated progress layout is the row; no child views are looked up.
            line = itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADING_ROW) {
            View itemView = LayoutInflater.from((parent.getContext())).inflate(R.layout.lazy_progress,
                    parent, false);
            return new LoadingViewHolder(itemView);
        } else if (isHome && viewType == 0) {
            View itemView = LayoutInflater.from((parent.getContext())).inflate(R.layout.home_page_child_row_first,
                    parent, false);
            return new HomePageChildViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from((parent.getContext())).inflate(R.layout.home_page_child_row,
                    parent, false);
            return new HomePageChildViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The placeholder has no blog data, so nothing is bound. This test matches
        // getItemViewType, so in this branch the holder is a LoadingViewHolder.
        if (isShowLoading && position == (blogsArrayList.size() - 1)) {
        } else {
            // The cast holds because every type other than LOADING_ROW is built as a
            // HomePageChildViewHolder.
            final HomePageChildViewHolder holder = (HomePageChildViewHolder) viewHolder;
            final Blogs blog = blogsArrayList.get(position);
            holder.rootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomePageChildAdaptor.this.context, MevoBlogDescriptionActivity.class);
                    intent.putExtra("blog_list_key", blog);
                    context.startActivity(intent);
                }
            });
            holder.title.setText(blog.blogTitle);
            // Date and description are set only when valid. Otherwise the TextView keeps the text
            // it had from its layout or from an earlier bind.
            if (BlogUtility.isValid(blog.blogDate)) {
                holder.date.setText(BlogUtility.parseDateToddMMyyyy(blog.blogDate));
            }
            if (BlogUtility.isValid(blog.fullDescription)) {
                // Jsoup parses the HTML and text() returns only its visible text, with tags
                // dropped.
                holder.description.setText(Jsoup.parse(blog.fullDescription).text());
            }
            holder.author.setText(blog.blogAuthor);

            // Hides the divider under the last element. While loading, that element is the
            // placeholder, so the last real blog keeps its divider: with 5 blogs plus the
            // placeholder the size is 6, and blog 4 is not at index 5.
            if (position == (blogsArrayList.size() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            if (blog.isFavourite) {
                holder.favourite.setImageResource(R.drawable.like_s);
                holder.isLiked = true;
            } else {
                holder.favourite.setImageResource(R.drawable.like);
                holder.isLiked = false;

            }

            if (BlogUtility.isValid(blog.blogImage)) {
                Picasso.with(context).load(blog.blogImage).into(holder.blogImage);
            }

            if (isHome) {
                if (BlogUtility.isValid(blog.author_image)) {
                    Picasso.with(context).load(blog.author_image).into(holder.authorIcon);
                }
            }


            // The toggle reads holder.isLiked rather than the Blogs field. Both change together,
            // and only when done is true, so a failed call leaves the icon and the model as they
            // were.
            holder.favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (!holder.isLiked) {  //mark favourite
                        System.out.println("BlogAdaptorHouzz.onClick mark trueu");
                        socialDataFetcher.markFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                            @Override
                            public void onDone(boolean done, Object object) {
                                if (done) {
                                    System.out.println("BlogAdaptorHouzz.onDone");
                                    holder.favourite.setImageResource(R.drawable.like_s);
                                    holder.isLiked = true;
                                    // The model is updated as well, so a later rebind of this
                                    // position shows the same state.
                                    blog.isFavourite = true;
                                }
                            }
                        }, blog.blogId, blog.categoryId);
                    } else { //remove favourite
                        System.out.println("BlogAdaptorHouzz.onClick mark false");
                        socialDataFetcher.removeFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                            @Override
                            public void onDone(boolean done, Object object) {
                                if (done) {
                                    holder.favourite.setImageResource(R.drawable.like);
                                    holder.isLiked = false;
                                    blog.isFavourite = false;
                                }
                            }
                        }, blog.blogId, blog.categoryId);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the placeholder while it is present.
        return blogsArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row has a type of its own, so the blog that later takes its position
        // never gets its holder.
        return isShowLoading && position == blogsArrayList.size() - 1 ? LOADING_ROW : position;
    }
}
