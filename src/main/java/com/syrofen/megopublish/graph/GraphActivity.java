/*
 * An activity that shows a weekly graph of values read from MegoPublishDatabase. onCreate sets the
 * layout and colours the action bar and status bar with the app style colour. It then gets the
 * database singleton and the GraphView, and calls initGraph last, because initGraph reads
 * resources, calendar, megoPublishDatabase and graphView. initGraph loads the day-wise weekly
 * list, builds localized day labels and passes them with today's date into the GraphView, then
 * forces a redraw. The home button closes the activity.
 */
package com.syrofen.megopublish.graph;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;

import java.util.ArrayList;
import java.util.Calendar;

public class GraphActivity extends AppCompatActivity implements View.OnClickListener {


    private AppPreference appPreference;
    private GraphView graphView;
    private Calendar calendar;
    private Resources resources;
    private MegoPublishDatabase megoPublishDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.megopublish_graph_ui);

        resources = getResources();
        // Captured once at creation; its date, month and year are what initGraph passes as the
        // graph's reference day.
        calendar = Calendar.getInstance();


        getSupportActionBar().setTitle("Exercise Graph");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(MainApplication.getAppStyle().colorType)));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType),this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appPreference = new AppPreference(GraphActivity.this);
        megoPublishDatabase = MegoPublishDatabase.getInstance(GraphActivity.this);
        graphView = (GraphView)findViewById(R.id.graphView);
        // Must run after every field above is assigned, since initGraph uses each of them.
        initGraph();

    }

    public void initGraph()
    {
        ArrayList<GrafData> list=megoPublishDatabase.getDayWiseWeeklyDataUsage();

        for (GrafData grafData:list)
        {
            System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage inner"+grafData.timestamp);
        }

        // Labels run Sunday to Saturday, the same order as Calendar's DAY_OF_WEEK constants
        // (SUNDAY = 1 to SATURDAY = 7).
        String[] days = {resources.getString(R.string.strSUN),resources.getString(R.string.strMON),resources.getString(R.string.strTUE),
                           resources.getString(R.string.strWED),resources.getString(R.string.strTHU),resources.getString(R.string.strFRI),
                            resources.getString(R.string.strSAT)};

        // Calendar.MONTH is zero-based (January = 0), so the month passed here is zero-based while
        // the date and year are not.
        graphView.initializeWeeklyData(list, calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH),
                                           calendar.get(Calendar.YEAR), 10, days, resources.getString(R.string.strWeekly));
        // Requests a redraw so the newly set data is drawn.
        graphView.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; the activity finishes, and the
        // item is still passed to super.
        if (itemId == android.R.id.home) {

            System.out.println("AppMainActitivty.onCreate check it call for notif 4");
            GraphActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

    }
}
