/*
 * Shows a list of AddressList entries as single text rows and reports taps by position. Each row
 * shows name, or title when name is null. The static filter builds a narrower list, which the
 * caller passes back through updateData.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {


    /**
     * Starts empty so getItemCount works before updateData; updateData swaps in the caller's list
     * object itself.
     */
    private List<AddressList> mData;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public SearchAdapter() {
        mData = new ArrayList<>();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_search_row,  parent,false);

        return new SearchHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        AddressList details = mData.get(position);
        // When both name and title are null, setText is not called, so a recycled row keeps its
        // earlier text.
        if(details.name != null)
            holder.data.setText(details.name);
        else if(details.title != null)
            holder.data.setText(details.title);

    }

    void updateData(List<AddressList> data){
        mData = data;
        notifyDataSetChanged();
    }

    AddressList getDetails(int position){
        return mData.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only the text view listens for taps. The listener gets a null AdapterView and id 0, so only
     * the position carries meaning; the item is looked up with getDetails.
     */
    class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView data;
        SearchHolder(View itemView) {
            super(itemView);
            data = (TextView)itemView.findViewById(R.id.txt_data);
            data.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }

    /**
     * Case-insensitive substring match on name, or on title when name is null; an empty text
     * matches every entry. Each entry needs a name or a title, since a null string here throws.
     * Example: text "del" matches "New Delhi".
     */
    static List<AddressList> filter(List<AddressList> data, String text){

        text = text.toLowerCase();
        List<AddressList> ret = new ArrayList<>();
        for(AddressList details : data){
            String name = details.name == null ? details.title : details.name;
            name = name.toLowerCase();
            if(name.contains(text))
                ret.add(details);
        }

        return ret;
    }
}
