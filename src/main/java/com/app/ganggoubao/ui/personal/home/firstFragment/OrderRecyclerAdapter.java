/*
 * Shows a list of HomeMenuBean entries as text labels, each with its image drawn above its name.
 * The constructor keeps the given list and builds one LayoutInflater from the context;
 * onCreateViewHolder inflates home_order_item, the holder looks up its text views once, and
 * onBindViewHolder fills the title for the row's position. The item count is the list's size, so
 * the list must be non-null before the RecyclerView asks for it.
 */
package com.app.ganggoubao.ui.personal.home.firstFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ganggoubao.R;
import com.app.ganggoubao.model.HomeMenuBean;

import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.OrderIteHolder> {
    private Context mContext;
    private List<HomeMenuBean> mDatas;
    private final LayoutInflater mLayoutInflater;


    /**
     * The list is stored by reference, so later changes to it appear only once the adapter is
     * notified.
     */
    public OrderRecyclerAdapter(Context context, List<HomeMenuBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater= LayoutInflater.from(mContext);
    }

    @Override
    public OrderIteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderIteHolder(mLayoutInflater.inflate(R.layout.home_order_item, null));
    }

    @Override
    public void onBindViewHolder(OrderIteHolder holder, final int position) {
        holder.title.setText(mDatas.get(position).getName());
        // Passing the image resource as the second argument places it above the text, while the
        // zeros leave the left, right and bottom sides without a drawable.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, mDatas.get(position).getImage(), 0, 0);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the view lookups so a recycled row can be bound again without searching its layout.
     */
    class OrderIteHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView price;
        public OrderIteHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
        }
    }
}
