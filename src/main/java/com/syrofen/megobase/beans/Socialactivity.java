package com.syrofen.megobase.beans;

/**
 * The "socialactivity" block of the app functions: the same social links as Socialcontact.
 */
public class Socialactivity extends Socialcontact {
}
