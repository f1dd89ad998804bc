/*
 * Hosts a horizontal strip of tabs and swaps a child fragment below it for the selected tab.
 * onCreateView asks BlogActivity for the tabs. On success initTabs inflates one card per tab,
 * tagging each card with its index, and initFirstFragment loads and highlights the tab at
 * currentTab. Clicking a card highlights it with the theme colour, restores the colours of the
 * previously selected card and calls setTabFragment. setTabFragment picks the child fragment from
 * the tab type and replaces childFragmentContainer with it. currentTab keeps the last chosen
 * index, so a recreated view reopens that tab.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivity;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class BlogHouzzFragment extends Fragment {
    public static boolean IS_PROFILE_LIST = false;
    private Context context;
    public FrameLayout childFragmentContainer;
    private LinearLayout tabsLinearLayout;
    private HorizontalScrollView tabsScrollView;
    private CardView recentCardView;
    private TabResponse tabResponse;
    private View view;
    private TextView noDataFound;
    private FragmentManager chiFragmentManager;
    private Fragment childFragment;
    private TextView recentTextView;
    /**
     * cardSelectFlag stays false until the first tab click.
     */
    private boolean cardSelectFlag, isFirstTime = true;
    /**
     * Index of the tab whose child fragment is shown; it starts at 0, the first tab.
     */
    private int currentTab;
    private boolean fromProfileDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("<<<<<Blog houzz fragmented is on create save instance -- " + savedInstanceState);
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("<<<<<Blog houzz fragmented is on createView savedInstanceState-- " + savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.blog_houz, container, false);
        // The app name is shown until the tabs load, when initTabs replaces it with the current
        // tab's title.
        getAct().setActionBarTitle(getResources().getString(R.string.app_name));
        initViews();
        fetchTabs();
        return view;
    }

    private void initViews() {
        tabsScrollView = (HorizontalScrollView) view.findViewById(R.id.tabsScrollView);
        tabsLinearLayout = (LinearLayout) view.findViewById(R.id.tabsLinearLayout);
        childFragmentContainer = (FrameLayout) view.findViewById(R.id.childFragmentContainer);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
    }

    private BlogActivity getAct() {
        return (BlogActivity) getActivity();
    }

    /**
     * Expects currentTab to be a valid index; an out-of-range index throws, and the fetchTabs
     * callback catches that and shows noDataFound. Each call appends cards to tabsLinearLayout.
     */
    private void initTabs(int currentTab) {
        CardView cardCategory;
        TextView tabText;
        int viewLabel;
        View view;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tabResponse != null && tabResponse.tabses != null && !tabResponse.tabses.isEmpty()) {
            ArrayList<Tabs> tabsArrayList = tabResponse.tabses;
            System.out.println("<<<<<Tabs size---- " + tabsArrayList.size());
            getAct().setActionBarTitle(tabsArrayList.get(currentTab).tabTitle);

            for (int i = 0; i < tabsArrayList.size(); i++) {
                System.out.println("<<<<<Tabs value ---- " + tabsArrayList.get(i).tabTitle);
                view = layoutInflater.inflate(R.layout.tab_houzz, null);
                cardCategory = (CardView) view.findViewById(R.id.cardCategory);
                tabText = (TextView) view.findViewById(R.id.tabText);
                tabText.setText(tabsArrayList.get(i).tabTitle);
                viewLabel = i;
                // The index stored as the tag is read back in tabListener to find the matching
                // Tabs entry.
                cardCategory.setTag(viewLabel);
                cardCategory.setOnClickListener(tabListener);
                tabsLinearLayout.addView(view);
                // Remembers the starting tab's card and text so initFirstFragment can highlight
                // them and a later click can reset them.
                if (i == currentTab) {
                    recentCardView = cardCategory;
                    recentTextView = tabText;
                }
            }
            initFirstFragment(recentCardView, recentTextView, currentTab);
        }
    }

    private void fetchTabs() {
        System.out.println("<<<<<Blog houzz fragmented is on fetchTabs");
        ((BlogActivity) getActivity()).fetchTabs(new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object data) {
                try {
                    if (success) {
                        tabResponse = (TabResponse) data;
                        tabsScrollView.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);
                        initTabs(currentTab);
                        System.out.println("BlogHouzzFragment.dataFetched tabs fect");
                    } else {
                        tabsScrollView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        tabResponse = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tabsScrollView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    tabResponse = null;
                }
            }
        });
    }

    /**
     * The clicked card is always recoloured, but the fragment changes only when it differs from
     * recentCardView. For example, with tab 0 selected, clicking tab 2 whitens card 0 and loads
     * tab 2's fragment; clicking tab 2 again starts no transaction.
     */
    View.OnClickListener tabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tabs tabs;
            int index;
            CardView cardCategory = null;
            try {
                cardCategory = (CardView) v;
            } catch (Exception e) {
            }
            if (cardCategory != null) {
                // Unboxes the Integer tag set in initTabs; a card without a tag would throw here.
                index = (Integer) cardCategory.getTag();
                tabs = tabResponse.tabses.get(index);
                getAct().setActionBarTitle(tabs.tabTitle);
                RelativeLayout relLayout;
                TextView desc2;
                relLayout = (RelativeLayout) cardCategory.findViewById(R.id.cardRelative);
                desc2 = (TextView) relLayout.findViewById(R.id.tabText);
                System.out.println("<<<<<GetTag on tag card clicked ------ " + tabs);
                cardCategory.setCardBackgroundColor(Color.parseColor(BlogUtility.getThemeColor(getActivity())));
                desc2.setTextColor(getResources().getColor(R.color.blog_white));
                if (recentCardView != null && recentCardView != cardCategory) {
                    recentCardView.setCardBackgroundColor(getResources().getColor(R.color.blog_white));
                    recentCardView = cardCategory;
                    setTabFragment(tabs, index);
                }
                // Text colour is tracked apart from the card, so each reference is reset and
                // replaced on its own.
                if (recentTextView != null && recentTextView != desc2) {
                    recentTextView.setTextColor(getResources().getColor(R.color.blog_tab_color));
                    recentTextView = desc2;
                }
                // Only on the first click, both references are pointed at the clicked card and
                // text.
                if (!cardSelectFlag) {
                    cardSelectFlag = true;
                    recentCardView = cardCategory;
                    recentTextView = desc2;
                }
            }
        }
    };

    /**
     * Loads the fragment before colouring the card. Nothing is reset because no tab is highlighted
     * yet.
     */
    private void initFirstFragment(CardView cardView, TextView tabText, int index) {
        Tabs tabs = tabResponse.tabses.get(index);
        System.out.println("BlogHouzzFragment.initFirstFragment -- " + tabs.tabType);
        setTabFragment(tabs, index);
        cardView.setCardBackgroundColor(Color.parseColor(BlogUtility.getThemeColor(getActivity())));
        tabText.setTextColor(getResources().getColor(R.color.blog_white));
    }

    /**
     * Matches the tab type without regard to case; an unknown type changes no fragment but still
     * updates currentTab. A null tabType throws.
     */
    private void setTabFragment(Tabs tabs, int index) {
        String tabType = tabs.tabType;
        String id = tabs.tabId;

        // Transactions go through the child fragment manager.
        chiFragmentManager = getChildFragmentManager();

        // currentTab is updated before the child fragment is chosen.
        currentTab = index;
        if (tabType.equalsIgnoreCase("category")) {
            setCategoryFragment(id);
        } else if (tabType.equalsIgnoreCase("profile")) {
            // A profile tab normally shows the profile category list. When
            // ProfileDescriptionHouzz.FROM_PROFILE_DESC is set, it shows the profile list for
            // BlogHouzzProfileCatFragment.LATEST_CATEGORY_ID_CLICKED.
            if (!ProfileDescriptionHouzz.FROM_PROFILE_DESC) {
                setProfileCategoryFragment(tabs);
                System.out.println("BlogHouzzFragment.setTabFragment profile cat frag");
            } else {
                System.out.println("BlogHouzzFragment.setTabFragment profile frag");
                // The flag is cleared first, so the next profile selection goes back to the
                // category list.
                ProfileDescriptionHouzz.FROM_PROFILE_DESC = false;
                setProfileFragment(BlogHouzzProfileCatFragment.LATEST_CATEGORY_ID_CLICKED, tabs);
            }
        } else if (tabType.equalsIgnoreCase("recent")) {
            setBlogsHome("recent");
        } else if (tabType.equalsIgnoreCase("popular")) {
            setBlogsHome("popular");
        } else if (tabType.equalsIgnoreCase("tags")) {
            setTagsFragment(id);
        }
    }

    private void setBlogsHome(String tagType) {
        System.out.println("BlogHouzzFragment.setBlogsHome");
        // The tab type is passed both as the first argument and as the last one.
        childFragment = BlogAppController.getInstance(getActivity()).getBlogListFragment(tagType, "NA", "NA", "NA", tagType);
        // replace removes the previous child fragment from the container; commit schedules the
        // change rather than running it at once.
        chiFragmentManager.beginTransaction().replace(R.id.childFragmentContainer, childFragment).commit();
    }

    public void setProfileFragment(Categories bean, Tabs tabs) {
        System.out.println("BlogHouzzFragment.setProfileFragment");
        childFragment = getAct().getProfileListHomeFragment(bean, tabs);
        chiFragmentManager.beginTransaction().replace(R.id.childFragmentContainer, childFragment).commit();
    }

    private void setCategoryFragment(String id) {
        System.out.println("BlogHouzzFragment.setCategoryFragment");
        childFragment = getAct().getCategoryHomeFragment(id);
        chiFragmentManager.beginTransaction().replace(R.id.childFragmentContainer, childFragment).commit();
    }

    public void setProfileCategoryFragment(Tabs tabs) {
        System.out.println("BlogHouzzFragment.setProfileCategoryFragment");
        childFragment = getAct().getProfileCategoryHomeFragment(tabs);
        chiFragmentManager.beginTransaction().replace(R.id.childFragmentContainer, childFragment).commit();
    }

    private void setTagsFragment(String id) {
        System.out.println("BlogHouzzFragment.setTagsFragment");
        childFragment = getAct().getTagsHomeFragment(id);
        chiFragmentManager.beginTransaction().replace(R.id.childFragmentContainer, childFragment).commit();
    }

}
