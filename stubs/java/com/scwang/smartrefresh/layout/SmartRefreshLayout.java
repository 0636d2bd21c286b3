// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout)
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top refreshes; pulling up while it is
 * at its end loads more (each when enabled and idle). The child follows the finger at half speed.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop, trigger;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading, dragging, pullDown;
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener l) { refreshListener = l; }
    public void setOnLoadmoreListener(OnLoadmoreListener l) { loadmoreListener = l; }
    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }
    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }
    public boolean isEnableRefresh() { return enableRefresh; }
    public boolean isEnableLoadmore() { return enableLoadmore; }
    public boolean isRefreshing() { return refreshing; }
    public boolean isLoading() { return loading; }

    /**
     * Only clears the flag; SmartRefreshLayout also animates its header closed, and this stub has
     * no header or footer view at all.
     */
    @Override public void finishRefresh() { refreshing = false; }
    /**
     * Likewise only a flag; the real layout also closes its footer.
     */
    @Override public void finishLoadmore() { loading = false; }

    /** Runs the refresh listener when refresh is enabled and nothing is in progress. */
    public boolean autoRefresh() {
        // Calls the listener at once; SmartRefreshLayout first scrolls its header open with an
        // animation.
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Runs the load-more listener when load more is enabled and nothing is in progress. */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) return false;
        loading = true;
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        return true;
    }

    private View child() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private boolean canPull(float dy) {
        View c = child();
        if (c == null || refreshing || loading) return false;
        return dy > touchSlop ? enableRefresh && !c.canScrollVertically(-1) : dy < -touchSlop && enableLoadmore && !c.canScrollVertically(1);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY)) {
            dragging = true;
            pullDown = ev.getY() > downY;
        }
        return dragging;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View c = child();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: downY = ev.getY(); return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(dy)) { dragging = true; pullDown = dy > 0; }
                if (dragging && c != null) c.setTranslationY(pullDown ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pullDown && dy >= trigger) autoRefresh();
                    else if (!pullDown && dy <= -trigger) autoLoadmore();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
