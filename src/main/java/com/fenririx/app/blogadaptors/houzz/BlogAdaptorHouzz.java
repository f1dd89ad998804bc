/*
 * Shows blog posts in a RecyclerView, either as grid cards or as list rows; the choice is fixed at
 * construction. setList must run first to store the list, addToList appends later pages, and each
 * bind fills a holder from the post at that position. A tap on the row's ripple opens the post's
 * detail screen. A tap on the favourite icon or on the author area instead clears the holder's x
 * flag, so that ripple completion skips opening the post. Favourite changes go through
 * SocialDataFetcher, and images load through Picasso into a square whose side is derived from the
 * screen width.
 */
package com.fenririx.app.blogadaptors.houzz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogUtility;
import com.syrofen.megobase.homepage.RoundedTransformationNew;
import com.fenririx.app.megoblogs.BlogActivity;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jsoup.Jsoup;

/**
 * Holds one list of Blogs shared by the grid and list paths. Each holder keeps its own x and
 * isLiked state, which its click listeners read and change.
 */
public class BlogAdaptorHouzz extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private Context context;
    private BlogActivity blogActivity;

    private AuthorisedPreference authorisedPreference;

    private ArrayList<Blogs> blogsArrayList;

    private int height;
    private int width;
    private String[] megobase_color_code_new;
    int cellWidth;
    private MegoEngageController engageController;

    private boolean isList;

    /**
     * Loads the color strings used as grid image backgrounds once, so each bind only needs to
     * index into the array.
     */
    public BlogAdaptorHouzz(Context context,boolean isList)
    {
        this.context = context;
        authorisedPreference = new AuthorisedPreference(context);

        this.isList = isList;
        megobase_color_code_new = context.getResources().getStringArray(R.array.megoblog_color_code_new_aka);

        engageController = MegoEngageController.getInstance(context);

    }

    /**
     * Async favourite callbacks can finish after a holder has been recycled for another row. This
     * returns true only if the holder's adapter position is valid, lies within the list, and still
     * maps to this same Blogs object (identity, not equals). For example, a removed holder reports
     * NO_POSITION and fails the check.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, Blogs blog)
    {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < blogsArrayList.size() && blogsArrayList.get(pos) == blog;
    }

    /**
     * The context must be a BlogActivity, or the cast throws ClassCastException.
     */
    private BlogActivity getAct()
    {
        blogActivity = (BlogActivity)context;
        return blogActivity;
    }

    /**
     * Keeps the passed list object itself, not a copy. Later addToList calls therefore grow the
     * caller's list too. getItemCount and both bind paths assume this has run, since they read the
     * field without a null check.
     */
    public void setList(ArrayList<Blogs> blogsArrayList)
    {
        System.out.println("BlogAdaptorHouzz.setList blogses -- "+blogsArrayList.size());
        this.blogsArrayList = blogsArrayList;
        notifyDataSetChanged();
    }

    /**
     * Appends a later page (s is its number) to the list stored by setList, which must have run
     * first, and announces the new rows at the end.
     */
    public void addToList(ArrayList<Blogs> blogsArrayList,String s)
    {
        this.blogsArrayList.addAll(blogsArrayList);
        // The start index is the size after appending minus the new count. With 20 rows and 10
        // added, the size becomes 30, so rows 20 to 29 are announced as inserted.
        notifyItemRangeInserted(this.blogsArrayList.size() - blogsArrayList.size(), blogsArrayList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        System.out.println("BlogAdaptorHouzz.onCreateViewHolder called");

        // viewType is ignored; only isList picks the layout. onBindViewHolder casts with the same
        // flag, so the two always agree.
        if(!isList)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_row_houzz_new, parent, false);
            BlogHolder blogHolder = new BlogHolder(v);
            return blogHolder;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_normal_row, parent, false);
        BlogHolderList blogHolder = new BlogHolderList(v);
        return blogHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        System.out.println("BlogAdaptorHouzz.onBindViewHolder position "+position);
        // The cast matches the holder type made in onCreateViewHolder, because isList is private
        // and set only in the constructor.
        if(!isList)
            setGridView((BlogHolder)holder,position);
        else
            setListView((BlogHolderList)holder,position);
    }

    @Override
    public int getItemCount()
    {
        // Throws NullPointerException if setList has not run yet.
        return blogsArrayList.size();
    }

    /**
     * Holder for grid cards. It has a loading spinner (main_progress) that the list holder lacks.
     */
    class BlogHolder extends RecyclerView.ViewHolder
    {
        CardView blogCard;
        ImageView blogImage,favourite;
        TextView title,author,date,description,readMore,postedBy;
        FrameLayout frameImage;
        RippleView ripple;

        RelativeLayout postRipple;

        LinearLayout likeLayout,commentLayout;
        ImageView likeIcon,commentIcon;
        TextView likes,noOfComments;

        SpinKitView main_progress;

        // x is false after a tap on an inner control, so the following ripple completion does not open the blog
        boolean x = true,isLiked = false;

        public BlogHolder(View itemView)
        {
            super(itemView);

            blogCard = itemView.findViewById(R.id.blogCard);
            blogImage = itemView.findViewById(R.id.blogImage);
            favourite = itemView.findViewById(R.id.favourite);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            postedBy = itemView.findViewById(R.id.postedBy);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
            readMore = itemView.findViewById(R.id.readMore);
            frameImage = itemView.findViewById(R.id.frameImage);
            ripple = itemView.findViewById(R.id.ripple);
            main_progress = itemView.findViewById(R.id.main_progress);
            postRipple = itemView.findViewById(R.id.postRipple);

            likeLayout = itemView.findViewById(R.id.likeLayout);
            commentLayout = itemView.findViewById(R.id.commentLayout);

            likeIcon = itemView.findViewById(R.id.likeIcon);
            commentIcon = itemView.findViewById(R.id.commentIcon);

            likes = itemView.findViewById(R.id.likes);
            noOfComments = itemView.findViewById(R.id.noOfComment);
        }
    }

    /**
     * Holder for list rows. It has the same views as BlogHolder except the spinner.
     */
    class BlogHolderList extends RecyclerView.ViewHolder
    {
        CardView blogCard;
        ImageView blogImage,favourite;
        TextView title,author,date,description,readMore,postedBy;
        FrameLayout frameImage;
        RippleView ripple;

        RelativeLayout postRipple;

        LinearLayout likeLayout,commentLayout;
        ImageView likeIcon,commentIcon;
        TextView likes,noOfComments;

        // x is false after a tap on an inner control, so the following ripple completion does not open the blog
        boolean x = true,isLiked = false;

        public BlogHolderList(View itemView)
        {
            super(itemView);

            blogCard = itemView.findViewById(R.id.blogCard);
            blogImage = itemView.findViewById(R.id.blogImage);
            favourite = itemView.findViewById(R.id.favourite);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            postedBy = itemView.findViewById(R.id.postedBy);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
            readMore = itemView.findViewById(R.id.readMore);
            frameImage = itemView.findViewById(R.id.frameImage);
            ripple = itemView.findViewById(R.id.ripple);
            postRipple = itemView.findViewById(R.id.postRipple);

            likeLayout = itemView.findViewById(R.id.likeLayout);
            commentLayout = itemView.findViewById(R.id.commentLayout);

            likeIcon = itemView.findViewById(R.id.likeIcon);
            commentIcon = itemView.findViewById(R.id.commentIcon);

            likes = itemView.findViewById(R.id.likes);
            noOfComments = itemView.findViewById(R.id.noOfComment);
        }
    }

    /**
     * Binds a grid card. Every view is reset on each bind, either to the post's value or to empty
     * or default, so a recycled holder shows none of its previous row's data.
     */
    private void setGridView(final BlogHolder holder, int position)
    {
        // A new fetcher per bind, captured by this row's favourite listener.
        SocialDataFetcher socialDataFetcher = new SocialDataFetcher(context);

        final Blogs blog = blogsArrayList.get(position);

        // An exception from any of these setters is printed and the rest of the block is skipped;
        // binding then continues below.
        try
        {
            holder.title.setText(blog.blogTitle);

            // The position is stored as a tag and read back further down to look up the same post
            // again for the image.
            holder.blogImage.setTag(position);

            holder.noOfComments.setText(blog.noOfComments);
            holder.likes.setText(blog.total_likes);


        }
        catch (Exception e)
        {
            e.printStackTrace();

            System.out.println("BlogAdaptorHouzz.setGridView exce "+e);
        }

        // When the date or description is invalid, the text is set to empty so a recycled card
        // does not keep an old value.
        if(BlogUtility.isValid(blog.blogDate))
            holder.date.setText(BlogUtility.parseDateToddMMyyyy(blog.blogDate));
        else
            holder.date.setText("");

        if(BlogUtility.isValid(blog.fullDescription))
            holder.description.setText(Jsoup.parse(blog.fullDescription).text());
        else
            holder.description.setText("");

        // postedBy and author are shown or hidden together, so the label never appears without a
        // name.
        if(BlogUtility.isValid(blog.blogAuthor))
        {
            holder.postedBy.setVisibility(View.VISIBLE);
            holder.author.setVisibility(View.VISIBLE);
            holder.author.setText(blog.blogAuthor);
        }
        else
        {
            holder.postedBy.setVisibility(View.GONE);
            holder.author.setVisibility(View.GONE);
            holder.author.setText("");
        }

        // Runs when the row ripple finishes. With x true it opens the post's detail screen.
        // Otherwise this tap came from the favourite icon or the author area, so it resets x and
        // restores the 400 duration that those listeners set to 0.
        RippleView.OnRippleCompleteListener onRippleCompleteListener = new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rippleView)
            {
                if (holder.x)
                    BlogAppController.getInstance(context).callBlogDescriptionActivity(blog);
                else
                {
                    holder.x = true;
                    holder.ripple.setRippleDuration(400);
                }
            }
        };

        // The icon and isLiked start from the model's isFavourite, so a recycled holder reflects
        // this post, not the previous one.
        if(blog.isFavourite)
        {
            holder.favourite.setImageResource(R.drawable.favourite_select);

            holder.isLiked = true;
        }
        else
        {
            holder.favourite.setImageResource(R.drawable.favourite_unselect);
            holder.isLiked = false;
        }


        // Clearing x and zeroing the ripple duration first keeps the row ripple from opening the
        // post for this tap.
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                holder.x = false;
                holder.ripple.setRippleDuration(0);

                System.out.println("BlogAdaptorHouzz.onClick holder.favourite.getDrawable() "+holder.favourite.getDrawable()+"<<ddd "+context.getResources().getDrawable(R.drawable.favourite_unselect));


                // isLiked picks the request: markFavourite when not liked, removeFavourite when
                // liked. Only a done result changes the model and the icon; a failed request
                // leaves both as they were.
                if(!holder.isLiked)
                {
                    System.out.println("BlogAdaptorHouzz.onClick mark trueu");

                    socialDataFetcher.markFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                        @Override
                        public void onDone(boolean done, Object result) {

                            if(done)
                            {
                                System.out.println("BlogAdaptorHouzz.onDone");
                                // The model is updated even if the holder has moved to another
                                // row. The icon is touched only while isBoundTo still links the
                                // holder to this post.
                                blog.isFavourite = true;
                                if(isBoundTo(holder, blog))
                                {
                                    holder.favourite.setImageResource(R.drawable.favourite_select);
                                    holder.isLiked = true;
                                }
                            }
                        }
                    },blog.blogId,blog.categoryId);
                }
                else
                {
                    System.out.println("BlogAdaptorHouzz.onClick mark false");
                    socialDataFetcher.removeFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                        @Override
                        public void onDone(boolean done, Object result)
                        {
                            if(done)
                            {
                                // Here the icon and isLiked are set whether or not the holder
                                // still shows this post.
                                blog.isFavourite = false;
                                holder.favourite.setImageResource(R.drawable.favourite_unselect);
                                holder.isLiked = false;
                            }

                        }
                    },blog.blogId,blog.categoryId);
                }
            }
        });

        // Opens the author's profile using the author id and name, and clears x so the ripple
        // completion does not also open the post.
        holder.postRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                holder.x = false;
                holder.ripple.setRippleDuration(0);
                BlogAppController.getInstance(context).callProfileDescriptionActivity(blog.author_id,blog.blogAuthor);
            }
        });

        holder.ripple.setOnRippleCompleteListener(onRippleCompleteListener);
        // The ripple color follows the theme color from BlogUtility.
        holder.ripple.setRippleColormegobase(BlogUtility.getThemeColor(context));

        System.out.println("BlogAdaptorHouzz.setListView 6 * context.getResources().getDimension(R.dimen.megoblog_row_margin_small)) "+context.getResources().getDimension(R.dimen.megoblog_row_margin_small));

        // The image side is half of the screen width less six small margins. For example, with a
        // width of 1080 px and a margin of 8 px, that is (1080 - 48) / 2 = 516 px, and Picasso
        // resizes to the same square.
        float margin = context.getResources().getDimension(R.dimen.megoblog_row_margin_small);

        margin = margin * 6;

        int intwidth = (int) ((BlogUtility.getWidth(context) - margin) / 2);
        holder.blogImage.getLayoutParams().width = (int) ((BlogUtility.getWidth(context) - margin) / 2);
        holder.blogImage.getLayoutParams().height = (int) ((BlogUtility.getWidth(context) - margin) / 2);

        // Cycles through the color array by position. With 5 colors, position 7 uses index 2. The
        // background shows until the image loads.
        int index = position%megobase_color_code_new.length;

        holder.blogImage.setBackgroundColor(Color.parseColor(megobase_color_code_new[index]));

        System.out.println("BlogAdaptorHouzz.setListView ((BlogUtility.getWidth(context) - minusDimen) / 2) "+(((BlogUtility.getWidth(context) - margin) / 2))+"<<<orig"+(BlogUtility.getWidth(context) / 2)+"<<<minus "+(margin/2));

        System.out.println("BlogAdaptorHouzz.setGridView holder.blogImage.getTag() "+holder.blogImage.getTag());
        // The tag unboxes to the position set above, so modPos and pos equal position, and the
        // post read here is the same blog.
        int modPos = (int) holder.blogImage.getTag();

        // blogImage must be non-null here, because equals is called on it. An empty string goes
        // straight to the default image; anything else must also pass isValid before loading.
        if(!blogsArrayList.get(modPos).blogImage.equals(""))
        {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images if");

            int pos = (int) holder.blogImage.getTag();

            if(BlogUtility.isValid(blogsArrayList.get(pos).blogImage))
            {
                // Decodes to an intwidth square with only the top corners rounded, which matches
                // the square layout size set above.
                Picasso.with(context).load(blogsArrayList.get(pos).blogImage)
                        .resize(intwidth, intwidth)
                        .transform(new RoundedTransformationNew(context.getResources().getInteger(R.integer.integer_small), 0, RoundedTransformationNew.CornerType.TOP))
                        .into(holder.blogImage, new Callback(){

                            @Override
                            public void onSuccess() {
                                // The spinner hides once the image arrives and stays visible if
                                // loading fails.
                                holder.main_progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.main_progress.setVisibility(View.VISIBLE);
                            }
                        });

                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ if");
            }
            else
            {
                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ else");
                // Cancelling any pending Picasso load for this view first stops a request from the
                // holder's earlier row from later replacing the default image.
                Picasso.with(context).cancelRequest(holder.blogImage);
                holder.blogImage.setImageResource(R.drawable.blog_default);
                holder.main_progress.setVisibility(View.GONE);
            }
        }
        else
        {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images else");
            Picasso.with(context).cancelRequest(holder.blogImage);
            holder.blogImage.setImageResource(R.drawable.blog_default);
            holder.main_progress.setVisibility(View.GONE);
        }
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image position --- "+position);
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image ---- "+blog.blogImage);

    }

    /**
     * Binds a list row. It follows the same steps as setGridView, except that the images are not
     * resized or given a background color, and there is no spinner.
     */
    private void setListView(final BlogHolderList holder, int position)
    {
        SocialDataFetcher socialDataFetcher = new SocialDataFetcher(context);

        final Blogs blog = blogsArrayList.get(position);

        // Date parsing and HTML stripping happen inside the try here. If one throws, the lines
        // after it in this block are skipped, and binding continues below.
        try
        {
            holder.title.setText(blog.blogTitle);

            holder.blogImage.setTag(position);

            holder.noOfComments.setText(blog.noOfComments);
            holder.likes.setText(blog.total_likes);

            holder.date.setText(BlogUtility.parseDateToddMMyyyy(blog.blogDate));
            holder.description.setText(Jsoup.parse(blog.fullDescription).text());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(BlogUtility.isValid(blog.blogAuthor))
        {
            holder.postedBy.setVisibility(View.VISIBLE);
            holder.author.setVisibility(View.VISIBLE);
            holder.author.setText(blog.blogAuthor);
        }
        else
        {
            holder.postedBy.setVisibility(View.GONE);
            holder.author.setVisibility(View.GONE);
            holder.author.setText("");
        }

        // Same square size as the grid: half the screen width less six small margins.
        float margin = context.getResources().getDimension(R.dimen.megoblog_row_margin_small);
        margin = margin * 6;

        holder.blogImage.getLayoutParams().width = (int) ((BlogUtility.getWidth(context)-margin) / 2);
        holder.blogImage.getLayoutParams().height = (int) ((BlogUtility.getWidth(context)-margin) / 2);

        RippleView.OnRippleCompleteListener onRippleCompleteListener = new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rippleView)
            {
                if (holder.x)
                    BlogAppController.getInstance(context).callBlogDescriptionActivity(blog);
                else
                {
                    holder.x = true;
                    holder.ripple.setRippleDuration(400);
                }
            }
        };



        if(blog.isFavourite)
        {
            holder.favourite.setImageResource(R.drawable.favourite_select);

            holder.isLiked = true;
        }
        else
        {
            holder.favourite.setImageResource(R.drawable.favourite_unselect);
            holder.isLiked = false;
        }


        // Same toggle as the grid: the tap first suppresses the row ripple, then isLiked decides
        // whether to add or remove the favourite.
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                holder.x = false;
                holder.ripple.setRippleDuration(0);


                if(!holder.isLiked)
                {
                    socialDataFetcher.markFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                        @Override
                        public void onDone(boolean done, Object result) {

                            // A done result updates the model, the icon and isLiked; a failed
                            // request changes nothing.
                            if(done)
                            {
                                blog.isFavourite = true;
                                holder.favourite.setImageResource(R.drawable.favourite_select);
                                holder.isLiked = true;
                            }
                        }
                    },blog.blogId,blog.categoryId);
                }
                else
                {
                    socialDataFetcher.removeFavourite(new SocialDataFetcher.SocialDataFetcherCallback() {
                        @Override
                        public void onDone(boolean done, Object result)
                        {
                            if(done)
                            {
                                blog.isFavourite = false;
                                holder.favourite.setImageResource(R.drawable.favourite_unselect);
                                holder.isLiked = false;
                            }

                        }
                    },blog.blogId,blog.categoryId);
                }
            }
        });


        holder.postRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                holder.x = false;
                holder.ripple.setRippleDuration(0);
                BlogAppController.getInstance(context).callProfileDescriptionActivity(blog.author_id,blog.blogAuthor);
            }
        });

        holder.ripple.setOnRippleCompleteListener(onRippleCompleteListener);

        holder.ripple.setRippleColormegobase(BlogUtility.getThemeColor(context));

        System.out.println("BlogAdaptorHouzz.setListView 6 * context.getResources().getDimension(R.dimen.megoblog_row_margin_small)) "+context.getResources().getDimension(R.dimen.megoblog_row_margin_small));

        System.out.println("BlogAdaptorHouzz.setListView ((BlogUtility.getWidth(context) - minusDimen) / 2) "+(((BlogUtility.getWidth(context) - margin) / 2))+"<<<orig"+(BlogUtility.getWidth(context) / 2)+"<<<minus "+(margin/2));

        // The tag holds the position set during this bind, so the same post is read again.
        int modPos = (int) holder.blogImage.getTag();

        if(!blogsArrayList.get(modPos).blogImage.equals(""))
        {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images if");

            int pos = (int) holder.blogImage.getTag();

            if(BlogUtility.isValid(blogsArrayList.get(pos).blogImage))
            {
                // fit() sizes the decoded image to the view's measured bounds instead of a fixed
                // resize, with the top corners rounded.
                Picasso.with(context).load(blogsArrayList.get(pos).blogImage)
                        .transform(new RoundedTransformationNew(context.getResources().getInteger(R.integer.integer_small), 0, RoundedTransformationNew.CornerType.TOP))
                        .fit()
                        .into(holder.blogImage);


                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ if");
            }
            else
            {
                System.out.println("BlogAdaptorHouzz.onBindViewHolder ------ else");

                holder.blogImage.setImageResource(R.drawable.blog_default);
            }
        }
        else
        {
            System.out.println("BlogAdaptorHouzz.onBindViewHolder images else");

            // An empty image string shows the bundled default drawable.
            holder.blogImage.setImageDrawable(context.getResources().getDrawable(R.drawable.blog_default));
        }
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image position --- "+position);
        System.out.println("BlogAdaptorHouzz.onBindViewHolder image ---- "+blog.blogImage);
    }

}
