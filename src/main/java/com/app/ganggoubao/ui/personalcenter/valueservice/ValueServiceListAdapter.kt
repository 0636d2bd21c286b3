/*
 * Shows service requests as list rows with labelled service name, publish time and status, and
 * opens ValueServiceDetailActivity when a row's detail text is tapped. The adapter keeps the
 * hosting ValueServiceListActivity so the click handler can build the Intent and start the detail
 * screen from it.
 */
package com.app.ganggoubao.ui.personalcenter.valueservice

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ListIncremant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.jetbrains.anko.sdk25.coroutines.onClick

class ValueServiceListAdapter(activity: ValueServiceListActivity, layoutResId: Int, data: MutableList<ListIncremant>?) : BaseQuickAdapter<ListIncremant,BaseViewHolder>(layoutResId,data) {
    private val mActivity:ValueServiceListActivity
    init{
        mActivity = activity
    }
    override fun convert(helper: BaseViewHolder?, item: ListIncremant?) {
        helper?.setText(R.id.tv_title,"服务项目 ： "+item?.service_name)
        helper?.setText(R.id.time,"发布时间 ：   "+item?.create_time)
        // Status is matched as text: 0 is pending review, 1 awaiting payment, 2 in service and 3
        // completed. A null item gives "null", and that or any other value sets nothing on
        // tv_status.
        when(item?.status.toString()){
            "0"->{
                helper?.setText(R.id.tv_status,"状   态 ：    待审核")
            }
            "1"->{
                helper?.setText(R.id.tv_status,"状   态 ：    待支付")
            }
            "2"->{
                helper?.setText(R.id.tv_status,"状   态 ：    服务中")
            }
            "3"->{
                helper?.setText(R.id.tv_status,"状   态 ：    已完成")
            }

        }

        // The handler captures this row's item and passes its id as an Int extra under
        // ValueServiceDetailActivity.CONVERT_ID. The !! throws a NullPointerException if the item
        // or its id is null.
        helper?.getView<TextView>(R.id.tv_detail)!!.onClick {
            var intent = Intent(mActivity,ValueServiceDetailActivity::class.java)
            var bundle = Bundle()
            bundle.putInt(ValueServiceDetailActivity.CONVERT_ID,item?.id!!)
            intent.putExtras(bundle)
            mActivity.startActivity(intent)
        }
    }

}
