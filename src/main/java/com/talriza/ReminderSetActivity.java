/*
 * Hosts RemainderSetFrag in the ll_main container and styles the action bar with the stored theme
 * colour, a white "Reminder" title and a back arrow. The back key and the up arrow both close the
 * activity.
 */
package com.talriza;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.megoauth.AuthorisedPreference;

public class ReminderSetActivity extends AppCompatActivity {
    private LinearLayout ll_main;
    AuthorisedPreference authorisedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminderset);
        initHeader();

        // A new fragment is added with replace on every onCreate, so after recreation the fragment
        // restored by the FragmentManager is swapped for a fresh one that reloads its values from
        // the preferences.
        RemainderSetFrag frag=new RemainderSetFrag();
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_main,frag).commit();
    }

    private void initHeader() {
        authorisedPreference=new AuthorisedPreference(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setElevation(0);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
            actionBar.setTitle(getHtmlTitle("#ffffff", "Reminder"));
            actionBar.setHomeAsUpIndicator(R.drawable.back);

        }
    }
    /**
     * A null, empty or "NA" colour falls back to white. The label is wrapped in a font tag, so
     * ("#ffffff", "Reminder") gives the title "Reminder" in white.
     */
    public Spanned getHtmlTitle(String color, String label) {
        if (color == null || color.equals("") || color.equals("NA")) {
            color = "#FFFFFF";
        }
        return Html.fromHtml("<font color='" + color + "'>" + label + "</font>");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes the activity rather than navigating to a parent screen.
            case android.R.id.home:
                ReminderSetActivity.this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
