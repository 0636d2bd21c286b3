// Stand-in for PickerView (com.airsaid.pickerviewlibrary.TimePickerView)
package com.airsaid.pickerviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/** A dialog with a DatePicker (today at first); 确定 hands the picked day (00:00 local time) to the listener and closes. */
public class TimePickerView extends Dialog {
    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener { void onTimeSelect(Date date); }

    private final DatePicker datePicker;
    private OnTimeSelectListener listener;

    /**
     * type is ignored, and this stub always shows a date picker, while PickerView arranges its
     * wheels by the Type it is given.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setId(android.R.id.input);
        root.addView(datePicker);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, android.R.id.button2, "取消", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, android.R.id.button1, "确定", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, int id, String text, final boolean confirm) {
        Button b = new Button(context);
        b.setId(id);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (confirm && listener != null) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    listener.onTimeSelect(c.getTime());
                }
                dismiss();
            }
        });
        return b;
    }

    public DatePicker getDatePicker() { return datePicker; }

    public void setOnTimeSelectListener(OnTimeSelectListener l) { listener = l; }
}
