/*
 * A RecyclerView adapter that shows sub-category rows, each with a tinted checkbox and a name,
 * taken from a list of SubCategoryBean. onBindViewHolder copies each bean's check state and name
 * into the row and tags the name view with the parent index. A row click goes from the holder's
 * onClick to onItemHolderClick, which hands the row view and position to an
 * AdapterView.OnItemClickListener. getFilterResult builds a prefix-matched sublist, and setList
 * swaps in a list and redraws every row.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.ArrayList;

public class SubCategoriesListAdapterAdvance extends RecyclerView.Adapter<SubCategoriesListAdapterAdvance.SubCategoryListHolder>{
    /**
     * Shown list, which may be null (getItemCount then reports zero); it is replaced wholesale by
     * setList.
     */
    private ArrayList<SubCategoryBean> mySubCategories;
    /**
     * Parent index given at construction; every row's name view gets this same value as its tag in
     * onBindViewHolder.
     */
    private  int  pos_parant;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Only the list and pos_parant are kept; titleContext and pos are not stored.
     */
    public SubCategoriesListAdapterAdvance(Context titleContext,
                                           ArrayList<SubCategoryBean> mySubCategories, String pos,int pos_parant) {
        this.mySubCategories=mySubCategories;
        this.pos_parant=pos_parant;
    }

    @Override
    public SubCategoryListHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_subcategory, parent, false);
        SubCategoryListHolder holder = new SubCategoryListHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubCategoryListHolder holder, int position) {
        // Check state is set from the bean on every bind, so a recycled row never keeps the
        // previous row's tick.
        holder.subcategory_check.setChecked(mySubCategories.get(position).subCategoryCheck);
        holder.subcategory_name.setText(mySubCategories.get(position).subCategoryName);
        holder.subcategory_name.setTag(pos_parant);
        System.out.println("FilteringActivity.defaultFirstCall check for item click firstrrrrr");

    }

    @Override
    public int getItemCount() {
        return (mySubCategories == null) ? 0: mySubCategories.size();
    }

    public class SubCategoryListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AppCompatCheckBox subcategory_check;
        public TextView subcategory_name;

        public SubCategoryListHolder(View itemView) {
            super(itemView);
            subcategory_check = (AppCompatCheckBox) itemView.findViewById(R.id.subcategory_check);
            subcategory_name = (TextView) itemView.findViewById(R.id.subcategory_name);
            itemView.setOnClickListener(this);

            // Both the unchecked and the checked state map to the same app style colour, so the
            // box tint stays the same when toggled; Color.parseColor throws
            // IllegalArgumentException if colorType is not a parsable colour string.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{ android.R.attr.state_checked}  // checked
                            },
                    new int[] {
                            Color.parseColor(MainApplication.getAppStyle().colorType),
                            Color.parseColor(MainApplication.getAppStyle().colorType)
                        }
                    );
            subcategory_check.setSupportButtonTintList(colorStateList);

        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(SubCategoryListHolder.this);

        }
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    /**
     * A null AdapterView is passed because a RecyclerView is not one; getAdapterPosition can be
     * RecyclerView.NO_POSITION (-1) while the row is being removed or laid out.
     */
    private void onItemHolderClick(SubCategoryListHolder itemHolder) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(SubCategoryListHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation so a detached view is not recycled mid-animation.
        holder.itemView.clearAnimation();
    }
    ArrayList<SubCategoryBean> getFilterResult(ArrayList<SubCategoryBean> arrMyTagChild, CharSequence s){
        if (arrMyTagChild == null) return null;

        ArrayList<SubCategoryBean> resultList = new ArrayList<>();
        String charTag = s.toString().trim().toLowerCase();
        for (SubCategoryBean myTagBeen : arrMyTagChild) {
            // String.trim only strips characters up to U+0020, so a leading U+00A0 would survive
            // trimming and block the prefix match unless it is replaced first.
            char nbsp = (char) 160; //non-breaking space
            char space = ' ';
            String proc = myTagBeen.subCategoryName.replace(nbsp,space);
            proc = proc.trim().toLowerCase();
            if (proc.startsWith(charTag)) {
                resultList.add(myTagBeen);
            }
        }
        return resultList;
    }
    /**
     * Keeps the given reference rather than a copy, and notifyDataSetChanged rebinds all rows.
     */
    void setList(ArrayList<SubCategoryBean> mySubCategoryBean) {
        this.mySubCategories = mySubCategoryBean;
        notifyDataSetChanged();
    }


}
