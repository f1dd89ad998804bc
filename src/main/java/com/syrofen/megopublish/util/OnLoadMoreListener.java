package com.syrofen.megopublish.util;

/**
 * Told when a list has scrolled to the end of what it holds, so the next page can be fetched.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
