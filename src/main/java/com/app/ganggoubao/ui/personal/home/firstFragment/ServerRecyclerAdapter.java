/*
 * Shows a set of service icons from a HomeMenuBean list and opens a service screen when one is
 * tapped. The adapter inflates home_server_item for each row, the holder finds its single
 * ImageView, and onBindViewHolder sets that view's image from the list entry and attaches a click
 * listener. The screen to start is chosen by the row's position, not by the entry's content, so
 * the list order has to match the switch cases: enterprise, bank, insurance, logistics, industry,
 * then AI. Activities are started from the context passed to the constructor.
 */
package com.app.ganggoubao.ui.personal.home.firstFragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ganggoubao.R;
import com.app.ganggoubao.model.HomeMenuBean;
import com.app.ganggoubao.ui.service.ai.AiActivity;
import com.app.ganggoubao.ui.service.bank.BankActivity;
import com.app.ganggoubao.ui.service.enterprise.EnterpriseActivity;
import com.app.ganggoubao.ui.service.industry.IndustryActivity;
import com.app.ganggoubao.ui.service.insurance.InsuranceActivity;
import com.app.ganggoubao.ui.service.logistics.LogisticsActivity;

import java.util.List;

public class ServerRecyclerAdapter extends RecyclerView.Adapter<ServerRecyclerAdapter.BusinessIteHolder> {
    private Context mContext;
    private List<HomeMenuBean> mDatas;
    private final LayoutInflater mLayoutInflater;

    public ServerRecyclerAdapter(Context context, List<HomeMenuBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public BusinessIteHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BusinessIteHolder(mLayoutInflater.inflate(R.layout.home_server_item, null));
    }

    @Override
    public void onBindViewHolder(BusinessIteHolder holder, final int position) {
        holder.iv.setImageResource(mDatas.get(position).getImage());
        // The listener captures the position at bind time; a tap on the icon at position 3, for
        // example, starts LogisticsActivity.
        holder.iv.setOnClickListener(v -> {
            // Positions 6 and above match no case, so tapping such an icon does nothing.
            switch (position) {
                case 0:
                    // Each case builds an explicit Intent naming the target activity class and
                    // starts it without extras.
                    mContext.startActivity(new Intent(mContext,
                            EnterpriseActivity.class));
                    break;
                case 1:
                    mContext.startActivity(new Intent(mContext,
                            BankActivity.class));
                    break;
                case 2:
                    mContext.startActivity(new Intent(mContext,
                            InsuranceActivity.class));
                    break;
                case 3:
                    mContext.startActivity(new Intent(mContext,
                            LogisticsActivity.class));
                    break;
                case 4:
                    mContext.startActivity(new Intent(mContext,
                            IndustryActivity.class));
                    break;
                case 5:
                    mContext.startActivity(new Intent(mContext,
                            AiActivity.class));
                    break;
            }
        });

    }


    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so entries beyond the sixth are still drawn but have no
        // screen to open.
        return mDatas.size();
    }

    class BusinessIteHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public BusinessIteHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
        }
    }
}
