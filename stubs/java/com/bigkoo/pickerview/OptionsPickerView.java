// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView), one-level lists
// only: a plain dialog with one wheel over the strings given to setPicker, started at the first
// setSelectOptions index; the submit button hands the chosen index to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private List<String> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.b = builder;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    /** Opens the picker; v is handed back to the listener with the chosen index. */
    public void show(final View v) {
        if (items.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(b.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(b.option1, items.size() - 1)));
        dialog(b.context, wheel, b.cancelText, b.submitText, b.cancelColor, b.submitColor, b.subCalSize,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        b.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
                    }
                });
    }

    /** The pickers' dialog: the wheels, a cancel and a submit button styled as the builder says. */
    static void dialog(Context context, View wheels, String cancelText, String submitText, Integer cancelColor,
                       Integer submitColor, int subCalSize, DialogInterface.OnClickListener onSubmit) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(wheels)
                .setNegativeButton(cancelText, null).setPositiveButton(submitText, onSubmit).show();
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor, subCalSize);
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor, subCalSize);
    }

    private static void style(Button button, Integer color, int subCalSize) {
        if (button == null) return;
        if (color != null) button.setTextColor(color);
        if (subCalSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, subCalSize);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private int subCalSize;
        private Integer cancelColor;
        private Integer submitColor;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        /** Text size (sp) of the cancel and submit buttons. */
        public Builder setSubCalSize(int size) { subCalSize = size; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        /** This plain dialog has no title bar of its own; the colour is not used. */
        public Builder setTitleBgColor(int color) { return this; }

        /** The platform wheel keeps its own text size. */
        public Builder setContentTextSize(int size) { return this; }

        /** The platform wheel draws its own dividers. */
        public Builder setDividerColor(int color) { return this; }

        /** Starts the wheel at option1; the second level does not exist in this one-level picker. */
        public Builder setSelectOptions(int option1, int option2) { this.option1 = option1; return this; }

        /** There are no labels in a one-level string list. */
        public Builder isCenterLabel(boolean centerLabel) { return this; }

        /** The picker is a dialog over the current window, so no parent view is needed. */
        public Builder setDecorView(ViewGroup decorView) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
