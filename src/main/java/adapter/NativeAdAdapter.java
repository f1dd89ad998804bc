/*
 * Shows a list in which fixed rows are native ad slots and all other rows are blank placeholder
 * views. The constructor stores which 1-based rows hold ads, getItemViewType turns each position
 * into type 1 (ad) or 2 (blank), and onCreateViewHolder and onBindViewHolder act on that type. The
 * list items only set the row count, and their contents are never drawn.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.R;

import java.util.ArrayList;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only its size is read, in getItemCount, so the count decides how many ad slots are reached.
     */
    private ArrayList recycleitem = new ArrayList();
    private ArrayList<Integer> positionlist = new ArrayList<Integer>();
    private Context context;
    private String listcategory;
    EngineHandler handler;

    public NativeAdAdapter(Context context, ArrayList recycleitem, String listcategory) {
        this.context = context;
        this.recycleitem = recycleitem;
        this.listcategory = listcategory;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.handler = EngineHandler.getInstance((Activity) context);
        // These numbers are 1-based row numbers, so zero-based positions 3, 7 and 11 become ad
        // rows.
        positionlist.add(4);
        positionlist.add(8);
        positionlist.add(12);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("EngineHandler onCreateViewHolder " + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_row_data, parent, false);
            viewHolder = new ViewHolderText(v1);
        } else {
            // Non-ad rows get an empty View with no layout, so they take up no visible content.
            View v2 = new View(parent.getContext());
            viewHolder = new RecyclerView.ViewHolder(v2) {
            };
        }
        return viewHolder;
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            System.out.println("EngineHandler NativeAdAdapter.onBindViewHolder ");
            final ViewHolderText viewHolderText = (ViewHolderText) holder;
            // Each bind of an ad row passes its frame to the shared handler again, so a recycled
            // ad row is refilled every time it scrolls back into view.
            handler.makeNativeAdExoress(viewHolderText.ad_frame, 320, 150,5);
        }
    }


    @Override
    public int getItemCount() {
        return recycleitem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Adds one to the zero-based position to match the 1-based list; with 10 items only
        // positions 3 and 7 become ads, and 11 is never reached.
        if (positionlist != null && positionlist.contains(position + 1)) {
            return 1;
        }
        return 2;
    }

    public class ViewHolderText extends RecyclerView.ViewHolder {
        public FrameLayout ad_frame;

        public ViewHolderText(View itemView) {
            super(itemView);
            ad_frame = itemView.findViewById(R.id.ad_frame);
        }
    }
}
