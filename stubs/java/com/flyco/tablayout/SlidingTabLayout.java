// Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout)
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One TextView tab per title; a tap selects its page, the tab of the current page is bold and orange. */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Fixed colors and no indicator, unlike FlycoTabLayout, which styles tabs from XML attributes
     * and draws an indicator.
     */
    private static final int SELECTED = 0xFFFC8B11, NORMAL = 0xFF666666;
    private final LinearLayout tabs;
    private int current;

    public SlidingTabLayout(Context context) { this(context, null); }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Checks nothing, unlike FlycoTabLayout, which throws IllegalStateException for a null pager
     * or adapter or a title count not matching the pages.
     */
    public void setViewPager(final ViewPager vp, String[] titles) {
        tabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) { vp.setCurrentItem(index); }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { select(position); }
        });
        select(vp.getCurrentItem());
    }

    /** Index of the highlighted tab. */
    public int getCurrentTab() { return current; }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (position >= 0 && position < tabs.getChildCount()) smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
    }
}
