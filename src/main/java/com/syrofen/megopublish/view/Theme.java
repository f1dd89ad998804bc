package com.syrofen.megopublish.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.filter.SortListAdapterAdvance;
import com.syrofen.megopublish.util.AppKey;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;

/**
 * Base of the catalogue's screens: the themed bar with its title, the list-mode button, and the
 * price-sort popup with the order chosen in it.
 */
public class Theme extends AppCompatActivity implements View.OnClickListener {

    /** The list-mode button (list → grid → small list); its tag holds the current mode. */
    public ImageButton fab;
    /** The sort entry of the screen's menu, hidden when there is nothing to sort. */
    public MenuItem sort_click;
    /** The price order chosen in the sort popup, null before any choice. */
    public Order order;

    private Dialog sortDialog;

    public enum Order {
        ASC("ASC", "Price: Low to High"),
        DESC("DESC", "Price: High to Low");

        private final String value;
        private final String title;

        Order(String value, String title) {
            this.value = value;
            this.title = title;
        }

        public String getOrderValue() {
            return value;
        }

        public String getOrderTitle() {
            return title;
        }
    }

    /** The bundle carries the theme colour under AppKey.APPTHEMECOLOR; the status bar takes it. */
    protected void onCreate(Bundle bundle, Activity activity) {
        super.onCreate(bundle);
        String color = bundle != null ? bundle.getString(AppKey.APPTHEMECOLOR) : null;
        if (Utility.isValid(color))
            Utility.setstatusBarColor(Color.parseColor(color), activity);
    }

    /** Sets the layout and its themed bar with the given title. */
    public void setMyContentView(int layout, String title) {
        setContentView(layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, title,
                    MainApplication.getAppStyle().colorType);
        }
        initFab();
    }

    /** Sets the layout and its themed bar, titled with the screen's own title. */
    public void setMyContentView(int layout, Activity activity) {
        setMyContentView(layout, activity.getTitle() != null ? activity.getTitle().toString() : "");
    }

    /** The layout's list-mode button, if it has one, hidden until the list is long enough to switch. */
    private void initFab() {
        fab = (ImageButton) findViewById(R.id.fab);
        if (fab == null)
            return;
        fab.setTag("list");
        Utility.getDrawableTheme(fab, Color.parseColor(MainApplication.getAppStyle().colorType));
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(this);
    }

    /**
     * The list-mode button: each tap moves the list on to the next mode (without images, grid goes
     * back to list) and tells the screen, which must be an IGridHandler.
     */
    @Override
    public void onClick(View v) {
        if (v != fab)
            return;
        int mode;
        String tag = String.valueOf(v.getTag());
        if (tag.equalsIgnoreCase("grid")) {
            mode = Utility.isImage.equalsIgnoreCase("0") ? 0 : 2;
        } else if (tag.equalsIgnoreCase("list_small")) {
            mode = 0;
        } else {
            mode = 1;
        }
        v.setTag(mode == 1 ? "grid" : mode == 2 ? "list_small" : "list");
        fab.setImageResource(mode == 1 ? (Utility.isImage.equalsIgnoreCase("0") ? R.drawable.megopublish_list2_icon : R.drawable.list_icon)
                : mode == 2 ? R.drawable.list_icon : R.drawable.grid_icon);
        if (this instanceof IGridHandler)
            ((IGridHandler) this).gridButtonClicked(mode);
    }

    /** Opens the sort popup; with no titles given it offers the two price orders, ascending first. */
    public void initButtonCall(ArrayList<String> titles) {
        if (titles.isEmpty()) {
            titles.add(Order.ASC.getOrderTitle());
            titles.add(Order.DESC.getOrderTitle());
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SortListAdapterAdvance(this, titles));
        sortDialog = new Dialog(this);
        sortDialog.setTitle(R.string.megopublish_sortby);
        sortDialog.setContentView(list);
        sortDialog.show();
    }

    public void closeDialog() {
        if (sortDialog != null && sortDialog.isShowing())
            sortDialog.dismiss();
        sortDialog = null;
    }

    /** A request of the screen failed: without a connection the user is told so. */
    public void onErrorObtained(String message, int responseType) {
        if ("noconnection".equalsIgnoreCase(message))
            Utility.displayNoInternet(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
