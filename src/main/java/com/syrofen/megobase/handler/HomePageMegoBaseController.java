/*
 * Maps string home page ids "1" to "15" to fifteen home fragment classes.
 * getHomepageFragmentLauncher builds a new fragment for an id, and startPaging and stopPaging
 * forward to the fragment given to the constructor after casting it to the class tied to the id.
 * The id given to the paging methods must therefore match that fragment's real class, or the cast
 * throws ClassCastException. setLayoutParams sizes a home layout from the screen height and the
 * static isWatermark flag.
 */
package com.syrofen.megobase.handler;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syrofen.megobase.homepage.GoogleFragment;
import com.syrofen.megobase.homepage.Home5BlueFragment;
import com.syrofen.megobase.homepage.HomeLeoFirstFragment;
import com.syrofen.megobase.homepage.HomeLeoFragment;
import com.syrofen.megobase.homepage.HomeLeoSecondFragment;
import com.syrofen.megobase.homepage.HomeMaximtwoFragment;
import com.syrofen.megobase.homepage.HomePinterestFragment;
import com.syrofen.megobase.homepage.HomeSkyblueFragment;
import com.syrofen.megobase.homepage.HomeZomatoFragment;
import com.syrofen.megobase.homepage.HouzzFragment;
import com.syrofen.megobase.homepage.IlluianaFragment;
import com.syrofen.megobase.homepage.MaximFragment;
import com.syrofen.megobase.homepage.MaximOneHomeFragment;
import com.syrofen.megobase.homepage.NewThemeFragment;
import com.syrofen.megobase.homepage.TruliaHomeFragment;

public class HomePageMegoBaseController {

    Context context1;
    private Fragment mainmenu;
    /**
     * Static, so one value is shared by every instance and read by the static setLayoutParams;
     * when true the layout is made shorter than the screen.
     */
    public static boolean isWatermark=false;
    private String ss1,storeId;
    /**
     * Holds the last HouzzFragment made by getHomepages or by id "1" in
     * getHomepageFragmentLauncher; the default branch there does not update it.
     */
    private HouzzFragment houzzFragment;
    public HomePageMegoBaseController(Context context1,Fragment mainmenu){
        this.context1=context1;
        this.mainmenu=mainmenu;
    }

