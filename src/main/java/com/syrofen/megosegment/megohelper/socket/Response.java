package com.syrofen.megosegment.megohelper.socket;

/**
 * Receives the helper service's replies, tagged with the number the request was made with.
 */
public interface Response extends com.syrofen.megosegment.segment.socket.Response {
}
