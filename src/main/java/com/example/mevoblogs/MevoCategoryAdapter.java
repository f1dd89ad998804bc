/*
 * Renders one RecyclerView row per category from three parallel lists of ids, titles and blog
 * counts. Each row shows the title and the count. Tapping a row starts MevoBlogListActivity in
 * "category" mode with that row's id and title. The number of rows comes from the id list, so all
 * three lists must have the same length.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MevoCategoryAdapter extends RecyclerView.Adapter<MevoCategoryAdapter.ViewHolder> {


    /**
     * These initial empty lists are replaced by the constructor's arguments.
     */
    ArrayList<String> category_id_array = new ArrayList<>();
    ArrayList<String> category_title_array = new ArrayList<>();
    ArrayList<String> total_array = new ArrayList<>();
    LayoutInflater inflater;
    Context context;


    // data is passed into the constructor
    MevoCategoryAdapter(Context context, ArrayList<String> category_id_array,
                        ArrayList<String> category_title_array,
                        ArrayList<String> total_array) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's lists are stored by reference, not copied. Positions are looked up in them
        // at bind time.
        this.category_id_array = category_id_array;
        this.category_title_array = category_title_array;
        this.total_array = total_array;
        // Prints the size of the counts list to standard output.
        System.out.println("Category_adapter.Category_adapter-------  " + total_array.size());
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_adapter, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.category_name.setText(category_title_array.get(position));
        // The count is shown in parentheses with a leading space. For example, a total of "12" is
        // shown as " (12)".
        holder.number.setText(" (" + total_array.get(position) + ")");

        // A new listener is attached on every bind. It replaces the one from the recycled row, so
        // a click uses the position captured by the latest bind.
        holder.parentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MevoBlogListActivity.class);
                // In "category" mode only the category id and title carry data. The tag and
                // profile extras are set to "NA".
                intent.putExtra("blog_type_key", "category");
                intent.putExtra("blog_category_id_key", category_id_array.get(position));
                intent.putExtra("blog_tag_key", "NA");
                intent.putExtra("profile_id_key", "NA");
                intent.putExtra("blog_title_key", category_title_array.get(position));
                context.startActivity(intent);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {

        // Every row reads the title and count lists at the same position. Those lists must be at
        // least as long as the id list.
        return category_id_array.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder and then reused each time the row is rebound.
         */
        TextView category_name, number;
        LinearLayout parentLinearLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            number = itemView.findViewById(R.id.number);
            parentLinearLayout = itemView.findViewById(R.id.parentLinearLayout);

        }

    }

}
