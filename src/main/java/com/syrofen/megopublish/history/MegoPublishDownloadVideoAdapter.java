/*
 * Binds each thumbnail path in thumbListmain to a row that shows the decoded image, a background
 * colour cycled by position, and a title and subtitle read through FileReadWrite by the
 * thumbnail's base name. Rows whose path is in selected_usersList get the selected colour; the
 * owning activity mutates or replaces that list and thumbListmain, then calls
 * notifyDataSetChanged. Tapping a row looks in thumbList for the video whose base name matches the
 * thumbnail's, ignoring case, and opens MyHistoryDetailActivity with it. getName gives that shared
 * key: it drops the first eight characters, keeps the last path segment and cuts it at the first
 * dot.
 */
package com.syrofen.megopublish.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.util.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Shows the list of downloaded videos by their thumbnails
public class MegoPublishDownloadVideoAdapter extends RecyclerView.Adapter<MegoPublishDownloadVideoAdapter.ViewHolderHouz> {
    /**
     * Video paths, searched only on click; they are never shown as rows.
     */
    private ArrayList<String> thumbList;
    /**
     * Every use calls get() without a null check, so the context must still be alive whenever rows
     * are bound or clicked.
     */
    private WeakReference<Context> mContext;
    private ViewHolderHouz vH;
    /**
     * Row source: getItemCount returns its size and each position indexes it.
     */
    public ArrayList<String> thumbListmain = new ArrayList<>();
    /**
     * Selected paths, compared by equals against entries of thumbListmain.
     */
    public ArrayList<String> selected_usersList = new ArrayList<>();
    private EngineHandler handler;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up after
     * the next notify.
     */
    public MegoPublishDownloadVideoAdapter(ArrayList<String> thumbList, ArrayList<String> thumbListmain, ArrayList<String> selected_usersList, Context context) {
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;
        this.mContext = new WeakReference<>(context);
        this.selected_usersList = selected_usersList;

        System.out.println("MegoPublishDownloadVideoAdapter.MegoPublishDownloadVideoAdapter check value thumb" + thumbList.size());
    }

    @Override
    public void onBindViewHolder(final ViewHolderHouz holder, final int position) {

        // The image, the image frame and the colour panel all take this one width, so rows line up
        // whatever size the bitmap is.
        float widthofcell = mContext.get().getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial);
        holder.mImageView.getLayoutParams().width = (int) widthofcell;
        holder.main_image.getLayoutParams().width = (int) widthofcell;
        holder.main_progress.getLayoutParams().width = (int) widthofcell;

        // Selection is checked on every bind, so a toggle appears only after the owner notifies
        // the adapter.
        if (selected_usersList.contains(thumbListmain.get(position))) {
            holder.main_layout.setBackgroundColor(ContextCompat.getColor(mContext.get(), R.color.list_item_selected_state));
        } else {
            holder.main_layout.setBackgroundColor(ContextCompat.getColor(mContext.get(), R.color.list_item_normal_state));
        }

