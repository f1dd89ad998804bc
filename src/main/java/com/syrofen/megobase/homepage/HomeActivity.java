/*
 * Hosts one home-page fragment under a toolbar styled with the theme color from
 * AuthorisedPreference and titled from the "title" intent extra, which is rendered as HTML. The
 * back image routes through onBackPressed. The fragment comes from
 * HomePageMegoBaseController.getHomepages, given "1" and the "boxId" extra, and is placed into the
 * home_frag container.
 */
package com.syrofen.megobase.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.Utility;

import mig.mebase.handler.R;

public class HomeActivity extends AppCompatActivity {

    private AuthorisedPreference authorisedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference=new AuthorisedPreference(this);
        setContentView(R.layout.home_activity);

        RelativeLayout relativeLayout = findViewById(R.id.relativeLayoutForHeader1);
        TextView textView = findViewById(R.id.txt_headername_mebase7);
        ImageView imgOpen = (ImageView) findViewById(R.id.imgViewForMenu_back_replace);
        imgOpen.setImageResource(R.drawable.megobase_back_zomato_sdk);
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String color = authorisedPreference.getThemeColor();
        System.out.println("HomeActivity.onCreate title "+getIntent().getStringExtra("title"));

        // Guards the header: a color string that Color.parseColor cannot read throws
        // IllegalArgumentException, which is caught so onCreate continues.
        try {
            relativeLayout.setBackgroundColor(Color.parseColor(color));
            textView.setText(Html.fromHtml(getIntent().getStringExtra("title")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utility.setstatusBarColor(Color.parseColor(color.toString()), this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        LinearLayout linearLayout = findViewById(R.id.home_frag);
       System.out.println("HomeActivity.onCreate 1111111 ");
        Fragment fa = new HomePageMegoBaseController(this,null).getHomepages("1",getIntent().getStringExtra("boxId"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in home_frag. When the activity is recreated, the
        // restored fragment is replaced by a freshly built one.
        fragmentTransaction.replace(R.id.home_frag, fa);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
