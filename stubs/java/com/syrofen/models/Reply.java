/*
 * Stand-in for the engagement SDK's reply model (see com.syrofen.engage.slave.MegoEngageController): a reply
 * to a comment, with its likes and dislikes as this user sees them.
 */
package com.syrofen.models;

public class Reply {

    public String replyid;
    public String commentid;
    public String username;
    public String reply;
    public String profilepic;
    public Expression replyExpression;

    public static class Expression {
        public int count;
        public boolean isclicked;
        public int dislikeCount;
        public boolean isDisLikeclick;
    }
}
