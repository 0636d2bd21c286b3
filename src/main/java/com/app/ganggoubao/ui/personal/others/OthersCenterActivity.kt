/*
 * Shows another user's profile screen. initView asks the presenter for the user's info, using the
 * id from the "UserId" extra. The presenter callbacks onUserData and onCircleUser fill in the
 * header views and choose whether the call icon or the add-friend button is visible. initData
 * wires up the click handlers and builds three UserPublishFragment tabs for the same user. Tapping
 * the call icon requests contact data, and onContactMobile then either opens the dialer or shows a
 * membership dialog.
 */
package com.app.ganggoubao.ui.personal.others

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.app.ganggoubao.R
import com.app.ganggoubao.adapter.FragmentAdapter
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.CircleData
import com.app.ganggoubao.module.apibean.ContactData
import com.app.ganggoubao.module.apibean.UserInfoBean2
import com.app.ganggoubao.module.apibean.UserInfoData
import com.app.ganggoubao.ui.personalcenter.me.publish.UserPublishFragment
import com.app.ganggoubao.utils.setUrl
import com.app.ganggoubao.widget.MemberTipDialog
import kotlinx.android.synthetic.main.activity_other_center.*
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * des:他人的个人中心
 */
class OthersCenterActivity : MVPBaseActivity<OthersCenterContract.View, OthersCenterPresenter>(),
        OthersCenterContract.View {

    /**
     * Read lazily from the "UserId" int extra, so a missing extra gives 0. The getter is exposed
     * to the JVM as othersUserId.
     */
    @get:JvmName("othersUserId")
    private val userId: Int by lazy { intent.getIntExtra("UserId", 0) }
    /**
     * Set only in onUserData. If only onCircleUser ever arrives, this stays null and the call icon
     * does nothing.
     */
    var userInfo: UserInfoBean2? = null

    override fun initView() {
        // The id is sent as a string, so a missing extra requests "0".
        mPresenter?.userInfo3(userId.toString())

    }

    override fun initData() {
        tv_other_friend.onClick {
            mPresenter?.handleFriend(userId, "1")
        }
        iv_circle_phone.onClick {
            // Does nothing until onUserData has stored userInfo.
            userInfo?.let {
                mPresenter?.contact(it.user_id)
            }

        }

        iv_back.onClick { finish() }

        val color: Int
        // Below API 23 the system cannot draw dark status-bar icons, so a tinted colour keeps the
        // light icons readable. From M onward the bar is transparent and the dark font set below
        // applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            color = R.color.color_b39c9c9c
        } else {
            color = android.R.color.transparent
        }
        // fitsSystemWindows(false) lets the layout draw under the translucent status bar.
        immersionBar.statusBarColor(color)
                .statusBarAlpha(0.2f)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true).init()

        // The two lists are index-aligned: title i labels fragment i, and the order in which they
        // are added sets the tab order.
        val mFragmentList = ArrayList<UserPublishFragment>()
        val mTitleList = ArrayList<String>()

        mTitleList.add("发布")
        val publish = UserPublishFragment()
        val publishBundle = Bundle()
        // Each tab gets a type (1, 2 or 3) that matches the title added just before it. All three
        // share the same user_id.
        publishBundle.putInt("type", 1)
        publishBundle.putInt("user_id", userId)
        publish.arguments = publishBundle
        mFragmentList.add(publish)

        mTitleList.add("收藏")
        val collection = UserPublishFragment()
        val collectionBundle = Bundle()
        collectionBundle.putInt("type", 2)
        collectionBundle.putInt("user_id", userId)
        collection.arguments = collectionBundle
        mFragmentList.add(collection)

        mTitleList.add("赞过")
        val praise = UserPublishFragment()
        val praiseBundle = Bundle()
        praiseBundle.putInt("type", 3)
        praiseBundle.putInt("user_id", userId)
        praise.arguments = praiseBundle
        mFragmentList.add(praise)


        viewPager.adapter = FragmentAdapter(supportFragmentManager, mFragmentList, mTitleList)
        // With exactly three pages, a limit of 3 keeps every tab alive, so switching tabs never
        // recreates a fragment.
        viewPager.offscreenPageLimit = 3
        // The title array must have one entry per adapter page.
        tabLayout.setViewPager(viewPager, mTitleList.toTypedArray())

    }

    /**
     * 联系方式返回：有号码则拨号，否则提示开通会员
     */
    override fun onContactMobile(data: ContactData) {
        // isEmpty treats null and "" alike, so either value falls through to the membership
        // dialog.
        if (!TextUtils.isEmpty(data.mobile)) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. Failures such as having no dialer app are swallowed without feedback.
                val intent = Intent(Intent.ACTION_DIAL)
                val uri = Uri.parse("tel:" + data.mobile)
                intent.data = uri
                startActivity(intent)
            } catch (e: Exception) {

            }
        } else {
            MemberTipDialog(this, data).show()
        }
    }

    /**
     * 朋友圈返回
     */
    override fun onCircleUser(data: CircleData) {
        iv_other_logo.setUrl(data.user.head_img)
        tv_other_name.text = data.user.nick_name//姓名
        tv_other_sex.text = data.user.sex//性别
        // Both an empty age and "0" show 未知. For example, "0" shows 未知 and "25" shows 25.
        if (TextUtils.isEmpty(data.user.age) || TextUtils.equals(data.user.age, "0")) {
            tv_other_age.text = "未知"
        } else {
            tv_other_age.text = data.user.age////年龄
        }
        if (TextUtils.isEmpty(data.user.city_name)) {
            tv_other_city.text = "未知"
        } else {
            tv_other_city.text = data.user.city_name//地址
        }
        tv_other_job.text = data.user.job//工作
        tv_other_desc.text = data.user.specific//描述
        // Only an exact "女" gets the woman icon. Any other value, including empty, gets the man
        // icon.
        if (TextUtils.equals("女", data.user.sex)) {
            tv_other_sex?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_woman, 0, 0, 0)
        } else {
            tv_other_sex?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_man, 0, 0, 0)
        }

        // Only is_friend == 1 shows the call icon. Any other value hides it and shows the
        // add-friend button instead.
        if (data.user.is_friend == 1) {
            iv_circle_phone.visibility = View.VISIBLE
            tv_other_friend.visibility = View.GONE
        } else {
            iv_circle_phone.visibility = View.GONE
            tv_other_friend.visibility = View.VISIBLE
        }
    }

    /**
     * 用户信息返回
     */
    override fun onUserData(data: UserInfoData) {
        // Storing the user here is what makes the call icon click work.
        userInfo = data.user
        iv_other_logo.setUrl(data.user.head_img)
        tv_other_name.text = data.user.nick_name//姓名
        tv_other_sex.text = data.user.sex//性别
        // The view-filling rules below mirror onCircleUser line for line, so a change to one
        // should be made to both.
        if (TextUtils.isEmpty(data.user.age) || TextUtils.equals(data.user.age, "0")) {
            tv_other_age.text = "未知"
        } else {
            tv_other_age.text = data.user.age////年龄
        }
        if (TextUtils.isEmpty(data.user.city_name)) {
            tv_other_city.text = "未知"
        } else {
            tv_other_city.text = data.user.city_name//地址
        }
        tv_other_job.text = data.user.job//工作
        tv_other_desc.text = data.user.specific//描述
        if (TextUtils.equals("女", data.user.sex)) {
            tv_other_sex?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_woman, 0, 0, 0)
        } else {
            tv_other_sex?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_man, 0, 0, 0)
        }

        if (data.user.is_friend == 1) {
            iv_circle_phone.visibility = View.VISIBLE
            tv_other_friend.visibility = View.GONE
        } else {
            iv_circle_phone.visibility = View.GONE
            tv_other_friend.visibility = View.VISIBLE
        }
    }

    override fun onFriendHandle() {
        // The application context is used, so the toast does not hold a reference to this
        // activity.
        Toast.makeText(App.sContext, "已添加，并列入好友管理列表", Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_other_center
    }


}
