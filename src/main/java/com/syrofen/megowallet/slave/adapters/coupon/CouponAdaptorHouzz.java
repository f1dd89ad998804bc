/*
 * Binds coupon records from a config object to recycler-view rows. Each row shows the code, title,
 * discount, validity, conditions and applicable products, tinted with the theme color from
 * CouponUtil. The adapter holds the list, a currency symbol read once at construction, and a
 * resultType that decides what tapping a row does: return the code to the hosting activity and
 * finish it, or copy the code to the clipboard. Each bind resets the expandable section to
 * collapsed and sets every optional line's visibility from the record, because recycled holders
 * keep state from earlier rows. Click listeners find their holder through view tags set during
 * binding.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.incoming.CouponData;
import com.syrofen.megowallet.slave.rest.incoming.CouponDescription;
import com.syrofen.megowallet.slave.utillity.CouponUtil;

import java.util.ArrayList;

public class CouponAdaptorHouzz extends RecyclerView.Adapter<CouponAdaptorHouzz.CouponHolder> {
    /**
     * After the constructor this is the same list object as config.couponDatas, so the row count
     * and bound data follow that list; a null list makes getItemCount throw.
     */
    private ArrayList<CouponData> couponDatas;
    /**
     * Used for resources and, in the row click handler, cast to Activity, so in
     * FINISH_AND_GET_RESULT mode it must be an Activity or the cast throws ClassCastException.
     */
    private Context context;
    private CouponConfig config;
    /**
     * Read once in the constructor and passed as the second format argument after the discount
     * value.
     */
    private String currSymb;
    /**
     * Compared with CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE when a row is
     * tapped; any other value makes the tap do nothing. It is also handed to displayActionInfo on
     * the first bind.
     */
    private int resultType;
    /**
     * Starts true and is cleared on the first bind, so displayActionInfo runs once per adapter
     * instance, and not at all if no row is ever bound.
     */
    private boolean toastFlag;

    /**
     * config must be non-null because its list is read here.
     */
    public CouponAdaptorHouzz(Context context, CouponConfig config, int resultType) {
        this.config = config;
        this.context = context;
        this.resultType = resultType;
        this.couponDatas = new ArrayList<>();
        this.couponDatas = config.couponDatas;
        this.toastFlag = true;
        this.currSymb = CouponUtil.getCouponCurrencySymbol(context);
    }

    @Override
    public CouponAdaptorHouzz.CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("created CouponAdaptorHouzz");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.megocoupon_row_houzz, parent, false);
        return new CouponAdaptorHouzz.CouponHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CouponAdaptorHouzz.CouponHolder holder, int position) {
        if (this.toastFlag) {
            CouponUtil.displayActionInfo(this.context, this.resultType);
            this.toastFlag = false;
        }

        System.out.println("created onBind CouponAdaptorHouzz");
        System.out.println("Position is " + position);
        // The click listeners below are shared code that recovers the holder through v.getTag(),
        // so these tags must be set before the views can be tapped.
        holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCode.setTag(holder);
        System.out.println("<<<<<<<onBindViewHolder called");
        // A recycled holder may still be expanded from an earlier row, so the label, section and
        // icon are reset to the collapsed state on every bind.
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        holder.moreInfo.setVisibility(View.GONE);
        holder.moreLessIcon.setRotation(0.0F);
        CouponDescription description = this.couponDatas.get(position).descriptions;
        // The discountValueDynamic format gets percentageValue first and the currency symbol
        // second; this text is only shown when both the percent and the value are non-zero.
        String couponFlatOff = String.format(this.context.getResources().getString(R.string.discountValueDynamic), this.couponDatas.get(position).percentageValue, this.currSymb);
        Spanned couponPercentageOff = Html.fromHtml(String.format(this.context.getResources().getString(R.string.discountPercent), this.couponDatas.get(position).percentageOff));
        System.out.println("discount = " + couponFlatOff + "<< = " + couponPercentageOff);
        holder.moreLessIcon.setBackgroundColor(Color.parseColor(CouponUtil.getThemeColor(this.context)));
        holder.moreLess.setTextColor(Color.parseColor(CouponUtil.getThemeColor(this.context)));
        holder.couponOffPercent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(this.context)));
        holder.couponOffValue.setTextColor(Color.parseColor(CouponUtil.getThemeColor(this.context)));
        // The background's current drawable must be a GradientDrawable or this cast throws. The
        // stroke set next is 1 pixel wide with 10-pixel dashes and 10-pixel gaps.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.couponCode.getBackground().getCurrent();
        gradientDrawable.setStroke(1, Color.parseColor(CouponUtil.getThemeColor(this.context)), 10.0F, 10.0F);
        holder.couponCode.setTextColor(Color.parseColor(CouponUtil.getThemeColor(this.context)));
        String couponOff = this.couponDatas.get(position).percentageOff;
        // A null value is treated as "0", so the equals calls below never run on null, and a
        // missing value is handled the same as zero.
        String couponValue = this.couponDatas.get(position).percentageValue != null ? this.couponDatas.get(position).percentageValue : "0";
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
        // offerText is set last, and a null descriptions clears it. The code and title
        // are already set by then.
        try {
            holder.couponCode.setText(this.couponDatas.get(position).couponCode);
            holder.couponTitle.setText(this.couponDatas.get(position).couponName);
            holder.offerText.setText(description != null ? description.title : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Worked cases: off "10" with value "200" shows both texts; off "10" with value null
        // (taken as "0") shows only the percent; off null or "0" with value "0" hides both; off
        // "0" with value "150" shows only the flat value.
        if (couponOff != null && !couponOff.equals("0") && !couponValue.equals("0")) {
            System.out.println("position of texts 1" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.VISIBLE);
            holder.couponOffValue.setText(couponFlatOff);
            holder.couponOffPercent.setText(couponPercentageOff);
        } else if (couponValue.equals("0")) {
            // couponValue is already known to be "0" here, so only couponOff decides between
            // showing the percent alone and hiding both.
            if (couponOff != null && !couponOff.equals("0") && couponValue.equals("0")) {
                System.out.println("position of texts 3" + position);
                holder.couponOffValue.setVisibility(View.GONE);
                holder.couponOffPercent.setVisibility(View.VISIBLE);
                holder.couponOffPercent.setText(couponPercentageOff);
            } else {
                System.out.println("position of texts 4" + position);
                holder.couponOffValue.setVisibility(View.GONE);
                holder.couponOffPercent.setVisibility(View.GONE);
            }
        } else {
            System.out.println("position of texts 2" + position);
            holder.couponOffValue.setVisibility(View.VISIBLE);
            holder.couponOffPercent.setVisibility(View.GONE);
            // percentageValue is non-null here, because a null value would have become "0" and
            // taken the earlier branch; this uses the couponFlatOffDynamic format rather than
            // discountValueDynamic.
            holder.couponOffValue.setText(String.format(this.context.getResources().getString(R.string.couponFlatOffDynamic), this.couponDatas.get(position).percentageValue, this.currSymb));
        }

        // An endDate of 0 means no expiry is shown; any other value is treated as milliseconds and
        // formatted by CouponUtil.
        if (this.couponDatas.get(position).endDate != 0L) {
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till " + CouponUtil.getDateFromMilliInddmmmyyyy(this.couponDatas.get(position).endDate));
        } else {
            holder.validity.setVisibility(View.GONE);
        }

        // The limit, offer and loyalty lines are hidden when descriptions is absent.
        if (description != null) {
            System.out.println("<<<<<Coupon limit for " + position + "<<<" + description.couponLimit);
            // The limit is inserted into the couponLimitNew format, then passed through
            // getStringWithDot; a null limit hides the line.
            if (description.couponLimit != null) {
                System.out.println("<<<<<Coupon limit for  is not null " + position + "<<<" + description.couponLimit);
                SpannableString couponLimit = CouponUtil.getStringWithDot(this.context, String.format(this.context.getResources().getString(R.string.couponLimitNew), description.couponLimit));
                System.out.println("spanned =" + couponLimit);
                holder.couponLimit.setText(couponLimit);
                holder.couponLimit.setVisibility(View.VISIBLE);
            } else {
                holder.couponLimit.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithOffer for " + position + "<<<" + description.isApplicableWithOffer);
            if (description.isApplicableWithOffer) {
                SpannableString couponApplicableOffer = CouponUtil.getStringWithDot(this.context, this.context.getResources().getString(R.string.couponApplicableOffersNew));
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(couponApplicableOffer);
            } else {
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithLoyality  for " + position + "<<<" + description.isApplicableWithLoyality);
            // The loyalty flag is a string, and only the exact value "1" shows the line; null, "0"
            // or any other text hides it.
            if (description.isApplicableWithLoyality != null) {
                if (description.isApplicableWithLoyality.equals("1")) {
                    SpannableString couponApplicableLoyalty = CouponUtil.getStringWithDot(this.context, this.context.getResources().getString(R.string.couponApplicableLoyaltyNew));
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(couponApplicableLoyalty);
                } else {
                    holder.isApplicableWithLoyality.setVisibility(View.GONE);
                }
            } else {
                holder.isApplicableWithLoyality.setVisibility(View.GONE);
            }
        } else {
            holder.couponLimit.setVisibility(View.GONE);
            holder.isApplicableWithOffer.setVisibility(View.GONE);
            holder.isApplicableWithLoyality.setVisibility(View.GONE);
        }

        System.out.println("<<<<<Coupon products  for " + position + "<<<" + this.couponDatas.get(position).products);
        // Without a product list the whole block is hidden and the toggle listener is removed, so
        // a recycled row cannot keep a listener from an earlier coupon.
        if (this.couponDatas.get(position).products != null) {
            holder.productll.setVisibility(View.VISIBLE);
            Html.fromHtml(this.context.getResources().getString(R.string.couponCategories));
            holder.productsHead.setText(CouponUtil.getStringWithDot(this.context, "Applicable on "));
            // Shows the first two product names joined by commas, underlined, bold and italic.
            holder.productsHeadDetail.setText(Html.fromHtml("<u><b><i>" + this.getUpperProductString(this.couponDatas.get(position).products) + "</i></b></u>"));
            // With more than two products the rest go into productsMore, and tapping the head line
            // toggles that view between VISIBLE and GONE.
            if (this.couponDatas.get(position).products.size() > 2) {
                holder.productsMore.setText(Html.fromHtml("<u><b><i>" + this.getLowerProductString(this.couponDatas.get(position).products) + "</i></b></u>"));
                holder.productsHeadDetail.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CouponAdaptorHouzz.CouponHolder tag = (CouponAdaptorHouzz.CouponHolder) v.getTag();
                        if (tag.productsMore.getVisibility() == View.VISIBLE) {
                            tag.productsMore.setVisibility(View.GONE);
                        } else if (tag.productsMore.getVisibility() == View.GONE) {
                            tag.productsMore.setVisibility(View.VISIBLE);
                        }

                    }
                });
            } else {
                // With two or fewer products every name is already in the head line, so there is
                // nothing to toggle and the extra line stays hidden.
                holder.productsHeadDetail.setOnClickListener((View.OnClickListener) null);
                holder.productsMore.setVisibility(View.GONE);
            }
        } else {
            holder.productll.setVisibility(View.GONE);
            holder.productsHeadDetail.setOnClickListener((View.OnClickListener) null);
            holder.productsMore.setVisibility(View.GONE);
        }

        // Expanding or collapsing also hides productsMore. The icon turns to 180 degrees when
        // expanded and 360 when collapsed, which looks the same as the 0 set on bind.
        holder.moreLessll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CouponAdaptorHouzz.CouponHolder tag = (CouponAdaptorHouzz.CouponHolder) v.getTag();
                tag.productsMore.setVisibility(View.GONE);
                if (tag.moreInfo.getVisibility() == View.GONE) {
                    tag.moreInfo.setVisibility(View.VISIBLE);
                    tag.moreLess.setText(Html.fromHtml("<u>Less</u>"));
                    tag.moreLessIcon.setRotation(180.0F);
                } else {
                    tag.moreInfo.setVisibility(View.GONE);
                    tag.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
                    tag.moreLessIcon.setRotation(360.0F);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.couponDatas.size();
    }

    /**
     * Returns at most the first two names, comma-joined with no spaces: ["A","B","C"] gives "A,B",
     * ["A"] gives "A", and an empty list gives "".
     */
    private String getUpperProductString(ArrayList<String> productList) {
        StringBuilder productStr = new StringBuilder();
        if (productList.size() > 2) {
            productStr.append(productList.get(0)).append(",").append(productList.get(1));
            return productStr.toString();
        } else {
            // The last element is appended without a trailing comma, so two names give "A,B" and
            // not "A,B,".
            for (int i = 0; i < productList.size(); ++i) {
                if (i != productList.size() - 1) {
                    productStr.append(productList.get(i) + ",");
                } else {
                    productStr.append(productList.get(i));
                }
            }

            return productStr.toString();
        }
    }

    /**
     * Returns the names from index 2 onward, comma-joined: ["A","B","C","D"] gives "C,D". For two
     * or fewer names it returns the fixed word "categories", but bind only calls it when there are
     * more than two.
     */
    private String getLowerProductString(ArrayList<String> productList) {
        StringBuilder productStr = new StringBuilder();
        if (productList.size() > 2) {
            for (int i = 2; i < productList.size(); ++i) {
                if (i != productList.size() - 1) {
                    productStr.append(productList.get(i) + ",");
                } else {
                    productStr.append(productList.get(i));
                }
            }

            return productStr.toString();
        } else {
            return "categories";
        }
    }

    /**
     * Caches the row's child views so each bind skips lookups, and also acts as the click listener
     * for the whole row.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView couponCode;
        public TextView couponLimit;
        public TextView couponOffPercent;
        public TextView couponOffValue;
        public TextView couponTitle;
        public boolean copyPasteFlag;
        public TextView isApplicableWithLoyality;
        public TextView isApplicableWithOffer;
        public TextView moreLess;
        public ImageView moreLessIcon;
        public LinearLayout moreLessll;
        public LinearLayout moreInfo;
        public TextView offerText;
        public LinearLayout productll;
        public TextView productsHead;
        public TextView productsHeadDetail;
        public TextView productsMore;
        public TextView validity;

        /**
         * Every id looked up here must exist in the megocoupon_row_houzz layout; a missing id
         * leaves its field null, and bind would then throw on it.
         */
        public CouponHolder(View view) {
            super(view);
            this.copyPasteFlag = true;
            // The holder registers itself on the root view, so a tap anywhere outside the child
            // views that have their own listeners reaches onClick below.
            view.setOnClickListener(this);
            this.validity = (TextView) view.findViewById(R.id.validity);
            this.couponCode = (TextView) view.findViewById(R.id.couponCode);
            this.couponTitle = (TextView) view.findViewById(R.id.couponTitle);
            this.couponOffValue = (TextView) view.findViewById(R.id.couponOffValue);
            this.couponOffPercent = (TextView) view.findViewById(R.id.couponOffPercent);
            this.offerText = (TextView) view.findViewById(R.id.offerText);
            this.moreLess = (TextView) view.findViewById(R.id.moreLess);
            this.moreLessll = (LinearLayout) view.findViewById(R.id.moreLessll);
            this.moreLessIcon = (ImageView) view.findViewById(R.id.moreLessIcon);
            this.moreInfo = (LinearLayout) view.findViewById(R.id.moreInfo);
            this.isApplicableWithOffer = (TextView) view.findViewById(R.id.isApplicableWithOffer);
            this.isApplicableWithLoyality = (TextView) view.findViewById(R.id.isApplicableWithLoyality);
            this.couponLimit = (TextView) view.findViewById(R.id.couponLimit);
            this.productsHead = (TextView) view.findViewById(R.id.productsHead);
            this.productsHeadDetail = (TextView) view.findViewById(R.id.productsHeadDetail);
            this.productsMore = (TextView) view.findViewById(R.id.productsMore);
            this.productll = (LinearLayout) view.findViewById(R.id.productll);
        }

        // 250: return the chosen code to the calling activity; 251: copy it to the clipboard
        @Override
        public void onClick(View view) {
            // The coupon is looked up by the holder's current adapter position, not by the
            // position given at bind time.
            if (CouponAdaptorHouzz.this.resultType == CouponUtil.FINISH_AND_GET_RESULT) {
                Intent intent = new Intent();
                // The code goes back under the extra key "couponcode", with RESULT_OK, and the
                // hosting activity is closed right after the result is set.
                intent.putExtra("couponcode", CouponAdaptorHouzz.this.couponDatas.get(this.getAdapterPosition()).couponCode);
                ((Activity) CouponAdaptorHouzz.this.context).setResult(Activity.RESULT_OK, intent);
                ((Activity) CouponAdaptorHouzz.this.context).finish();
            } else if (CouponAdaptorHouzz.this.resultType == CouponUtil.ALLOW_COPY_PASTE) {
                // The code is copied through CouponUtil, and a long toast confirms the copy.
                CouponUtil.copyTextToClipboardFromString(CouponAdaptorHouzz.this.context, CouponAdaptorHouzz.this.couponDatas.get(this.getAdapterPosition()).couponCode);
                Toast.makeText(CouponAdaptorHouzz.this.context, "Coupon code copied", Toast.LENGTH_LONG).show();
            }

        }
    }
}
