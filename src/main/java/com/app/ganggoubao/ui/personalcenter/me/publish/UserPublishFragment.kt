/*
 * Shows a paged list of circle posts for one user and list type, both read from fragment
 * arguments, and lets the user open, like or collect a post. Loading starts at page 1 in
 * loadNetData; load more raises curPage and asks for the next page, and the presenter answers
 * through onCircleUser or onCircleUserDefeat. Like and collect taps change the counts locally
 * first, then each success callback reloads page 1. An RxBus event whose type equals this
 * fragment's type also reloads page 1, and type 1 lists offer deletion on long press.
 */
package com.app.ganggoubao.ui.personalcenter.me.publish

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.app.commonlibs.utils.RxBus
import com.app.commonlibs.utils.RxSubinfoOpType
import com.app.ganggoubao.R
import com.app.ganggoubao.basemvp.MVPBaseFragment
import com.app.ganggoubao.module.apibean.CircleData
import com.app.ganggoubao.module.apibean.CircleItem
import com.app.ganggoubao.ui.circle.detail.CircleDetailActivity
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.bugly.Bugly

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_user_publish.*

class UserPublishFragment: MVPBaseFragment<UserPublishContract.View, UserPublishPresenter>(),
    UserPublishContract.View {



    override fun initViewData() {
        super.initViewData()
        // Pull-to-refresh is off, so page 1 is reloaded only by code: loadNetData, the action
        // callbacks or the bus event.
        smartRefreshLayout.setEnableRefresh(false)
        recyclerView.layoutManager = LinearLayoutManager(Bugly.applicationContext)
        recyclerView.adapter = mPublishAdapter
        smartRefreshLayout.setOnLoadmoreListener {
            // curPage is raised before the request; onCircleUserDefeat lowers it again if that
            // page fails or comes back empty.
            curPage +=1
            mPresenter?.circlesForUser(curPage,mType,mUserId)
        }
        mPublishAdapter.setOnItemChildClickListener { ad, view, position ->
            val data = ad.getItem(position) as CircleItem
            if(view.id == R.id.tv_like){
                // Local toggle: is_like 1 with like_num 5 becomes 0 with 4; is_like 0 with 5
                // becomes 1 with 6; is_like 1 with 0 takes the else branch and becomes 1 with 1.
                if (data.is_like ==1 && data.like_num > 0) {
                    data.like_num = data.like_num - 1
                    data.is_like = 0
                }else{
                    data.like_num = data.like_num + 1
                    data.is_like = 1
                }
                mPublishAdapter.notifyDataSetChanged()
                // Sent after the local change; on success communityLike reloads page 1, so the
                // server's counts replace the local ones.
                mPresenter?.communityLike(data.id,1)
            }else if(view.id == R.id.tv_collection){
                if (data.is_coll ==1 && data.coll_num > 0) {
                    data.coll_num = data.coll_num - 1
                    data.is_coll = 0
                }else{
                    data.coll_num = data.coll_num + 1
                    data.is_coll = 1
                }
                mPublishAdapter.notifyDataSetChanged()
                // On success the presenter posts a type 2 bus event and calls onCollection, which
                // reloads page 1.
                mPresenter?.communityCollection(data.id)
            }
        }
        mPublishAdapter.setOnItemClickListener { ad, view, position ->
            val data = ad.getItem(position) as CircleItem
            activity?.let {
                val intent = Intent(it, CircleDetailActivity::class.java)
                intent.putExtra("id", data.id)
                it.startActivity(intent)
            }
        }

        if(mType==1){
            // Only type 1 lists get this listener, so other types ignore long presses.
            mPublishAdapter.setOnItemLongClickListener { adapter, view, i ->
                activity?.let {
                    MaterialDialog(it).show {
                        title(text = "\t确认删除已收藏？\n\t删除后无法恢复")
                        positiveButton(text = "确定"){
                            // The item is read from position i when the user confirms; its id is
                            // sent, and onDeleteCommunity reloads page 1 on success.
                            val item = adapter.getItem(i) as CircleItem?
                            mPresenter?.deleteCommunity(item?.id!!)
                        }
                        negativeButton(text = "取消"){dialog ->
                            dialog.dismiss()
                        }
                    }
                }
                // Returning true consumes the long press, so releasing it does not also open the item.
                true
            }
        }
        // Reloads page 1 whenever an RxSubinfoOpType with this fragment's type is posted, such as
        // the type 2 event sent after a collection.
        mOpTypeSubscription = RxBus.get().subscribe(RxSubinfoOpType::class.java, Consumer<RxSubinfoOpType> {
            if(it.type == mType ){
                curPage = 1
                mPresenter?.circlesForUser(curPage,mType,mUserId)
            }
        })
    }

    // Set by initViewData and disposed with the view, so a recreated view subscribes only once.
    private var mOpTypeSubscription: Disposable? = null

    override fun onDestroyView() {
        mOpTypeSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onDeleteCommunity() {
        curPage = 1
        mPresenter?.circlesForUser(curPage,mType,mUserId)
    }

    override fun onCollection() {
        curPage = 1
        mPresenter?.circlesForUser(curPage,mType,mUserId)
    }

    private val mType:Int by lazy {
        // arguments!! throws if the fragment has no arguments; a missing key gives 0.
        arguments!!.getInt("type",0)
    }

    private val mUserId:Int by lazy {
        arguments!!.getInt("user_id",0)
    }

    override fun onCircleUser(data: CircleData) {
        tv_tip.visibility = View.GONE
        // Load more stays on until cpage equals total_page, e.g. cpage 3 of 3 turns it off; a null
        // page keeps it on.
        smartRefreshLayout.setEnableLoadmore(data.page?.let { it.cpage != it.total_page } ?: true)
        // Page 1 replaces the list and shows tv_tip when it is empty; any other cpage, or a null
        // page, appends.
        if (data.page?.cpage == 1) {
            smartRefreshLayout.finishRefresh()
            mPublishAdapter.setNewData(data.list)
            if (data.list.isEmpty()) {
                tv_tip.visibility = View.VISIBLE
            }
        } else {
            smartRefreshLayout.finishLoadmore()
            mPublishAdapter.addData(data.list)
        }
    }

    // A failed or empty page closes the load-more spinner and gives back the page number raised
    // for it, so the next load more asks for the same page.
    override fun onCircleUserDefeat() {
        smartRefreshLayout.finishLoadmore()
        if (curPage > 1) curPage -= 1
    }

    override fun communityLike() {
        curPage = 1
        mPresenter?.circlesForUser(curPage,mType,mUserId)
    }

    private val mPublishAdapter =
        object : BaseQuickAdapter<CircleItem,BaseViewHolder>(R.layout.item_circle, arrayListOf()){
            override fun convert(helper: BaseViewHolder?, item: CircleItem) {
                // setGone with true makes the view visible, so the image shows only when there is
                // at least one photo, and it uses the first photo.
                if (item.photos != null && item.photos.size > 0) {
                    helper?.setGone(R.id.iv_image, true)
                    helper?.getView<ImageView>(R.id.iv_image)
                        ?.setUrl(item.photos[0])
                } else {
                    helper?.setGone(R.id.iv_image, false)
                }
                // Type 2 lists show the collection toggle and hide the like toggle; every other
                // type does the opposite.
                if(mType==2){
                    helper?.setGone(R.id.tv_collection, true)
                    helper?.setGone(R.id.tv_like, false)
                }else{
                    helper?.setGone(R.id.tv_collection, false)
                    helper?.setGone(R.id.tv_like, true)
                }
                helper?.getView<ImageView>(R.id.iv_head)?.setUrl(item.head_img)
                helper?.setText(R.id.tv_content, item.title)
                helper?.setText(R.id.tv_name, item.nick_name)
                helper?.setText(R.id.tv_like, item.like_num.toString())
                helper?.setText(R.id.tv_collection, item.coll_num.toString())
                helper?.setChecked(R.id.tv_like,item.is_like==1)
                helper?.setChecked(R.id.tv_collection,item.is_coll==1)
                // Registers these children so their clicks reach the child click listener set in
                // initViewData.
                helper?.addOnClickListener(R.id.tv_like)
                helper?.addOnClickListener(R.id.tv_collection)
            }
        }

    var curPage = 1

    var type = 1

    override fun loadNetData() {
        super.loadNetData()
        // Starts over at page 1, so the adapter's list is replaced rather than appended.
        curPage = 1
        mPresenter?.circlesForUser(curPage,mType,mUserId)
    }

    override fun getLayoutRes():Int = R.layout.fragment_user_publish

}
