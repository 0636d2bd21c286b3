// Stand-in for MarqueeLayout (com.oushangfeng.marqueelayout.MarqueeLayoutAdapter)
package com.oushangfeng.marqueelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Supplies one item view per data entry to a MarqueeLayout. */
public abstract class MarqueeLayoutAdapter<T> {
    private final List<T> datas;

    public MarqueeLayoutAdapter(List<T> datas) { this.datas = datas; }

    public abstract int getItemLayoutId();

    public abstract void initView(View itemView, int position, T itemData);

    int getCount() { return datas == null ? 0 : datas.size(); }

    View createView(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(v, position, datas.get(position));
        return v;
    }
}
