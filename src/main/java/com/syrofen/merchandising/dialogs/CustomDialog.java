/*
 * Builds and shows a themed purchase-confirmation dialog for an in-app item, choosing one of
 * several content layouts from a stored theme number. The constructor only stores the item's
 * coins, price, purchase type, duration codes and box id. All the text is assembled in onCreate,
 * which fetches a currency symbol and any seasonal or free-trial details through the in-app and
 * general utility singletons. Subscription, partial and one-time messages are each built from a
 * first, a middle and a last piece, and only the set that matches the purchase type is rendered as
 * HTML into the content view. Both buttons report "skip" or "unlock" to a registered
 * onDialogFinish listener and then dismiss the dialog.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

/**
 * Acts as its own click listener, so onClick has to tell the two buttons apart by view id.
 */
public class CustomDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Kept from the constructor and used for every string resource, preference and utility lookup
	 * in onCreate.
	 */
	private Context context;
	private TextView title;
	/**
	 * freeTrialDays is made visible only in the free-trial subscription branch; otherwise it keeps
	 * whatever visibility the layout gives it.
	 */
	private TextView content,freeTrialDays;
	private TextView cancel;
	private TextView subscribe;
	/**
	 * Each of these is compared with equalsIgnoreCase in onCreate, so each must be non-null. coins
	 * and price are compared with the literal "0" to decide which price pieces appear. duration
	 * and durationPartial hold short codes such as "wk" or "mo" and are overwritten with
	 * spelled-out words during onCreate.
	 */
	private String coins, price, inapptype, duration,durationPartial;
	private String box_id;
	/**
	 * Set through setOnDialogResult and null until then; in that case clicks only dismiss the
	 * dialog.
	 */
	private OnDialogResult dialogResult;
	/**
	 * Read from preferences in onCreate and used once, to pick the layout.
	 */
	private int themetype;
	/**
	 * These three are filled only for a seasonal subscription and are read only while building
	 * that branch's text.
	 */
	private int nextSeasonYear;
	private int currentSeasonDay;
	private String currentSeasonMonth;

	/**
	 * Only this sub-interface ever receives a result. A listener that implements just
	 * OnDialogResult is stored but never called, because onClick checks for onDialogFinish with
	 * instanceof.
	 */
	public interface onDialogFinish extends OnDialogResult {
		void finish(String result);
	}

	/**
	 * Has no methods; it lets setOnDialogResult accept any listener, while onClick narrows it to
	 * onDialogFinish before calling it.
	 */
	public interface OnDialogResult {
	}

	/**
	 * Only stores the arguments, because no views exist yet. type selects the message:
	 * "permanent", "partial", "subscription" and "full_permanent" are handled in onCreate.
	 */
	public CustomDialog(Context context, int theme, String coins, String price,
			String type, String duration, String durationPartial, String box_id) {
		// theme is a style resource passed straight to Dialog.
		super(context, theme);
		this.coins = coins;
		this.price = price;
		this.inapptype = type;
		this.duration = duration;
		this.durationPartial= durationPartial;
		this.context = context;
		this.box_id = box_id;
		// Writes every argument to standard output for debugging.
		System.out.println("Hello CustomDialog.CustomDialog() coins >>>>> "
				+ coins);
		System.out.println("Hello CustomDialog.CustomDialog() price>>>>> "
				+ price);
		System.out.println("Hello CustomDialog.CustomDialog() inapptype>>>>> "
				+ inapptype);
		System.out.println("Hello CustomDialog.CustomDialog() duration>>>>> "
				+ duration);
		System.out
				.println("Hello CustomDialog.CustomDialog() durationPartial>>>>> "
						+ durationPartial);
		System.out.println("Hello CustomDialog.CustomDialog() boxid>>>>> "
				+ box_id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The theme number comes from stored preferences, so the same dialog can take a different
		// layout without any change to the constructor call.
		themetype = MePreference.getInstance(context).getThemeTypes();
		System.out
				.println("check<<<<<CustomDialog.onCreate<<<<<<<<<<<"
						+ themetype);
		// The lookups below depend on this. Every layout must supply the title, cancel, subscribe,
		// content and freeTrialDays ids, or findViewById returns null and a later setText call
		// fails.
		setContentViewAccordingToThemes(themetype);
	
		title = (TextView) findViewById(R.id.title);
		cancel = (TextView) findViewById(R.id.cancel);
		subscribe = (TextView) findViewById(R.id.subscribe);
		content = (TextView) findViewById(R.id.content);
		freeTrialDays =(TextView)findViewById(R.id.freeTrialDays);
		// Stays empty unless one of the MeConstants flags is on; in that case the formatted price
		// strings carry no symbol.
		String currency = "";
		// Full-unlock items use a different currency lookup from every other item type; both
		// lookups are keyed by box_id.
		if ((MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_ALL) && inapptype.equalsIgnoreCase("full_permanent"))
		{
			// The symbol found here is passed to the middle format strings together with price.
			currency = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, box_id);
			System.out.println("Hello CustomDialog.CustomDialog() currency >>>>>1 " + currency);
		}
		else if ((MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN|| MeConstants.IS_MEPRO_MESHOP|| MeConstants.IS_ALL) && !inapptype.equalsIgnoreCase("full_permanent"))
		{
			currency = MeInappUtility.getInstance().getCurrencySymbol(context,box_id);
			System.out.println("Hello CustomDialog.CustomDialog() currency >>>>>2 " + currency);
		}
		else
		{
			currency="";
		}
		// The default opening sentence shared by every non-seasonal message; only the seasonal
		// branch replaces it.
		String firstText = context.getString(R.string.megopro_firstText);
		String lastText = "";
		String middliText = "";
		
		// Branch order matters. A seasonal subscription takes precedence over a free trial, and
		// both are checked before the duration codes, so neither of them rewrites the duration
		// field. A subscription that is both seasonal and in free trial shows only the seasonal
		// text.
		if(inapptype.equalsIgnoreCase("subscription") && MeInappUtility.getInstance().isSeasonal(context, box_id)){
			// Both seasonal dates come from the in-app utility for this box id, as stored strings
			// that MeUtility then reformats.
			String fromDate = MeInappUtility.getInstance().getSeasonalFromDate(context, box_id);
			 String todate = MeInappUtility.getInstance().getSeasonalToDate(context,box_id);
			// The end date is reformatted for display, while the start date feeds the next-season
			// day, month and year.
			String date = MeUtility.getInstance().changeToDateMonthYearFormat(todate);
			 nextSeasonYear = MeUtility.getInstance().getNextSeasonalYear(fromDate);
			 // Day and month come from the reformatted start date, but the year on the line above
			 // comes from the raw fromDate.
			 currentSeasonDay = MeUtility.getInstance().getCurrentSeasonalDay(MeUtility.getInstance().changeDateFormat(fromDate));
			 currentSeasonMonth = MeUtility.getInstance().getCurrentSeasonalMonth(MeUtility.getInstance().changeDateFormat(fromDate));
			// The whole message is held in firstText here. middliText and lastText stay empty, so
			// the later concatenation adds nothing. Values are wrapped in font tags, which
			// Html.fromHtml renders in colour.
			firstText ="Your access for this season ends on <font color='#37a3c5'>" + date + "</font>. At the start of each season, you will be charged at the full price, currently coins <font color='#37a3c5'>" + coins +"/season</font>, unless you cancel it. The next season currently starts on <font color='#37a3c5'>" + currentSeasonDay + "-" + currentSeasonMonth + "-" + nextSeasonYear + "</font>.";
		}
		else if(inapptype.equalsIgnoreCase("subscription") && MeInappUtility.getInstance().isFreeTrialActive(context, box_id)){
			// The trial badge is the only view whose visibility onCreate changes.
			freeTrialDays.setVisibility(View.VISIBLE);
			int trialDays = MeInappUtility.getInstance().getFreeTrialPeriod(context, box_id);
			// The trial length is passed to MeUtility, which supplies the date shown after
			// "starting" in lastText.
			String startDate = MeUtility.getInstance().getSubscriptionStartDate(trialDays);
			freeTrialDays.setText(Html.fromHtml("Free "+trialDays+"<br><small>days trial</small>"));
			middliText = "<font color='#37a3c5'>" + coins  +" coins</font>";
			// duration still holds its raw code here, so getSubscriptionDuration maps it; for
			// example, "hly" becomes "6 months". An unknown code yields an empty string.
			lastText = " for  <font color='#37a3c5'> "+getSubscriptionDuration(duration)+"</font> starting <font color='#37a3c5'>"+startDate+"</font>. You can cancel your trial at any time.";
		}
		else if (duration.equalsIgnoreCase("wk")) {
			// Overwrites the field, so the format call below and any later read see "week" instead
			// of "wk".
			duration = "week";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				// The count and the unit are passed separately. Here "wk" yields (1, "week"),
				// while "hly" below yields (6, "months") and "qtr" yields (3, "months").
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			}
			
		} else if (duration.equalsIgnoreCase("mo")) {
			// Same pattern; "mo" is formatted as (1, "month").
			duration = "month";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			}
		} else if (duration.equalsIgnoreCase("yr")) {
			// A yearly subscription keeps a count of one, formatted as (1, "year"), whereas the
			// partial branch renders a year as (12, "months").
			duration = "year";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context
								.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastText = String
						.format(context
								.getString(R.string.megocoin_subscription_last_text),
								1, duration);
			}
		}
		else if (duration.equalsIgnoreCase("hly")) {
			// The plural unit goes with the count of six: (6, "months").
			duration = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								6, duration);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								6, duration);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								6, duration);
			}
		}
		
		else if (duration.equalsIgnoreCase("qtr")) {
			// Formatted as (3, "months").
			duration = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								3, duration);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								3, duration);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				firstText = context
						.getString(R.string.megopro_firstText);
				middliText = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastText = String
						.format(context.getString(R.string.megocoin_subscription_last_text),
								3, duration);
			}
		}
		// Text for partial purchases
		String firstTextP = context.getString(R.string.megopro_firstText);
		// The partial pieces are built whatever the purchase type. They use their own last-text
		// resource but the same middle strings and currency as the subscription text.
		String lastTextP = "";
		String middliTextP = "";
		// durationPartial accepts more codes than duration: "2wk", "9mo" and "4mo" as well, each
		// mapped to a count and a unit. An unmatched code, or coins and price both "0", leaves
		// middliTextP and lastTextP empty.
		if (durationPartial.equalsIgnoreCase("wk")){
			durationPartial = "week";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("mo")) {
			durationPartial = "month";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								1, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("yr")) {
			// A partial year is expressed as twelve months, so the format call receives (12,
			// "months").
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								12, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								12, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								12, durationPartial);
			}
		}
		else if (durationPartial.equalsIgnoreCase("hly")) {
			// Formatted as (6, "months").
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								6, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								6, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								6, durationPartial);
			}
		}
		else if (durationPartial.equalsIgnoreCase("qtr")) {
			// Formatted as (3, "months").
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								3, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								3, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								3, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("2wk")) {
			// Two weeks keep the singular unit word, giving (2, "week"); the final wording depends
			// on how megocoin_partial_last_text places the count and the unit.
			durationPartial = "week";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								2, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								2, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								2, durationPartial);
			}
		}else if (durationPartial.equalsIgnoreCase("9mo")) {
			// Formatted as (9, "months").
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								9, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								9, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								9, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("4mo")) {
			// Formatted as (4, "months").
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith3Variables),
								coins, currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								4, durationPartial);
			} else if (coins.equalsIgnoreCase("0")
					&& !price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith2Variables),
								currency, price);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								4, durationPartial);
			} else if (!coins.equalsIgnoreCase("0")
					&& price.equalsIgnoreCase("0")) {
				middliTextP = String
						.format(context.getString(R.string.megopro_middileWith1Variable),
								coins);
				lastTextP = String
						.format(context.getString(R.string.megocoin_partial_last_text),
								4, durationPartial);
			}
		}
		
		// Text for one-time purchases
		
		String firstTextPer = context.getString(R.string.megopro_firstText);
		// One-time text has no duration, so its last piece is a fixed resource. The middle piece
		// follows the same coins and price rule and stays empty when both are "0".
		String lastTextPer = context.getString(R.string.megocoin_permanent_last_text);
		String middliTextPer = "";
		
		if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
			middliTextPer= String
					.format(context.getString(R.string.megopro_middileWith3Variables),
							coins, currency, price);
		} else if (coins.equalsIgnoreCase("0")
				&& !price.equalsIgnoreCase("0")) {
			middliTextPer = String
					.format(context.getString(R.string.megopro_middileWith2Variables),
							currency,  price);
		} else if (!coins.equalsIgnoreCase("0")
				&& price.equalsIgnoreCase("0")) {
			middliTextPer = String
					.format(context.getString(R.string.megopro_middileWith1Variable),
							coins);
		}
		
		
		
		// Only the piece set that matches inapptype reaches the screen; the other sets are
		// computed and then discarded. An unrecognised type leaves the title, content and buttons
		// as the layout defines them and attaches no click listener.
		if (inapptype.equalsIgnoreCase("permanent")) {
			title.setText(context.getString(R.string.megopro_title_onetime));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			// Listeners are attached inside each branch, not once, so a new type must make both
			// calls for its buttons to respond.
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstTextPer
					+ middliTextPer + lastTextPer));
		} else if (inapptype.equalsIgnoreCase("partial")) {
			title.setText(context.getString(R.string.megopro_title_partial));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstTextP + middliTextP
					+ lastTextP));
		} else if (inapptype.equalsIgnoreCase("subscription")) {
			title.setText(context.getString(R.string.megopro_title_subscription));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			// For a seasonal subscription, middliText and lastText are empty. For a free trial,
			// firstText, the coins piece and the trial sentence are joined with no separator, so
			// the spacing comes from the string resources and the literals.
			content.setText(Html.fromHtml(firstText + middliText + lastText));
		}
		else if (inapptype.equalsIgnoreCase("full_permanent")) {
			// The full unlock reuses the one-time first and middle pieces but ends with a fixed
			// sentence instead of the permanent last-text resource, and its button gets the unlock
			// label.
			title.setText(context.getString(R.string.megopro_title_premimum));
			subscribe.setText(context.getString(R.string.megopro_new_unlock));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstTextPer + middliTextPer+ " for the premium version. All the paid features can be accessed now."));
		}

	}

	/**
	 * Matching depends on layout ids, so every themed layout must use R.id.cancel and
	 * R.id.subscribe for the two buttons.
	 */
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.cancel) {
			// Cancel reports "skip" before dismissing, so the listener runs while the dialog is
			// still showing.
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("skip");
			}
			// The dialog is dismissed whether or not a listener is set.
			dismiss();
		} else if (view.getId() == R.id.subscribe) {
			// Confirm reports "unlock". The dialog itself starts nothing, so the listener decides
			// what happens next.
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("unlock");
			}
			dismiss();
		}
	}

	/**
	 * Can be called before or after the dialog is shown, because onClick reads the field only at
	 * click time.
	 */
	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}

	/**
	 * Maps a raw duration code to display text for the free-trial sentence. "wk" gives "week"
	 * without a count, while the other codes include one; for example, "qtr" gives "3 months". Any
	 * other code returns the empty string.
	 */
	private String getSubscriptionDuration(String duration){
		String dur ="";
		if(duration.equalsIgnoreCase("wk"))
		{
		return dur = "week";
		}
		else if(duration.equalsIgnoreCase("mo"))
		{
		return dur = "1 month";
		}
		else if(duration.equalsIgnoreCase("hly"))
		{
		return dur = "6 months";
		}
		else if(duration.equalsIgnoreCase("yr"))
		{
		return dur = "12 months";
		}
		else if(duration.equalsIgnoreCase("qtr"))
		{
		return dur = "3 months";
		}
		return dur;
	}
	
	/**
	 * Theme numbers 1 to 8 each select a dedicated layout; any other value falls back to
	 * subscription_dialog_layout.
	 */
	private void setContentViewAccordingToThemes(int themeType){
		switch(themeType){
		case 1:
			setContentView(R.layout.houzz_subscription_dialog_layout);
			break;
		case 2:
			setContentView(R.layout.subscription_dialog_layout_iluiana);
			break;
		case 3:
			setContentView(R.layout.subscription_dialog_layout_leo);
			break;
		case 4:
			setContentView(R.layout.maxim_subscription_dialog_layout);
			break;
		case 5:
			setContentView(R.layout.subscription_dialog_layout_new);
			break;
		case 6:
			setContentView(R.layout.subscription_dialog_layout_zomato);
			break;
		case 7:
			setContentView(R.layout.subscription_dialog_layout_pinterest);
			break;
		case 8:
			setContentView(R.layout.subscription_dialog_layout_google);
			break;
		default:
			setContentView(R.layout.subscription_dialog_layout);
		}
	}
	
	
}