    /**
     * When isWatermark is true the height loses a fraction of the screen height using integer
     * division: 800 gives 800 - 50 = 750, 1280 gives 1280 - 128 = 1152, 1920 gives 1920 - 192 =
     * 1728, and 2400 gives 2400 - 133 = 2267. Otherwise the full height is used.
     */
    public static void setLayoutParams(ViewGroup.LayoutParams layoutParams,DisplayMetrics displayMetrics){
        System.out.println("HomePageMegoBaseController.setLayoutParams ---- In");
        System.out.println("HomePageMegoBaseController.displayMetrics.heightPixels ---- ----++"+displayMetrics.heightPixels);


        if(isWatermark) {

            if (displayMetrics.heightPixels < 860) {
                layoutParams.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 16);
            } else if (displayMetrics.heightPixels <= 1280) {
                layoutParams.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 10);
            } else if (displayMetrics.heightPixels <= 2392) {
                layoutParams.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 10);
            } else {
                layoutParams.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 18);
            }
        }

        else {
            layoutParams.height = displayMetrics.heightPixels;

        }

    }

    /**
     * homepage_id only appears in the log; the result is always a new HouzzFragment whose
     * arguments carry page_box_id under the key "page_box_id".
     */
    public Fragment getHomepages(String homepage_id, String page_box_id) {
        System.out.println("HomePageMegoBaseController.getHomepageFragmentLauncher dsfbjkvdf " + homepage_id + " " + page_box_id);
        Bundle bundle = new Bundle();
        bundle.putString("page_box_id", page_box_id);
        houzzFragment = new HouzzFragment();
        houzzFragment.setArguments(bundle);
        return houzzFragment;
    }

    /**
     * Each call creates a new fragment with no arguments. Any id outside "1" to "15", such as "0"
     * or "16", falls to a HouzzFragment, and a null id throws NullPointerException because Java
     * switches on a String call hashCode.
     */
    public Fragment getHomepageFragmentLauncher(String i) {
        Fragment view1 = null;
        switch (i) {

        case "1":
            houzzFragment = new HouzzFragment();
            view1 = houzzFragment;
             break;

            case "2":
                view1 = new IlluianaFragment();
                break;

        case "3":
                view1 = new HomeLeoFragment();
                break;
            case "4":
                view1 = new MaximFragment();
                break;
            case "5":
                view1= new NewThemeFragment();
                break;
            case "6":
                view1= new HomePinterestFragment();
                break;
            case "7":
                view1= new HomeZomatoFragment();
                break;
            case "8":
                view1= new GoogleFragment();
                break;
            case "9":
                view1 = new Home5BlueFragment();
                break;
            case "10":
                view1 = new HomeSkyblueFragment();
                break;
            case "11":
                view1 = new HomeLeoFirstFragment();
                break;
            case "12":
                view1 = new HomeLeoSecondFragment();
                break;
        case "13":
            view1 = new HomeMaximtwoFragment();
            break;
        case "14":
            view1 = new MaximOneHomeFragment();
            break;
        case "15":
            view1 = new TruliaHomeFragment();
            break;

        default:
            view1 = new HouzzFragment();
            break;
        }


        return view1;
    }

    /**
     * Always returns null, so callers must allow for a missing bottom view.
     */
    public View getBottomView1() {
        return null;
    }

    /**
     * Does nothing when mainmenu is null or the id is outside "1" to "15". With a matching id the
     * fragment must really be that id's class; for example id "3" with a MaximFragment throws
     * ClassCastException.
     */
    public void startPaging(String homepage_id) {
        System.out.println("Homepage megobasecontroller  startPaging "+homepage_id);
        if(mainmenu!=null){
        switch (homepage_id) {
            case "1":
                ((HouzzFragment) mainmenu).startPaging();
                break;

            case "2":
                ((IlluianaFragment) mainmenu).startPaging();
                break;

            case "3":
                ((HomeLeoFragment) mainmenu).startPaging();
                break;
            case "4":
                ((MaximFragment) mainmenu).startPaging();
                break;
            case "5":
                ((NewThemeFragment) mainmenu).startPaging();
                break;
            case "6":
                ((HomePinterestFragment) mainmenu).startPaging();
                break;
            case "7":
                ((HomeZomatoFragment) mainmenu).startPaging();
                break;
            case "8":
                ((GoogleFragment) mainmenu).startPaging();
                break;
            case "9":
                ((Home5BlueFragment) mainmenu).startPaging();
                break;
            case "10":
                ((HomeSkyblueFragment) mainmenu).startPaging();
                break;
            case "11":
                ((HomeLeoFirstFragment) mainmenu).startPaging();
                break;
            case "12":
                ((HomeLeoSecondFragment) mainmenu).startPaging();
                break;
        case "13":
            ((HomeMaximtwoFragment) mainmenu).startPaging();
            break;
        case "14":
            ((MaximOneHomeFragment) mainmenu).startPaging();
            break;
        case "15":
            ((TruliaHomeFragment) mainmenu).startPaging();
            break;
            }
        }

    }
    /**
     * Same casting rule as startPaging.
     */
    public void stopPaging(String homepage_id) {
        System.out.println("Homepage megobasecontroller stopPaging "+homepage_id);
        if(mainmenu!=null){
        switch (homepage_id) {
            case "1":
                ((HouzzFragment) mainmenu).stopPaging();
                break;

            case "2":
                ((IlluianaFragment) mainmenu).stopPaging();
                break;

            case "3":
                ((HomeLeoFragment) mainmenu).stopPaging();
                break;
            case "4":
                ((MaximFragment) mainmenu).stopPaging();
                break;
            case "5":
                ((NewThemeFragment) mainmenu).stopPaging();
                break;
            case "6":
                ((HomePinterestFragment) mainmenu).stopPaging();
                break;
            case "7":
                ((HomeZomatoFragment) mainmenu).stopPaging();
                break;
            case "8":
                ((GoogleFragment) mainmenu).stopPaging();
                break;
            case "9":
                ((Home5BlueFragment) mainmenu).stopPaging();
                break;
            case "10":
                ((HomeSkyblueFragment) mainmenu).stopPaging();
                break;
            case "11":
                ((HomeLeoFirstFragment) mainmenu).stopPaging();
                break;
            case "12":
                ((HomeLeoSecondFragment) mainmenu).stopPaging();
                break;
            case "13":
                ((HomeMaximtwoFragment) mainmenu).stopPaging();
                break;
        case "14":
            ((MaximOneHomeFragment) mainmenu).stopPaging();
            break;
        case "15":
            ((TruliaHomeFragment) mainmenu).stopPaging();
            break;

            // Unlike startPaging, an unmatched id still stops paging when mainmenu is a
            // HomeZomatoFragment; any other fragment is left as it is.
            default:
                if (mainmenu instanceof HomeZomatoFragment) {
                    ((HomeZomatoFragment) mainmenu).stopPaging();
                }
                break;
        }
        }
    }



}
