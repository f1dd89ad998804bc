/*
 * Takes the data URI of the launching intent and treats everything after "ref=" as a product id.
 * It opens that product's detail screen through the publish SDK with the source "Share". It
 * finishes straight away.
 */
package com.talriza;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.megopublish.MegoPublishSDK;

public class ShareActivity extends AppCompatActivity {

    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent()!=null){
            uri = getIntent().getData();
            // the shared link carries the product id after "ref="
            String[] urldata = uri.toString().split("ref=");
            // The split must give exactly two parts. For "…?ref=42" that is ["…?", "42"] and 42 is
            // opened. A URI with no "ref=", with it twice, or ending in it gives another length,
            // and nothing opens.
            if (urldata.length == 2) {
               final String pidid = urldata[1];
                System.out.println("ShareActivity.onCreate uri "+uri+" "+urldata[0]+" "+urldata[1]);
                try {

                    System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + uri);
                    MegoPublishSDK.callProductDetail(this, pidid, "Share");


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Reached on every path, even after a failed SDK call, so this activity never stays on
        // screen.
        finish();


    }
}
