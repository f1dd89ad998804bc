/*
 * Shows a store's contact details in a fragment, taken from a configuration JSON string kept in
 * shared preferences. onCreateView sets up the preference helper and Gson, calls fetch to parse
 * the stored string into meBaseConfig, then fills the layout. It always shows the app version, and
 * shows contact data only when parsing succeeded. With more than one address entry it inflates one
 * card per address into a list; otherwise it fills a single fixed view from the first address.
 * Phone, email and website taps pass the stored values to utility helpers.
 */
package com.syrofen.megobase.contact;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Address;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its whole view in onCreateView; the contact strings are kept in fields so that the click
 * listeners read them when tapped.
 */
public class ContactInfo extends Fragment {
    /**
     * Activity context, assigned only after fetch has run; used for the version lookup, the app
     * icon and the tap actions.
     */
    private Context context;
    /**
     * Email, phone and website of the single contact record; every card and the single view show
     * these same three values.
     */
    private String email1, contact1, website1;
    private ListView event_list;
    private Gson mapper;
    private MeSharedPrefMegoBase share;
    /**
     * Parsed configuration; stays null when nothing is stored or parsing fails, and then
     * onCreateView stops after showing the version.
     */
    private MeBaseConfig meBaseConfig;
    /**
     * Rows of the single view, looked up only in that branch and shown or hidden depending on
     * whether their value is empty.
     */
    LinearLayout website_single, email_single, contactno_single, address_single, delevery_single, timing_single;

    public ContactInfo() {

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.contact_fragment_tab, container, false);
        // share and mapper must be set before fetch, which reads through both; fetch does not use
        // context, so context can be assigned afterwards.
        share = MeSharedPrefMegoBase.getInstance(getActivity());
        mapper = new Gson();
        fetch();
        context = getActivity();
        ImageView image_profile = (ImageView) view.findViewById(R.id.image_profile);
        TextView title_contact = (TextView) view.findViewById(R.id.title_contact);
        TextView website_content = (TextView) view.findViewById(R.id.website_content);
        TextView contect_num = (TextView) view.findViewById(R.id.contect_num);
        TextView email_id = (TextView) view.findViewById(R.id.email_id);

        LinearLayout linear_time_houzz = (LinearLayout) view.findViewById(R.id.linear_time_houzz);

        TextView address_detail = (TextView) view.findViewById(R.id.address_detail);
        final LinearLayout single_view_contactUs = (LinearLayout) view.findViewById(R.id.single_view_contactUs);
        String verName=null;

        TextView appver = (TextView) view.findViewById(R.id.appver3);

