/*
 * Backs a search suggestion list whose rows read "name in category" in the theme color. setList
 * loads parallel name and category lists. The Filter from getFilter narrows them with filterList
 * on a worker thread, then swaps the resulting pair into resultList and resultCateg on the UI
 * thread. getView reads both result lists at the same position, so the two must stay the same
 * length.
 */
package com.talriza.menu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talriza.R;
import com.syrofen.megobase.handler.MeBaseUtility;

import java.util.ArrayList;

/**
 * Search suggestions shown as "name in category". resultList is the filtered view of itemList, and
 * resultCateg holds the matching categories at the same positions as resultList.
 */
public class SearchViewAdaptor extends BaseAdapter implements Filterable {
    /**
     * itemList and categ hold the full parallel lists from setList; filterList reads categ by the
     * same index i, so entry i of each must belong together.
     */
    private ArrayList<String> itemList , resultList, categ, resultCateg;

    private Context context;

    String color;
    /**
     * resultList may be null until setList runs, in which case getCount reports zero. The theme
     * color is read only once, here.
     */
    public SearchViewAdaptor(Context context, ArrayList<String> resultList) {
        this.resultList = resultList;
        this.context = context;
        color=MeBaseUtility.getThemeColor(context);
    }
    public void setList(ArrayList<String> nameList,ArrayList<String> catList){
            this.itemList=nameList;
            // resultList gets its own copy of the names, while resultCateg shares the same list
            // object as categ.
            resultList=new ArrayList<>();
            resultList.addAll(itemList);
            this.categ=catList;
            resultCateg=catList;
            notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (resultList==null)
            return 0;
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.homesearch_itemapp, null, false);
        TextView textView = convertView.findViewById(R.id.title);
        View view = convertView.findViewById(R.id.line);



        // For the name "Brownie" and the category "Desserts", the row reads "Brownie in Desserts"
        // with both words in the theme color.
        String str2 = "<font color=" + '"' + color + '"' + '>' + resultList.get(position) + "</font>";
        String str3 = "<font color=" + '"' + color + '"' + '>' + resultCateg.get(position) + "</font>";
        String str4= str2+" in "+str3;
        textView.setText(Html.fromHtml(str4));
        // The separator line is hidden only under the last row.
        if (position==resultList.size()-1)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                if (charSequence != null) {
                    // built on the filter thread and handed to the UI thread through the results
                    ArrayList<String> names = new ArrayList<>(), categories = new ArrayList<>();
                    filterList(itemList,charSequence.toString(), names, categories);
                    results.values = new Object[]{names, categories};
                    results.count = names.size();
                } else {
                    // A null query restores copies of the full lists but leaves count at 0, so
                    // publishResults invalidates the list instead of reporting a change.
                    results.values = new Object[]{new ArrayList<>(itemList), new ArrayList<>(categ)};

                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    Object[] lists = (Object[]) filterResults.values;
                    resultList = (ArrayList<String>) lists[0];
                    resultCateg = (ArrayList<String>) lists[1];
                }
                // Any match reports a data change; zero matches or a null query call
                // notifyDataSetInvalidated.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
    /**
     * Prefix match that ignores case and keeps source order. For example, "ch" matches "Chocolate"
     * but not "Dark Chocolate". The matches and their categories are added to names and categories.
     */
    private void filterList(ArrayList<String> sourcelist,String query, ArrayList<String> names, ArrayList<String> categories) {
        for (int i=0 ;i<sourcelist.size();i++){
            if (sourcelist.get(i).toLowerCase().startsWith(query.toLowerCase())){
                names.add(sourcelist.get(i));
                categories.add(categ.get(i));
            }

        }



    }

}
