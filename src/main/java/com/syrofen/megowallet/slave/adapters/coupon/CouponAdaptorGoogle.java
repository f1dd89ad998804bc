/*
 * Shows a scrollable list of coupons taken from a coupon config, one inflated row per coupon, and
 * turns a tap on a row into either a result for the calling screen or a clipboard copy. Each bind
 * first resets a possibly recycled row to its collapsed look, then fills it: a background colour
 * from the position, a discount display chosen from the percentage and value fields, and optional
 * validity, limit, offer, loyalty and product lines. The Read more strip toggles a details panel;
 * after layout it decides whether the product line gets ellipsized and a tap-to-expand listener.
 * Listeners find their row through the holder stored as each view's tag, and all rows share one
 * product-line listener field and a one-time info flag.
 */
package com.syrofen.megowallet.slave.adapters.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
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

/**
 * RecyclerView adapter whose holders are inner, non-static classes, so their click handling reads
 * this adapter's context, data list and result mode directly.
 */
public class CouponAdaptorGoogle extends RecyclerView.Adapter<CouponAdaptorGoogle.CouponHolder> {

    private Context context;
    /**
     * Ends up as the very list object held by config.couponDatas, so that list must be non-null;
     * getItemCount reads its size.
     */
    private ArrayList<CouponData> couponDatas;
    private CouponConfig config;
    /**
     * Compared with CouponUtil.FINISH_AND_GET_RESULT and CouponUtil.ALLOW_COPY_PASTE when a row is
     * tapped; any other value makes row taps do nothing, and the value is also passed to
     * CouponUtil.displayActionInfo.
     */
    private int resultType;
    /**
     * Starts true and is cleared on the first bind, so displayActionInfo runs once per adapter
     * instance, not once per row.
     */
    private boolean toastFlag;
    /**
     * One listener shared by every row; it is rebuilt on each bind of a row with products, but
     * because it reads the holder from the clicked view's tag, any instance works for any row.
     */
    private View.OnClickListener productsHeadListner;


