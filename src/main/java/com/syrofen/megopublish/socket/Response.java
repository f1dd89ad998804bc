package com.syrofen.megopublish.socket;

/**
 * The catalogue's request callback: the app's shared socket.Response under the catalogue's name.
 */
public interface Response extends socket.Response {
}
