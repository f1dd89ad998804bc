/*
 * Stand-in for the engagement SDK's comment callback (see com.syrofen.engage.slave.MegoEngageController).
 */
package com.syrofen.engage.listeners;

import com.syrofen.models.Comment;

import java.util.ArrayList;

public interface IFetchPostCommentListener {

    void onDone(boolean isFetched, ArrayList<Comment> comments);
}