    /**
     * The context is cast to Activity when a row is tapped in FINISH_AND_GET_RESULT mode, so in
     * that mode it must be an Activity.
     */
    public CouponAdaptorGoogle(Context context,CouponConfig config,int resultType) {
        this.config = config;
        this.context = context;
        couponDatas = new ArrayList<>();

        couponDatas = config.couponDatas;

        this.resultType=resultType;
        this.toastFlag=true;

    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megocoupon_row_google, parent, false);
        CouponHolder vh = new CouponHolder(v);
        return vh;

    }

    /**
     * Binds the coupon at position and resets every piece of expand and collapse state first,
     * since a recycled holder can still show the last row's expanded panel or product text.
     */
    @Override
    public void onBindViewHolder(final CouponHolder holder, int position) {

            // Guarded by toastFlag so the action info is shown only on the very first bind.
            if(toastFlag) {
                CouponUtil.displayActionInfo(context,resultType);
                toastFlag=false;

            }
        System.out.println("Position is "+position);
            // Each clickable view carries its holder as tag, letting the listeners act on the row
            // they belong to rather than on a captured reference.
            holder.productsHeadDetail.setTag(holder);
        holder.moreLessll.setTag(holder);
        holder.couponCode.setTag(holder);
        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

        // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
        // colour it can parse.
        holder.couponOffPercent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));
        holder.percent.setTextColor(Color.parseColor(CouponUtil.getThemeColor(context)));

            System.out.println("<<<<<<<onBindViewHolder called");

        // The product line starts collapsed: one line, no ellipsis, productsFlag true, arrow
        // unrotated, details panel hidden.
        holder.productsHeadDetail.setEllipsize(null);

            holder.productsHeadDetail.setMaxLines(1);
            holder.productsFlag=true;
            holder.moreLessIcon.setRotation(0);
            holder.moreLessIcon.setImageResource(R.drawable.coupon_arrow_white_new);
            holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));
            holder.moreInfo.setVisibility(View.GONE);

        // rows cycle through three background colours
        int i=position%3;

            // For a non-negative position i is 0, 1 or 2, so exactly one branch runs; for example
            // position 4 gives 4 % 3 = 1 and takes the second colour.
            if (i==0){
                        holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));
                holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));
                holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_one));

            }
            else if (i==1){
                holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));
                holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));
                holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_two));

            }
            else if(i==2){
                holder.linearLayoutBottom.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));
                holder.couponCode.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));
                holder.moreInfo.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_google_random_three));

            }

        // desc may be null; the block further down hides the limit, offer and loyalty lines in
        // that case.
        CouponDescription  desc=couponDatas.get(position).descriptions;



        // The formatted value text is shown only in the first discount case below.
        String  discount=String.format(context.getResources().getString(R.string.discountValueZomaNew),couponDatas.get(position).percentageValue);


        Spanned spanned=Html.fromHtml(String.format(context.getResources().getString(R.string.discountPercent),couponDatas.get(position).percentageOff));



            System.out.println("discount = "+discount+"<< = "+spanned);

        String couponPercentage=couponDatas.get(position).percentageOff;
        // A null value is treated as "0", so the tests below can call equals on it directly;
        // couponPercentage can still be null, so its tests check for null first.
        String couponValue=couponDatas.get(position).percentageValue!=null?couponDatas.get(position).percentageValue:"0";

        // If descriptions is null the title read throws after the code and name are already set;
        // the catch leaves offerText blank.
        try {
            holder.couponCode.setText(couponDatas.get(position).couponCode);
            holder.couponTitle.setText(couponDatas.get(position).couponName);
            holder.offerText.setText(couponDatas.get(position).descriptions.title);
        } catch (Exception e) {
            holder.offerText.setText("");
            e.printStackTrace();
        }



        // Four cases: percent "10" and value "200" shows both, with "%"; percent null or "0" and
        // value "200" shows 200 in the percent view with "Rs"; percent "10" and value "0" shows 10
        // with "%"; both zero or absent hides both discount views.
        if((couponPercentage!=null && !couponPercentage.equals("0")) && !couponValue.equals("0")) {
                System.out.println("position of texts 1"+position);
                holder.couponOffValue.setVisibility(View.VISIBLE);
                holder.couponOffPercent.setVisibility(View.VISIBLE);
                holder.couponOffValue.setText(discount);
                holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
                holder.percent.setText("%");

        }else if( ((couponPercentage==null) || couponPercentage.equals("0")) &&  !couponValue.equals("0")) {
                System.out.println("position of texts 2"+position);
                holder.couponOffValue.setVisibility(View.GONE);
                holder.couponOffPercent.setVisibility(View.VISIBLE);
                holder.percent.setText("Rs");
                holder.couponOffPercent.setText(couponDatas.get(position).percentageValue);

        }else if( (couponPercentage!=null && !couponPercentage.equals("0")) && couponValue.equals("0")) {
                System.out.println("position of texts 3"+position);
                holder.couponOffValue.setVisibility(View.GONE);
                holder.couponOffPercent.setVisibility(View.VISIBLE);
                holder.couponOffPercent.setText(couponDatas.get(position).percentageOff);
                holder.percent.setText("%");
        }
        else {
                System.out.println("position of texts 4"+position);
                holder.couponOffValue.setVisibility(View.GONE);
                holder.couponOffPercent.setVisibility(View.GONE);
            }

        // An endDate of 0 means no end date, so the validity line is hidden; any other value is
        // formatted through CouponUtil.
        if (couponDatas.get(position).endDate!=0){

            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText("Valid till "+CouponUtil.getDateFromMilliInddmmmyyyy(couponDatas.get(position).endDate));

        }
        else {
            holder.validity.setVisibility(View.GONE);
        }


        // Each of the three description lines is shown only when its field allows it, with a white
        // dot added by CouponUtil.getStringWithDotColor.
        if(desc!=null){

                System.out.println("<<<<<Coupon limit for "+position+ "<<<"+desc.couponLimit);

            // The limit value is put into the couponLimitNew string resource before the dot
            // colouring is applied.
            if (desc.couponLimit!=null){
                    System.out.println("<<<<<Coupon limit for  is not null "+position+ "<<<"+desc.couponLimit);

                String couponLimit=String.format(context.getResources().getString(R.string.couponLimitNew),desc.couponLimit);
                SpannableString spanned1 = CouponUtil.getStringWithDotColor(context,couponLimit, "#ffffff");
                    System.out.println("spanned ="+spanned1);

                holder.couponLimit.setText(spanned1);
                holder.couponLimit.setVisibility(View.VISIBLE);

            }
            else{
                holder.couponLimit.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithOffer for "+position+ "<<<"+desc.isApplicableWithOffer);

            if (desc.isApplicableWithOffer){

                SpannableString spanned1 = CouponUtil.getStringWithDotColor(context,context.getResources().getString(R.string.couponApplicableOffersNew),"#ffffff");
                holder.isApplicableWithOffer.setVisibility(View.VISIBLE);
                holder.isApplicableWithOffer.setText(spanned1);

            }
            else{
                holder.isApplicableWithOffer.setVisibility(View.GONE);
            }

            System.out.println("<<<<<Coupon isApplicableWithLoyality  for "+position+ "<<<"+desc.isApplicableWithLoyality);

            // The loyalty flag is a string: only exactly "1" shows the line, while null or any
            // other value such as "0" or "true" hides it.
            if (desc.isApplicableWithLoyality!=null){

                if(desc.isApplicableWithLoyality.equals("1")){
                    SpannableString spanned1 = CouponUtil.getStringWithDotColor(context,context.getResources().getString(R.string.couponApplicableLoyaltyNew),"#ffffff");
                    holder.isApplicableWithLoyality.setVisibility(View.VISIBLE);
                    holder.isApplicableWithLoyality.setText(spanned1);
                }
                else{
                    holder.isApplicableWithLoyality.setVisibility(View.GONE);
                }

            }
            else{
                holder.isApplicableWithLoyality.setVisibility(View.GONE);
            }

        }
        else{
            holder.couponLimit.setVisibility(View.GONE);
            holder.isApplicableWithOffer.setVisibility(View.GONE);
            holder.isApplicableWithLoyality.setVisibility(View.GONE);
        }


            System.out.println("<<<<<Coupon products  for "+position+ "<<<"+couponDatas.get(position).products);

        // A non-null but empty list still shows the section, with only the Applicable on prefix
        // and an empty product string.
        if (couponDatas.get(position).products!=null){
                        holder.productll.setVisibility(View.VISIBLE);
            // The joined product names are wrapped in a coloured font tag and then in bold italic
            // tags before Html.fromHtml turns the markup into spans.
            String formatted=String.format("<font color=\"%s\">","#fed600");
            String actual=formatted+getProductString(couponDatas.get(position).products)+"</font>";
            actual = "<b><i>"+actual+"</i></b>";
                        System.out.println("<<<<<<formatted actual="+actual);

            Spanned productsString=Html.fromHtml(actual);
                        System.out.println("<<<<<productsString="+productsString+"<<<="+getApplicableOnString());

            // The cast relies on TextUtils.concat returning a SpannedString when its parts carry
            // spans, as both parts do here.
            SpannedString s  =(SpannedString) TextUtils.concat(getApplicableOnString(),productsString);
                        System.out.println("<<<<<<<<<<<<<<<s="+SpannedString.valueOf(s));

            holder.productsHeadDetail.setText(s);
                        // Built here but not attached; the post-layout check in the Read more
                        // handler attaches it only when the product text runs past one line. First
                        // tap shows every line, the next returns to one ellipsized line.
                        productsHeadListner=new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               CouponHolder holder=(CouponHolder)view.getTag();
                                if (holder.productsFlag) {
                                    holder.productsFlag = false;
                                    holder.productsHeadDetail.setMaxLines(Integer.MAX_VALUE);
                                    holder.productsHeadDetail.setEllipsize(null);
                                } else {
                                    holder.productsFlag = true;
                                    holder.productsHeadDetail.setMaxLines(1);
                                    holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                        };





        }
        else{

            holder.productll.setVisibility(View.GONE);
            // Clears any listener a recycled holder may still carry from a row that had products.
            holder.productsHeadDetail.setOnClickListener(null);
        }

            // The details panel toggles on its visibility: GONE means expand, anything else means
            // collapse.
            holder.moreLessll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CouponHolder holder=(CouponHolder)view.getTag();
                    if(holder.moreInfo.getVisibility()==View.GONE){
                        holder.isMoreInfoVisible=true;
                        holder.moreLessIcon.setRotation(180);
                        holder.moreInfo.setVisibility(View.VISIBLE);
                        holder.moreLess.setText(Html.fromHtml("<u>Less</u>"));

                        // Posted so it runs after the panel has been laid out; before layout
                        // getLineCount can report 0 and the product line would never become
                        // tappable.
                        holder.moreInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                // More than one line means the product text wraps beyond the
                                // single visible line, so it is cut with an ellipsis and made
                                // tappable to expand.
                                if(holder.productsHeadDetail.getLineCount()>1){
                                    holder.productsHeadDetail.setEllipsize(TextUtils.TruncateAt.END);
                                    holder.productsHeadDetail.setOnClickListener(productsHeadListner);
                                }
                                else{
                                    holder.productsHeadDetail.setEllipsize(null);
                                    holder.productsHeadDetail.setOnClickListener(null);
                                }
                            }
                        });

                    }
                    else{
                        // Collapsing removes the ellipsis and the product listener; rotation 360
                        // draws the arrow the same as 0.
                        holder.isMoreInfoVisible=false;
                        holder.moreInfo.setVisibility(View.GONE);
                        holder.moreLessIcon.setRotation(360);
                        holder.productsHeadDetail.setEllipsize(null);
                        holder.productsHeadDetail.setOnClickListener(null);
                        holder.moreLess.setText(Html.fromHtml("<u>Read more</u>"));

                    }
                }
            });



    }


    @Override
    public int getItemCount() {
        // Row count is the current size of the shared coupon list.
        return couponDatas.size();
    }

    /**
     * Prefix placed before the product names, with its dot coloured white.
     */
    private SpannableString getApplicableOnString(){
       return  CouponUtil.getStringWithDotColor(context,"Applicable on ","#FFFFFF");


    }

    /**
     * Joins names with a comma and space and no trailing separator: ["Rice", "Dal"] gives "Rice,
     * Dal", one name gives that name, an empty list gives "".
     */
    private String getProductString(ArrayList<String> prod){

        StringBuilder sb=new StringBuilder();

        for (int i=0;i<prod.size();i++){
            sb.append(prod.get(i));
            if (i!=prod.size()-1){
                sb.append(", ");
            }
        }

        System.out.println("Product String = "+sb.toString());

        return sb.toString();
    }







    /**
     * Holds the row's views and per-row toggle state; the whole row view is its click target.
     */
    public  class CouponHolder extends RecyclerView.ViewHolder  implements  View.OnClickListener {



        /**
         * True while the product line is collapsed to one line; the product listener flips it on
         * every tap.
         */
        public boolean productsFlag=true;
        public boolean copyPasteFlag=true;
        /**
         * Set by the Read more handler to match the details panel: true when shown, false when
         * hidden.
         */
        public boolean isMoreInfoVisible;
        public TextView  couponCode,validity,couponOffValue,couponOffPercent,couponTitle,percent,offerText,moreLess,isApplicableWithOffer,isApplicableWithLoyality,couponLimit,productsHeadDetail;
        public LinearLayout upperPart,moreLessll,moreInfo,linearLayoutBottom;
        public ImageView moreLessIcon;
        public LinearLayout productll;


        public CouponHolder(View itemView) {
            super(itemView);

            // Taps anywhere on the row reach onClick below.
            itemView.setOnClickListener(this);

            validity=(TextView) itemView.findViewById(R.id.validity);
            couponCode=(TextView) itemView.findViewById(R.id.couponCode);
            couponTitle=(TextView) itemView.findViewById(R.id.couponTitle);
            couponOffValue=(TextView) itemView.findViewById(R.id.couponOffValue);
            couponOffPercent=(TextView) itemView.findViewById(R.id.couponOffPercent);
            percent=(TextView) itemView.findViewById(R.id.percent);
            offerText=(TextView) itemView.findViewById(R.id.offerText);
            moreLessll=(LinearLayout) itemView.findViewById(R.id.moreLessll);
            moreLessIcon=(ImageView) itemView.findViewById(R.id.moreLessIcon);
            moreLess=itemView.findViewById(R.id.moreLess);
            linearLayoutBottom=itemView.findViewById(R.id.linearLayoutBottom);
            moreInfo=itemView.findViewById(R.id.moreInfo);
            isApplicableWithOffer=itemView.findViewById(R.id.isApplicableWithOffer);
            isApplicableWithLoyality=itemView.findViewById(R.id.isApplicableWithLoyality);
            couponLimit=itemView.findViewById(R.id.couponLimit);
            productsHeadDetail=itemView.findViewById(R.id.productsHeadDetail);
            productll=itemView.findViewById(R.id.productll);

        }

        /**
         * Looks up the tapped coupon by its current adapter position and acts on resultType.
         */
        @Override
        public void onClick(View view) {


                    // Puts the coupon code under the extra "couponcode", sets RESULT_OK and
                    // finishes the Activity, so the caller receives the code.
                    if(resultType==CouponUtil.FINISH_AND_GET_RESULT){

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("couponcode",couponDatas.get(getAdapterPosition()).couponCode);
                        ((Activity)context).setResult(Activity.RESULT_OK,returnIntent);
                        ((Activity)context).finish();

                    }else if(resultType==CouponUtil.ALLOW_COPY_PASTE){

                        // Copies the code through CouponUtil and confirms with a long toast; the
                        // screen stays open.
                        CouponUtil.copyTextToClipboardFromString(context,couponDatas.get(getAdapterPosition()).couponCode);
                        Toast.makeText(context,"Coupon code copied",Toast.LENGTH_LONG).show();
                    }








        }

    }
}
