/*
 * Shows a body anatomy screen with a male pager and a female pager, each holding a front page and
 * a back page. onCreateView reads the "title" argument, wires the listeners in initViews, then
 * builds and shows the male pager. The female pager's adapter is built only the first time the
 * toggle is checked. Tapping the male or female label calls setChecked on the toggle, whose
 * listener switches the visible pager and the label colours. The gender field is static, so every
 * instance of this class shares it. The fab flips the visible pager between its two pages.
 */
package com.ralveren;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralveren.utility.CubeOutTransformer;
import com.ralveren.utility.NonSwipeableViewPager;
import com.syrofen.megoauth.AuthorisedPreference;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class AnatomyFragment extends Fragment {


    private View view;
    private NonSwipeableViewPager anatomyViewPager;
    private NonSwipeableViewPager anatomyFemaleViewPager;
    private ImageButton fab;
    private ViewPagerAdaptor viewPagerAdaptor;
    /**
     * Being static, this value is shared by all instances and outlives any one fragment. The label
     * click handlers compare against it to skip switching when that gender is already shown.
     */
    public static String gender = "male";
    private TextView maleText, femaleText;
    private ToggleButton toggleButton;
    private AuthorisedPreference authorisedPreference;
    private String bodyTitle;
    SpotsDialog dialog;
    private ViewPagerAdaptor viewPagerAdaptorFemale;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_anatomy, container, false);
        authorisedPreference = new AuthorisedPreference(getActivity());
        // The title is passed on to both anatomy pages, which use it to decide which points to
        // show.
        bodyTitle = getArguments().getString("title");
        initViews();
        // The male pager is shown first. This also resets the shared gender to "male".
        setAnatomyViewPager(true);
        return view;
    }

    private void initViews() {
        anatomyViewPager = (NonSwipeableViewPager) view.findViewById(R.id.anatomyViewPager);
        anatomyFemaleViewPager = (NonSwipeableViewPager) view.findViewById(R.id.anatomyFemaleViewPager);
        fab = (ImageButton) view.findViewById(R.id.fab);
        maleText = (TextView) view.findViewById(R.id.maleText);
        femaleText = (TextView) view.findViewById(R.id.femaleText);
        toggleButton = (ToggleButton) view.findViewById(R.id.toggle);
        // The selected label takes the theme colour. The other label uses a fixed resource colour.
        maleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        maleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gender.equals("male")) {
                    // setChecked(false) fires the toggle listener's unchecked branch when the
                    // state changes. The lines after it apply the same settings again.
                    toggleButton.setChecked(false);
                    anatomyViewPager.setVisibility(View.VISIBLE);
                    anatomyFemaleViewPager.setVisibility(View.GONE);
                    gender = "male";
                    maleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    femaleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));
                }
            }
        });
        femaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gender.equals("female")) {
                    // Checking the toggle fires its listener, which builds the female adapter on
                    // first use. The following lines repeat the visibility and colour settings.
                    toggleButton.setChecked(true);
                    anatomyViewPager.setVisibility(View.GONE);
                    anatomyFemaleViewPager.setVisibility(View.VISIBLE);
                    gender = "female";
                    femaleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    maleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));

                }
            }
        });
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    anatomyViewPager.setVisibility(View.GONE);
                    anatomyFemaleViewPager.setVisibility(View.VISIBLE);
                    System.out.println("AnatomyFragment.onCheckedChanged checked");
                    gender = "female";
                    femaleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    maleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));
                    // The female adapter is built once per fragment instance. Later toggles reuse
                    // it and its two page fragments.
                    if (viewPagerAdaptorFemale == null) {
                        FrontAnatomy f1 = new FrontAnatomy();
                        BackAnatomy f2 = new BackAnatomy();
                        Bundle bundle = new Bundle();
                        // One Bundle is shared by both pages. isMale false makes each page load
                        // the female points and image.
                        bundle.putBoolean("isMale", false);
                        bundle.putString("title", bodyTitle);
                        f1.setArguments(bundle);
                        f2.setArguments(bundle);
                        viewPagerAdaptorFemale = new ViewPagerAdaptor(getChildFragmentManager());
                        viewPagerAdaptorFemale.addFragment(f1);
                        viewPagerAdaptorFemale.addFragment(f2);
                        anatomyFemaleViewPager.setAdapter(viewPagerAdaptorFemale);
                        // The true flag makes the pager draw pages in reverse order while the cube
                        // transformer animates them.
                        anatomyFemaleViewPager.setPageTransformer(true, new CubeOutTransformer());
                    }

                } else {
                    anatomyViewPager.setVisibility(View.VISIBLE);
                    anatomyFemaleViewPager.setVisibility(View.GONE);
                    gender = "male";
                    maleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    femaleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));
                    System.out.println("AnatomyFragment.onCheckedChanged unchecked");
                }
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The male pager's visibility decides which pager the fab acts on. Either way, it
                // moves from page 0 (front) to 1 (back) or from any other page back to 0.
                if (anatomyViewPager.getVisibility() == View.VISIBLE) {
                    if (anatomyViewPager.getCurrentItem() == 0) {
                        anatomyViewPager.setCurrentItem(1);
                    } else {
                        anatomyViewPager.setCurrentItem(0);
                    }
                } else {
                    if (anatomyFemaleViewPager.getCurrentItem() == 0) {
                        anatomyFemaleViewPager.setCurrentItem(1);
                    } else {
                        anatomyFemaleViewPager.setCurrentItem(0);
                    }
                }

            }
        });

    }

    /**
     * Only the true branch touches a pager. The false branch just sets the gender and recolours
     * the labels. In this class the method is called only with true.
     */
    private void setAnatomyViewPager(boolean isMale) {
        if (isMale) {
            anatomyViewPager.setVisibility(View.VISIBLE);
            gender = "male";
            maleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
            femaleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));
            // The null check keeps the male adapter from being rebuilt if this runs again on the
            // same instance.
            if (viewPagerAdaptor == null) {
                FrontAnatomy f1 = new FrontAnatomy();
                BackAnatomy f2 = new BackAnatomy();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMale", true);
                bundle.putString("title", bodyTitle);
                f1.setArguments(bundle);
                f2.setArguments(bundle);
                viewPagerAdaptor = new ViewPagerAdaptor(getChildFragmentManager());
                viewPagerAdaptor.addFragment(f1);
                viewPagerAdaptor.addFragment(f2);
                anatomyViewPager.setAdapter(viewPagerAdaptor);
                anatomyViewPager.setPageTransformer(true, new CubeOutTransformer());
            }
        } else {
            gender = "female";
            femaleText.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
            maleText.setTextColor(getActivity().getResources().getColor(R.color.themecolour1_gallery_houzz_text));
        }

    }

    /**
     * Serves a fixed list of fragments that must be added before setAdapter. getItem returns these
     * prebuilt instances instead of creating new ones.
     */
    class ViewPagerAdaptor extends FragmentStatePagerAdapter {

        public ViewPagerAdaptor(FragmentManager fm) {
            super(fm);
        }

        //        called to instantiate the fragment for the given page
        @Override
        public Fragment getItem(int position) {
            // The position must be within the list. Both pagers here hold exactly two pages, so it
            // is 0 or 1.
            return mFragmentList.get(position);
        }

        private final List<Fragment> mFragmentList = new ArrayList<>();

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public float getPageWidth(int position) {
            // Returns the superclass default page width unchanged.
            return super.getPageWidth(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pages have no titles.
            return null;
        }
    }

}
