package com.syrofen.megobase.rest.incoming;

/**
 * One filter of a home card, handed on as it is to the catalogue's filtered list.
 */
public class HomeFilter {
}
