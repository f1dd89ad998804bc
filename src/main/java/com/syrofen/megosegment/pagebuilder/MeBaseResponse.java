package com.syrofen.megosegment.pagebuilder;

import com.syrofen.megosegment.segment.socket.Response;

/**
 * Receives the reply to a page-builder request.
 */
public interface MeBaseResponse extends Response {
}
