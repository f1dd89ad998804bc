/*
 * Screen that requests the campaign list from the REST controller and shows it in a three-column
 * grid. onCreate looks up the views and sends the request, naming itself as the Response callback.
 * onResponseObtained parses the JSON with Gson into GetCampaignResponse, copies each campaign into
 * seven parallel string lists and hands them to CompaignListActivity_Adapter. Failures are only
 * printed to the console.
 */
package com.syrofen.megorewards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import syrofen.crosspromotion.rest.incoming.GetCampaignResponse;
import syrofen.crosspromotion.rest.outgoing.GetCampaignRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.megowards.main.R;

public class CompaignListActivity extends AppCompatActivity implements Response,View.OnClickListener
{
    private RecyclerView recycler;
    private Toolbar tool;
    CompaignListActivity_Adapter compaignListActivity_adapter;
    private ImageView back_press;

    /**
     * Parallel lists: index i in each list describes the same campaign, and the adapter reads them
     * by position, so they must always grow together. Nothing clears them, so a second response
     * would append to the earlier entries.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> sub_title = new ArrayList<>();
    ArrayList<String> rating = new ArrayList<>();
    ArrayList<String> pkgID = new ArrayList<>();
    ArrayList<String> c_ID = new ArrayList<>();
    ArrayList<String> creditpoint = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compaignlistactivity);

        actionBar();
        initViews();
        // initViews must run first, or back_press is still null here.
        back_press.setOnClickListener(this);

        GetCampaignRequest campreq = new GetCampaignRequest(this);
        // request code 6: campaign list
        RestApiController mRestApi = new RestApiController(this,this, RestApiController.CAMPAIGN_DETAIL, true);
        // The reply arrives in onResponseObtained tagged with CAMPAIGN_DETAIL.
        mRestApi.getCampaignData(campreq);


    }
    void actionBar()
    {
    }
    void initViews()
    {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        back_press = (ImageView) findViewById(R.id.back_press);


    }

    @Override
    public void onResponseObtained(Object result, int requestCode, boolean fromAsset)
    {
        Gson gson = new Gson();
        System.out.println("CompaignListActivity.onResponseObtainedlkdmssked   ");

        // Responses with any other request code are ignored.
        if(requestCode == RestApiController.CAMPAIGN_DETAIL){


            try
            {
                GetCampaignResponse response = gson.fromJson(result.toString() ,GetCampaignResponse.class);

                for (int i = 0; i < response.campaignData.size(); i++)
                {
                    images.add(response.campaignData.get(i).getImageurl());
                    title.add(response.campaignData.get(i).getTitle());
                    sub_title.add(response.campaignData.get(i).getSubtitle());
                    System.out.println("CompaignListActivity.onResponseObtainedaaaaaaaa  -     "+sub_title.get(0));
                    // rating and creditpoint both receive the campaign's credit point value.
                    rating.add(response.campaignData.get(i).getCreditpoint());
                    String str = response.campaignData.get(i).getDownloadurl();
                    // The limit of 2 splits only at the first '=', so
                    // "...details?id=com.example.app" gives "com.example.app" as the package id. A
                    // URL with no '=' gives a one-element array, and reading index 1 throws into
                    // the catch below.
                    String[] splitStr = str.split("=",2);
                    pkgID.add(splitStr[1]);
                    c_ID.add(response.campaignData.get(i).getCid());
                    creditpoint.add(response.campaignData.get(i).getCreditpoint());

                }
                for (int i = 0; i < Math.min(5, pkgID.size()); i++)
                {
                    System.out.println("CompaignListActivity.onResponseObtained123      "+pkgID.get(i));
                }


                compaignListActivity_adapter = new CompaignListActivity_Adapter(this, images, title, sub_title,rating,pkgID, c_ID,creditpoint);

                // Three cells per row.
                recycler.setLayoutManager(new GridLayoutManager(this,3));
                recycler.setAdapter(compaignListActivity_adapter);



            } catch(Exception e) {
                // Any failure while parsing or filling the lists lands here, before the adapter is
                // set, so the grid stays empty. The lists may already be partly filled.
                System.out.println("<<<checking AppList.onResponseObtained()_getCampaign "+e);
            }

        }


    }

    /**
     * Request errors are ignored and the grid stays empty.
     */
    @Override
    public void onErrorObtained(String result, int requestCode)
    {

    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.back_press)
        {
            onBackPressed();
        }

    }
}
