/*
 * Fragment that builds the blog home page. onCreateView inflates the layout, looks up the list and
 * the empty-state message, then starts an asynchronous home-config request through
 * BlogServiceHandler. The DataFetcher callback chooses between two outcomes. A response holding at
 * least one config section gets a MevoBlogHomePageAdaptor on a linear list. Anything else shows
 * the "no data" TextView: a failure, a null or empty list, or an exception while handling it. The
 * fetched response is kept in a field so setHomePage can read it.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

public class MevoBlogHomePage extends Fragment {

    private RecyclerView homePageContainer;

    /**
     * Root view from onCreateView; initViews looks up children inside it, so it must be set before
     * initViews runs.
     */
    private View view;

    private GetHomePageResponse homePageResponse;

    private MevoBlogHomePageAdaptor adaptor;

    private TextView noDataFound;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_page_mevo_blog, container, false);
        initViews();
        fetchHomeConfig();
        return view;
    }

    private void initViews() {
        homePageContainer = (RecyclerView) view.findViewById(R.id.homePageContainer);
        // Nested scrolling is turned off so this list does not pass its scroll events to an
        // enclosing scrolling parent.
        homePageContainer.setNestedScrollingEnabled(false);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
    }

    private void fetchHomeConfig() {
        BlogServiceHandler.getInstance(getActivity()).fetchBlogHomeConfig(getActivity(),new GetHomeConfigRequest(getActivity()),new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object object) {
                try {
                    if (success) {
                        // Hidden first so the message does not stay over the list; the branches
                        // below show it again when there is nothing to list.
                        noDataFound.setVisibility(View.GONE);
                        homePageResponse = (GetHomePageResponse) object;
                        System.out.println("BlogHomePage.dataFetched homePageResponse "+homePageResponse);
                        // A successful response with a null or empty config list shows the message
                        // and sets no adapter.
                        if (homePageResponse != null && homePageResponse.homePageConfigArrayList != null && !homePageResponse.homePageConfigArrayList.isEmpty()) {
                            setHomePage();
                        } else {
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A response of the wrong type makes the cast fail and lands here, so the
                    // empty-state message appears instead of the callback throwing.
                    e.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setHomePage(){
        // The adapter reads the response's config list, which the caller has already checked as
        // non-null and non-empty.
        adaptor = new MevoBlogHomePageAdaptor(getActivity(),homePageResponse);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        homePageContainer.setLayoutManager(linearLayoutManager);
        homePageContainer.setAdapter(adaptor);
    }
}
