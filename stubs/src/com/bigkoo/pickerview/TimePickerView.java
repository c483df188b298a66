package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView (2.x API; the real library is not served): a
 * bottom dialog with year, month, day, hour and minute android.widget.NumberPicker wheels. The
 * confirm button reports the chosen time (seconds 0) to the listener and dismisses.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        year = addWheel(wheels, "年", 1990, 2100);
        month = addWheel(wheels, "月", 1, 12);
        day = addWheel(wheels, "日", 1, 31);
        hour = addWheel(wheels, "时", 0, 23);
        minute = addWheel(wheels, "分", 0, 59);

        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        setTime(new Date());
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
            listener.onTimeSelect(calendar.getTime());
        }
    }

    private NumberPicker addWheel(LinearLayout wheels, String label, int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView text = new TextView(getContext());
        text.setText(label);
        wheels.addView(text);
        return wheel;
    }

    /** Days of the chosen month only. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Limits the year wheel to startYear..endYear. */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        updateDays();
    }

    /** Turns the wheels to date; a year outside the range is clamped into it. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        year.setValue(Math.max(year.getMinValue(), Math.min(year.getMaxValue(), calendar.get(Calendar.YEAR))));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Which wheels are shown; this stand-in shows all of them. */
    public enum Type {
        ALL
    }

    /** Receives the chosen time. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
