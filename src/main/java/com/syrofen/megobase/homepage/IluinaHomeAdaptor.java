/*
 * Fills a home feed RecyclerView in which each Card_configuration's type picks the row layout: 1
 * large banner, 2 paged banner, 3 small card, 4 pair of square thumbnails, 5 horizontal icon
 * strip, 6 HTML text card, and any other type a small card. onCreateViewHolder inflates a layout
 * and a matching holder, and onBindViewHolder switches on the same type to a configure method.
 * These methods fill the text, load media through Utility and set clicks that open the item's
 * deeplink with its filter. Icon rows get a nested IlluianaIconAdaptor built from the item's
 * cardiconitems. Holders size their views from the shared static display metrics and from Utility
 * banner heights.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class IluinaHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position passed to the most recent onBindViewHolder call; -1 until the first bind.
     */
    int lastBoundHolderPosition = -1;
    /**
     * Adapter position of the last holder detached from the window; -1 until the first detach.
     */
    int lastDetachedHolderPosition = -1;

    private List<Card_configuration> items;
    /**
     * Static, so every instance shares one set of metrics and each constructor replaces it;
     * ViewHolderThumbnail reads it to size its cards.
     */
    private static DisplayMetrics displayMetrics;
    private WeakReference<Context> context;
    /**
     * Unit id that configureViewHolderAd passes to makeNativeAd1.
     */
    public String nativeunitId="YOUR_NATIVE_AD_UNIT_ID";

    /**
     * Set to true by every call to makeNativeAd1, before its size checks.
     */
    public boolean is_first_time;
    int px;

    FragmentManager fragmentManager;

    public IluinaHomeAdaptor( Context context, List<Card_configuration> search, DisplayMetrics pMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        items = search;
        displayMetrics = pMetrics;
        // Five density-independent pixels converted with the system display density; for example,
        // density 3.0 gives 15. The thumbnail holders use it as the gap subtracted from the screen
        // width.
        px = (int) (5 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager= fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field is used directly as the view type; a value outside the cases below
        // falls to the small layout.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // The case numbers here must match those in onBindViewHolder, because each cast there
        // relies on the holder class created here for the same type.
        switch (viewType){
            case 1:
                view = inflater.inflate(R.layout.home_large_singlerow_illuiana, parent, false);
                viewHolder = new ViewHolderLarge(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.home_small_single_row_illuiana, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.home_thumbnail_singlerow_illuiana, parent, false);
                viewHolder = new ViewHolderThumbnail(view);
                break;
            case 5:{
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new IluinaHomeAdaptor.ViewHolderIconScroll(view);
                break;
            }
            case 6:{
                view = inflater.inflate(R.layout.illuiana_textcard_row, parent, false);
                viewHolder = new ViewHolderText(view);

                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            }
            case 2: {
                view = inflater.inflate(R.layout.zomatobannerheader, parent, false);

                viewHolder = new ViewHolderBannerScroll(view,fragmentManager,context.get());


                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            }
            // Unknown types reuse the small layout and holder, but onBindViewHolder has no branch
            // for them, so such rows are inflated and left unfilled.
            default:
            {
                view = inflater.inflate(R.layout.home_small_single_row_illuiana, parent, false);
                viewHolder = new ViewHolderSmall(view);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,int position) {
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");

        lastBoundHolderPosition = position;
        // Switches on the holder's own view type, which is the type its item had when the holder
        // was created.
        switch (holder.getItemViewType()){
            case 1:
                configureViewHolderLarge((ViewHolderLarge)holder, position);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall)holder, position);
                break;
            case 4:
                configureViewHolderThumb((ViewHolderThumbnail)holder, position);
                break;
            case 5:
                configureViewHolderIcon((ViewHolderIconScroll) holder, position);
                break;
            case 6:
                configureViewHolderText((ViewHolderText) holder, position);
                break;
            case 2: {
                ViewHolderBannerScroll holder1=((ViewHolderBannerScroll) holder);
                System.out.println("<<<Home IluinaHomeAdaptor.onBindViewHolder CARDTYPE_MEDIUM ");
                // Hands the pager views and the item's cardiconitems to the holder's paging helper
                // on every bind; the item is found through getAdapterPosition.
                holder1.homeViewpager.initPaging(holder1.pager_status,holder1.pager,holder1.imagesviewpager,items.get(holder1.getAdapterPosition()).cardiconitems);
            }
            break;
            default:

        }
    }

    private void configureViewHolderText(ViewHolderText holder, int position) {
        // Every configure method indexes items by the holder's adapter position, not by the
        // position argument.
        final int finalI = holder.getAdapterPosition();

        // The non-short-circuit & runs both comparisons, and the title must not be null or
        // equalsIgnoreCase throws. "NA" in any case, such as "na", or an empty string hides the
        // WebView.
        if((!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""))){
            // The text is rendered as HTML, decoded as UTF-8, at a 65 percent text zoom.
            WebSettings webSettings = holder.title.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.title.loadData(items.get(finalI).title,"text/html; charset=utf-8", null);
            holder.title.setVisibility(View.VISIBLE);
        }else{
            holder.title.setVisibility(View.GONE);
        }

        // The subtitle and description repeat the title's rule independently, so any of the three
        // WebViews can be hidden on its own.
        if((!items.get(finalI).sub_title.equalsIgnoreCase("NA")) & (!items.get(finalI).sub_title.equalsIgnoreCase(""))) {
            WebSettings webSettings = holder.subtitle.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.subtitle.loadData(items.get(finalI).sub_title,"text/html; charset=utf-8", null);
            holder.subtitle.setVisibility(View.VISIBLE);
        }else{
            holder.subtitle.setVisibility(View.GONE);
        }

        if((!items.get(finalI).description.equalsIgnoreCase("NA")) & (!items.get(finalI).description.equalsIgnoreCase(""))) {
            WebSettings webSettings = holder.description.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            holder.description.loadData(items.get(finalI).description,"text/html; charset=utf-8", null);
            holder.description.setVisibility(View.VISIBLE);
        }else{
            holder.description.setVisibility(View.GONE);
        }
    }

    private void configureViewHolderLarge(ViewHolderLarge holder, int position) {
        final int finalI = holder.getAdapterPosition();

        if((!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""))){
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(items.get(finalI).title);
        }else{
            holder.txt_card.setVisibility(View.GONE);
        }
        // Media loads through Utility with defaultimg passed alongside the image view, using the
        // application context.
        Utility.makeImageRequest(holder.defaultimg,holder.imageView,items.get(finalI).media,context.get().getApplicationContext());

        // The listener captures finalI at bind time and passes the item's filter along with its
        // deeplink and title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title, context.get(),items.get(finalI).filter);
            }
        });
    }
    private void configureViewHolderSmall(ViewHolderSmall holder, int position) {
        final int finalI = holder.getAdapterPosition();

        if((!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""))){
            holder.text_large.setText(items.get(finalI).title);
            holder.text_large.setVisibility(View.VISIBLE);
        }else{
            holder.text_large.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.img_back,holder.imageView,items.get(finalI).media,context.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tamsin "+"mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title,context.get(),items.get(finalI).filter);
            }
        });

    }
    private void configureViewHolderThumb(ViewHolderThumbnail holder, int position) {

        final int finalI = holder.getAdapterPosition();

        // Holders are reused, so the second card is hidden first and shown again below only when
        // this item carries a nested configuration; without the reset, a recycled row would keep
        // an earlier second card.
        holder.cardView2.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.VISIBLE);


        if((!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""))){
            holder.textView.setText(items.get(finalI).title);
        }else{
            // The text is cleared explicitly so a recycled holder does not keep an earlier title.
            holder.textView.setText("");
        }
        // The overlay image's background is set from a colour resource on every bind.
        holder.imageView1.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));

        Utility.makeImageRequest(holder.default_img,holder.imageView,items.get(finalI).media,context.get().getApplicationContext());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tamsin "+"mainfragment thumbnail onclick");
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title,context.get(),items.get(finalI).filter);
            }
        });

        // A nested card configuration fills the second thumbnail of the row
        if(items.get(finalI).card_configuration != null){

            holder.cardView2.setVisibility(View.VISIBLE);
            if((!items.get(finalI).card_configuration.title.equalsIgnoreCase("NA")) & (!items.get(finalI).card_configuration.title.equalsIgnoreCase(""))){
                holder.textView2.setText(items.get(finalI).card_configuration.title);
            }else{
                holder.textView2.setText("");
            }
            holder.imageView12.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));
            Utility.makeImageRequest(holder.default_img2,holder.imageView2,items.get(finalI).card_configuration.media,context.get().getApplicationContext());
            holder.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("tamsin "+"mainfragment thumbnail onclick");

                    // Opens the nested card's own deeplink and title, but with the outer item's
                    // filter.
                    Utility.callDeeplink(items.get(finalI).card_configuration.deeplink,items.get(finalI).card_configuration.title,context.get(),items.get(finalI).filter);
                }
            });
        }
    }

    /**
     * A new IlluianaIconAdaptor is built on every bind of an icon row and replaces the nested
     * list's previous adapter.
     */
    private void icon_zomato(List<Card_configuration> card_configurations_icon, ViewHolderIconScroll holder)
    {
        System.out.println("tamsin "+"thumb_view "+card_configurations_icon.size());
        IlluianaIconAdaptor adapter = new IlluianaIconAdaptor(card_configurations_icon, this.context.get());
        holder.recyclerzomato_icons.setAdapter(adapter);
    }


    private void configureViewHolderIcon(ViewHolderIconScroll holder, int position) {
        int finalI = holder.getAdapterPosition();
        icon_zomato( items.get(finalI).cardiconitems,holder);
    }

    private void configureViewHolderAd(ViewHolderAd holder1, int position) {

        // A fixed 320 by 250 size; with these numbers none of the range checks in makeNativeAd1
        // returns early.
        makeNativeAd1( holder1.ll_main,320,250,nativeunitId);
    }

    /**
     * Sets is_first_time, then returns early when width is above 1200 or below 280, or when height
     * is below 132; for example, 300 by 120 stops at the height check.
     */
    public void makeNativeAd1(final LinearLayout ll, final int width, final int height, String unitid){

        System.out.println("EngineHandler.makeNativeAd1 "+width+"--"+height+"--"+unitid);

        is_first_time=true;

        // Sizes outside the supported range are skipped
        if(width > 1200){
            return;
        }
        if(width < 280){
            return;
        }
        if(height < 132){
            return;
        }
    }

    @Override
    public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder) {
        // Can record -1 (RecyclerView.NO_POSITION) when the holder is no longer tied to an adapter
        // item.
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }

    class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView = null;
        public ImageView defaultimg = null;
        public TextView txt_card;

        public ViewHolderLarge( View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            defaultimg = (ImageView) itemView.findViewById(R.id.default_img_large);
            txt_card = (TextView) itemView.findViewById(R.id.text_large);

            // The image, the placeholder and the frame all take the parent width and the height
            // that Utility.getBannerHeight returns for argument 1, which matches this row's view
            // type. Both images share the same params object.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(),1));
            imageView.setLayoutParams(params);
            defaultimg.setLayoutParams(params);
            FrameLayout mFrame =  (FrameLayout)itemView.findViewById(R.id.frame_layoutnew);
            mFrame.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(),1)));


        }
    }
    class ViewHolderAd extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public ViewHolderAd( View v1) {
            super(v1);
            ll_main = (LinearLayout) v1.findViewById(R.id.ll_main);
        }
    }
    class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView img_back;
        public TextView text_large;

        public ViewHolderSmall( View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView) itemView.findViewById(R.id.default_img_small);
            text_large = (TextView)itemView.findViewById(R.id.text_large);

            // The small card uses the banner height for argument 3, matching its view type, for
            // both the image and the placeholder.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(),3));
            img_back.setLayoutParams(params);
            imageView.setLayoutParams(params);
        }
    }
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        ImageView imageView = null;
        ImageView imageView1 = null;
        ImageView default_img = null;
        TextView textView = null;
        ImageView imageView2 = null;
        ImageView imageView12 = null;
        ImageView default_img2 = null;
        TextView textView2 = null;

        FrameLayout cardView ;
        FrameLayout cardView2 ;

        public ViewHolderThumbnail( View itemView) {
            super(itemView);

            cardView = (FrameLayout) itemView.findViewById(R.id.card_one);
            imageView = (ImageView) itemView.findViewById(R.id.img_cardone);
            imageView1 = (ImageView) itemView.findViewById(R.id.img_cardtrans1);
            default_img = (ImageView) itemView.findViewById(R.id.default_img);
            textView = (TextView) itemView.findViewById(R.id.text_thumb1);

            // Each card is a square of half the screen width minus two gaps; for example,
            // widthPixels 1080 and px 15 give (1080 - 30) / 2 = 525.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2)/2,
                    (displayMetrics.widthPixels - px * 2)/2);

            cardView.setLayoutParams(params);

            cardView2 = (FrameLayout) itemView.findViewById(R.id.card_two);
            imageView2 = (ImageView) itemView.findViewById(R.id.img_cardtwo);
            imageView12 = (ImageView) itemView.findViewById(R.id.img_cardtrans2);
            default_img2 = (ImageView) itemView.findViewById(R.id.default_img2);
            textView2 = (TextView) itemView.findViewById(R.id.text_thumb2);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 2)/2,
                    (displayMetrics.widthPixels - px * 2)/2);
            // Only the second card gets a 1-pixel left margin.
            params2.setMargins(1,0,0,0);

            // Only cardView2 is null-checked; the first card's views are used without a check.
            if(cardView2 != null) {
                cardView2.setLayoutParams(params2);
            }
        }
    }

    class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        public ViewHolderIconScroll( View v1)
        {
            super(v1);
            recyclerzomato_icons = (RecyclerView) v1.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setHasFixedSize(true);
            // The RecyclerView's parent in this layout must be a RelativeLayout, because its
            // layout params are cast to RelativeLayout.LayoutParams. The fixed size, padding and
            // horizontal LinearLayoutManager are set once per holder, while the adapter is
            // attached on each bind.
            recyclerzomato_icons.setPadding(10,10,10,10);

            ((RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams()).setMargins(15,0,0,10);

            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(IluinaHomeAdaptor.this.context.get(), LinearLayoutManager.HORIZONTAL, false));

        }
    }

    public class ViewHolderText extends RecyclerView.ViewHolder
    {
        /**
         * Title, subtitle and description are WebViews so that the item text can carry HTML
         * markup, which configureViewHolderText loads with loadData.
         */
        public WebView title;
        public WebView subtitle;
        public WebView description;

        public ViewHolderText( View v1)
        {
            super(v1);
            title = (WebView) v1.findViewById(R.id.title);
            subtitle = (WebView) v1.findViewById(R.id.subtitle);
            description = (WebView) v1.findViewById(R.id.description);
        }
    }
}
