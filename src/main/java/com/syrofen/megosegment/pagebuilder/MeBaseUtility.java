package com.syrofen.megosegment.pagebuilder;

/**
 * The mebase helpers (theme colour, value checks) as the page builder reaches them.
 */
public class MeBaseUtility extends com.syrofen.megobase.handler.MeBaseUtility {
}
