package com.syrofen.activities.mevolife;

import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;

/**
 * The profile screen of the Mevo theme.
 */
public class MevoProfileSetupNew extends MegoUserProfileSetUpNew {
}
