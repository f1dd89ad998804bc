/*
 * Theme 2 menu fragment that adds nothing to BaseFragment's search and click handling.
 */
package com.talriza.menu;

public class ResideMenuFragment extends BaseFragment {
}
