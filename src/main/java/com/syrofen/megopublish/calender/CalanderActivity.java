/*
 * Shows a month calendar in which only days with stored user entries can be picked, and lists the
 * chosen day's entries below it. onCreate sets the visible range, marks every stored day as
 * selected, loads today's entries into a CalenderBasedUseData adapter and installs the decorators.
 * onDateSelected then reloads the heading and the list for the tapped day and marks the stored
 * days again. Day lists come from MegoPublishDatabase. Months stay zero-based, as Calendar.MONTH
 * gives them; one is added only to build the string for the weekday name.
 */
package com.syrofen.megopublish.calender;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.calender.decoder.EventDecorator;
import com.syrofen.megopublish.calender.decoder.MySelectorDecorator;
import com.syrofen.megopublish.calender.decoder.OneDayDecorator;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.Details.CustomUserData;
import com.syrofen.megopublish.view.Theme;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalanderActivity extends Theme implements OnDateSelectedListener {

    /**
     * Kept as a field so onDateSelected can move its date before invalidating the decorators.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    private MaterialCalendarView widget;
    private AuthorisedPreference authorisedPreference;
    private TextView main_valueday;
    private MegoPublishDatabase megoPublishDatabase;
    private CalenderBasedUseData calenderBasedUseData;
    private String title;
    private FrameLayout bottomBannerDialry;
    private TextView main_value1;
    private TextView main_value2;
    private TextView main_value3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(this);
        // getExtras() is not null-checked, so the launching intent must carry an extras bundle.
        // The title is passed on only when Utility.isValid accepts it; otherwise an empty title is
        // used.
        title = getIntent().getExtras().getString("title");
        setMyContentView(R.layout.megopublish_my_calender, Utility.isValid(title) ? title : "");
        megoPublishDatabase = MegoPublishDatabase.getInstance(this);
        widget = (MaterialCalendarView) findViewById(R.id.calendarView);

        Calendar calendar1 = Calendar.getInstance();
        // The range runs from January 1 of the current year to October 31 two years later, so days
        // outside it cannot be shown or picked.
        calendar1.set(calendar1.get(Calendar.YEAR), Calendar.JANUARY, 1);


        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(calendar2.get(Calendar.YEAR) + 2, Calendar.OCTOBER, 31);

        // The stored theme color must be a string Color.parseColor accepts, such as "#RRGGBB"; any
        // other value throws here.
        widget.setSelectionColor(Color.parseColor(authorisedPreference.getThemeColor()));
        widget.state().edit()
                .setMinimumDate(calendar1.getTime())
                .setMaximumDate(calendar2.getTime())
                .commit();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_userData);
        bottomBannerDialry = (FrameLayout) findViewById(R.id.bottomBannerDialry);

        EngineHandler.getInstance(CalanderActivity.this).callBannerAd(bottomBannerDialry);

        main_valueday = (TextView) findViewById(R.id.main_valueday);

        Calendar calender = Calendar.getInstance();
        int check_value = calender.get(Calendar.DATE);
        int month = calender.get(Calendar.MONTH);
        int year = calender.get(Calendar.YEAR);
        // This one list both pre-selects the stored days and becomes the fixed set that the two
        // enabling decorators test against. The list rebuilt in onDateSelected never reaches those
        // decorators.
        ArrayList<CalendarDay> calendarDays = setSelectedSateUser();


        for (CalendarDay calendarDay : calendarDays) {
            widget.setDateSelected(calendarDay, true);
        }


        System.out.println("CalanderActivity.onCreate=" + authorisedPreference.getThemeColor());

        // Today's entries fill the first list, using the same day query that invalidateUserData
        // runs for each tap.
        ArrayList<CustomUserData> customUserDatas = megoPublishDatabase.getinsertUserBaseDataDay(check_value, month, year);

        // Calendar.MONTH is zero-based, so one is added before parsing with "yyyy/MM/dd". For
        // example, month index 2 and day 7 give ".../3/7", which SimpleDateFormat accepts despite
        // the single digits, and the heading becomes the weekday name followed by 7.
        String mydate = String.valueOf(year) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(check_value);
        main_valueday.setText(getWeekOfDay(mydate) + " " + check_value);

        main_valueday.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));

        calenderBasedUseData = new CalenderBasedUseData(customUserDatas, CalanderActivity.this);
        recyclerView.setAdapter(calenderBasedUseData);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CalanderActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        // The listener is set only after the adapter exists, because onDateSelected refreshes
        // calenderBasedUseData.
        widget.setOnDateChangedListener(this);


        // PrimeDayDisableDecorator disables every day missing from calendarDays, and
        // EnableOneToTenDecorator enables the days in it, so only days with stored data respond to
        // taps.
        widget.addDecorators(
                new MySelectorDecorator(CalanderActivity.this),
                new PrimeDayDisableDecorator(calendarDays),
                new EnableOneToTenDecorator(calendarDays),
                oneDayDecorator

        );
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        //If you change a decorate, you need to invalidate decorators
        oneDayDecorator.setDate(date.getDate());

        System.out.println("CalanderActivity.onDateSelected check value set main " + date.getDay() + " " + CalendarDay.today());

        // Same month-plus-one conversion as in onCreate. The database query below gets the
        // zero-based month unchanged.
        String mydate = String.valueOf(date.getYear()) + "/" + String.valueOf(date.getMonth() + 1) + "/" + String.valueOf(date.getDay());


        main_valueday.setText(getWeekOfDay(mydate) + " " + date.getDay());

        invalidateUserData(date.getDay(), date.getMonth(), date.getYear());
        widget.invalidateDecorators();

        // Every stored day is set selected again after each tap, so whatever the tap toggled, the
        // marked days still match the database.
        ArrayList<CalendarDay> calendarDays = setSelectedSateUser();

        for (CalendarDay calendarDay : calendarDays) {
            widget.setDateSelected(calendarDay, true);
        }
    }

    /**
     * Returns the full weekday name in the default locale, for example "Monday". Input that cannot
     * be parsed is logged and yields an empty string.
     */
    public String getWeekOfDay(String myDate) {
        System.out.println("CalanderActivity.getWeekOfDay check value form date " + myDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date;
        String dayOfWeek = "";
        try {
            date = sdf.parse(myDate);
            sdf = new SimpleDateFormat("EEEE");
            dayOfWeek = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }

    /**
     * setList only swaps the list reference, so notifyDataSetChanged is needed for the rows to
     * show the new day.
     */
    private void invalidateUserData(int day, int month, int year) {
        ArrayList<CustomUserData> customUserDatas = megoPublishDatabase.getinsertUserBaseDataDay(day, month, year);
        calenderBasedUseData.setList(customUserDatas);
        calenderBasedUseData.notifyDataSetChanged();
    }

    /**
     * Turns every stored entry into a CalendarDay. Several entries on one day give equal
     * CalendarDays, which change nothing in the decorators' equality checks.
     */
    public ArrayList<CalendarDay> setSelectedSateUser() {
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        ArrayList<CustomUserData> customUserDatas = megoPublishDatabase.getinsertUserBaseDataDayShoe();
        for (CustomUserData customUserData : customUserDatas) {
            CalendarDay day = CalendarDay.from(customUserData.year, customUserData.month, customUserData.day);
            calendarDays.add(day);
            System.out.println("ApiSimulator.doInBackground check size deom hhh" + customUserData.day);
        }
        return calendarDays;
    }

    private static class PrimeDayDisableDecorator implements DayViewDecorator {

        private ArrayList<CalendarDay> calendarDays;

        public PrimeDayDisableDecorator(ArrayList<CalendarDay> calendarDays) {
            this.calendarDays = calendarDays;

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            for (CalendarDay calendarDay : calendarDays) {
                if (calendarDay.equals(day)) {
                    System.out.println("EnableOneToTenDecorator.shouldDecorate check call main  PrimeDayDisableDecorator" + day.getDay());
                    return false;
                }
            }
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    private static class EnableOneToTenDecorator implements DayViewDecorator {

        private ArrayList<CalendarDay> calendarDays;

        public EnableOneToTenDecorator(ArrayList<CalendarDay> calendarDays) {
            this.calendarDays = calendarDays;

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            for (CalendarDay calendarDay : calendarDays) {
                if (calendarDay.equals(day)) {
                    System.out.println("EnableOneToTenDecorator.shouldDecorate check call main  PrimeDayDisableDecorator" + day.getDay());
                    return true;
                }
            }
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(false);
        }
    }

    /**
     * Loads the stored days on a background thread after a fixed two-second pause, then adds a
     * blue EventDecorator for them on the main thread.
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ArrayList<CalendarDay> calendarDays = new ArrayList<>();
            /*Add data for particular date*/

            ArrayList<CustomUserData> customUserDatas = megoPublishDatabase.getinsertUserBaseDataDayShoe();
            for (CustomUserData customUserData : customUserDatas) {
                CalendarDay day = CalendarDay.from(customUserData.year, customUserData.month, customUserData.day);
                calendarDays.add(day);
                System.out.println("ApiSimulator.doInBackground check size deom hhh" + customUserData.day);
            }
            System.out.println("ApiSimulator.doInBackground check size deom " + calendarDays.size());
            return calendarDays;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // Skips touching the widget if the activity is already finishing when the background
            // work ends.
            if (CalanderActivity.this.isFinishing()) {
                return;
            }

            widget.addDecorator(new EventDecorator(Color.BLUE, calendarDays));
        }
    }
}
