package com.syrofen.rest;

/**
 * Answer of a master-service request: the JSON reply (or the local host file's text) with its request
 * type, or the error message. The same callback as the cross promotion's Response.
 */
public interface AuthResponse extends syrofen.crosspromotion.socket.Response {
}
