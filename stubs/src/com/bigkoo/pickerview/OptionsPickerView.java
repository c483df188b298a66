package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (2.x API; the real library is not served):
 * a bottom dialog with one or two android.widget.NumberPicker wheels, each followed by its label.
 * When linked, the second wheel shows the list belonging to the first wheel's item; otherwise
 * it shows the first list. The confirm button reports the positions to the listener and
 * dismisses. With no picker set the dialog shows no wheels and confirm only dismisses.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final TextView label1;
    private final TextView label2;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = newWheel(context);
        label1 = new TextView(context);
        wheel2 = newWheel(context);
        label2 = new TextView(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label1);
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label2);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillSecondWheel();
                }
            }
        });
        bindWheels();
    }

    @Override
    protected void onConfirm() {
        if (listener != null && options1Items != null && !options1Items.isEmpty()) {
            int option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
            listener.onOptionsSelect(wheel1.getValue(), option2, 0);
        }
    }

    private static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Picking only; no typing into the wheel.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
        bindWheels();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    /** Labels shown after the first and second wheel. */
    public void setLabels(String label1, String label2) {
        this.label1.setText(label1);
        this.label2.setText(label2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private void bindWheels() {
        boolean has1 = options1Items != null && !options1Items.isEmpty();
        wheel1.setVisibility(has1 ? View.VISIBLE : View.GONE);
        label1.setVisibility(has1 ? View.VISIBLE : View.GONE);
        if (has1) {
            fill(wheel1, options1Items);
        }
        fillSecondWheel();
    }

    private void fillSecondWheel() {
        ArrayList<T> items = null;
        if (options2Items != null && !options2Items.isEmpty() && wheel1.getVisibility() == View.VISIBLE) {
            int index = linkage ? Math.min(wheel1.getValue(), options2Items.size() - 1) : 0;
            items = options2Items.get(index);
        }
        boolean has2 = items != null && !items.isEmpty();
        wheel2.setVisibility(has2 ? View.VISIBLE : View.GONE);
        label2.setVisibility(has2 ? View.VISIBLE : View.GONE);
        if (has2) {
            fill(wheel2, items);
        }
    }

    private void fill(NumberPicker wheel, ArrayList<T> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        int value = Math.min(wheel.getValue(), values.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, value));
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** Receives the chosen positions of the first, second and third wheel. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
