/*
 * A RecyclerView adapter that shows Blogs as cards. setList replaces the list and addToList
 * appends to it. setList must run before the adapter is attached, because getItemCount and
 * onBindViewHolder read the list directly. Each bind fills the card text, shows or hides the
 * author, starts an image download or falls back to a default drawable, and wires author and
 * ripple taps to BlogAppController screens.
 */
package com.fenririx.app.bloghomepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.models.Configuration;
import com.syrofen.models.PostCount;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.imageutil.DownloadImageTaskBlog;
import com.fenririx.app.imageutil.ImageLoader;
import com.fenririx.app.megoblogs.BlogActivity;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeBlogAdaptor extends RecyclerView.Adapter<HomeBlogAdaptor.BlogHolder> {
    private ArrayList<Blogs> blogsArrayList;
    private Context context;
    private BlogActivity blogActivity;
    private ImageLoader imageLoader;
    private int width, height;
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static Configuration socialConfig;
    public static HashMap<String, PostCount> postCountHashMap;
    private MegoEngageController engageController;
    private AuthorisedPreference authorisedPreference;

    /**
     * Casts the stored context, so it throws ClassCastException unless the adapter was built with
     * a BlogActivity.
     */
    private BlogActivity getAct() {
        blogActivity = (BlogActivity) context;
        return blogActivity;
    }

    /**
     * The AuthorisedPreference built here supplies the theme colour that each bind applies to the
     * row ripple.
     */
    public HomeBlogAdaptor(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        authorisedPreference = new AuthorisedPreference(context);
    }

    /**
     * notifyDataSetChanged rebinds every visible row against the current list.
     */
    public void updateData(HashMap<String, PostCount> postCountHashMap){
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so addToList later grows that
     * same list object. A null list throws at the size call in the log line.
     */
    public void setList(ArrayList<Blogs> blogsArrayList) {
        System.out.println("BlogAdaptorHouzz.setList blogses -- " + blogsArrayList.size());
        this.blogsArrayList = blogsArrayList;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current list, so setList must have run first. The inserted range starts at
     * the previous list size and covers all the new items.
     */
    public void addToList(ArrayList<Blogs> blogsArrayList, String blogId){
        // For example, with 10 rows and 5 new blogs, start is 10 and rows 10 to 14 are reported as
        // inserted.
        int start = this.blogsArrayList.size();
        this.blogsArrayList.addAll(blogsArrayList);
        notifyItemRangeInserted(start,  blogsArrayList.size());
    }
    @Override
    public BlogHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        System.out.println("BlogAdaptorHouzz.onCreateViewHolder called" );
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.blog_row_houzz_new, viewGroup, false);
        return new BlogHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BlogHolder holder, final int position) {
        System.out.println("BlogAdaptorHouzz.onBindViewHolder position " + position);
        // The position indexes blogsArrayList directly, so the list must not shrink without a
        // matching notify call.
        final Blogs blog = blogsArrayList.get(position);

        // An exception in any text field skips the remaining text fields of this block. The date
        // is set last so that a date that will not parse skips nothing else. Author, image and
        // click binding still run.
        try {
            holder.title.setText(blog.blogTitle);
            holder.description.setText(blog.blogDescription);
            holder.blogImage.setTag(Integer.valueOf(position));
            holder.noOfComments.setText(blog.noOfComments);
            holder.likes.setText(blog.total_likes);
            holder.date.setText(BlogUtility.parseDateToddMMyyyy(blog.blogDate));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The "posted by" label and the author are hidden together. The text is cleared so a
        // recycled holder does not keep the previous row's author.
        if(BlogUtility.isValid(blog.blogAuthor)) {
            holder.postedBy.setVisibility(View.VISIBLE);
            holder.author.setVisibility(View.VISIBLE);
            holder.author.setText(blog.blogAuthor);
        }else{
            holder.postedBy.setVisibility(View.GONE);
            holder.author.setVisibility(View.GONE);
            holder.author.setText("");
        }

        // setOnClickListener replaces any listener from an earlier bind of this recycled holder,
        // so a tap opens the profile of the blog captured for the current row.
        holder.author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlogAppController.getInstance(context).callProfileDescriptionActivity(blog.author_id,blog.blogAuthor);
            }
        });

        // Reads back the position stored in the tag above, so in a normal bind img and blogImgTag
        // both equal position.
        int img = (Integer) holder.blogImage.getTag();
        // An empty image string shows blog_default. A non-empty string that BlogUtility.isValid
        // rejects also falls back to blog_default. Only a string that passes both checks is
        // downloaded.
        if (!blogsArrayList.get(img).blogImage.equals("")) {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images if");
            int blogImgTag = (Integer) holder.blogImage.getTag();
            if (BlogUtility.isValid(blogsArrayList.get(blogImgTag).blogImage)) {
                // A new download task is started on every bind and given the row's ImageView as
                // its target.
                new DownloadImageTaskBlog(width, height, holder.blogImage, context).execute(blogsArrayList.get(blogImgTag).blogImage);
                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ if");
            } else {
                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ else");
                holder.blogImage.setImageResource(R.drawable.blog_default);
            }
        } else {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images else");
            holder.blogImage.setImageDrawable(context.getResources().getDrawable(R.drawable.blog_default));
        }
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image position --- " + position);
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image ---- " + blog.blogImage);
        // The ripple takes the theme colour from AuthorisedPreference on every bind. On completion
        // it opens the description screen with the whole Blogs object captured for this position.
        holder.ripple.setRippleColormegobase(authorisedPreference.getThemeColor());
        holder.ripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                BlogAppController.getInstance(context).callBlogDescriptionActivity(blog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blogsArrayList.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets values on
     * the cached references.
     */
    class BlogHolder extends RecyclerView.ViewHolder {
        TextView title, date, author, description, postedBy;
        ImageView blogImage, favourite, likeIcon, commentIcon;
        CardView blogCard;
        TextView readMore;
        RippleView ripple;
        TextView likes, noOfComments;
        LinearLayout likeLayout, commentLayout;

        public BlogHolder(View itemView) {
            super(itemView);

            blogCard = (CardView) itemView.findViewById(R.id.blogCard);
            blogImage = (ImageView) itemView.findViewById(R.id.blogImage);
            favourite = (ImageView) itemView.findViewById(R.id.favourite);
            title = (TextView) itemView.findViewById(R.id.title);
            author = (TextView) itemView.findViewById(R.id.author);
            postedBy = (TextView) itemView.findViewById(R.id.postedBy);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            ripple = (RippleView) itemView.findViewById(R.id.ripple);
            readMore = (TextView) itemView.findViewById(R.id.readMore);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.likeLayout);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
            commentIcon = (ImageView) itemView.findViewById(R.id.commentIcon);
            likes = (TextView) itemView.findViewById(R.id.likes);
            noOfComments =  (TextView)itemView.findViewById(R.id.noOfComment);
        }
    }
}
