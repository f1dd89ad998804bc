/*
 * Lists author profiles in a RecyclerView, one row per Profiles entry. Each position is its own
 * view type, so onCreateViewHolder can index the list by view type and start that row's icon
 * request once, when the holder is built. onBindViewHolder then fills in the text, hides the
 * divider on the last row and opens MevoAuthorDescription with the tapped profile.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.blogutil.BlogUtility;
import com.syrofen.megobase.homepage.RoundedImageView;
import com.fenririx.app.imageutil.ImageUtility;

import java.util.ArrayList;

public class MevoAuthorAdaptor extends RecyclerView.Adapter<MevoAuthorAdaptor.MevoAuthorViewHolder> {
    private Context context;
    /**
     * Read by view type in onCreateViewHolder and by position in onBindViewHolder. The two numbers
     * agree only because getItemViewType returns the position.
     */
    private ArrayList<Profiles> profiles;


    public MevoAuthorAdaptor(Context context, ArrayList<Profiles> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    public class MevoAuthorViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView profile_image;
        TextView noOfBlogs, name, profession, address, lastPost;
        RelativeLayout profileMainLinearLayout;
        View viewLine;

        public MevoAuthorViewHolder(View itemView) {
            super(itemView);
            profileMainLinearLayout = itemView.findViewById(R.id.profileMainLinearLayout);
            name = itemView.findViewById(R.id.name);
            profession = itemView.findViewById(R.id.profession);
            address = itemView.findViewById(R.id.address);
            lastPost = itemView.findViewById(R.id.lastPost);
            noOfBlogs = itemView.findViewById(R.id.noOfBlogs);
            profile_image = itemView.findViewById(R.id.profile_image);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }


    @Override
    public MevoAuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view twice.
        View itemView = LayoutInflater.from((parent.getContext())).inflate(R.layout.mevo_blog_author_row, parent, false);
        MevoAuthorViewHolder viewHolder = new MevoAuthorViewHolder(itemView);

        // The view type is the item position, so each row loads its own icon here
        float px = context.getResources().getDimension(R.dimen.profile_icon);
        // The dimension comes back in pixels as a float, and the cast drops the fraction (48.75
        // becomes 48). The same value is passed as both width and height, so the request is
        // square.
        ImageUtility.getInstance().makeImageRequest(context, viewHolder.profile_image, R.drawable.authorprofilepage_default, profiles.get(viewType).profile_icon, (int) px, (int) px);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MevoAuthorViewHolder holder, int position) {
        System.out.println("ProfileAdaptor.onBindViewHolder position " + position);
        // The typeface is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        final Profiles profile = profiles.get(position);
        holder.name.setTypeface(typeface);
        // String concatenation writes a null first or last name as the text "null".
        holder.name.setText(profile.profile_name + " " + profile.lastname);
        holder.profession.setText(profile.subtitle);
        holder.address.setText(profile.address);
        // The row position is stored as a tag on the image view.
        holder.profile_image.setTag(position);
        holder.lastPost.setText("Last Activity:" + BlogUtility.getTimeAgo(profile.last_post_time));


        // Hides the divider under the last profile only.
        if (position == profiles.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        holder.profileMainLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, MevoAuthorDescription.class);
                // Both the id and the whole Profiles object travel in the intent.
                intent.putExtra("profileId", profile.profile_id);
                intent.putExtra("profile", profile);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position, which is what lets onCreateViewHolder find the profile by view
        // type.
        return position;
    }
}
