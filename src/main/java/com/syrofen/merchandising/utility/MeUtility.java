package com.syrofen.merchandising.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Network, date and dialog helpers of the in-app SDK. Dates from the server are "yyyy-MM-dd" (seasons,
 * coin settings) or "yyyy-MM-dd HH:mm:ss" (purchase times).
 */
public class MeUtility {

	private static final String SERVER_DATE = "yyyy-MM-dd";
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";
	private static MeUtility instance;

	public static synchronized MeUtility getInstance() {
		if (instance == null) {
			instance = new MeUtility();
		}
		return instance;
	}

	/**
	 * The reward-event SDK's entry class when the app carries it, or null.
	 */
	public static Class<?> isMeEventExist() {
		try {
			return Class.forName("com.syrofen.megoeventssdkhandler.ActionPerformer");
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	public boolean isNetworkOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Now, in milliseconds. */
	public long getCurrentDate() {
		return System.currentTimeMillis();
	}

	public void showPurchaseSuccessDialog(Context context, String title, String message, String okay) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(Html.fromHtml(message))
				.setPositiveButton(okay, null)
				.show();
	}

	/** A server date as a Date, or null when it can't be read. */
	public Date changeDateFormat(String date) {
		return parse(date, SERVER_DATE);
	}

	/** "2024-03-21" becomes "21-03-2024"; text that is no date is returned as it is. */
	public String changeToDateMonthYearFormat(String date) {
		Date d = parse(date, SERVER_DATE);
		return d == null ? String.valueOf(date) : new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(d);
	}

	/** The year of the season's next start: this year while its day is still ahead, else the next. */
	public int getNextSeasonalYear(String fromDate) {
		Calendar from = calendar(parse(fromDate, SERVER_DATE));
		Calendar now = Calendar.getInstance();
		from.set(Calendar.YEAR, now.get(Calendar.YEAR));
		return from.after(now) ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 1;
	}

	public int getCurrentSeasonalDay(Date date) {
		return calendar(date).get(Calendar.DAY_OF_MONTH);
	}

	public String getCurrentSeasonalMonth(Date date) {
		return new SimpleDateFormat("MMM", Locale.US).format(calendar(date).getTime());
	}

	/** The date after the given days of free trial, e.g. "21 Mar 2024". */
	public String getSubscriptionStartDate(int days) {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_YEAR, days);
		return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(start.getTime());
	}

	/** Whole days from start to end, negative when end comes first. */
	public int getSignedDiffInDays(String startDate, String endDate) {
		Date start = parse(startDate, SERVER_DATE);
		Date end = parse(endDate, SERVER_DATE);
		return (int) Math.round((end.getTime() - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
	}

	/** "Today" for a time of today, else its date, e.g. "21 Mar 2024". */
	public String getTime(String time) {
		Date date = parse(time, SERVER_TIME);
		if (date == null) {
			return String.valueOf(time);
		}
		SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.US);
		String text = day.format(date);
		return text.equals(day.format(new Date())) ? "Today" : text;
	}

	private static Date parse(String date, String pattern) {
		if (date == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	private static Calendar calendar(Date date) {
		Calendar c = Calendar.getInstance();
		if (date != null) {
			c.setTime(date);
		}
		return c;
	}
}
