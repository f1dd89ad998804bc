/*
 * Stand-in for the engagement SDK (com.syrofen.engage: comments, expressions and their per-category
 * settings, served by the maker's engagement server). That module and its server are not part of this
 * program and can't be had: no category has engagement switched on, and fetching a post's comments through
 * it finds none. The blog module's own comments go through its SocialDataFetcher and the blog service.
 */
package com.syrofen.engage.slave;

import android.content.Context;

import com.syrofen.engage.listeners.IFetchPostCommentListener;

import java.util.ArrayList;

public class MegoEngageController {

    private static MegoEngageController instance;

    private MegoEngageController() {
    }

    public static synchronized MegoEngageController getInstance(Context context) {
        if (instance == null) instance = new MegoEngageController();
        return instance;
    }

    /** Whether the engagement bar is switched on for this category: never without the module. */
    public boolean getCheckConfig(String categoryId) {
        return false;
    }

    /** The comments of a post through the engagement server: none fetched without it. */
    public void fetchComment(String user, String cubeId, String postId, String page, IFetchPostCommentListener listener) {
        listener.onDone(false, new ArrayList<>());
    }
}
