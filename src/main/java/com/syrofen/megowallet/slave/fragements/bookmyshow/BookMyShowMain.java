/*
 * Hosts a swipeable pager inside a fragment that plugs into the shared cart fragment base type.
 * onCreateView inflates the layout, finds the ViewPager and fills it through a nested list-backed
 * adapter that holds two cart summary pages, each a separate instance. The cart, tax, snack bar
 * and amount callbacks required by the base type have empty bodies or return fixed values, so
 * calls from the host leave this screen as it is.
 */
package com.syrofen.megowallet.slave.fragements.bookmyshow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.BaseFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;

import java.util.ArrayList;
import java.util.List;

public class BookMyShowMain extends BaseFragement {

    /**
     * Assigned in onCreateView before setupViewPager runs, because setupViewPager dereferences it.
     */
    private ViewPager viewPager;
    private Activity context ;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity() ;
        root = inflater.inflate(R.layout.bookmyshow_main, null);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        // Must come after viewPager is assigned; called earlier, setAdapter would hit a null
        // field.
        setupViewPager();
        return root ;
    }

    /**
     * Builds a pager of two titled pages and opens it on page 0. The adapter gets
     * getChildFragmentManager, the manager for fragments nested in this one.
     */
    private void setupViewPager() {
        Adapter adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(CartSummaryBookmyShow.getInstance(), "Category 1");
        adapter.addFragment(CartSummaryBookmyShow.getInstance(), "Category 2");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0) ;
    }

    @Override
    public void removeFragement() {
        // The isAdded check ensures the removal transaction is only built while this fragment is
        // attached. commit schedules the removal on the manager rather than running it at once.
        if (isAdded()) getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void updateTaxes(Context context, ArrayList<TaxeNew> taxes) {

    }

    public void updateCartSummaryAdapter(Context context,ArrayList<CartItem> cartItems) {

    }

    @Override
    public void toggleViews(boolean b) {

    }

    @Override
    public void updateEditTexts() {

    }

    @Override
    public int getRedeemCoin() {
        return 0;
    }

    @Override
    public String getPromoValue() {
        return "";
    }

    @Override
    public void onTextChanged(EditText view,String txt) {

    }

    @Override
    public void onActivityCouponResult(String coupn) {

    }

    @Override
    public void updateTotalAmount(double totalAmount,String discountValue) {

    }
    @Override
    public void updateEstimateAmount(boolean discountApplied,double totalAmount, int creditCoins,String promoValue) {

    }

    /**
     * Returns true whatever the visibility flag and item list are.
     */
    @Override
    public boolean setSnackBarVisibility(boolean snackBarVisibility,List<CartItem> cartItems) {
        return true ;
    }

    public void  updateSnackBar(boolean stat , String quentity , String amount){

    }

    /**
     * Keeps pages and titles in two parallel lists indexed by page position. Only addFragment adds
     * to them, and it appends to both, so index i of one always matches index i of the other.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            // The count comes from the fragment list alone, which always has the same length as
            // the title list.
            return mFragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            // An out-of-range position throws IndexOutOfBoundsException from the list.
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
        public void addFragment(Fragment fragmen, String title) {
            mFragments.add(fragmen);
            mFragmentTitles.add(title);
        }
    }
}
