package com.fenririx.app.blogsocket;

import socket.Response;

/**
 * Callback of a blog request: the same pair of answers as socket.Response.
 */
public interface BlogIResponse extends Response {
}
