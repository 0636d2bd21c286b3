// Stand-in for MarqueeLayout (com.oushangfeng.marqueelayout.MarqueeLayout)
package com.oushangfeng.marqueelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/** Holds every item view as a child and shows one at a time, switching every switchTime ms. */
public class MarqueeLayout extends FrameLayout {
    private static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3;
    private final boolean alphaAnim, scaleAnim;
    private final int orientation, scrollTime, switchTime;
    private int current;
    private boolean running;
    private final Runnable switcher = new Runnable() {
        @Override public void run() {
            if (!running || getChildCount() < 2) return;
            int next = (current + 1) % getChildCount();
            View out = getChildAt(current), in = getChildAt(next);
            out.setVisibility(GONE);
            in.setVisibility(VISIBLE);
            in.startAnimation(enterAnimation());
            current = next;
            postDelayed(this, switchTime);
        }
    };

    public MarqueeLayout(Context context) { this(context, null); }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
        alphaAnim = a.getBoolean(R.styleable.MarqueeLayout_enableAlphaAnim, false);
        scaleAnim = a.getBoolean(R.styleable.MarqueeLayout_enableScaleAnim, false);
        orientation = a.getInt(R.styleable.MarqueeLayout_orientation, UP);
        scrollTime = a.getInt(R.styleable.MarqueeLayout_scrollTime, 700);
        switchTime = a.getInt(R.styleable.MarqueeLayout_switchTime, 3000);
        a.recycle();
    }

    /** Replaces the items with the adapter's views; the first one shows. */
    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        stop();
        removeAllViews();
        current = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.createView(this, i);
            v.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(v);
        }
    }

    public void start() {
        stop();
        running = true;
        postDelayed(switcher, switchTime);
    }

    public void stop() {
        running = false;
        removeCallbacks(switcher);
    }

    /** Index of the item now shown. */
    public int getCurrentPosition() { return current; }

    @Override protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /** The next item slides in along orientation (up: from below), optionally fading and growing. */
    private Animation enterAnimation() {
        AnimationSet set = new AnimationSet(true);
        float dx = orientation == LEFT ? 1 : orientation == RIGHT ? -1 : 0, dy = orientation == UP ? 1 : orientation == DOWN ? -1 : 0;
        int rel = Animation.RELATIVE_TO_SELF;
        set.addAnimation(new TranslateAnimation(rel, dx, rel, 0, rel, dy, rel, 0));
        if (alphaAnim) set.addAnimation(new AlphaAnimation(0, 1));
        if (scaleAnim) set.addAnimation(new ScaleAnimation(0.5f, 1, 0.5f, 1, rel, 0.5f, rel, 0.5f));
        set.setDuration(scrollTime);
        return set;
    }
}
