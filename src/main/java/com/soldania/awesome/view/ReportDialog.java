/*
 * Builds a modal report dialog from a layout with a text field and two buttons, and keeps the view
 * and dialog in static fields. btn_2 passes non-empty text to the listener and closes the dialog,
 * and btn_3 only closes it.
 */
package com.soldania.awesome.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.soldania.awesome.R;

public class ReportDialog {
    private static View contentView;
    private static AlertDialog dialog;
    private ReportInterface reportInterface;

    public interface ReportInterface {
        public void onReport(String content);
    }


    public static AlertDialog getReportDialog(final Context context, final ReportInterface listener) {


        // The view and dialog are kept in static fields and built again for a new context, so
        // later calls from the same screen return the same dialog with that screen's listener.
        if (contentView == null || dialog == null || contentView.getContext() != context) {
            contentView = View.inflate(context, R.layout.dialogui_holder_alert, null);

            final EditText editText = (EditText) contentView.findViewById(R.id.et_1);


            contentView.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text shows a toast and keeps the dialog open. Text made only of spaces
                    // is not empty and is passed to the listener.
                    if (editText.getText() == null || editText.getText().toString() == null
                            || "".equals(editText.getText().toString())) {
                        Toast.makeText(context, "请填写举报内容", Toast.LENGTH_LONG).show();
                        return;
                    }
                    listener.onReport(editText.getText().toString());
                    dialog.dismiss();
                }
            });


            contentView.findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(contentView);


            dialog = builder.create();
            // Neither the back key nor a touch outside closes the dialog, so only the two buttons
            // dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }


}
