/*
 * Custom frame that inflates the item_reward layout into itself and opens the share screen when
 * its reward view is tapped. All constructors reach initView, which attaches the layout and then
 * the click handler.
 */
package com.app.ganggoubao.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.ganggoubao.R;
import com.app.ganggoubao.ui.share.ShareActivity;

public class RewardView extends FrameLayout {
    public RewardView(@NonNull Context context) {
        this(context, null);
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Passing this as the root attaches the inflated layout directly, which is what lets the
        // findViewById below find the reward view.
        LayoutInflater.from(context).inflate(R.layout.item_reward, this);
        findViewById(R.id.reward).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, ShareActivity.class);
                // The extra is a String, not an int, so the receiving screen has to read mType as
                // a string.
                intent.putExtra("mType","3");
                context.startActivity(intent);
            }
        });
    }

}
