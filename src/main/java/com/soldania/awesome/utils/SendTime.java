/*
 * Countdown timer that drives a resend button: each tick shows the whole seconds left and disables
 * it, and on finish the button shows the resend text again and is re-enabled.
 */
package com.soldania.awesome.utils;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class SendTime extends CountDownTimer {

    private TextView sendButton;
    private FragmentActivity activity;

    public SendTime(long millisInFuture, long countDownInterval, TextView sendButton, FragmentActivity activity) {
        super(millisInFuture, countDownInterval);
        this.sendButton = sendButton;
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        sendButton.setText("重新发送");
        sendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59s.
        sendButton.setText(millisUntilFinished / 1000 + "s");
        sendButton.setEnabled(false);
    }
}
