package com.syrofen.megosegment.segment.bean;

/**
 * The listing entry that a segment link hands to the publish screens: the one in com.syrofen.theme.bean.
 */
public class MecomMainView extends com.syrofen.theme.bean.MecomMainView {
}
