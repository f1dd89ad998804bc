package com.fenririx.app.blogutil;

/**
 * Result of a blog request: success, and the parsed answer (null on failure).
 */
public interface DataFetcher {

    void dataFetched(boolean success, Object data);
}
