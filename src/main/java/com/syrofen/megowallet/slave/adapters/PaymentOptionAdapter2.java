package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;

import java.util.List;

/**
 * This Adapter is used to display the payment option names
 * @see BaseAdapter
 */
public class PaymentOptionAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PaymentOptionData> list;

    private CartPrefrence meCartPrefrence;
    private String gatewayType;
    public PaymentOptionAdapter2(Context context) {
        gatewayType = "NA";
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        meCartPrefrence = CartPrefrence.getInstance(context);
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null for every position, so row data is reached only through the list
        // passed to setList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setList(List<PaymentOptionData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.

        if (convertView == null) {
            // The row is inflated without a parent, so layout_ attributes on its root view are not
            // applied.
            convertView = mInflater.inflate(R.layout.payment_option_row_zomaato, null);

            // Creates a ViewHolder and stores a reference to the child view
            // we want to bind data to.
            holder = new ViewHolder();
            holder.rb_radio_1 = (TextView) convertView.findViewById(R.id.rb_radio_1);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount returns 0 for a null list, so list is non-null whenever this runs. Each row
        // shows only option one's name.
        System.out.println("<<cart card type zomato payment option adp2="+list.get(position).paymentType1);
        holder.rb_radio_1.setText(list.get(position).paymentType1);   //Set text for each item.




        return convertView;
    }


    public class ViewHolder {
        TextView rb_radio_1;
    }
}
