/*
 * Lists a blog's comments, each row showing the commenter's picture, name and text above a nested
 * list of that comment's replies. The comment list comes in through the constructor, and the
 * adapter later replaces it itself. A row's "Reply" tap opens ReplyDialog with this adapter as its
 * finish listener. When the dialog reports a fetched reply, SocialDataFetcher.getComments reloads
 * the whole list and every row is redrawn.
 */
package com.fenririx.app.megoblogs.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.models.Comment;
import com.syrofen.models.Reply;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.fenririx.app.blogthemes.Houzz.ReplyDialog;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.imageutil.ImageLoader;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

/**
 * The comments of a blog, each with its replies below it. "Reply" opens the reply dialog; once a
 * reply is sent the comments are fetched again.
 */
public class CommentsRecyclerAdaptor extends RecyclerView.Adapter<CommentsRecyclerAdaptor.CommentHolder>
        implements ReplyDialog.onReplyDialogFinish {

    private Context context;
    /**
     * Replaced wholesale after a reply is sent, so from then on the list passed to the constructor
     * is no longer the one shown.
     */
    private ArrayList<Comment> comments;
    private ImageLoader imageLoader;

    public CommentsRecyclerAdaptor(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
        // One loader shared by every row's commenter picture.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blogs_desc_comment_row_houzz, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        final Comment comment = comments.get(position);
        holder.commenterName.setText(comment.username);
        holder.comment.setText(comment.comment);
        // A missing or invalid picture link shows the default user drawable directly; otherwise
        // the same drawable is handed to the loader as its fallback.
        if (BlogUtility.isValid(comment.profilepic))
            imageLoader.DisplayImage(comment.profilepic, context, holder.commenterImage, "medium", R.drawable.bloguserdefault_social);
        else
            holder.commenterImage.setImageResource(R.drawable.bloguserdefault_social);
        // Each bind builds a fresh reply adapter, so a recycled row never keeps the replies of the
        // comment it showed before; a comment with null replies gets an empty list.
        CommentsReplyAdaptor replyAdaptor = new CommentsReplyAdaptor(context);
        replyAdaptor.addCommentReply(comment.replies != null ? comment.replies : new ArrayList<Reply>());
        holder.replyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the reply list does not scroll on its own and moves with the
        // outer comment list.
        holder.replyRecyclerView.setNestedScrollingEnabled(false);
        holder.replyRecyclerView.setAdapter(replyAdaptor);
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this comment's ids and this adapter, so onDialogFinish runs when
                // it closes.
                new ReplyDialog(context, comment.cubeid, comment.postid, comment.commentid, CommentsRecyclerAdaptor.this).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onDialogFinish(boolean isFetched, CommentReplyResponse commentReplyResponse) {
        // Nothing reloads when the dialog fetched no reply, or when there is no comment to read
        // the blog's ids from.
        if (!isFetched || comments.isEmpty()) return;
        // The first comment's cubeid and postid stand for the whole list's category and blog ids,
        // passed in getComments's order: category first, then blog.
        Comment first = comments.get(0);
        new SocialDataFetcher(context).getComments(new SocialDataFetcher.SocialDataFetcherCallback() {
            @Override
            public void onDone(boolean success, Object data) {
                if (success) {
                    // The data is the ArrayList<Comment> that getComments parses; on failure the
                    // old list stays on screen.
                    comments = (ArrayList<Comment>) data;
                    notifyDataSetChanged();
                }
            }
        }, first.cubeid, first.postid);
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        ImageView commenterImage;
        TextView commenterName, comment, replyText;
        RecyclerView replyRecyclerView;

        CommentHolder(View itemView) {
            super(itemView);
            commenterImage = (ImageView) itemView.findViewById(R.id.commenterImage);
            commenterName = (TextView) itemView.findViewById(R.id.commenterName);
            comment = (TextView) itemView.findViewById(R.id.comment);
            replyText = (TextView) itemView.findViewById(R.id.replyText);
            replyRecyclerView = (RecyclerView) itemView.findViewById(R.id.replyRecyclerView);
        }
    }
}
