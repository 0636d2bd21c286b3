/*
 * Custom form row that shows a title beside a value field and an optional arrow, configured from
 * XML attributes. Every constructor ends in initView, which inflates view_info, reads the title,
 * hint and arrow flag from the ItemInfoView styleable, and then adds the inflated layout as its
 * child. With the arrow shown, the value field cannot take focus, so it acts as a button whose
 * taps go to the listener set on this view; without the arrow it takes text input. setEditText and
 * getText write and read that same field.
 */
package com.app.ganggoubao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ganggoubao.R;

public class InfoItemView extends RelativeLayout {

    private View.OnClickListener mOnClickListener;
    /**
     * Kept as a field because setEditText and getText use it after initialization.
     */
    private EditText etValue;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, context);
    }

    public void initView(AttributeSet attrs, Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_info, null, false);

        TextView  tvTitle       = inflate.findViewById(R.id.tv_title);
        etValue = inflate.findViewById(R.id.et_value);
        ImageView ivArrow   = inflate.findViewById(R.id.iv_arrow);

        TypedArray ta          = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        String     title       = ta.getString(R.styleable.ItemInfoView_itemTitle);
        String     hint        = ta.getString(R.styleable.ItemInfoView_itemHint);
        // The arrow is shown by default when the attribute is absent, which also makes the field
        // non-focusable.
        boolean    arrowVisual = ta.getBoolean(R.styleable.ItemInfoView_itemWithArrow, true);
        // Recycling returns the TypedArray to its shared pool, so every attribute is read into a
        // local variable first.
        ta.recycle();

        tvTitle.setText(title);
        etValue.setHint(hint);

        ivArrow.setVisibility(arrowVisual ? VISIBLE : GONE);

        if (arrowVisual) {
            etValue.setFocusable(false);
            etValue.setFocusableInTouchMode(false);
        } else {
            etValue.setFocusable(true);
            etValue.setFocusableInTouchMode(true);
        }

        etValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding lets a tap on the value field reach the same listener registered on
                // the row; with no listener set, the tap is ignored.
                if (mOnClickListener != null) mOnClickListener.onClick(v);
            }
        });

        addView(inflate);
    }

    public void setEditText(String content) {
        etValue.setText(content);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is passed to the parent and also kept here, so taps on the row itself and
        // on the field both reach it.
        super.setOnClickListener(l);
        mOnClickListener = l;
    }

    public String getText() {
        return etValue.getText().toString();
    }

}
