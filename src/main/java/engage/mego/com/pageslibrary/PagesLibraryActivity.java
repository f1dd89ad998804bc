/*
 * Shows the pages for one box. onCreate reads the boxId and pageType extras, themes the status bar
 * and toolbar, and then sends one pages request. The response callback parses the JSON with Gson
 * into pagesResponse. setView then sets the toolbar title, shows or hides the header card and
 * image, and binds the element list to the RecyclerView. The callback reads views and the Gson
 * instance that are set up earlier in onCreate, so that setup must finish before fetchPages runs.
 */
package engage.mego.com.pageslibrary;

import adaptors.PagesRecyclerAdaptor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.squareup.picasso.Picasso;

import rest.incoming.PagesResponse;
import rest.outgoing.PagesRequest;

import socket.PagesRestApiController;
import socket.Response;

public class PagesLibraryActivity extends AppCompatActivity {
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private RecyclerView pagesRecyclerView;
    private AuthorisedPreference authorisedPreference;
    /**
     * Both start empty and are overwritten from the intent extras in onCreate. pageType also
     * chooses the header logic in setView and is passed to the adapter.
     */
    private String boxId = "", pageType = "";
    private CardView cardView;
    private ImageView headerImage;
    /**
     * Stays null until a response is parsed. setView reads it without a check because it is called
     * only after a successful parse.
     */
    private PagesResponse pagesResponse;
    private Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(this);
        // Both extras must be present, since getExtras() and pageType are dereferenced without
        // null checks.
        boxId = getIntent().getExtras().getString("boxId");
        pageType = getIntent().getExtras().getString("pageType");
        System.out.println("PagesLibraryActivity.onCreate fff " + pageType);
        // Any casing of "pages", such as "Pages" or "PAGES", is stored as lowercase "pages" before
        // it reaches the request and the adapter. Other values pass through unchanged.
        if (pageType.equalsIgnoreCase("pages")) {
            pageType = "pages";
        }
        AuthUtility.setThemeColorInStatusBar(PagesLibraryActivity.this);
        // The layout must be set before initViews and initHeader look up views by id.
        setContentView(R.layout.activity_pages_library);
        initViews();
        initHeader();
        // Gson is created before fetchPages so the response callback can use it.
        gson = new Gson();
        fetchPages();

    }

    private void initViews() {
        pagesRecyclerView = (RecyclerView) findViewById(R.id.pagesRecyclerView);
        cardView = (CardView) findViewById(R.id.cardView);
        pagesRecyclerView.setNestedScrollingEnabled(false);
        headerImage = (ImageView) findViewById(R.id.headerImage);
    }

    private void initHeader() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        // The app name shows until setView replaces it with the title from the response.
        actionBarTitle.setText(getResources().getString(R.string.app_name));
        // Hides the built-in title so only the custom toolbar_title TextView shows text.
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_pages);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The theme color string comes from stored preferences. Color.parseColor throws
        // IllegalArgumentException unless it is a color string such as "#3F51B5".
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) myToolbar.getLayoutParams();
        // A scroll flag value of 0 keeps the toolbar fixed instead of letting it scroll away with
        // the content.
        params.setScrollFlags(0);
    }

    private void fetchPages() {
        // The controller passes the request code back to the callback, and only
        // PAGES_RESPONSE_TYPE responses are parsed.
        new PagesRestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object object, int requestCode, boolean isUpdate) {
                if (requestCode == PagesRestApiController.PAGES_RESPONSE_TYPE) {
                    try {
                        // object.toString() must give the JSON text. A parse failure or an
                        // exception in setView is caught and logged, which leaves the app name as
                        // the title and no list on screen.
                        pagesResponse = gson.fromJson(object.toString(), PagesResponse.class);
                        System.out.println("PagesLibraryActivity.onResponseObtained pages response " + pagesResponse);
                        setView();
                    } catch (Exception e) {
                        System.out.println("PagesLibraryActivity.onResponseObtained failed " + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                System.out.println("PagesLibraryActivity.onErrorObtained");
            }
        }, PagesRestApiController.PAGES_RESPONSE_TYPE).makePagesRequest(new PagesRequest(this, boxId, pageType));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setView() {
        actionBarTitle.setText(pagesResponse.title);
        // Events pages use the image field and hide the header card when it is missing. Every
        // other page type uses headerimage and keeps the card visible, loading a fixed default
        // image when it is missing.
        if (pageType.equalsIgnoreCase("events")) {
            // A value counts as missing when it is null, blank after trimming, or "NA" in any
            // casing; for example, " na " is missing.
            if (pagesResponse.image == null || pagesResponse.image.trim().equals("") || pagesResponse.image.trim().equalsIgnoreCase("NA")) {
                cardView.setVisibility(View.GONE);

            } else {
                cardView.setVisibility(View.VISIBLE);
                Picasso.with(this).load(pagesResponse.image).into(headerImage);
            }
        } else {
            if (pagesResponse.headerimage == null || pagesResponse.headerimage.trim().equals("") || pagesResponse.headerimage.trim().equalsIgnoreCase("NA")) {
                cardView.setVisibility(View.VISIBLE);
                Picasso.with(this).load("http://media.example/Why1.jpg").into(headerImage);
            } else {
                cardView.setVisibility(View.VISIBLE);
                Picasso.with(this).load(pagesResponse.headerimage).into(headerImage);
            }
        }
        setAdaptor();
    }

    private void setAdaptor() {
        // A null response or an absent or empty element list leaves the RecyclerView with no
        // layout manager or adapter, so no items appear.
        if (pagesResponse != null && pagesResponse.pagesElementsArrayList != null && !pagesResponse.pagesElementsArrayList.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            pagesRecyclerView.setLayoutManager(layoutManager);
            // The adapter receives the normalised pageType together with the element list.
            PagesRecyclerAdaptor adaptor = new PagesRecyclerAdaptor(this, pageType);
            adaptor.setData(pagesResponse.pagesElementsArrayList);
            pagesRecyclerView.setAdapter(adaptor);
            System.out.println("PagesLibraryActivity.setAdaptor");
        }
    }
}