        // A failed package lookup is only printed, and the version label keeps whatever text the
        // layout gives it.
        try {
             verName= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appver.setText(verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Spanned website_name, email_name;
        // Without a parsed configuration, the view shows only the version.
        if (meBaseConfig == null)
            return view;
        // Copies the contact values into fields so the listeners below can read them; eta and the
        // address list come from the same record.
        Contact contact = meBaseConfig.appfunctions.contact;
        email1 = contact.email;
        String icon = contact.icon;
        contact1 = contact.contact;
        String name = contact.name;
        String title = contact.title;
        website1 = contact.website;

        String eta = contact.eta;
        List<Address> address = new ArrayList<>();
        // The empty list created above is replaced at once by the configured address list.
        address = meBaseConfig.appfunctions.contact.address;

        LinearLayout list_contact = (LinearLayout) view.findViewById(R.id.list_contect);


        // More than one address entry selects the card list; one entry or none falls through to
        // the single view. For example, two addresses give two cards, each with its own address
        // text but the same name, email, phone and website.
        if (address.size() > 1 && !address.isEmpty() && address != null) {
            single_view_contactUs.setVisibility(View.GONE);
            list_contact.setVisibility(View.VISIBLE);
            for (int i = 0; i < address.size(); i++) {
                View itemView = inflater.inflate(R.layout.contect_view, container, false);
                LinearLayout website_main = (LinearLayout) itemView.findViewById(R.id.website_main);
                LinearLayout email_main = (LinearLayout) itemView.findViewById(R.id.email_main);
                LinearLayout contactNo_main = (LinearLayout) itemView.findViewById(R.id.contactno_main);

                ImageView image_profile1 = (ImageView) itemView.findViewById(R.id.image_profile);

                TextView title1 = (TextView) itemView.findViewById(R.id.title);
                TextView webs = (TextView) itemView.findViewById(R.id.website_content);
                TextView email_id1 = (TextView) itemView.findViewById(R.id.email_id);

                TextView contect_num1 = (TextView) itemView.findViewById(R.id.contect_num);

                LinearLayout time_linear_houzz = (LinearLayout) itemView.findViewById(R.id.time_linear_houzz);
                LinearLayout timing_Houzz = (LinearLayout) itemView.findViewById(R.id.timing_Houzz);


                // Wrapping the value in u tags and parsing it with Html.fromHtml gives underlined
                // text, coloured like a link to mark it as tappable.
                String email = "<u>" + email1 + "</u>";
                String website2 = "<u>" + website1 + "</u>";
                email_name = Html.fromHtml(email);
                website_name = Html.fromHtml(website2);
                title1.setText(name);
                webs.setText(website_name);
                webs.setTextColor(Color.parseColor("#4fc5f7"));
                email_id1.setText(email_name);
                email_id1.setTextColor(Color.parseColor("#4fc5f7"));
                contect_num1.setText(contact1);
                ((TextView) itemView.findViewById(R.id.address_detail)).setText(address.get(i).address);
                // The title is only made visible here; an empty name leaves the visibility the
                // layout sets.
                if (!name.equals(""))
                    title1.setVisibility(View.VISIBLE);

                // Each contact row is hidden when its value is the empty string, so blank fields
                // leave no empty line on the card.
                if (!email1.equals(""))
                    email_main.setVisibility(View.VISIBLE);
                else
                    email_main.setVisibility(View.GONE);


                if (!contact1.equals(""))
                    contactNo_main.setVisibility(View.VISIBLE);
                else
                    contactNo_main.setVisibility(View.GONE);


                if (!website1.equals(""))
                    website_main.setVisibility(View.VISIBLE);
                else
                    website_main.setVisibility(View.GONE);

                // The listener reads contact1 when tapped; any exception from the call helper is
                // printed rather than thrown.
                contect_num1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Utility.phone_Calling(contact1, context);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                email_id1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeBaseUtility.sendMail(context,email1);
                    }
                });

                webs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       MeBaseUtility.urlHitMethod(website1, context);
                    }
                });

                // Every card shows the app's own icon, taken from the package manager as a bitmap.
                Drawable icon11 = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());

                Bitmap img2 = ((BitmapDrawable) icon11).getBitmap();


                image_profile1.setImageBitmap(img2);


                // Adds one start/end row for each entry in this address's starttime list and pairs
                // it with the endtime entry at the same index; a null or empty starttime adds no
                // rows.
                if (address.get(i).starttime != null && !address.get(i).starttime.isEmpty()) {
                    for (int j = 0; j < address.get(i).starttime.size(); j++) {
                        View time_view = inflater.inflate(R.layout.start_endtime_houzz, container, false);
                        TextView starttime_text_google = (TextView) time_view.findViewById(R.id.starttime_text_google);
                        TextView endtime_edit_google = (TextView) time_view.findViewById(R.id.endtime_edit_google);
                        TextView end_line_edit_google = (TextView) time_view.findViewById(R.id.end_line_edit_google);

                        starttime_text_google.setText(address.get(i).starttime.get(j));
                        endtime_edit_google.setText(address.get(i).endtime.get(j));
                        time_linear_houzz.addView(time_view);
                        time_linear_houzz.setVisibility(View.INVISIBLE);
                    }
                }
                // A card is added whether or not its address has start times.
                list_contact.addView(itemView);
            }
        } else {
            // With zero or one address, this branch fills the fixed single layout instead of
            // cards.
            single_view_contactUs.setVisibility(View.VISIBLE);
            list_contact.setVisibility(View.GONE);


            Spanned website_name1, email_name1;
            String email = "<u>" + email1 + "</u>";
            String website123 = "<u>" + website1 + "</u>";
            website_name1 = Html.fromHtml(website123);
            email_name1 = Html.fromHtml(email);
            title_contact.setText(name);
            website_content.setText(website_name1);
            website_content.setTextColor(Color.parseColor("#4fc5f7"));
            email_id.setText(email_name1);
            email_id.setTextColor(Color.parseColor("#4fc5f7"));
            contect_num.setText(contact.contact);
            // The single view shows the first address entry, if there is one.
            if (!contact.address.isEmpty())
                address_detail.setText(contact.address.get(0).address);

            // These rows exist only in the single layout, so they are looked up here rather than
            // at the top of the method.
            website_single = (LinearLayout) view.findViewById(R.id.website_single);
            email_single = (LinearLayout) view.findViewById(R.id.email_single);
            contactno_single = (LinearLayout) view.findViewById(R.id.contactno_single);
            address_single = (LinearLayout) view.findViewById(R.id.address_single);
            delevery_single = (LinearLayout) view.findViewById(R.id.delevery_single);

            timing_single = (LinearLayout) view.findViewById(R.id.timing_single);

            name.equals("");

            if (!email1.equals(""))
                email_single.setVisibility(View.VISIBLE);
            else
                email_single.setVisibility(View.GONE);


            if (!contact1.equals(""))
                contactno_single.setVisibility(View.VISIBLE);
            else
                contactno_single.setVisibility(View.GONE);


            if (!website1.equals(""))
                website_single.setVisibility(View.VISIBLE);
            else
                website_single.setVisibility(View.GONE);


            // The address row needs a first entry with non-empty text; isEmpty is tested first, so
            // an empty list never reaches get(0).
            if (!contact.address.isEmpty() && !contact.address.get(0).address.equals(""))
                address_single.setVisibility(View.VISIBLE);
            else
                address_single.setVisibility(View.GONE);

            // The delivery row depends on eta, which is used nowhere else.
            if (!contact.eta.equals(""))
                delevery_single.setVisibility(View.VISIBLE);
            else
                delevery_single.setVisibility(View.GONE);

            // Binds the same tap actions as the cards, here to the single view's widgets.
            contect_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Utility.phone_Calling(contact1, context);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            email_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeBaseUtility.sendMail(context, email1);
                }
            });

            website_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeBaseUtility.urlHitMethod(website1, context);
                }
            });

            // Builds one row per opening period of the first address; a missing starttime gives no
            // rows. endtime must be at least as long. With three periods, rows 0 and 1 end in " | "
            // and row 2 ends in two spaces.
            for (int i = 0; !address.isEmpty() && address.get(0).starttime != null && i < address.get(0).starttime.size(); i++) {

                View time_view = inflater.inflate(R.layout.start_endtime_houzz2, container, false);
                TextView starttime_text_google = (TextView) time_view.findViewById(R.id.starttime_text_google);
                TextView endtime_edit_google = (TextView) time_view.findViewById(R.id.endtime_edit_google);
                TextView end_line_edit_google = (TextView) time_view.findViewById(R.id.end_line_edit_google);
                starttime_text_google.setText(address.get(0).starttime.get(i));
                endtime_edit_google.setText(address.get(0).endtime.get(i));
                end_line_edit_google.setText(" | ");

                // The timing block's visibility is set again on every row, so the last row decides
                // it. With starttime ["9:00", ""], row 0 shows the block and row 1 hides it again.
                if (!address.get(0).starttime.get(i).equals("")) {
                    timing_single.setVisibility(View.VISIBLE);
                    System.out.println("ContactInfo.onCreateView 11 visble");
                } else {
                    System.out.println("ContactInfo.onCreateView 22 gone");
                    timing_single.setVisibility(View.GONE);
                }
                // The last entry gets no separator
                if (i != address.get(0).starttime.size() - 1)
                    end_line_edit_google.setText(" | ");
                else
                    end_line_edit_google.setText("  ");

                // Rows go into the container found at the top of the method, in starttime order.
                linear_time_houzz.addView(time_view);
            }

        }
        return view;
    }


    /**
     * Parses the stored configuration string into meBaseConfig; the value "na", in any letter
     * case, means nothing is stored and leaves the field unchanged.
     */
    private void fetch() {
        if (!share.getUserObject1().equalsIgnoreCase("na")) {
            String str = share.getUserObject1();
            try {
                meBaseConfig = mapper.fromJson(str.toString(), MeBaseConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
