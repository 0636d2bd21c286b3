// Stand-in for PickerView (com.airsaid.pickerviewlibrary.OptionsPickerView)
package com.airsaid.pickerviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing the options: a tap on an item hands its index to the listener and closes. */
public class OptionsPickerView<T> extends Dialog {
    public interface OnOptionsSelectListener { void onOptionsSelect(int options1, int option2, int options3); }

    private final TextView titleView;
    private final ArrayAdapter<T> adapter;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<T>());
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one list exists here, so a tap selects at once and the second and third
                // indexes are always 0. PickerView's wheels instead report all three positions
                // when its confirm button is pressed.
                if (listener != null) listener.onOptionsSelect(position, 0, 0);
                dismiss();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });
        root.addView(cancel);
        setContentView(root);
    }

    public void setPicker(List<T> items) {
        adapter.clear();
        adapter.addAll(items);
    }

    @Override public void setTitle(CharSequence title) { titleView.setText(title); }

    public void setOnOptionsSelectListener(OnOptionsSelectListener l) { listener = l; }
}
