/*
 * Renders the coupon JSON passed in its arguments as a RecyclerView list styled by the user's
 * theme. onCreateView parses the "couponData" string into a CouponConfig and reads "resultType".
 * initView then runs only when at least one coupon is present. It first sets the container
 * background from the theme id and then builds the theme's adapter with the same config and
 * resultType. Any exception during parsing or view setup hides the list, and the host
 * CouponActivity is asked to show its noData text.
 */
package com.syrofen.megowallet.slave.activity.coupon;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorGoogle;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorHouzz;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorIlluiana;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeo;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeoFirst;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorLeoTwo;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim1st;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorMaxim2nd;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorNewTheme;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorPintrest;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTheme5Blue;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTheme6Blue;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorTrulia;
import com.syrofen.megowallet.slave.adapters.coupon.CouponAdaptorZomato;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

 /**
  * Fragment to show the coupon datas according to the theme. The incoming data is
  * obtained from the fragment arguments.
  */
public class CouponFragment extends Fragment {

    /**
     * Has no layout manager or adapter when the data is empty or setup failed.
     */
    private RecyclerView couponRecyclerView;
    private LinearLayout recyclerViewContainer;
    private ImageView backButton;
    private AuthorisedPreference authorisedPreference;
    private CartPrefrence couponPreference;
    private LinearLayoutManager mLayoutManager;
    private Gson gson;
    /**
     * Copy mode from the arguments, passed to every adapter constructor.
     */
    private int resultType;
    /**
     * Parsed from the arguments and set back to null when setup throws.
     */
    private CouponConfig couponConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.megocoupon_coupon_recycler,
                container, false);
        // The container is the host's couponContainer, so its context is the hosting activity.
        authorisedPreference = new AuthorisedPreference(container.getContext());
        gson = new Gson();
        // Bundle.getInt returns 0 when the key is missing.
        resultType = getArguments().getInt("resultType");
        couponPreference = CartPrefrence.getInstance(container.getContext());

        String couponDatas = getArguments().getString("couponData");

        try {
            // initView sits inside the same try block, so an exception from theme or adapter setup
            // also reaches the catch below, not just a parse failure.
            couponConfig = gson.fromJson(couponDatas, CouponConfig.class);

            initView(view);
            System.out.println("Coupon config is " + couponConfig);
        } catch (Exception e) {
            System.out.println("error in houzz coupon config " + e.getMessage());
            couponConfig = null;
            // Only a CouponActivity host is told to show its empty state. Any other host just
            // keeps the bare layout.
            if (getActivity() != null && getActivity() instanceof CouponActivity) {
                ((CouponActivity) getActivity()).setNoDataVisible();
            }

        }

        // The inflated view is returned even after a failure, in which case the recycler is left
        // without an adapter.
        return view;
    }

    /**
     * Initialize the view according to the theme.
     *
     * @param view view which is the base of inflation
     */
    private void initView(View view) {
        // This repeats the activity's non-empty check. A null or empty coupon list leaves the
        // recycler unconfigured.
        if (couponConfig != null && couponConfig.couponDatas != null &&
                !couponConfig.couponDatas.isEmpty()) {

            mLayoutManager = new LinearLayoutManager(getActivity());

            couponRecyclerView = (RecyclerView) view
                    .findViewById(R.id.coupon_recycler);
            // The layout manager is attached before the adapter is set on the next lines.
            couponRecyclerView.setLayoutManager(mLayoutManager);
            if (couponConfig != null) {

                // The background is styled before the adapter is attached. Both steps read the
                // theme id separately from AuthorisedPreference.
                initAccordingToTheme(view);
                RecyclerView.Adapter adapter = initAdaptorTheme();
                couponRecyclerView.setAdapter(adapter);

            }
        }
    }

    /**
     * Method to set the background of the recycler view according to the theme.
     *
     * @param view view which is the base of inflation
     */
    private void initAccordingToTheme(View view) {

        recyclerViewContainer = (LinearLayout) view
                .findViewById(R.id.recyclerViewContainer);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(
                getActivity());
        // The same theme id decides the adapter in initAdaptorTheme, so both switches must stay in
        // step when a theme is added.
        int themeId = authorisedPreference.getThemeId();
        switch (themeId) {
            // Theme 0 keeps the background defined in the layout.
            case 0:

                break;

            case 1:
                // Theme 1 alone adds a top padding, converted from a dimension resource to pixels.
                // It also uses the same background colour as theme 5.
                int padding = CouponUtil.getPxFromDp(getActivity(), R.dimen.megocoupon_row_margin_xsmall);
                recyclerViewContainer.setPadding(0,
                        padding, 0,
                        0);
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.coupon_houzz_background));
                break;

            case 2:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.megocoupon_white));

                break;

            case 3:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.coupon_leo_background));

                break;

            case 4:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.megocoupon_white));

                break;

            case 5:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.coupon_houzz_background));

                break;

            case 6:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.coupon_pintrest_background));

                break;

            case 7:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.coupon_light_grey));


                break;

            case 8:
                recyclerViewContainer.setBackgroundColor(getActivity()
                        .getResources().getColor(R.color.megocoupon_white));

                break;

            // Theme ids 9 to 15 and any unknown id land here, so their container keeps the
            // layout's default background and padding while still getting their own adapter.
            default:
                break;
        }
    }

    /**
     * Function to initialize the adapter for the recycler view according to the theme.
     *
     * @return the adapter according to the theme.
     */
    private RecyclerView.Adapter initAdaptorTheme() {
        // The theme is read again here rather than being passed in from initAccordingToTheme.
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(
                getActivity());
        int themeId = authorisedPreference.getThemeId();
        switch (themeId) {
            // Themes 0 and 1 share CouponAdaptorHouzz. They differ only in the container styling
            // applied earlier.
            case 0:
                return new CouponAdaptorHouzz(getActivity(),
                        couponConfig, resultType);

            case 1:
                return new CouponAdaptorHouzz(getActivity(),
                        couponConfig, resultType);

            case 2:
                return new CouponAdaptorIlluiana(getActivity(),
                        couponConfig, resultType);

            case 3:
                return new CouponAdaptorLeo(getActivity(),
                        couponConfig, resultType);

            case 4:
                return new CouponAdaptorMaxim(getActivity(),
                        couponConfig, resultType);

            case 5:
                return new CouponAdaptorNewTheme(getActivity(),
                        couponConfig, resultType);

            case 6:
                return new CouponAdaptorPintrest(getActivity(),
                        couponConfig, resultType);

            case 7:
                return new CouponAdaptorZomato(getActivity(),
                        couponConfig, resultType);

            case 8:
                return new CouponAdaptorGoogle(getActivity(),
                        couponConfig, resultType);

            case 9:
                return new CouponAdaptorTheme5Blue(getActivity(),
                        couponConfig, resultType);

            case 10:
                return new CouponAdaptorTheme6Blue(getActivity(),
                        couponConfig, resultType);

            case 11:
                return new CouponAdaptorLeoFirst(getActivity(),
                        couponConfig, resultType);

            case 12:
                return new CouponAdaptorLeoTwo(getActivity(),
                        couponConfig, resultType);

            case 13:
                return new CouponAdaptorMaxim2nd(getActivity(),
                        couponConfig, resultType);

            case 14:
                return new CouponAdaptorMaxim1st(getActivity(),
                        couponConfig, resultType);

            case 15:
                return new CouponAdaptorTrulia(getActivity(),
                        couponConfig, resultType);

            // An id outside 0 to 15 breaks out of the switch and falls through to the return
            // below.
            default:
                break;

        }
        // This is the fallback for unknown theme ids. For example, a theme id of 16 gets the Houzz
        // adapter with the default container styling.
        return new CouponAdaptorHouzz(getActivity(),
                couponConfig, resultType);
    }

}
