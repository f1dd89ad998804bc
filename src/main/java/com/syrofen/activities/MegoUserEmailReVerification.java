package com.syrofen.activities;

import com.syrofen.activities.MAXIM.MegoUserMaximSmsVerification;

/**
 * The reverification screen: the SMS verification screen, which sends the reverification code
 * while one is due.
 */
public class MegoUserEmailReVerification extends MegoUserMaximSmsVerification {
}
