/*
 * Shows a title-less note dialog that tells the user how many grace days remain on an overdue
 * payment and passes the button choice back to the caller. The listener from setOnDialogResult is
 * kept as a marker type. A click reaches it only when it also implements onDialogFinish, and
 * either button then dismisses the dialog.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;

public class CustomDialogGrace extends Dialog implements android.view.View.OnClickListener {
    private TextView cancel;
    private TextView subscribe;
    private TextView title;
    private TextView content;
    private OnDialogResult dialogResult;
    /**
     * Day count inserted into the message as given, so a value of 1 still reads "1 days".
     */
    private int grace;

    public CustomDialogGrace(Context context, int theme, int grace) {
        super(context, theme);
        this.grace = grace;
    }

    public interface OnDialogResult {

    }

    public void setOnDialogResult(OnDialogResult dialogResult) {
        this.dialogResult = dialogResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.free_grace_dialog_layout);

        System.out.println("check<<<<<CustomDialogGrace.onCreate<<<<<<<<<<<");
        title = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        subscribe = (TextView) findViewById(R.id.subscribe);
        content = (TextView) findViewById(R.id.content);
        cancel.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        title.setText("Note");
        // Html.fromHtml turns the font tag into colored text, so grace 5 renders "5 days"
        // highlighted inside the plain sentence.
        content.setText(Html.fromHtml("Your payment is past due with <font color='#37a3c5'>" +grace+" days" + "</font>" + " left as grace period. Please clear your dues to ensure uninterrupted services of this feature"));
        cancel.setText("CANCEL");
        subscribe.setText("CONFIRM");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // The callback runs before dismiss. A null listener, or one that is only an
            // OnDialogResult, is skipped and the dialog simply closes.
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("skip");
            }
            dismiss();
        } else if (v.getId() == R.id.subscribe) {
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("unlock");
            }
            dismiss();
        }
    }

    /**
     * Cancel sends "skip" and confirm sends "unlock" through finish.
     */
    public interface onDialogFinish extends OnDialogResult {
        void finish(String msgId);
    }
}
