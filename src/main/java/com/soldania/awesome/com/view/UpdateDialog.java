/*
 * Wraps an AlertDialog around an inflated layout with a confirm view, a cancel view and a content
 * text view. The constructor looks up all three and creates the dialog at once; the cancel view
 * dismisses it, clickYes and setText configure the rest, and getDialog returns that single dialog
 * for showing.
 */
package com.soldania.awesome.com.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldania.awesome.R;

public class UpdateDialog extends AlertDialog.Builder {
    private final View yes;
    private final View no;
    private final TextView text;
    private View view;
    private AlertDialog alertDialog;

    public UpdateDialog(Context context) {
        super(context);
        view=View.inflate(context,R.layout.jjdxm_update_dialog,null);
        setView(view);
        yes=view.findViewById(R.id.jjdxm_update_id_ok);
        no=view.findViewById(R.id.jjdxm_update_id_cancel);
        text=(TextView)view.findViewById(R.id.jjdxm_update_content);
        // The dialog is created here, so builder setters called afterwards do not change it.
        alertDialog=create();
        alertDialog.setCanceledOnTouchOutside(false);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself.
     */
    public UpdateDialog clickYes(View.OnClickListener listener){
        yes.setOnClickListener(listener);
        return this;
    }
    public AlertDialog getDialog(){
        return alertDialog;
    }

    public UpdateDialog setText(String s) {
        text.setText(s);
        return this;
    }
}
