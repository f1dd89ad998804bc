package com.syrofen.megobase.rest.incoming;

/**
 * Reply of the LPRProducts request: four product blocks, each a message and its items.
 */
public class HomeRecentResponse {
    public Homepopularproduct latestproduct ;
    public Homepopularproduct popularproduct ;
    public Homepopularproduct recentlyviewproduct ;
    public Homepopularproduct topselling ;
}
