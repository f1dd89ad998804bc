/*
 * Picks one menu fragment from a numeric theme and hands it out; only the field for the chosen
 * theme is created, and the others stay null. Themes 1, 2 and 5 have their own fragments, while 3,
 * 4 and any other value fall back to ThreeLevelFragment. The constructor and getMenuFragment use
 * the same mapping, so getMenuFragment never returns null.
 */
package com.talriza.menu;

import androidx.fragment.app.Fragment;

import com.talriza.oldmenu.HouzzThemeMenuFragment;

public class MenuFragment {
    private int menuTheme;
    private ResideMenuFragment resideMenuFragment;
    private StyleOneMenuFragment styleOneMenuFragment;
    private ThreeLevelFragment threeLevelFragment;
    public HouzzThemeMenuFragment houzzThemeMenuFragment;

    public MenuFragment(int menuTheme) {
        this.menuTheme = menuTheme;

        switch (menuTheme) {
            case 1:
                styleOneMenuFragment = new StyleOneMenuFragment();
                break;
            case 2:
                resideMenuFragment = new ResideMenuFragment();
                break;
            case 5:
                houzzThemeMenuFragment = new HouzzThemeMenuFragment();
                break;
            case 3:
            case 4:
            default:
                threeLevelFragment = new ThreeLevelFragment();
                break;
        }
    }

    public Fragment getMenuFragment() {
        switch (menuTheme) {
            case 1:
                return styleOneMenuFragment;
            case 2:
                return resideMenuFragment;
            case 5:
                return houzzThemeMenuFragment;
            case 3:
            case 4:
            default:
                return threeLevelFragment;
        }
    }

    /**
     * For every theme, closeMenu does nothing, onBackPressed always returns true and isOpened
     * always returns false.
     */
    public void closeMenu() {
    }

    public  boolean onBackPressed(){
        return true;
    }

    public boolean isOpened() {
        return false;
    }
}
