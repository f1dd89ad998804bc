/*
 * Shows one row per page element, with a title and a plain-text description. The page type given
 * to the constructor fixes the layout for the whole list, because getItemViewType ignores the
 * position and returns 0 for "events" (any case) and 1 otherwise. setData must be called before
 * the list is shown, because getItemCount and onBindViewHolder read the list it stores.
 */
package adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import engage.mego.com.pageslibrary.R;

import java.util.ArrayList;

import org.jsoup.Jsoup;

import rest.incoming.PagesElements;

public class PagesRecyclerAdaptor extends RecyclerView.Adapter<PagesRecyclerAdaptor.PagesViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount would then throw a
     * NullPointerException.
     */
    private ArrayList<PagesElements> pagesElementsArrayList;
    private Context context;
    private String pageType;
    public PagesRecyclerAdaptor(Context context, String pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setData(ArrayList<PagesElements> pagesElementsArrayList) {
        // Only swaps the reference, so the caller must notify the adapter before the rows are
        // redrawn.
        this.pagesElementsArrayList = pagesElementsArrayList;
    }
    @Override
    public int getItemViewType(int position) {
        if(pageType.equalsIgnoreCase("events")){
            return 0;
        }
        return 1;
    }
    @Override
    public PagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("PagesRecyclerAdaptor.onCreateViewHolder viewType "+ viewType);
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pages_row, parent, false);
            return new PagesViewHolder(view);
        }else {
            // Every non-"events" type, type 1, shares this second layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pages_row_second, parent, false);
            return new PagesViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(PagesViewHolder holder, int position) {
        PagesElements pagesElements = pagesElementsArrayList.get(position);
        // Events take their title from eventname, and all other page types take it from title.
        if(pageType.equalsIgnoreCase("events")){
            holder.title.setText(pagesElements.eventname);
        }else{
            holder.title.setText(pagesElements.title);
        }

        // A null or whitespace-only description leaves the row blank; any other text is parsed as
        // HTML and reduced to its text, so "<p>Hi &amp; bye</p>" shows as "Hi & bye".
        if(pagesElements.description!=null && !pagesElements.description.trim().equals("")){
            holder.description.setText(Jsoup.parse(pagesElements.description).text());
        }else{
            // clear text left over from a recycled row
            holder.description.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return pagesElementsArrayList.size();
    }


    class PagesViewHolder extends RecyclerView.ViewHolder{
            TextView title;
            TextView description;
        public PagesViewHolder(View itemView) {
            super(itemView);
            title =itemView.findViewById(R.id.title);
            description =itemView.findViewById(R.id.description);
        }
    }
}
