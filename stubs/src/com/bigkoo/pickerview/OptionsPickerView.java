package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
public class OptionsPickerView<T> extends Dialog {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && options1Items != null && !options1Items.isEmpty()) {
                    int option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
                    listener.onOptionsSelect(wheel1.getValue(), option2, 0);
                }
                dismiss();
            }
        });
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheel1 = newWheel(context);
        label1 = new TextView(context);
        wheel2 = newWheel(context);
        label2 = new TextView(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label1);
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(label2);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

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

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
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
