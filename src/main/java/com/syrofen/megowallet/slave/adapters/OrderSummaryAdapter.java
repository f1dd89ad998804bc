/*
 * Binds a list of OrderSummaryData records into RecyclerView rows whose layout, view lookups and
 * binding all switch on one theme id, read from CartPrefrence in the constructor.
 * onCreateViewHolder inflates that theme's layout through the inflateView chain. BookingHolder
 * then resolves the layout's views through the init2 chain and wires card, contact and cancel
 * clicks back into the hosting OrderSummary activity. onBindViewHolder parses the record's comma
 * separated custom field into a parenthesised suffix kept in an adapter field and fills date and
 * time. It then runs binder for canceled-versus-active styling and the binder1 chain for theme
 * specific text, which mostly ends in a ProgressUpdater call. Each chain is split into numbered
 * helpers that test a few theme ids and hand the rest to the next helper.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Context given to the constructor is later cast to OrderSummary in every click listener, so
 * it must be that activity.
 */
public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.BookingHolder>
{
    /**
     * Starts empty so getItemCount works before the first updateList; updateList then holds the
     * caller's list by reference and may even set it to null, which getItemCount treats as zero
     * rows.
     */
    private List<OrderSummaryData> bookings = new ArrayList<>();
    private Context mContext;
    /**
     * Built once in the constructor from the stored decimal precision and shared by every amount
     * passed to MeCartUtill.setValue.
     */
    private NumberFormat decimalFormat;
    /**
     * Position of the row clicked most recently, shared by all holders and overwritten by each
     * card, contact or cancel click; stays -1 until the first click.
     */
    private int currentPosition = -1;
    /**
     * Read once in the constructor and not reassigned in this class, so the layout choice, holder
     * lookups and bind branches agree for the adapter's whole lifetime; showing a different theme
     * needs a new adapter.
     */
    int themeId;
    /**
     * Per-row product suffix such as "(Red, XL)". It is rebuilt near the start of each
     * onBindViewHolder and read by the binder methods later in that same call, so it must be set
     * before binder1 runs.
     */
    private String suffixStringToProduct = "";
    /**
     * Scratch slots for up to three comma separated pieces of the current record's custom field.
     */
    String customItem1 = "", customItem2 = "", customItem0 = "";



    /**
     * Source of the theme id, theme color, decimal precision and customer care number used
     * throughout.
     */
    private CartPrefrence meCartPrefrence;

    public OrderSummaryAdapter(Context mContext) {
        this.mContext = mContext;
        // The preference object must be fetched first, because the formatter and theme id below
        // both read from it; initDecimalFormate receives the still-null formatter field and its
        // return value becomes the formatter.
        meCartPrefrence = CartPrefrence.getInstance(mContext);
        // for price formatting
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        // themeId is set here, before any holder exists, because BookingHolder's constructor reads
        // it to decide which views to look up.
        themeId = meCartPrefrence.getThemeId();
    }

    /**
     * Drops the old rows, adopts the given list by reference and redraws every row. The held list
     * is cleared before the swap, so the caller's previous list object is emptied too, and passing
     * the very list the adapter already holds would empty it and show no rows; pass a fresh list
     * each time. A null argument is accepted and yields zero rows through getItemCount.
     */
    public void updateList(List<OrderSummaryData> bookings) {
        if (this.bookings != null && !this.bookings.isEmpty())
            this.bookings.clear();
        this.bookings = bookings;
        notifyDataSetChanged();
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflateView(parent, themeId);
        return new BookingHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final BookingHolder holder, final int position) {

        // position indexes the current bookings list; every field below is rewritten on each bind
        // because holders are recycled across rows.
        final OrderSummaryData obj = bookings.get(position);
        System.out.println("OrderSummaryAdapter.onBindViewHolder custom out side="+obj.custom);

          // customItem0 to customItem2 are adapter fields, not locals, so they are cleared here
          // before each row is parsed.
          customItem0 = ""; customItem1 = ""; customItem2 = "";
          if (MeCartUtill.isNotNull(obj.custom)){

              System.out.println("OrderSummaryAdapter.onBindViewHolder custom="+obj.custom);
             // String.split drops trailing empty pieces, so a custom value of "," yields an empty
             // array, which the length check below skips. Example: "Red,XL" gives ["Red","XL"],
             // filling customItem0 and customItem1 and leaving customItem2 empty. Pieces keep any
             // spaces around them.
             String suffixList[]=obj.custom.split(",");
              if(suffixList.length!=0)
              {
                  System.out.println("OrderSummaryAdapter.onBindViewHolder size of suffix list="+suffixList.length);

                  // Only arrays of one, two or three pieces fill the slots; with four or more
                  // pieces no branch matches, all three slots stay empty and the row shows no
                  // suffix.
                  for (int i = 0; i < suffixList.length; i++) {
                      if (suffixList.length == 3) {
                          if (i == 0) {
                              customItem0 = suffixList[i];
                          } else if (i == 1) {
                              customItem1 = suffixList[i];
                          } else if (i == 2) {
                              customItem2 = suffixList[i];
                          }
                      } else if (suffixList.length == 2) {
                          if (i == 0) {
                              customItem0 = suffixList[i];
                          } else if (i == 1) {
                              customItem1 = suffixList[i];
                          }
                      } else if (suffixList.length == 1) {
                          if (i == 0) {
                              customItem0 = suffixList[i];
                              System.out.println("OrderSummaryAdapter.onBindViewHolder item0="+customItem0);
                          }
                      }

                  }
              }
          }

        // Builds "(a, b, c)" from the filled slots, stopping at the first slot isNotNull rejects,
        // so a value in slot 2 is dropped whenever slot 1 is rejected. Trace for "Red,XL": "(Red",
        // then "(Red, XL", slot 2 rejected, result "(Red, XL)". Each slot taken is cleared once
        // consumed.
        if (MeCartUtill.isNotNull(customItem0)) {
            suffixStringToProduct="(" + customItem0;
            customItem0="";

                if (MeCartUtill.isNotNull(customItem1)) {
                    suffixStringToProduct = suffixStringToProduct + ", " + customItem1 ;
                   customItem1="";
                    if (MeCartUtill.isNotNull(customItem2)) {
                        suffixStringToProduct=suffixStringToProduct+", "+customItem2+")";
                        customItem2="";
                    } else {
                        suffixStringToProduct=suffixStringToProduct+")";
                    }
                } else {
                    suffixStringToProduct=suffixStringToProduct+")";
                }
            } else {
                // Without a first piece there is no suffix; this also wipes the previous row's
                // suffix from the shared field so it cannot leak into this row.
                suffixStringToProduct="";
            }





        System.out.println("OrderSummaryAdapter.onBindViewHolder value of suffix string="+suffixStringToProduct);

        // Receives the whole bookings list on every bind, not only the row being bound.
        CartAnalytics.initCancelOrderBuilder(bookings);
        // Theme 4 shows date and time together in txt_time with the '#' separator turned into a
        // space. Other themes expect "date#time": "a#b" puts "a" in txt_date and "b" in txt_time,
        // so for them purchasedate must contain '#' for date[1] to exist.
        if (themeId == 4) {
            if (obj.purchasedate.contains("#")) {
                holder.txt_time.setText(obj.purchasedate.replace("#", " "));
            } else {
                holder.txt_time.setText(obj.purchasedate);
            }
        } else {
            String[] date = obj.purchasedate.split("#");
            holder.txt_date.setText(date[0]);
            holder.txt_time.setText(date[1]);
        }
        // txt_product_status is present only in some layouts, hence the null check.
        if (holder.txt_product_status != null)
            holder.txt_product_status.setText(obj.status);

        // binder applies canceled-versus-active styling first, then binder1 fills theme specific
        // text and progress using suffixStringToProduct built above.
        binder(obj, holder);
        binder1(obj, holder, position);
    }
    /**
     * Delivery status "4" is the canceled state: the cancel control and progress container are
     * hidden and the row is greyed per theme, as a grey card for theme 1, a fixed light grey for
     * 15, cart_gray_90 for the others, and left untouched for theme 7.
     */
    private void binder(OrderSummaryData obj, BookingHolder holder) {
        if (obj.delivery_status.equalsIgnoreCase("4")) {
            //Canceled
            holder.cancel_order.setVisibility(View.GONE);
            if (holder.ll_progress_container != null)
                holder.ll_progress_container.setVisibility(View.GONE);

            if (themeId == 1) {
                if (holder.card != null)
                    if (holder.card instanceof CardView)
                        ((CardView) holder.card).setCardBackgroundColor(mContext.getResources().getColor(R.color.grey));
            } else if (themeId == 15) {
                holder.ll_order_summary_container.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else if (themeId != 7) {
                holder.ll_order_summary_container.setBackgroundColor(mContext.getResources().getColor(R.color.cart_gray_90));
            }

        } else {
            binder0(holder);
        }
    }
    /**
     * Every active row resets visibility and background explicitly because a recycled holder may
     * last have shown a canceled row; skipping this would leave a live order greyed with no cancel
     * control. Themes 1 and 9 use white, theme 7 is left alone and the rest get a fresh copy of
     * the background captured when the holder was built.
     */
    private void binder0(BookingHolder holder) {
        holder.cancel_order.setVisibility(View.VISIBLE);
        if (holder.ll_progress_container != null)
            holder.ll_progress_container.setVisibility(View.VISIBLE);

        if (themeId == 1) {
            if (holder.card != null) {
                if (holder.card instanceof CardView) {
                    ((CardView) holder.card).setCardBackgroundColor(Color.WHITE);
                }
            }
        } else if (themeId == 9) {
            holder.ll_order_summary_container.setBackgroundColor(Color.WHITE);
        } else if (themeId != 7) {
            // setBackground exists from API 16; older releases only have the deprecated
            // setBackgroundDrawable. The same version split recurs throughout this class.
            if (Build.VERSION.SDK_INT >= 16)
                holder.ll_order_summary_container.setBackground(copyBackground(holder.defaultBackground));
            else
                holder.ll_order_summary_container.setBackgroundDrawable(copyBackground(holder.defaultBackground));
        }
    }
    /**
     * Returns a new Drawable built from the source's constant state, so each call hands back its
     * own instance rather than one Drawable set on the view again and again. A null source gives
     * null, and a source without constant state is returned as it is.
     */
    private Drawable copyBackground(Drawable background) {
        Drawable.ConstantState state = background == null ? null : background.getConstantState();
        return state != null ? state.newDrawable() : background;
    }
    /**
     * First link of the bind chain: handles themes 1, 3 and 5 and passes every other id to
     * binder3, which continues through binder4 to binder7. Product names get a space plus the
     * suffix, so a row without custom values shows the name followed by a trailing space.
     */
    private void binder1(OrderSummaryData obj, BookingHolder holder, int position) {

        if (themeId == 1) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname +" "+suffixStringToProduct);
            if (MeCartUtill.isNotNull(obj.eta))
                holder.txt_eta.setText(obj.eta);
            ((TextView) holder.cancel_order).setPaintFlags(((TextView) holder.cancel_order).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            // Theme 1 draws progress from the whole list plus this position and also hands over
            // the theme color; theme 5 below uses orderProgressNew without a color.
            ProgressUpdater.orderProgressHouzz(mContext, holder, bookings, position, meCartPrefrence.getThemeColor());
        } else if (themeId == 3) {
            binder2(obj, holder, position);
        } else if (themeId == 5) {
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname +" "+suffixStringToProduct);
            holder.txt_order_id.setTextColor(Color.parseColor("#1656A5"));
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ProgressUpdater.orderProgressNew(mContext, holder, bookings, position);
        } else {
            binder3(obj, holder, position);
        }
    }
    /**
     * Theme 3 shows the amount twice, once labelled "Cart Value" and once bare in show_amount, and
     * tints the side line and the circular contact button from the row's position.
     */
    private void binder2(OrderSummaryData obj, BookingHolder holder, int position) {
        if (MeCartUtill.isNotNull(obj.productname))
            holder.txt_product_name.setText(obj.productname+" "+suffixStringToProduct);
        if (MeCartUtill.isNotNull(obj.id))
            holder.txt_order_id.setText(obj.id);
        if (MeCartUtill.isNotNull(obj.eta))
            holder.txt_eta.setText("ETA - " + obj.eta);
        holder.txt_amt.setText("Cart Value " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
        holder.show_amount.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
        // Test order matters, since the multiple-of-three check wins over the even check.
        // Positions 0 to 5 (1 to 6 after adding one) give #E24D47, #8DD0C9, #35AEE7, #8DD0C9,
        // #E24D47, #35AEE7; position 5 becomes 6, which is even as well but takes #35AEE7.
        if ((position + 1) % 3 == 0) {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#35AEE7"));
            if (Build.VERSION.SDK_INT >= 16)
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#35AEE7"));
            else
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#35AEE7"));
        } else if ((position + 1) % 2 == 0) {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#8DD0C9"));
            if (Build.VERSION.SDK_INT >= 16)
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#8DD0C9"));
            else
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#8DD0C9"));
        } else {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#E24D47"));
            if (Build.VERSION.SDK_INT >= 16)
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#E24D47"));
            else
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#E24D47"));
        }
    }
    /**
     * Handles themes 2, 6 and 8 and passes the rest to binder4. Only theme 2 fills eta and
     * recolors the date, time and eta text; the prefix in front of the amount differs for each
     * theme.
     */
    private void binder3(OrderSummaryData obj, BookingHolder holder, int position) {
        if (themeId == 2) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_order_id.setTextColor(Color.parseColor("#1656A5"));
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname +" "+suffixStringToProduct);
            if (MeCartUtill.isNotNull(obj.eta))
                holder.txt_eta.setText(obj.eta);
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            holder.txt_date.setTextColor(Color.parseColor("#464646"));
            holder.txt_time.setTextColor(Color.parseColor("#464646"));
            holder.txt_eta.setTextColor(Color.parseColor("#464646"));
            ProgressUpdater.orderProgressIlluana(mContext, holder, bookings, position, meCartPrefrence.getThemeColor());
        } else if (themeId == 6) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText("Cart Value:- " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ProgressUpdater.orderProgressPinterest(holder, bookings, position, meCartPrefrence.getThemeColor());
        } else if (themeId == 8) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText("Cart Value - " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ProgressUpdater.orderProgressGoogle(holder, bookings, position, meCartPrefrence.getThemeColor());
        }else
        {
            binder4(obj, holder, position);
        }
    }
    /**
     * Handles themes 10 and 9 and passes the rest to binder5. For theme 9 the seek bar found in
     * init5 is tinted in the theme color before orderProgressBlue runs; below API 16 the tint is
     * skipped.
     */
    private void binder4(OrderSummaryData obj, BookingHolder holder, int position) {
        if (themeId == 10) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            ((TextView) holder.cancel_order).setPaintFlags(((TextView) holder.cancel_order).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname+" "+suffixStringToProduct);
            ProgressUpdater.orderProgressSkyBlue(holder, bookings, position, meCartPrefrence.getThemeColor());
        } else if (themeId == 9) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_order_id.setPaintFlags(holder.txt_order_id.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) holder.cancel_order).setPaintFlags(((TextView) holder.cancel_order).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname+" "+suffixStringToProduct);
            if (Build.VERSION.SDK_INT >= 16) {
                // The thumb uses MULTIPLY, so it keeps its own shading under the theme color,
                // while the track uses SRC_IN and takes the flat theme color.
                holder.seekBar.getThumb().setColorFilter(Color.parseColor(meCartPrefrence.getThemeColor()), PorterDuff.Mode.MULTIPLY);
                holder.seekBar.getProgressDrawable().setColorFilter(Color.parseColor(meCartPrefrence.getThemeColor()), PorterDuff.Mode.SRC_IN);
            }
            ProgressUpdater.orderProgressBlue(holder, bookings, position);
        }else
        {
            binder5(obj, holder, position);
        }
    }
    /**
     * Handles theme 4 and themes 11 and 14, passing the rest to binder6. For 11 and 14 only the
     * delivery status and the step dots and labels go to orderProgressLeo1st, with the final flag
     * true only for theme 11.
     */
    private void binder5(OrderSummaryData obj, BookingHolder holder, int position) {
        if (themeId == 4) {
            if (MeCartUtill.isNotNull(obj.productname))
                holder.txt_product_name.setText(obj.productname+" "+suffixStringToProduct);
            if (MeCartUtill.isNotNull(obj.id)) {
                holder.txt_order_id.setText(obj.id);
                holder.txt_order_id.setTextColor(Color.parseColor("#3D3D3D"));
            }
            if (MeCartUtill.isNotNull(obj.eta))
                holder.txt_eta.setText("ETA - " + obj.eta);
            holder.txt_amt.setText("Cart Value - " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ((TextView) holder.cancel_order).setPaintFlags(((TextView) holder.cancel_order).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            ProgressUpdater.orderProgressMaxim(mContext, holder, bookings, position);
        } else if (themeId == 11 || themeId == 14) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText("Cart Value " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ProgressUpdater.orderProgressLeo1st(mContext, bookings.get(position).delivery_status, holder.dot_accept,
                    holder.dot_inprog, holder.dot_dispatch, holder.dot_deliver, holder.dot_accept_txt, holder.dot_inprog_txt
                    , holder.dot_dispatch_txt, holder.dot_deliver_txt, meCartPrefrence.getThemeColor(), themeId == 11);
        }else
        {
            binder6(obj, holder, position);
        }
    }
    /**
     * Theme 15 passes the four step containers and labels to orderProgressTrullia with the theme
     * color given twice; the other branches here cover 14 and 13, and any remaining id goes on to
     * binder7.
     */
    private void binder6(OrderSummaryData obj, BookingHolder holder, int position) {
        if (themeId == 15) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText("Cart Value - " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ProgressUpdater.orderProgressTrullia(mContext, bookings.get(position).delivery_status, holder.ll_accepted, holder.ll_inprogress,
                    holder.ll_dispatched, holder.ll_delivery,
                    holder.dot_accept_txt, holder.dot_inprog_txt
                    , holder.dot_dispatch_txt, holder.dot_deliver_txt, meCartPrefrence.getThemeColor(), meCartPrefrence.getThemeColor());
        } else if (themeId == 14) {
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            holder.txt_amt.setText("Cart Value" + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            ((TextView) holder.cancel_order).setPaintFlags(((TextView) holder.cancel_order).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else if (themeId == 13) {
            if (MeCartUtill.isNotNull(obj.eta)) {
                holder.txt_eta.setText(obj.eta);
            }
            if (MeCartUtill.isNotNull(obj.productname)) {
                holder.txt_product_name.setText(obj.productname+" "+suffixStringToProduct);
            }
            if (MeCartUtill.isNotNull(obj.id)) {

                holder.txt_order_id.setText(obj.id);
                holder.txt_order_id.setTextColor(mContext.getResources().getColor(R.color.houzz_blue));
                holder.txt_order_id.setPaintFlags(holder.txt_order_id.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            // Theme 13 casts its dot views to ImageView, so its layout must hold image views under
            // those ids; the three connector views are passed along and black is the second color.
            ProgressUpdater.orderProgressmaxim2(mContext, bookings.get(position).delivery_status,
                    (ImageView) holder.dot_accept, (ImageView) holder.dot_inprog,
                    (ImageView) holder.dot_dispatch, (ImageView) holder.dot_deliver, holder.dot_accept_txt, holder.dot_inprog_txt
                    , holder.dot_dispatch_txt, holder.dot_deliver_txt, holder.prog_inprog, holder.prog_dispatch, holder.prog_deliver, meCartPrefrence.getThemeColor(), "#000000");
        }else
        {
            binder7(obj, holder, position);
        }
    }
    /**
     * Theme 12 casts the four ll_ step views to ImageView for orderProgressLeo2nd with white as
     * the second color, and sets the amount only when one is present. Of ids 1 to 15, only theme 7
     * reaches the final branch.
     */
    private void binder7(OrderSummaryData obj, BookingHolder holder, int position) {
        if (themeId == 12) {
            if (holder.txt_eta != null) {
                if (MeCartUtill.isNotNull(obj.eta))
                    holder.txt_eta.setText("ETA - " + obj.eta);
            }

            if (MeCartUtill.isNotNull(obj.amount)) {
                holder.txt_amt.setText("Cart Value " + MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));
            }
            if (MeCartUtill.isNotNull(obj.id))
                holder.txt_order_id.setText(obj.id);
            ProgressUpdater.orderProgressLeo2nd(mContext, bookings.get(position).delivery_status,
                    (ImageView) holder.ll_accepted, (ImageView) holder.ll_inprogress, (ImageView) holder.ll_dispatched,
                    (ImageView) holder.ll_delivery,
                    holder.dot_accept_txt, holder.dot_inprog_txt,
                    holder.dot_dispatch_txt, holder.dot_deliver_txt, meCartPrefrence.getThemeColor(), "#ffffff");
        }else
        {
            // Theme 7 puts the product name plus suffix into txt_order_id and sets the amount only
            // when a product name exists.
            if (themeId == 7) {
                if (MeCartUtill.isNotNull(obj.productname)) {
                    holder.txt_order_id.setText(obj.productname +" "+suffixStringToProduct);
                    System.out.println("OrderSummaryAdapter.binder7 product name="+obj.productname+" "+suffixStringToProduct);
      holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount));

                }
            }
        if (MeCartUtill.isNotNull(obj.eta))
            holder.txt_eta.setText("ETA - " + obj.eta);
        if (MeCartUtill.isNotNull(obj.amount))
            MeCartUtill.setValue(meCartPrefrence, decimalFormat, obj.amount);
        // orderProgress receives themeId, so this one generic call covers whichever theme falls
        // through to this branch.
        ProgressUpdater.orderProgress(mContext, holder, bookings, position, meCartPrefrence.getThemeColor(), themeId);

        }
    }
    @Override
    public int getItemCount() {
        // bookings can be null after updateList(null), so that case counts as zero rows.
        return bookings == null ? 0 : bookings.size();
    }
    /**
     * Maps the theme id to a layout across inflateView and inflate1 to inflate3; each id from 1 to
     * 15 has its own layout, and any other id reaches the null return at the end of inflate3.
     */
    private View inflateView(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.houzz_mybooking_row, parent, false);
        } else if (viewType == 2) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_illuana, parent, false);
        } else if (viewType == 3) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_leo, parent, false);
        }
        return inflate1(parent, viewType);
    }
    private View inflate1(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.maxim_mybooking_row, parent, false);
        } else if (viewType == 5) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_new, parent, false);
        } else if (viewType == 6) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_pinteres, parent, false);
        } else if (viewType == 8) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.google_mybooking_row, parent, false);
        } else if (viewType == 10) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_skyblue, parent, false);
        }
        return inflate2(parent, viewType);
    }
    private View inflate2(ViewGroup parent, int viewType) {
        if (viewType == 9) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row_blue, parent, false);
        } else if (viewType == 11) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.leo_first_row_mybooking, parent, false);
        } else if (viewType == 12) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.my_booking_row_leosecond, parent, false);
        }
        return inflate3(parent, viewType);
    }
    private View inflate3(ViewGroup parent, int viewType) {
        if (viewType == 15) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.trulia_mybooking_row, parent, false);
        } else if (viewType == 14) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.maximone_mybooking_row, parent, false);
        } else if (viewType == 13) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.maximtwo_mybooking_row, parent, false);
        } else if (viewType == 7) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row, parent, false);
        }
        return null;
    }
    /**
     * Non-static inner class, so it reads the adapter's themeId, preferences, context, bookings
     * and currentPosition directly. Views absent from the current layout stay null, which is why
     * many lookups and bind steps check for null before use.
     */
    protected class BookingHolder extends RecyclerView.ViewHolder
    {
        protected TextView txt_order_id, txt_product_name, txt_amt, txt_eta, txt_time, txt_date,
                txt_product_status, show_amount;
        private View card, cancel_order, btn_contact, leo_right_line;
        private TextView txt_view_details;
        private View rl_view_details;
        private View ll_order_summary_container;
        protected SeekBar seekBar;
        protected View ll_line;
        protected View ll_accepted, ll_delivery, ll_inprogress, ll_dispatched, ll_progress_container;
        protected TextView dot_accept_txt, dot_deliver_txt, dot_inprog_txt, dot_dispatch_txt;
        protected View dot_accept, dot_inprog, dot_dispatch, dot_deliver, prog_inprog, prog_deliver, prog_dispatch;
        protected View v_dev_1, v_dev_2, v_dev_3;
        /**
         * Copy of the container's background taken after init2 has run, reused by binder0 to
         * restore rows that are not canceled.
         */
        private Drawable defaultBackground;

        protected BookingHolder(View v) {
            super(v);
            // Found by the ll_progress_status id here; themes 1 and 5 later replace it with the
            // view under ll_progress_container.
            ll_progress_container = v.findViewById(R.id.ll_progress_status);
            txt_view_details = (TextView) v.findViewById(R.id.txt_view_details);
            if (txt_view_details != null)
                txt_view_details.setPaintFlags(txt_view_details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            cancel_order = v.findViewById(R.id.btn_cancel_Order);
            ll_order_summary_container = v.findViewById(R.id.ll_order_summary_container);
            card = v.findViewById(R.id.card);
            txt_amt = (TextView) v.findViewById(R.id.txt_amt);
            txt_date = (TextView) v.findViewById(R.id.txt_purchase_date);
            txt_time = (TextView) v.findViewById(R.id.txt_purchase_time);
            txt_product_status = (TextView) v.findViewById(R.id.txt_product_status);
            txt_eta = (TextView) v.findViewById(R.id.txt_eta);
            txt_order_id = (TextView) v.findViewById(R.id.txt_order_id);
            btn_contact = v.findViewById(R.id.btn_contact);
            leo_right_line = v.findViewById(R.id.leo_right_line);
            txt_product_name = (TextView) v.findViewById(R.id.txt_product_name);
            // init2 runs before the background capture because themes 6, 8, 12 and 15 repoint
            // ll_order_summary_container at the card view, and capturing earlier would save the
            // wrong view's background. It may also replace btn_contact, so the visibility check
            // below applies to the replacement.
            init2(this, v);
            if (ll_order_summary_container != null)
                defaultBackground = copyBackground(ll_order_summary_container.getBackground());
            // show_amount is looked up only for theme 3, the only bind path that writes it.
            if (themeId == 3)
                show_amount = (TextView) v.findViewById(R.id.amount);

            if (themeId != 2) {
                if (txt_product_status != null)
                    txt_product_status.setPaintFlags(txt_product_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            // The contact control is hidden whenever no customer care number is stored.
            if (btn_contact != null) {
                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo()))
                    btn_contact.setVisibility(View.VISIBLE);
                else
                    btn_contact.setVisibility(View.GONE);
            }
            // init runs last and attaches listeners to card, btn_contact and cancel_order without
            // null checks, so every layout that reaches those calls must provide these views.
            init();
        }
        private void init() {
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or
                    // its row is being removed, hence the check before indexing bookings.
                    currentPosition = getAdapterPosition();
                    if (currentPosition > -1)
                        if (bookings.get(currentPosition).delivery_status.equalsIgnoreCase("4")) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.order_already_canceld), Toast.LENGTH_SHORT).show();
                        } else {
                            ((OrderSummary) mContext).goToOdrerDetail(bookings.get(currentPosition));
                        }
                }
            });
            init1();
        }
        private void init1() {
            // Themes 10 and 9 get no call listener; for them btn_contact displays the care number
            // as text.
            if (!(themeId == 10) && !(themeId == 9)) {
                btn_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without CALL_PHONE permission the click simply returns; no permission
                        // request is made here.
                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        currentPosition = getAdapterPosition();
                        if (currentPosition > -1)
                            ((OrderSummary) mContext).makeCall(meCartPrefrence.getCustomerCareNo());
                    }
                });
            }
            cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Theme 3 restyles the clicked cancel control with a selector in the theme
                    // color each time it is pressed.
                    if (themeId == 3) {
                        MeCartUtill.setSelectorDrawable(v, meCartPrefrence.getThemeColor(), mContext);
                    }
                    // The cancel request carries the row's transactionid rather than its position.
                    currentPosition = getAdapterPosition();
                    if (currentPosition > -1)
                        ((OrderSummary) mContext).onClickCancelOrder(bookings.get(currentPosition).transactionid);
                }
            });
        }
        private void init2(BookingHolder holder, View v) {
            // Themes 1 and 10 share the four step containers and show the number in
            // txt_contact_number, which replaces btn_contact. Theme 1 also takes its progress
            // container from a different id than the constructor used, theme 2 is handled next,
            // and every other theme goes to init3.
            if ((themeId == 1) || (themeId == 10)) {
                holder.ll_line = v.findViewById(R.id.ll_line);
                holder.ll_accepted = v.findViewById(R.id.ll_accepted);
                holder.ll_inprogress = v.findViewById(R.id.ll_inprogress);
                holder.ll_dispatched = v.findViewById(R.id.ll_dispatched);
                holder.ll_delivery = v.findViewById(R.id.ll_delivery);
                holder.btn_contact = v.findViewById(R.id.txt_contact_number);
                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo()))
                    ((TextView) holder.btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                else
                    holder.btn_contact.setVisibility(View.GONE);
                if (themeId == 1) {
                    holder.rl_view_details = v.findViewById(R.id.rl_view_details);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the stored theme color must be a valid color string such as
                    // "#RRGGBB"; this holds for every parseColor call on it.
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    ((TextView) holder.btn_contact).setPaintFlags(((TextView) holder.btn_contact).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder.ll_progress_container = v.findViewById(R.id.ll_progress_container);
                } else if (themeId == 10) {
                    holder.dot_accept_txt = (TextView) v.findViewById(R.id.dot_accept);
                    holder.dot_inprog_txt = (TextView) v.findViewById(R.id.dot_Inprog);
                    holder.dot_dispatch_txt = (TextView) v.findViewById(R.id.dot_dispatch);
                    holder.dot_deliver_txt = (TextView) v.findViewById(R.id.dot_deliver);
                    holder.rl_view_details = v.findViewById(R.id.rl_view_details);
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.txt_order_id.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.txt_amt.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    ((TextView) holder.btn_contact).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    ((TextView) holder.btn_contact).setHintTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }
            } else if (themeId == 2) {
                // Theme 2 reads each dot id twice, so dot_accept and dot_accept_txt end up as the
                // same view, typed once as View and once as TextView, and likewise for the other
                // three steps.
                holder.dot_accept = v.findViewById(R.id.dot_accept);
                holder.dot_inprog = v.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = v.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = v.findViewById(R.id.dot_deliver);

                holder.dot_accept_txt = (TextView) v.findViewById(R.id.dot_accept);
                holder.dot_inprog_txt = (TextView) v.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch_txt = (TextView) v.findViewById(R.id.dot_dispatch);
                holder.dot_deliver_txt = (TextView) v.findViewById(R.id.dot_deliver);

                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo()))
                    ((TextView) holder.btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                else
                    holder.btn_contact.setVisibility(View.GONE);
                ((TextView) holder.btn_contact).setPaintFlags(((TextView) holder.btn_contact).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Theme 2's cancel control gets a theme-colored drawable sized with size_10.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                } else {
                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                }
            } else {
                init3(this, v);
            }
        }
        private void init3(BookingHolder holder, View v) {
            // Themes 6, 8, 12 and 15 use step containers and text labels, with the deliver label
            // under its own _txt id. ll_order_summary_container is repointed to the card view so
            // greying and restoring act on the card. Theme 3 gets no extra views here, and every
            // other theme takes dot and connector views and continues in init4.
            if ((themeId == 6) || (themeId == 8) || (themeId == 12) || (themeId == 15)) {
                holder.ll_accepted = v.findViewById(R.id.ll_accepted);
                holder.ll_inprogress = v.findViewById(R.id.ll_inprogress);
                holder.ll_dispatched = v.findViewById(R.id.ll_dispatched);
                holder.ll_delivery = v.findViewById(R.id.ll_delivery);
                holder.dot_accept_txt = (TextView) v.findViewById(R.id.dot_accept);
                holder.dot_inprog_txt = (TextView) v.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch_txt = (TextView) v.findViewById(R.id.dot_dispatch);
                holder.dot_deliver_txt = (TextView) v.findViewById(R.id.dot_deliver_txt);
                holder.v_dev_1 = v.findViewById(R.id.v_dev_1);
                holder.v_dev_2 = v.findViewById(R.id.v_dev_2);
                holder.v_dev_3 = v.findViewById(R.id.v_dev_3);
                holder.ll_order_summary_container = v.findViewById(R.id.card);

                // Theme 12 uses flat theme-color backgrounds on cancel and contact, and it is
                // skipped in the drawable branch below so those colors stay.
                if (themeId == 12) {
                    holder.cancel_order.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.btn_contact.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }

                if (Build.VERSION.SDK_INT >= 16) {
                    // Theme 15 passes size_25 to initThemeDrawable, while themes 6 and 8 use its
                    // form without a size.
                    if (themeId == 15) {
                        holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));
                    } else if (themeId != 12) {
                        holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                    }
                } else {
                    if (themeId == 15) {
                        holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));
                    } else if (themeId != 12) {
                        holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                    }
                }
            } else if (themeId != 3) {
                holder.dot_accept = v.findViewById(R.id.dot_accept);
                holder.dot_inprog = v.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = v.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = v.findViewById(R.id.dot_deliver);
                holder.prog_inprog = v.findViewById(R.id.prog_Inprog);
                holder.prog_dispatch = v.findViewById(R.id.prog_dispatch);
                holder.prog_deliver = v.findViewById(R.id.prog_deliver);
                init4(this, v);
            }
        }
        private void init4(BookingHolder holder, View v) {
            // Among ids 1 to 15 this is reached for themes 4, 5, 7, 9, 11, 13 and 14; theme 7 gets
            // a theme drawable on its contact button and theme 4 a #5BCC40 circle.
            if (themeId == 7) {
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.btn_contact.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                }
            } else if (themeId == 4) {
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#5BCC40"));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#5BCC40"));
                }
            }
            // init5 runs before the text tint so its lookups finish first; the tint then colors
            // the cancel text with the theme color for all but 11, 14 and 13, whose cancel control
            // gets a filled background in init6 instead.
            init5(holder,v);
            if ((themeId != 11) && (themeId != 14) && (themeId != 13)) {
                // Button extends TextView, so both branches make the same setTextColor call.
                if (holder.cancel_order instanceof Button) {
                    ((Button) holder.cancel_order).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                } else if (holder.cancel_order instanceof TextView) {
                    ((TextView) holder.cancel_order).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }
            }
        }
        private void init5(BookingHolder holder, View v) {
            // Theme 5 shows the care number or hides the contact view, rounds the cancel control
            // with size_10 and takes ll_progress_container. Theme 9 sets the number text, colors
            // texts and the view-details bar in the theme color and finds the seek bar that
            // binder4 tints. Other themes go to init6.
            if ((themeId == 5) || (themeId == 9)) {
                if (themeId == 5) {
                    if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo()))
                        ((TextView) holder.btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                    else
                        holder.btn_contact.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= 16) {
                        holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                    } else {
                        holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                    }
                    ((TextView) holder.btn_contact).setPaintFlags(((TextView) holder.btn_contact).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder.ll_progress_container = v.findViewById(R.id.ll_progress_container);
                } else if (themeId == 9) {
                    ((TextView) holder.btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                    ((TextView) holder.btn_contact).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.txt_amt.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.txt_order_id.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.rl_view_details = v.findViewById(R.id.rl_view_details);
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.seekBar = (SeekBar) v.findViewById(R.id.seekBar);
                    // progress is display-only, so swallow all touches
                    holder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }else
            {
            init6(holder, v);
        }
        }
        private void init6(BookingHolder holder, View v) {
            // Themes 11 and 14 take their step labels from _txt ids and start all four dots as
            // #DBDBDB circles beside a theme drawable on the cancel control; theme 14 also gets a
            // theme-colored circular contact button.
            if ((themeId == 11) || (themeId == 14)) {
                holder.dot_accept_txt = (TextView) v.findViewById(R.id.dot_accept_txt);
                holder.dot_inprog_txt = (TextView) v.findViewById(R.id.dot_inprog_txt);
                holder.dot_dispatch_txt = (TextView) v.findViewById(R.id.dot_dispatch_txt);
                holder.dot_deliver_txt = (TextView) v.findViewById(R.id.dot_deliver_txt);
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                } else {
                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                }
                if (themeId == 14) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, meCartPrefrence.getThemeColor()));
                    } else {
                        holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, meCartPrefrence.getThemeColor()));
                    }
                }
            } else if (themeId == 13) {
                // Theme 13 looks up its dots and connectors again; init3 already found the same
                // ids, so these lookups return the same views, and only the _txt labels and the
                // contact and cancel backgrounds are new.
                holder.dot_accept = v.findViewById(R.id.dot_accept);
                holder.dot_inprog = v.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = v.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = v.findViewById(R.id.dot_deliver);
                holder.dot_accept_txt = (TextView) v.findViewById(R.id.dot_accept_txt);
                holder.dot_inprog_txt = (TextView) v.findViewById(R.id.dot_inprog_txt);
                holder.dot_dispatch_txt = (TextView) v.findViewById(R.id.dot_dispatch_txt);
                holder.dot_deliver_txt = (TextView) v.findViewById(R.id.dot_deliver_txt);
                holder.prog_inprog = v.findViewById(R.id.prog_Inprog);
                holder.prog_dispatch = v.findViewById(R.id.prog_dispatch);
                holder.prog_deliver = v.findViewById(R.id.prog_deliver);

                if (Build.VERSION.SDK_INT >= 16) {
                    holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, meCartPrefrence.getThemeColor()));
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, meCartPrefrence.getThemeColor()));
                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                }
            }
        }
    }
}
