/*
 * Shows saved blog drafts as rows of the drafts_list layout and handles their two actions. Tapping
 * a row opens BlogUploadActivity with the draft's id. Tapping the row's icon logs that draft's
 * custom fields and images from BlogDB, then asks for confirmation. On Yes, delete removes the
 * draft from the database first and then from the list and the RecyclerView. The list given to the
 * constructor is kept as is, not copied, so removals also change the caller's list.
 */
package com.fenririx.app.blogupload.othersdraft;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.bloguploaddb.BlogDB;
import com.fenririx.app.bloguploaddb._Blog;
import com.fenririx.app.bloguploaddb._BlogCustomField;
import com.fenririx.app.bloguploaddb._BlogImage;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder_> {
    /**
     * Same list object the activity passed in; getItemCount and every bind read its current size
     * and contents.
     */
    private ArrayList<_Blog> blog;
    private Context context;
    /**
     * One database helper per adapter, used both for deleting drafts and for the lookups that only
     * log.
     */
    private BlogDB blogDB;

    public ListAdapter(Context context, ArrayList<_Blog> blog
    ) {
        this.context = context;
        this.blog = blog;
        blogDB = new BlogDB(context);
        System.out.println("ListAdapter.ListAdapter check size  hhhhhh"+blog.size());
    }


    /**
     * A position outside the list makes get throw; the catch below prints the stack trace and
     * nothing changes. Because the database delete runs before the list removal, a failing delete
     * also leaves the list untouched.
     */
    public void delete(int position) {

        try {
            if (blog != null && blog.size() > 0) {

                System.out.println("ListAdapter.delete 1 "+blog.get(position).blogid);
                blogDB.deleteParticularBlogFromALL(blog.get(position).blogid);
                System.out.println("ListAdapter.delete 2");

                // With 5 drafts and position 1, the list drops to 4 and the range change below
                // rebinds positions 1 to 3.
                blog.remove(position);
                notifyItemRemoved(position);
                // Rebind the following rows so their position tags stay current
                notifyItemRangeChanged(position, blog.size() - position);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder_ onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.drafts_list, viewGroup, false);

        return new ViewHolder_(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_ viewHolder_, int position) {

        _Blog   blog1 = blog.get(position);

        // Set values

        viewHolder_.title.setText(blog1.blogTittle);
        viewHolder_.subtitle.setText(blog1.blogSubTitle);
        // The id is captured by both click listeners, so each keeps the id of the draft bound at
        // this time until the holder is bound again.
        String id =  blog1.blogid;
        // The tag carries the row position to the delete dialog, and rebinding after a deletion
        // refreshes it.
        viewHolder_.imageicon.setTag(position);
        System.out.println("ListAdapter.onBindViewHolder check id for adapter"+id);

        viewHolder_.imageicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both lookups only print the draft's stored fields to standard output; they don't
                // affect the deletion that follows.
                getCustomData(id);
                getImageData(id);
                System.out.println("ListAdapter.onBindViewHolder check id for adapter inner "+ (int)view.getTag());
                showWarningDialog((int)view.getTag());
            }
        });

        viewHolder_.parentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the editor with the flag "from" set to true and the selected draft's id
                // under "blog_id".
                Intent intent = new Intent(context, BlogUploadActivity.class);
                intent.putExtra("from",true);
                intent.putExtra("blog_id",id);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return blog.size();
    }

    // class ViewHolder_ with Caching views
    class ViewHolder_ extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subtitle;
        public TextView date;

        public ImageView imageicon;

        public LinearLayout parentLinearLayout;

        /**
         * Views are looked up once when the holder is created and reused for every position it is
         * later bound to.
         */
        public ViewHolder_(View view) {
            super(view);

            // Find all views ids

            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            date = view.findViewById(R.id.date);

            imageicon = view.findViewById(R.id.imageicon);

            parentLinearLayout = view.findViewById(R.id.parentLinearLayout);

        }
    }



    /**
     * The position is fixed when the dialog is built. Yes calls delete with it, and No has an
     * empty handler, so the dialog just closes.
     */
    private void showWarningDialog(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to delete this saved blog ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
               delete(position);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads the draft with its custom fields and prints each field's values. An empty result
     * prints only the size line.
     */
    private void getCustomData(String blogid)

    {
        System.out.println("ListAdapter.getCustomData inside custom data");
        ArrayList<_Blog>blogCustom = blogDB.fetchIndividualDataBlogNdCus(blogid);
        System.out.println("ListAdapter.getCustomData size of blog list"+blogCustom.size());
        for (int i = 0; i < blogCustom.size(); i++) {
            ArrayList<_BlogCustomField> customField = blogCustom.get(i).blogCustomFields;
            for (int j = 0; j < customField.size(); j++) {

                System.out.println("ListAdapter.onCreate check value for getBlogId" + customField.get(j).blogId);
                System.out.println("ListAdapter.onCreate check value for getCustomfieldpostion" + customField.get(j).customfieldpostion);
                System.out.println("ListAdapter.onCreate check value for getCustomfieldtittle" + customField.get(j).customfieldtittle);
                System.out.println("ListAdapter.onCreate check value for getCustomfielimagepath " + customField.get(j).customfielimagepath);
                System.out.println("ListAdapter.onCreate check value for  getCustomfieldtype " + customField.get(j).customfieldtype);
            }
        }


    }

    /**
     * Same pattern for images: loads the draft with its images and prints each image's blog id and
     * path.
     */
    private  void getImageData( String blogid)
    {
        ArrayList<_Blog>  blog = blogDB.fetchIndivisualBlogNdImg(blogid);
        for (int i = 0; i < blog.size(); i++) {
            ArrayList<_BlogImage> blogImage = blog.get(i).blogImages;
            for (int j = 0; j < blogImage.size(); j++) {
                System.out.println("<<alex blog "+blogImage.get(j).blogId);
                System.out.println("ListAdapter.onCreate check value for getBlogId" + blogImage.get(j).blogId);
                System.out.println("ListAdapter.onCreate check value for getBlogImagePath" + blogImage.get(j).blogImagePath);

            }
        }
    }
}
