/*
 * Stand-in for the engagement SDK's comment model (see com.syrofen.engage.slave.MegoEngageController), in
 * the shape that the blog service answers a post's comments with.
 */
package com.syrofen.models;

import java.util.ArrayList;

public class Comment {

    public String commentid;
    /** The category ("cube") and the blog ("post") commented on. */
    public String cubeid;
    public String postid;
    public String username;
    public String comment;
    public String profilepic;
    public String created;
    public ArrayList<Reply> replies;
}