        try {


            // decodeFile returns null for a file it cannot decode, which leaves the image empty;
            // an invalid path clears any bitmap left from a recycled row and hides the colour
            // panel.
            if (Utility.isValid(thumbListmain.get(position))) {
                Bitmap bmImg = BitmapFactory.decodeFile(thumbListmain.get(position));

                holder.mImageView.setImageBitmap(bmImg);
                holder.main_progress.setVisibility(View.VISIBLE);

            } else {
                holder.mImageView.setImageDrawable(null);
                holder.main_progress.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String[] colors = mContext.get().getResources().getStringArray(R.array.megopublish_color_code_new);

        // cycle through the colour list
        int colorPos = position % (colors.length);
        // With five colours, position 7 takes index 7 % 5 = 2; parseColor throws
        // IllegalArgumentException on an entry it cannot read.
        holder.main_progress.setBackgroundColor(Color.parseColor(colors[colorPos]));


        // The spinner is shown on every bind and nothing in this adapter hides it.
        holder.spin_kit.setVisibility(View.VISIBLE);


        final int pos = holder.getAdapterPosition();

        // The listener uses the position passed to this bind, not the holder's current one; with
        // no matching video the intent starts without a video_path extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.get(), MyHistoryDetailActivity.class);

                String videopath = getVideoName(thumbListmain.get(position), thumbList);
                System.out.println("MegoPublishDownloadVideoAdapter.onClick " + videopath + "\t\t" + thumbListmain.get(position));

                if (videopath != null) {
                    intent.putExtra("video_path", videopath);
                }
                mContext.get().startActivity(intent);
            }
        });

        // The texts are reset first because holders are recycled; otherwise a row with no metadata
        // would keep the previous row's title.
        holder.text_large.setText("");
        holder.content_subtitle.setText("");

        if (Utility.isValid(thumbListmain.get(position))) {

            String substring = thumbListmain.get(position).substring(8, thumbListmain.get(position).length());

            String[] strSibling = substring.split("/");
            String rfind = strSibling[strSibling.length - 1];
            String[] rfinds = rfind.split("\\.");
            String[] split = rfinds[0].split("_");


            // Metadata is keyed by the thumbnail's base name. A null result leaves the text views
            // empty.
            HistoryDataDetail historyDatadetail = FileReadWrite.ReadTitleObjectFilemain(mContext.get(), getName(thumbListmain.get(position)));


            if (historyDatadetail != null) {


                // Each text is set only when valid; the views are made visible here but never
                // hidden in this method.
                if (Utility.isValid(historyDatadetail.title)) {
                    holder.text_large.setText(historyDatadetail.title);
                    holder.text_large.setVisibility(View.VISIBLE);
                }


                if (Utility.isValid(historyDatadetail.subtitle)) {
                    holder.content_subtitle.setText(historyDatadetail.subtitle);
                    holder.content_subtitle.setVisibility(View.VISIBLE);
                }

            }


        }

    }


    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megopublish_download_video, parent, false);

        ViewHolderHouz vhh = new ViewHolderHouz(v);
        vH = vhh;
        return vhh;
    }

    @Override
    public long getItemId(int position) {


        // The base implementation returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return thumbListmain.size();
    }


    /**
     * The row's views are looked up once per inflation; the image and title views carry the holder
     * as their tag, so either view leads back to its holder.
     */
    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        public LinearLayout main_progress;
        public RelativeLayout main_layout;
        final TextView text_large;

        final TextView content_subtitle;
        public FrameLayout main_image;
        public SpinKitView spin_kit;

        public RelativeLayout main_playvideo_button;



        public ViewHolderHouz(View convertView) {
            super(convertView);
            mImageView = convertView.findViewById(R.id.img_card);

            text_large = convertView.findViewById(R.id.text_large);
            content_subtitle = convertView.findViewById(R.id.content_subtitle);

            main_image = convertView.findViewById(R.id.main_image);
            main_playvideo_button = convertView.findViewById(R.id.main_playvideo_button);
            main_progress = convertView.findViewById(R.id.main_progress);
            main_layout = convertView.findViewById(R.id.main_layout);

            spin_kit = convertView.findViewById(R.id.spin_kit);
            text_large.setTag(this);
            mImageView.setTag(this);

        }


    }


    /**
     * A linear scan that returns the first entry whose base name equals the thumbnail's, ignoring
     * case, or null when none matches or the list is empty; e.g. ".../Clip_1.jpg" matches
     * ".../clip_1.mp4".
     */
    public String getVideoName(String thumImage, ArrayList<String> videoList) {

        System.out.println("MegoPublishDownloadVideoAdapter.getVideoName check value match " + videoList.size() + "\t\t" + thumImage);

        for (String str : videoList) {

            System.out.println("MegoPublishDownloadVideoAdapter.getVideoName check value match " + getName(thumImage) + "\t\t" + getName(str) + "\t\t" + getName(thumImage).equalsIgnoreCase(getName(str)));
            if (getName(thumImage).equalsIgnoreCase(getName(str))) {

                return str;
            }

        }
        return null;

    }

    /**
     * Example: "/storage/emulated/0/h/clip_1.v.jpg" becomes "/emulated/0/h/clip_1.v.jpg", then
     * "clip_1.v.jpg", then "clip_1". A path under eight characters throws
     * StringIndexOutOfBoundsException, and a name with no dot is returned whole.
     */
    public String getName(String thumImage) {
        String substring = thumImage.substring(8, thumImage.length());
        String[] strSibling = substring.split("/");
        String rfind = strSibling[strSibling.length - 1];
        String[] rfinds = rfind.split("\\.");
        return rfinds[0];
    }



}
