/*
 * Shows the replies to a blog comment, one row per Reply, with the replier's name, text, profile
 * picture and like and dislike counts. addCommentReply swaps in the whole list and redraws it.
 * onCreateViewHolder inflates a row whose views CommentsReplyHolder looks up once, and
 * onBindViewHolder fills them from the Reply. Tapping the like or dislike area sends the vote
 * through the shared SocialDataFetcher, and its callback updates that row's icon and count only
 * when the call succeeds.
 */
package com.fenririx.app.megoblogs.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.models.Reply;
import com.syrofen.rest.incoming.CommentLikeResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.imageutil.ImageLoader;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class CommentsReplyAdaptor extends RecyclerView.Adapter<CommentsReplyAdaptor.CommentsReplyHolder> {
    private Context context;
    /**
     * Set only by addCommentReply; getItemCount reads it directly, so a list must be supplied
     * before the RecyclerView asks for items.
     */
    private ArrayList<Reply> replyArrayList;
    private ImageLoader imageLoader;
    private SocialDataFetcher socialDataFetcher;

    /**
     * One ImageLoader and one SocialDataFetcher are built here and reused by every row bound
     * later.
     */
    public CommentsReplyAdaptor(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        socialDataFetcher = new SocialDataFetcher(context);
    }

    /**
     * Replaces rather than appends: the adapter keeps the caller's list reference, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addCommentReply(ArrayList<Reply> list) {
        replyArrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public CommentsReplyHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView but leaves the attaching to the RecyclerView itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogs_desc_commentreply_row_houzz, parent, false);
        CommentsReplyHolder holder = new CommentsReplyHolder(inflate);
        return holder;
    }


    @Override
    public int getItemCount() {
        return replyArrayList.size();
    }

    @Override
    public void onBindViewHolder(final CommentsReplyHolder holder, int position) {
        final Reply reply = replyArrayList.get(position);
        holder.commenterName.setText(reply.username);
        holder.comment.setText(reply.reply);
        // The picture is requested only when BlogUtility.isValid accepts the value; otherwise the
        // ImageView is left untouched.
        if (BlogUtility.isValid(reply.profilepic))
            imageLoader.DisplayImage(reply.profilepic, context, holder.commenterImage, "medium", R.drawable.bloguserdefault_social);

        // Counts and icons come from the Reply's replyExpression, so a row shows the state at bind
        // time; isclicked picks the selected or unselected like icon.
        holder.likeValue.setText(String.valueOf(reply.replyExpression.count));
        holder.likeIcon.setImageResource(reply.replyExpression.isclicked ? R.drawable.like_select : R.drawable.like_unselect);
        // The listener is set again on every bind so that it captures this row's reply and holder.
        holder.likell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialDataFetcher.addlikedislikeOncommentReply(new SocialDataFetcher.SocialDataFetcherCallback() {
                    @Override
                    public void onDone(boolean success, Object data) {
                        // On failure nothing in the row changes; on success the count shown is
                        // taken from the server's CommentLikeResponse rather than computed
                        // locally.
                        if (success) {
                            CommentLikeResponse commentLikeResponse = (CommentLikeResponse) data;
                            holder.likeIcon.setImageResource(R.drawable.megoengage_like);
                            holder.likeValue.setText(commentLikeResponse.likeCount);
                        }
                    }
                }, reply, "like");
            }
        });

        // The dislike side mirrors the like side, using dislikeCount and isDisLikeclick.
        holder.dislikeValue.setText(String.valueOf(reply.replyExpression.dislikeCount));
        holder.dislikeIcon.setImageResource(reply.replyExpression.isDisLikeclick ? R.drawable.dislike_select : R.drawable.dislike_unselect);
        holder.dislikell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as for likes, with the action string "dislike"; the success path shows
                // the response's dislikeCount.
                socialDataFetcher.addlikedislikeOncommentReply(new SocialDataFetcher.SocialDataFetcherCallback() {
                    @Override
                    public void onDone(boolean success, Object data) {
                        if (success) {
                            CommentLikeResponse commentDislikeResponse = (CommentLikeResponse) data;
                            holder.dislikeValue.setText(commentDislikeResponse.dislikeCount);
                            holder.dislikeIcon.setImageResource(R.drawable.dislike_select);
                        }
                    }
                }, reply, "dislike");
            }
        });
    }


    /**
     * Holds a row's views, found once per inflated row so that binding does not repeat the
     * findViewById lookups.
     */
    class CommentsReplyHolder extends RecyclerView.ViewHolder {
        public ImageView commenterImage;
        public TextView commenterName;
        public TextView comment;
        private TextView likeValue, dislikeValue;
        private LinearLayout likell, dislikell;
        private ImageView likeIcon, dislikeIcon;

        public CommentsReplyHolder(View itemView) {
            super(itemView);

            commenterImage = (ImageView) itemView.findViewById(R.id.commenterImage);
            commenterName = (TextView) itemView.findViewById(R.id.commenterName);
            comment = (TextView) itemView.findViewById(R.id.comment);

            likeValue = (TextView) itemView.findViewById(R.id.likeValue);
            likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
            likell = (LinearLayout) itemView.findViewById(R.id.likell);

            dislikeValue = (TextView) itemView.findViewById(R.id.dislikeValue);
            dislikeIcon = (ImageView) itemView.findViewById(R.id.dislikeIcon);
            dislikell = (LinearLayout) itemView.findViewById(R.id.dislikell);
        }
    }
}
