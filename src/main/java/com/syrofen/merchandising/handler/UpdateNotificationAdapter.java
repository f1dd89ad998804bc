/*
 * Lists update notifications with one row per UpdateItem: the name in bold and, for subscription
 * items, the renewal time and the coins deducted. Rows are recycled, with their text views cached
 * in a ViewHolder kept in each view's tag.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class UpdateNotificationAdapter extends BaseAdapter {
    Context context;
    List<UpdateItem> updateItemList;
    LayoutInflater inflater;

    public UpdateNotificationAdapter(Context context, List<UpdateItem> updateItemList) {
        this.context = context;
        this.updateItemList = updateItemList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return updateItemList.size();
    }

    @Override
    public UpdateItem getItem(int position) {
        return updateItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its three text views are looked
        // up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.update_notification_items, null);
            holder.name = (TextView) convertView.findViewById(R.id.feature_name);
            holder.purchasedOn = (TextView) convertView.findViewById(R.id.feature_purchased);
            holder.credits = (TextView) convertView.findViewById(R.id.feature_credits);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UpdateItem item = getItem(position);
        holder.name.setText(Html.fromHtml("<b>" + item.name + "</b>"));

        // Only items whose type is "subscription", in any case, get the renewal and coin lines.
        if (item.inappType.equalsIgnoreCase("subscription")) {
            holder.purchasedOn.setText(Html.fromHtml("<font color='#088A08'>Renewed </font>" + getExpiredTime(item.purchaseTime)));
            holder.credits.setText("Subscription coins deduction - " + item.coins);
        }
        return convertView;
    }

    /**
     * Returns "Today" when the formatted time equals "Today" in any case; otherwise it prefixes "
     * On ". The row then reads "Renewed Today", or "Renewed  On " followed by the formatted time.
     */
    private String getExpiredTime(String purchaseTimeRaw) {
        String purchaseDT = MeUtility.getInstance().getTime(purchaseTimeRaw);
        if (purchaseDT.equalsIgnoreCase("Today")) {
            return "Today";
        } else {
            return " On " + purchaseDT;
        }
    }


    private class ViewHolder {
        TextView name, purchasedOn, credits;
    }
}
