package com.syrofen.megosegment.pagebuilder;

/**
 * The page builder's helpers (the app's theme colour, empty-value checks) are the home page SDK's.
 */
public class MeBaseUtility extends com.syrofen.megobase.handler.MeBaseUtility {
}
