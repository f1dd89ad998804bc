package com.syrofen.megosegment.pagebuilder;

/**
 * Told to go back to the page's first view after a form.
 */
public interface PagebuilderCallBack {
    void showinitialPageView();
}
