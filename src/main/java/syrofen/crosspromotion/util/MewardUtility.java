/*
 * Static device helpers: a network check, an account email lookup, date formatting, the device id,
 * and the list of apps that can receive a plain-text send. getShareApp feeds the share grid in
 * CustomDialog. None of these methods keeps state between calls.
 */
package syrofen.crosspromotion.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class MewardUtility {

	public static final String PKG_TYPE_SHARE_TWO = "twowayShare";
	public static final String PKG_TYPE_SHARE = "onewayShare";
	public static final String PKG_TYPE_INSTALL = "install";
	public static final String PKG_TYPE_ACTION = "action";
	public static final String PKG_TYPE_BANNER = "Banner";
	public static final String PKG_TYPE_CART = "Cart";

	public static boolean getNetworkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A null result means there is no active network, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static String getPrimaryEmail(Context context) {
		String primaryemail = null;
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(context).getAccounts();
		// Each account name is tested against the email pattern, and later matches overwrite
		// earlier ones. The last matching account is returned, or null if none match.
		for (Account account : accounts) {
			if (pattern.matcher(account.name).matches()) {
				primaryemail = account.name; // The user's email address
			}
		}
		return primaryemail;
	}

	public static String getDate(long milliSeconds) {
		// Create a DateFormatter object for displaying date in specified format.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");

		// Create a calendar object that will convert the date and time value in
		// milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		// This uses the device's default time zone and locale and gives two-digit day, month and
		// year. A local time on the seventh day of the ninth month yields 07/09 followed by the
		// last two digits of the year.
		return formatter.format(calendar.getTime());
	}

	public static String getIMEINumber(Context context) {
		return ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static List<ResolveInfo> getShareApp(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		List<ResolveInfo> NameList = new ArrayList<ResolveInfo>();
		List<ResolveInfo> TempList = pm
				.queryIntentActivities(emailIntent, 0);
		for (ResolveInfo info : TempList) {
			CharSequence labResolve = info.activityInfo
					.loadLabel(pm);
			String label = labResolve.toString();
			// Each label is written to standard output before filtering.
			System.out.println("Custom " + label);
			// skip entries labelled "Share"
			if (!label.equalsIgnoreCase("Share")) {
				NameList.add(info);
			}
		}
		// Sorting by display name gives an alphabetical grid rather than the order
		// queryIntentActivities returned. An empty query gives an empty list.
		Collections.sort(NameList,
				new ResolveInfo.DisplayNameComparator(pm));
		return NameList;
	}

}
