/*
 * A view holder for an auto-scrolling banner row. Its constructor finds the AutoScrollViewPager,
 * sets it to cycle rightward at an interval of 4000 and starts it. It then sizes the pager with
 * Utility.getBannerHeight, sets the row margins and creates a HomeViewpager from the given
 * fragment manager and context. A page-change listener keeps the pager_status indicator images in
 * step with the selected page.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megobase.handler.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

public class ViewHolderBannerScroll extends RecyclerView.ViewHolder{
    WeakReference<Context> weakReference;
     FragmentManager fragmentManager;
    AutoScrollViewPager pager;
    LinearLayout imagesviewpager;
    HomeViewpager homeViewpager;
    /**
     * Starts empty here, and the listener only marks the indicators that this list holds.
     */
    ArrayList<ImageView> pager_status = new ArrayList<>();

    public ViewHolderBannerScroll(View itemView, FragmentManager childFragmentManager, Context mContext) {
        super(itemView);
        weakReference=new WeakReference<>(mContext);
        fragmentManager=childFragmentManager;
        pager=itemView.findViewById(R.id.home_pager1);
         pager.setCycle(true);
        pager.setInterval(4000);
        pager.setDirection(AutoScrollViewPager.RIGHT);
        // Scrolling starts when the holder is built, not when it is bound.
        pager.startAutoScroll();
        pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        // This height replaces the pager's layout height, and the cast requires the pager's parent
        // to be a FrameLayout.
        int banner_height = Utility.getBannerHeight(weakReference.get(),2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        params.height = banner_height;
        FrameLayout frameLinear = itemView.findViewById(R.id.framelinear);
        LinearLayout.LayoutParams recyclerview_params = (LinearLayout.LayoutParams) frameLinear.getLayoutParams();
        // Raw pixel margins: 5 on top and 15 on the bottom.
        recyclerview_params.setMargins(0, 5, 0, 15);

        imagesviewpager = itemView.findViewById(R.id.imagesviewpager1);
        homeViewpager = new HomeViewpager(fragmentManager, weakReference.get());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every indicator is cleared before one is selected, so at most one shows as
                // selected.
                for (int i = 0; i < pager_status.size(); i++) {
                    pager_status.get(i).setSelected(false);
                }
                // The bounds check means a page with no matching indicator leaves all of them
                // unselected: page 3 with 2 indicators selects none.
                if (pager_status.size() > position) {
                    pager_status.get(position).setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("jordan MyAdapter onPageScrollStateChanged " + state);
            }
        });
    }

}
