package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * The rating and review settings, as the app's own rating prompt reads them.
 */
public class RatingReview extends com.talriza.rateus.RatingReview {
}
