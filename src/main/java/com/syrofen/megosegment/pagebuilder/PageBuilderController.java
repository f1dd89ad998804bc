/*
 * Chooses a page-builder theme by its string id and renders the page data into a container. Ids
 * "1" to "15" each map to one theme class, and any other id falls back to the same theme as "11".
 * Each branch builds the theme with the context and page data, clears the container, and adds the
 * view from that theme's onCreateView. Themes "4" and "9" also get a callback that rebuilds the
 * page by calling getView again.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PageBuilderController {
    private Context context;
    private String themeId;
    Fragment fragment;

    public PageBuilderController(Context context, String themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    /**
     * The result is the container itself, now holding only the chosen theme's view, not the
     * theme's view alone.
     */
    public View getView(Datum  datum, ViewGroup container) {
        // String switch cases are matched with equals, so "05" or " 5" goes to the default branch.
        switch (themeId) {
            case "1":
                PageBuilderAddFragment1 pageBuilderAddFragment1 = new PageBuilderAddFragment1(context, datum);
                // Clearing before adding leaves one theme page in the container, so repeated calls
                // replace the content instead of stacking it.
                container.removeAllViews();
                container.addView(pageBuilderAddFragment1.onCreateView());
                break;
            case "2":
                PageBuilderIluianaTheme pageBuilderIluianaTheme = new PageBuilderIluianaTheme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderIluianaTheme.onCreateView());
                break;
            case "3":
                PageBuilderAddFragment1Leo3 pageBuilderAddFragment1Leo = new PageBuilderAddFragment1Leo3(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderAddFragment1Leo.onCreateView());
                break;
            case  "4":
                PageBuilderAddMaxim pageBuilderAddMaxim = new PageBuilderAddMaxim(context, datum);
                pageBuilderAddMaxim.pagebuilderCallBack = () -> getView(datum, container); // back to the page as first shown
                container.removeAllViews();
                container.addView(pageBuilderAddMaxim.onCreateView());
                break;

            case  "5":
                PageBuilderAddNewTheme pageBuilderAddNewTheme = new PageBuilderAddNewTheme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderAddNewTheme.onCreateView());
                break;

            case  "6":
                PageBuilderPinterestTheme pageBuilderPinterestTheme = new PageBuilderPinterestTheme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderPinterestTheme.onCreateView());
                break;
            case  "7":
                PageBuilderZomatoTheme pageBuilderZomatoTheme = new PageBuilderZomatoTheme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderZomatoTheme.onCreateView());
                break;
            case  "8":
                PageBuildergoogleTheme pageBuildergoogleTheme = new PageBuildergoogleTheme(context, datum);
                container.removeAllViews();
                container.addView(pageBuildergoogleTheme.onCreateView());
                break;
            case  "9":
                PageBuilderTheme5Blu pageBuilderTheme5Blu = new PageBuilderTheme5Blu(context, datum);
                // Calling the callback re-enters getView with the same data and container, which
                // builds a new theme 9 instance and replaces the current content.
                pageBuilderTheme5Blu.pagebuilderCallBack = () -> getView(datum, container);
                container.removeAllViews();
                container.addView(pageBuilderTheme5Blu.onCreateView());
                break;
            case  "10":
                PageBuilderTheme6blue pageBuilderTheme6blue = new PageBuilderTheme6blue(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderTheme6blue.onCreateView());
                break;
            case  "11":
                PageBuilderThemeLeo1 pageBuilderThemeLeo1 = new PageBuilderThemeLeo1(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderThemeLeo1.onCreateView());
                break;
            case  "12":
                PageBuilderLeo2 pageBuilderLeo2 = new PageBuilderLeo2(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderLeo2.onCreateView());
                break;
            case  "13":
                PageBuilderMaxim2Theme pageBuilderMaxim2Theme = new PageBuilderMaxim2Theme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderMaxim2Theme.onCreateView());
                break;
            case  "14":
                PageBuilderMaxim1Theme pageBuilderMaxim1Theme = new PageBuilderMaxim1Theme(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderMaxim1Theme.onCreateView());
                break;
            case "15":
                PageBuilderThemeTrulia pageBuilderThemeTrulia = new PageBuilderThemeTrulia(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderThemeTrulia.onCreateView());
                break;

            // Unknown ids render with PageBuilderThemeLeo1, the class used for "11".
            default:

                PageBuilderThemeLeo1 pageBuilderThemeLeo = new PageBuilderThemeLeo1(context, datum);
                container.removeAllViews();
                container.addView(pageBuilderThemeLeo.onCreateView());
                break;



        }

        return container;
    }

}
