// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a plain dialog with one
// number wheel per column switched on by setType (year, month, day, hour, minute, second), started
// at setDate and held within setRangDate; the submit button hands the chosen date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder b;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.b = builder;
    }

    /** Opens the picker; v is handed back to the listener with the chosen date. */
    public void show(final View v) {
        final Calendar value = clamp((Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone());
        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            final NumberPicker wheel = new NumberPicker(b.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            row.addView(wheel);
            if (b.labels[i] != null && !b.labels[i].isEmpty()) {
                TextView label = new TextView(b.context);
                label.setText(b.labels[i]);
                if (b.textColorCenter != null) label.setTextColor(b.textColorCenter);
                if (b.contentSize > 0) label.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentSize);
                row.addView(label);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheels(read(value));
                }
            });
        }
        fillWheels(value);
        OptionsPickerView.dialog(b.context, row, b.cancelText, b.submitText, b.cancelColor, b.submitColor, b.subCalSize,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        b.listener.onTimeSelect(read(value).getTime(), v);
                    }
                });
    }

    /** The wheels' values over base (columns not shown keep base's), held within the range. */
    private Calendar read(Calendar base) {
        Calendar c = (Calendar) base.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (b.startDate != null && c.before(b.startDate)) return (Calendar) b.startDate.clone();
        if (b.endDate != null && c.after(b.endDate)) return (Calendar) b.endDate.clone();
        return c;
    }

    /** Sets each wheel's bounds (years from the range, days of the chosen month) and value. */
    private void fillWheels(Calendar c) {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            int min, max;
            switch (i) {
                case 0:
                    min = b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900;
                    max = b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100;
                    break;
                // Here the month, hour, minute and second wheels always span their full range, and
                // so does the day wheel within its month. The library instead narrows these wheels
                // in the first and last year of setRangDate. A pick outside the range is pulled
                // back to its nearest end by read and clamp, so the wheels jump to that end on the
                // next change.
                case 1: min = 1; max = 12; break;
                case 2: min = 1; max = c.getActualMaximum(Calendar.DAY_OF_MONTH); break;
                case 3: min = 0; max = 23; break;
                default: min = 0; max = 59; break;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private int subCalSize;
        private int contentSize;
        private Integer cancelColor;
        private Integer submitColor;
        private Integer textColorCenter;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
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

        /** Text size (sp) of the column labels. */
        public Builder setContentSize(int size) { contentSize = size; return this; }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels are shown once beside each wheel here, whatever the flag. */
        public Builder isCenterLabel(boolean centerLabel) { return this; }

        /** The platform wheel draws its own dividers. */
        public Builder setDividerColor(int color) { return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The picker is a dialog over the current window, so no parent view is needed. */
        public Builder setDecorView(ViewGroup decorView) { return this; }

        /** The platform wheel keeps its own row spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) { return this; }

        /** The platform wheel draws its own unselected rows. */
        public Builder setTextColorOut(int color) { return this; }

        /** Colour of the column labels. */
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
