/*
 * Shows a one-message prompt whose Done button closes it. The boolean extra isShare picks the
 * text. When it is false, the first two entries of the earn_details string array are formatted
 * into the meward_inapp_earn_msg HTML string. When it is true, the statustag extra is shown as it
 * is.
 */
package com.syrofen.megorewards;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import syrofen.megowards.main.R;

public class EarnCreditsPage extends Activity implements Serializable
{
    private static final long serialVersionUID = 1L;
    private boolean isShare = false;
    private TextView txt_msg;
    private String[] earn_details;
    private Button btn_done;
    private String statustag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isShare = getIntent().getBooleanExtra("isShare", false);
        // earn_details is only read when this is not a share prompt, so it may stay null when
        // isShare is true.
        if (!isShare)
            earn_details = getIntent().getStringArrayExtra("earn_details");
        statustag = getIntent().getStringExtra("statustag");
        setContentView(R.layout.meward_prompt_wow_earn);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        // In this branch earn_details must hold at least two entries, since indexes 0 and 1 fill
        // the format placeholders.
        if (!isShare)
            txt_msg.setText(Html.fromHtml(String.format(getResources().getString(R.string.meward_inapp_earn_msg),
                    earn_details[0], earn_details[1])));
        else
            txt_msg.setText(statustag);
        btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Closing the screen returns to whatever launched it.
                finish();
            }
        });

    }
}
