/*
 * RecyclerView adapter that turns the parallel campaign lists into grid cells, each showing a
 * title, a subtitle, an image loaded with Picasso and an install button. The button text depends
 * on whether PackageManager finds the package on the device. Tapping INSTALL records the package,
 * its credit points and its campaign id in SubsDB, then opens the store listing. The item count
 * comes from the image list, so every other list must be at least that long.
 */
package com.syrofen.megorewards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import syrofen.crosspromotion.util.SubsDB;
import syrofen.megowards.main.R;

public class CompaignListActivity_Adapter extends RecyclerView.Adapter<CompaignListActivity_Adapter.ViewHolder> {
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> sub_title = new ArrayList<>();
    ArrayList<String> rating = new ArrayList<>();
    ArrayList<String> pkgID = new ArrayList<>();
    ArrayList<String> c_ID = new ArrayList<>();
    ArrayList<String> creditpoint = new ArrayList<>();


    LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the caller's lists by reference. Argument order maps to images, title, sub_title,
     * rating, pkgID, c_ID and creditpoint.
     */
    public CompaignListActivity_Adapter(Context context, ArrayList<String> ic, ArrayList<String> in, ArrayList<String> tp , ArrayList<String> r, ArrayList<String> p, ArrayList<String> id,ArrayList<String> credit)
    {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = ic;
        this.title = in;
        this.sub_title = tp;
        this.rating = r;
        this.pkgID = p;
        this.c_ID = id;
        this.creditpoint = credit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View row = inflater.inflate(R.layout.compaignlist_grid_activity_adapter, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final CompaignListActivity_Adapter.ViewHolder holder, final int position)
    {
        holder.title.setText(title.get(position));
        holder.subtitle.setText(sub_title.get(position));
        Picasso.with(context).load(images.get(position)).into(holder.image);
        System.out.println("CompaignListActivity_Adapter.onBindViewHolde  bjskdhuir       "+images.get(position));

        // Checked on every bind because rows are recycled, so the label follows the current
        // install state of each package as it scrolls into view.
        if(appInstalledOrNot(pkgID.get(position)))
        {
            holder.install.setText("INSTALLED");
        }
        else
        {
            holder.install.setText("INSTALL");
        }

        holder.install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The button text decides what happens, rather than a new package check, so an
                // INSTALLED button does nothing when tapped.
                if(holder.install.getText().toString().equalsIgnoreCase("INSTALL"))
                {
                    try
                    {
                        // The credit record is written before the store opens, so it also exists
                        // when the browser fallback is used. A non-numeric credit value throws
                        // NumberFormatException, which the catch below does not handle.
                        SubsDB.getInstance(context).insertPackageCoin(pkgID.get(position), Integer.parseInt(creditpoint.get(position)), c_ID.get(position));
                        // The market scheme needs a store app. Without one, startActivity throws
                        // ActivityNotFoundException and the catch opens the web listing instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgID.get(position)));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // no market app: open the store page in a browser
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgID.get(position))));
                    }
                }
            }
        });
    }

    private boolean appInstalledOrNot(String p)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // Only used to test whether the package exists: a missing package throws
            // NameNotFoundException, and the returned info is discarded.
            pm.getPackageInfo(p, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    @Override
    public int getItemCount()
    {
        // The image list sets the number of cells shown.
        return images.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView title , subtitle;
        ImageView image;
        Button install;
        public ViewHolder(View itemView)
        {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.sub_title);
            install = (Button) itemView.findViewById(R.id.install);
            image =(ImageView) itemView.findViewById(R.id.image);

        }


    }

}
