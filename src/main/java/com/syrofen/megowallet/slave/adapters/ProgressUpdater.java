/*
 * Every public method comes down to one rule. stepOf turns an order's delivery status into a step
 * count from 0 to 4. Each view tied to a step no higher than that count is painted in the done
 * colour, and every other view is painted grey. The theme methods differ only in which views they
 * pass and which step each view belongs to, and steps pairs them through parallel arrays. Order
 * list rows go through row, which paints every group of progress views the holder has fields for;
 * paint skips the null ones.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.utillity.WalletConstant;

import java.util.List;

/**
 * Shows how far an order has got (accepted, in progress, dispatched, delivered) on the order list
 * rows and the order detail screen of each theme: the steps reached take the theme colour (or the
 * given "done" colour), the others stay grey. A cancelled order reaches no step.
 */
public class ProgressUpdater {

    /**
     * Colour of every step not yet reached. A status that maps to 0 leaves all views in this grey.
     */
    private static final String PENDING = "#BDBDBD";

    /**
     * The number of steps an order with this delivery status has reached, 0 to 4.
     */
    public static int stepOf(String deliveryStatus) {
        // A missing status counts as no progress. Without this check, the switch on a null String
        // would throw a NullPointerException.
        if (deliveryStatus == null) {
            return 0;
        }
        // Accepted and confirmed share step 1. For example, a dispatched order gives 3, so steps 1
        // to 3 are lit and step 4 stays grey. Any status text not listed here gives 0.
        switch (deliveryStatus) {
            case WalletConstant.ORDER_ACCEPTED:
            case WalletConstant.ORDER_CONFIRMED:
                return 1;
            case WalletConstant.ORDER_INPROGRESS:
                return 2;
            case WalletConstant.ORDER_DISPATCH:
                return 3;
            case WalletConstant.ORDER_DELIVER:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Skipping null views lets a caller pass views that its layout does not have.
     */
    private static void paint(View view, boolean reached, String doneColor) {
        if (view == null) {
            return;
        }
        // The colour string must be one Color.parseColor accepts, such as "#1656A5"; anything else
        // throws IllegalArgumentException.
        int color = Color.parseColor(reached ? doneColor : PENDING);
        // A text view gets its text colour changed and an image gets a colour filter, so their
        // content is tinted. Any other view, such as a line or a dot, has its background replaced
        // by the flat colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Paints step views in order: views[i] belongs to step stepOfView[i].
     */
    private static void steps(String status, String doneColor, View[] views, int[] stepOfView) {
        // stepOfView needs at least as many entries as views. A view is lit when its step is at or
        // below the reached step, so a reached step of 0 lights nothing.
        int step = stepOf(status);
        for (int i = 0; i < views.length; i++) {
            paint(views[i], stepOfView[i] <= step, doneColor);
        }
    }

    /**
     * One view per step, in step order.
     */
    private static final int[] FOUR = {1, 2, 3, 4};
    /**
     * Four indicators followed by their four labels, each label sharing its indicator's step.
     */
    private static final int[] EIGHT = {1, 2, 3, 4, 1, 2, 3, 4};

    private static void four(String status, String color, View a, View b, View c, View d) {
        steps(status, color, new View[]{a, b, c, d}, FOUR);
    }

    private static void eight(String status, String color, View a, View b, View c, View d,
                              View ta, View tb, View tc, View td) {
        steps(status, color, new View[]{a, b, c, d, ta, tb, tc, td}, EIGHT);
    }

    /**
     * Dots and the lines between them: a line leading to a step counts as that step.
     */
    private static void dotsAndLines(String status, String color, View dotAccept, View progInprog, View dotInprog,
                                     View progDispatch, View dotDispatch, View progDeliver, View dotDeliver) {
        // Each line leading into a dot shares that dot's step. Example, in progress (step 2): the
        // accept dot, the line into in progress and the in-progress dot are lit; the dispatch and
        // deliver lines and dots stay grey.
        steps(status, color, new View[]{dotAccept, progInprog, dotInprog, progDispatch, dotDispatch, progDeliver, dotDeliver},
                new int[]{1, 2, 2, 3, 3, 4, 4});
    }

    // order detail screen

    public static void houzzTheme(Context context, OrderSummaryData data, View accepted, View inprogress,
                                  View dispatched, View delivery, String themeColor) {
        // Four indicators in step order, all in the theme colour.
        four(data.delivery_status, themeColor, accepted, inprogress, dispatched, delivery);
    }

    public static void orderProgressSkyBlue(OrderSummaryData data, View accepted, View inprogress, View dispatched,
                                            View delivery, TextView acceptTxt, TextView inprogTxt, TextView dispatchTxt,
                                            TextView deliverTxt, String themeColor) {
        // Indicators and their labels light up together, in the same theme colour.
        eight(data.delivery_status, themeColor, accepted, inprogress, dispatched, delivery, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void illuanaTheme(Context context, OrderSummaryData data, View dotAccept, View dotInprog,
                                    View dotDispatch, View dotDeliver, String themeColor, TextView acceptTxt,
                                    TextView inprogTxt, TextView dispatchTxt, TextView deliverTxt) {
        eight(data.delivery_status, themeColor, dotAccept, dotInprog, dotDispatch, dotDeliver, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void newTheme(Context context, OrderSummaryData data, View dotAccept, View progInprog, View dotInprog,
                                View progDispatch, View progDeliver, View dotDispatch, View dotDeliver) {
        // Uses a fixed blue instead of a theme colour. This method's parameters list progDeliver
        // before dotDispatch, and the call puts them back into dotsAndLines' order so each view
        // still gets its own step.
        dotsAndLines(data.delivery_status, "#1656A5", dotAccept, progInprog, dotInprog, progDispatch, dotDispatch, progDeliver, dotDeliver);
    }

    public static void PinterestTheme(Context context, OrderSummaryData data, View accepted, View inprogress,
                                      View dispatched, View delivery, String themeColor) {
        four(data.delivery_status, themeColor, accepted, inprogress, dispatched, delivery);
    }

    public static void googleTheme(OrderSummaryData data, View accepted, View inprogress, View dispatched, View delivery,
                                   TextView acceptTxt, View dev1, View dev2, View dev3, TextView inprogTxt,
                                   TextView dispatchTxt, TextView deliverTxt, String themeColor) {
        // Eleven views in groups of three: each step's indicator and label, plus the divider
        // leading into the next step. The three dividers belong to steps 2, 3 and 4. Example,
        // dispatched (3): everything up to dispatchTxt is lit, while dev3, delivery and deliverTxt
        // stay grey.
        steps(data.delivery_status, themeColor,
                new View[]{accepted, acceptTxt, dev1, inprogress, inprogTxt, dev2, dispatched, dispatchTxt, dev3, delivery, deliverTxt},
                new int[]{1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4});
    }

    public static void blueTheme(OrderSummaryData data, SeekBar seekBar) {
        if (seekBar != null) {
            // A maximum of 4 matches the four steps, so the bar's progress equals the step count.
            // The bar is disabled so it can't be dragged. A null bar is left alone.
            seekBar.setMax(4);
            seekBar.setProgress(stepOf(data.delivery_status));
            seekBar.setEnabled(false);
        }
    }

    public static void maximTheme(Context context, ImageView dotAccept, ImageView dotInprog, ImageView dotDispatch,
                                  ImageView dotDeliver, OrderSummaryData data) {
        // Fixed black as the done colour.
        four(data.delivery_status, "#000000", dotAccept, dotInprog, dotDispatch, dotDeliver);
    }

    public static void orderProgressLeo1st(Context context, String status, View dotAccept, View dotInprog, View dotDispatch,
                                           View dotDeliver, TextView acceptTxt, TextView inprogTxt, TextView dispatchTxt,
                                           TextView deliverTxt, String themeColor, boolean leoFirst) {
        // Takes the status string directly rather than an order.
        eight(status, themeColor, dotAccept, dotInprog, dotDispatch, dotDeliver, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void forLeo(Context context, OrderSummaryData data, View dotAccept, View dotInprog, View dotDispatch,
                              View dotDeliver, TextView acceptTxt, TextView inprogTxt, TextView dispatchTxt,
                              TextView deliverTxt, String themeColor) {
        eight(data.delivery_status, themeColor, dotAccept, dotInprog, dotDispatch, dotDeliver, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void orderProgressTrullia(Context context, String status, View accepted, View inprogress, View dispatched,
                                            View delivery, TextView acceptTxt, TextView inprogTxt, TextView dispatchTxt,
                                            TextView deliverTxt, String themeColor, String textColor) {
        // Indicators take the theme colour and labels take the separate text colour; both light up
        // to the same step.
        four(status, themeColor, accepted, inprogress, dispatched, delivery);
        four(status, textColor, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void orderProgressLeo2nd(Context context, String status, ImageView accepted, ImageView inprogress,
                                           ImageView dispatched, ImageView delivery, TextView acceptTxt, TextView inprogTxt,
                                           TextView dispatchTxt, TextView deliverTxt, String themeColor, String textColor) {
        four(status, themeColor, accepted, inprogress, dispatched, delivery);
        four(status, textColor, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void forMaxim2(Context context, OrderSummaryData data, ImageView dotAccept, ImageView dotInprog,
                                 ImageView dotDispatch, ImageView dotDeliver, TextView acceptTxt, TextView inprogTxt,
                                 TextView dispatchTxt, TextView deliverTxt, View progInprog, View progDispatch,
                                 View progDeliver, String themeColor, String textColor) {
        // Hands the order's status to orderProgressmaxim2, which paints the dots and lines in the
        // theme colour and the labels in the text colour.
        orderProgressmaxim2(context, data.delivery_status, dotAccept, dotInprog, dotDispatch, dotDeliver, acceptTxt,
                inprogTxt, dispatchTxt, deliverTxt, progInprog, progDispatch, progDeliver, themeColor, textColor);
    }

    public static void forOther(Context context, OrderSummaryData data, ImageView dotAccept, ImageView progInprog,
                                ImageView dotInprog, ImageView progDispatch, ImageView progDeliver, ImageView dotDispatch,
                                ImageView dotDeliver, String themeColor) {
        // Same dot-and-line layout as newTheme but in the theme colour. As there, progDeliver
        // comes before dotDispatch in the parameters, and the call reorders them.
        dotsAndLines(data.delivery_status, themeColor, dotAccept, progInprog, dotInprog, progDispatch, dotDispatch, progDeliver, dotDeliver);
    }

    // order list rows

    private static String status(List<OrderSummaryData> bookings, int position) {
        // Throws if position is outside bookings. A null status is returned as it is, and stepOf
        // then treats it as 0.
        return bookings.get(position).delivery_status;
    }

    private static void row(OrderSummaryAdapter.BookingHolder holder, String status, String color) {
        // All groups are painted in one colour; groups whose views are null are skipped by paint.
        four(status, color, holder.ll_accepted, holder.ll_inprogress, holder.ll_dispatched, holder.ll_delivery);
        four(status, color, holder.dot_accept_txt, holder.dot_inprog_txt, holder.dot_dispatch_txt, holder.dot_deliver_txt);
        dotsAndLines(status, color, holder.dot_accept, holder.prog_inprog, holder.dot_inprog, holder.prog_dispatch,
                holder.dot_dispatch, holder.prog_deliver, holder.dot_deliver);
        // null fills the step-1 slot, so the three dividers take steps 2 to 4, the step of the
        // indicator each leads to.
        four(status, color, null, holder.v_dev_1, holder.v_dev_2, holder.v_dev_3);
        // Same 0-to-4 scale as blueTheme, but here the bar is not disabled.
        if (holder.seekBar != null) {
            holder.seekBar.setMax(4);
            holder.seekBar.setProgress(stepOf(status));
        }
    }

    public static void orderProgressHouzz(Context context, OrderSummaryAdapter.BookingHolder holder,
                                          List<OrderSummaryData> bookings, int position, String themeColor) {
        row(holder, status(bookings, position), themeColor);
    }

    public static void orderProgressNew(Context context, OrderSummaryAdapter.BookingHolder holder,
                                        List<OrderSummaryData> bookings, int position) {
        // Fixed blue, as in newTheme.
        row(holder, status(bookings, position), "#1656A5");
    }

    public static void orderProgressIlluana(Context context, OrderSummaryAdapter.BookingHolder holder,
                                            List<OrderSummaryData> bookings, int position, String themeColor) {
        row(holder, status(bookings, position), themeColor);
    }

    public static void orderProgressPinterest(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> bookings,
                                              int position, String themeColor) {
        row(holder, status(bookings, position), themeColor);
    }

    public static void orderProgressGoogle(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> bookings,
                                           int position, String themeColor) {
        row(holder, status(bookings, position), themeColor);
    }

    public static void orderProgressSkyBlue(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> bookings,
                                            int position, String themeColor) {
        row(holder, status(bookings, position), themeColor);
    }

    public static void orderProgressBlue(OrderSummaryAdapter.BookingHolder holder, List<OrderSummaryData> bookings,
                                         int position) {
        // Fixed blue; no theme colour is passed in.
        row(holder, status(bookings, position), "#1656A5");
    }

    public static void orderProgressMaxim(Context context, OrderSummaryAdapter.BookingHolder holder,
                                          List<OrderSummaryData> bookings, int position) {
        // Fixed black, as in maximTheme.
        row(holder, status(bookings, position), "#000000");
    }

    public static void orderProgressmaxim2(Context context, String status, ImageView dotAccept, ImageView dotInprog,
                                           ImageView dotDispatch, ImageView dotDeliver, TextView acceptTxt,
                                           TextView inprogTxt, TextView dispatchTxt, TextView deliverTxt, View progInprog,
                                           View progDispatch, View progDeliver, String themeColor, String textColor) {
        // Dots and lines use the theme colour; labels use textColor.
        dotsAndLines(status, themeColor, dotAccept, progInprog, dotInprog, progDispatch, dotDispatch, progDeliver, dotDeliver);
        four(status, textColor, acceptTxt, inprogTxt, dispatchTxt, deliverTxt);
    }

    public static void orderProgress(Context context, OrderSummaryAdapter.BookingHolder holder,
                                     List<OrderSummaryData> bookings, int position, String themeColor, int themeId) {
        // Paints the list row the same way as the other list methods, in the theme colour.
        row(holder, status(bookings, position), themeColor);
    }
}
