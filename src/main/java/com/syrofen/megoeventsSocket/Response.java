package com.syrofen.megoeventsSocket;

/**
 * Answer of an event-rules request: the JSON reply with its request code, or the error message. The same
 * callback as the cross promotion's Response.
 */
public interface Response extends syrofen.crosspromotion.socket.Response {
}
