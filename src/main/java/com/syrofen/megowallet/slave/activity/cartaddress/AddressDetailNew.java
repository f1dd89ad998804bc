/*
 * Lists the addresses stored in the local user database and hands one to AddLocation for editing,
 * or none for a new one. The list is rebuilt whenever that screen returns. fields and lines are
 * parallel lists: lines backs the ListView's adapter, and fields holds the record behind each row,
 * so one position indexes both. The default address's cube id is looked up again on every load,
 * marked with a tick, and passed on to AddLocation.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.WalletConstant;

import java.util.ArrayList;

/**
 * The saved delivery addresses (the profile's address fields). A tap opens one in AddLocation to
 * edit; "Add address" opens an empty one. Whatever AddLocation saves, this screen returns RESULT_OK
 * so the cart reloads the default address.
 */
public class AddressDetailNew extends BaseActivity {

    /**
     * Kept in step with lines: each entry is added to both lists or to neither, so a row's
     * position picks the matching record.
     */
    private final ArrayList<ProfileCustomField> fields = new ArrayList<>();
    private final ArrayList<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Cube id of the current default address, or null when there is none. Each loadAddresses
     * refreshes it before the rows are built.
     */
    private String defaultCubeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_detail_new);
        ListView list = (ListView) findViewById(R.id.address_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddressDetailNew.this, AddLocation.class);
                intent.putExtra("CUBE_ID", fields.get(position).id);
                intent.putExtra("DATA", fields.get(position).value);
                intent.putExtra("DEF_CUBE_ID", defaultCubeId);
                startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
            }
        });
        loadAddresses();
        MeCartUtill.sendResult(this, null);
    }

    private void loadAddresses() {
        fields.clear();
        lines.clear();
        Address defaultAddress = Address.getDefaultAddress(this);
        defaultCubeId = defaultAddress == null ? null : defaultAddress.cube_id;
        // A field whose value Address.isEmpty rejects is skipped in both lists, so it gets no row
        // and no position.
        for (ProfileCustomField field : new MegoUserDBase(this).fetchProfileCustomFields()) {
            if (!Address.isEmpty(field.value)) {
                Address address = new Address(field.id);
                address.toAddress(field.value);
                fields.add(field);
                // The row shows a tick for the default address, then the name on its own line,
                // then the address parts joined with ", ", then city and country. String.valueOf
                // turns a null address into the text "null" instead of throwing.
                lines.add((field.id.equals(defaultCubeId) ? "\u2713 " : "") + address.user_name + "\n"
                        + String.valueOf(address.address).replace(Address.ADDRESS_SEPARATOR, ", ") + ", "
                        + address.city + ", " + address.country);
            }
        }
        // Both lists were changed in place, and the adapter holds lines itself, so a notify is all
        // it needs to redraw.
        adapter.notifyDataSetChanged();
    }

    public void onClickAddAddress(View view) {
        Intent intent = new Intent(this, AddLocation.class);
        intent.putExtra("DEF_CUBE_ID", defaultCubeId);
        startActivityForResult(intent, WalletConstant.ADDRESS_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request code or result is, so an edit, a new address or a cancel
        // all redraw the rows and the default tick.
        loadAddresses();
    }
}
