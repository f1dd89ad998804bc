/*
 * Builds a full-screen popup listing comments for one blog post. The constructor asks
 * MegoEngageController for the post's comments and only logs the reply, while showPopupComment
 * inflates the popup, fills a RecyclerView through a private adapter and closes it from the close
 * button. The adapter always reports four rows and fills each avatar text from the first letter of
 * the author name in the inflated row.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.engage.listeners.IFetchPostCommentListener;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.models.Comment;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class CommentBlog {
    private Context context;
    /**
     * cubeId and postId identify the post whose comments are fetched.
     */
    private String cubeId, postId;
    private Blogs blog;
    private MegoEngageController engageController;

    public CommentBlog(Context context, String cubeId, String postId, Blogs blog) {
        this.context = context;
        this.cubeId = cubeId;
        this.postId = postId;
        this.blog = blog;
        engageController = MegoEngageController.getInstance(context);
        // The fetch starts as soon as the object is built, with a fixed demo user and starting
        // index "0"; the callback result is logged and not stored.
        engageController.fetchComment(BlogConstants.DEMO_SOCIAL_USER, cubeId, postId, "0", new IFetchPostCommentListener() {
            @Override
            public void onDone(boolean b, ArrayList<Comment> arrayList) {
                System.out.println("CommentBlog.onDone ----- " + b + "<<<<" + arrayList);

            }
        });

    }

    /**
     * Each call builds a new popup and keeps no reference to it, so only the close button or the
     * popup's own dismissal ends it.
     */
    public void showPopupComment(Activity context) {
        View popupView = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.blogs_comment_popup, null);
        TextView title = (TextView) popupView.findViewById(R.id.title);
        CardView mega_log_like_popup = (CardView) popupView.findViewById(R.id.ll_likePopup);
        System.out.println("jordan value of popup layout=" + mega_log_like_popup);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommentsBlogAdapter commentAdapter = new CommentsBlogAdapter();
        commentAdapter.addList(context);
        recyclerView.setAdapter(commentAdapter);
        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(popupView);
        // The MATCH_PARENT layout mode makes the window fill its parent, so the 1-pixel sizes set
        // next do not decide the shown size.
        popup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(1);
        popup.setWidth(1);
        // Focusable so the popup takes key input, such as the back key, while it is open.
        popup.setFocusable(true);
        // Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        ImageView cancel = (ImageView) popupView.findViewById(R.id.closeBtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }

    /**
     * Holds no data list: addList only stores the context, and rows show the text already in the
     * inflated layout.
     */
    private class CommentsBlogAdapter extends RecyclerView.Adapter<CommentsBlogAdapter.BlogLike> {
        private Context mContext;

        public void addList(Context context) {
            this.mContext = context;
        }

        @Override
        public BlogLike onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.blogs_like_comments, viewGroup, false);
            return new BlogLike(itemView);
        }

        @Override
        public void onBindViewHolder(BlogLike blogLike, int i) {
            // Takes the first character of the author name already in the inflated row, so that
            // text must not be empty.
            blogLike.profile_image.setText(String.valueOf(blogLike.autherName.getText().toString().charAt(0)));
        }

        @Override
        public int getItemCount() {
            // Fixed at four rows whatever comments were fetched.
            return 4;
        }


        /**
         * Caches the row's text views so binding does not search the layout again.
         */
        class BlogLike extends RecyclerView.ViewHolder {
            TextView autherName, autherComment, commentLike, commentUnlike, commentReply, profile_image;


            public BlogLike(View itemView) {
                super(itemView);
                autherName = (TextView) itemView.findViewById(R.id.autherName);
                autherComment = (TextView) itemView.findViewById(R.id.autherComment);
                commentLike = (TextView) itemView.findViewById(R.id.commentLike);
                commentUnlike = (TextView) itemView.findViewById(R.id.commentUnlike);
                commentReply = (TextView) itemView.findViewById(R.id.commentReply);
                profile_image = (TextView) itemView.findViewById(R.id.profile_image);
            }
        }
    }
}
