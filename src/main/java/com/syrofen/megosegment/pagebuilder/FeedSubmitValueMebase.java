package com.syrofen.megosegment.pagebuilder;

/**
 * Reply to a form submission.
 */
public class FeedSubmitValueMebase {
    public String msg;
}
