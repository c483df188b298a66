/*
 * Builds and shows two AlertDialogs that report back through one listener: a text editor that
 * returns the trimmed entry, and a two-item single choice that returns the chosen label. In both,
 * the negative button and cancelling the dialog call cancel(), and the positive button calls
 * confirm. Each method returns a dialog that is already showing, so the caller can dismiss it
 * later.
 */
package com.soldania.awesome.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The profile screen's dialogs: editing one text value, and choosing 男 or 女. Both are shown
 * before they are returned; back or cancel calls cancel(), the confirm button calls confirm(value).
 */
public class CustomDialog {

    /**
     * An EditText filled with current, under the given title.
     */
    public static Dialog showEditDialog(Context context, String current, String title, String confirmText,
                                        final ETDialogClickListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(current);
        // Puts the cursor after the existing text so typing appends.
        editText.setSelection(editText.getText().length());
        FrameLayout frame = new FrameLayout(context);
        // 20 dp in pixels: at density 2 that is 40 px left and right, 20 px top, none at the
        // bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(editText);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button click dismisses rather than cancels, so onCancel does not also
                        // fire and cancel() runs once.
                        listener.cancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are dropped: "  abc " gives "abc", and an all-space
                        // entry gives an empty string.
                        listener.confirm(editText.getText().toString().trim());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.cancel();
                    }
                })
                .show();
    }

    /**
     * A single choice of 男 and 女, with current checked (女 when current is 女, else 男).
     */
    public static Dialog showSexDialog(Context context, String current, final ETDialogClickListener listener) {
        final String[] sexes = {"男", "女"};
        // A one-element array lets the anonymous click listener update the choice. Any value other
        // than 女, null included, preselects index 0.
        final int[] checked = {"女".equals(current) ? 1 : 0};
        return new AlertDialog.Builder(context)
                .setTitle("选择性别")
                .setSingleChoiceItems(sexes, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping an item only records it; the dialog stays open until a button is
                        // pressed.
                        checked[0] = which;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirms whichever item was last tapped, or the preselected one.
                        listener.confirm(sexes[checked[0]]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.cancel();
                    }
                })
                .show();
    }

    public interface ETDialogClickListener {
        void cancel();

        void confirm(String value);
    }
}
