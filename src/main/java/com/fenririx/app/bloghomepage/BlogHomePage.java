/*
 * A fragment that loads the blog home page configuration from BlogServiceHandler and shows it as a
 * list of sections. onCreateView inflates the layout, looks up the views and starts the request,
 * in that order. The callback then either builds a HomePageAdaptor from the response or shows the
 * noDataFound text. The Picasso cache is cleared right after the adapter is attached, and again
 * each time the fragment stops.
 */
package com.fenririx.app.bloghomepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.blogutil.DataFetcher;
import com.syrofen.megobase.homepage.AutoScrollViewPager;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.ClearPicassoCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogHomePage extends Fragment {

    private FrameLayout firstContainer,secondContainer,thirdContainer;

    private View view;
    private RecyclerView homePageContainer;
    private HomePageAdaptor homePageAdaptor;
    private GetHomePageResponse homePageResponse;
    private AutoScrollViewPager bannerViewPager;
    private ArrayList<ImageView> pager_status;
    private LinearLayout indicatorsLinearLayout;
    private TextView noDataFound;

    public BlogHomePage() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment hands the returned view to its host rather
        // than adding it to container here.
        view = inflater.inflate(R.layout.home_page_blog, container, false);

        // initViews must run before fetchHomeConfig, because the callback writes to noDataFound
        // and homePageContainer.
        initViews();

        fetchHomeConfig();

        return view;
    }

    private void initViews() {
        homePageContainer = (RecyclerView) view.findViewById(R.id.homePageContainer);

        // The outer list turns off nested scrolling; its rows hold RecyclerViews of their own.
        homePageContainer.setNestedScrollingEnabled(false);

        noDataFound = (TextView)view.findViewById(R.id.noDataFound);
    }

    private void fetchHomeConfig() {

        BlogServiceHandler blogServiceHandler =  BlogServiceHandler.getInstance(getActivity());
        GetHomeConfigRequest getHomeConfigRequest = new GetHomeConfigRequest(getActivity());
        // Failure, a non-successful result and any exception thrown while handling the result all
        // end with noDataFound made visible.
        blogServiceHandler.fetchBlogHomeConfig(getActivity(), getHomeConfigRequest,new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object bean) {
                try {
                    if (isSuccess) {
                        noDataFound.setVisibility(View.GONE);
                        // A bean of another type throws ClassCastException here, which the catch
                        // below turns into the no-data state.
                        homePageResponse = (GetHomePageResponse)bean;
                        System.out.println("BlogHomePage.dataFetched homePageResponse " + homePageResponse);
                        // A successful response with a null or empty config list sets no adapter,
                        // and noDataFound is shown.
                        if(homePageResponse != null && homePageResponse.homePageConfigArrayList != null && !homePageResponse.homePageConfigArrayList.isEmpty()){
                            setHomePage();
                        }else{
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    }else{
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs on every stop, so images that Picasso cached while the page was shown are dropped each
     * time the user leaves it.
     */
    public void onStop() {
        super.onStop();
        System.out.println("BlogHomePage.onStop ");
        Picasso picasso = Picasso.with(getActivity());
        ClearPicassoCache.clearCache(picasso);
    }

    private void setHomePage() {

        // HomePageAdaptor reads homePageConfigArrayList straight from the response, which is why
        // the caller checks that the list is non-null and non-empty first.
        homePageAdaptor = new HomePageAdaptor(getActivity(),homePageResponse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        homePageContainer.setLayoutManager(layoutManager);
        homePageContainer.setAdapter(homePageAdaptor);

        Picasso picasso = Picasso.with(getActivity());
        ClearPicassoCache.clearCache(picasso);
    }
}
