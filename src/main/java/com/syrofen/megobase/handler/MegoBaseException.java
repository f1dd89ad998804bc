package com.syrofen.megobase.handler;

/**
 * Failure of a MegoBaseController call. Unchecked: callers such as the menus call
 * getHomebuilder without a catch.
 */
public class MegoBaseException extends RuntimeException {

    public MegoBaseException(String message) {
        super(message);
    }
}
