package com.syrofen.activities.MAXIM;

import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;

/**
 * The profile screen of the MAXIM theme.
 */
public class MegoUserMaximProfileSetUpNew extends MegoUserProfileSetUpNew {
}
