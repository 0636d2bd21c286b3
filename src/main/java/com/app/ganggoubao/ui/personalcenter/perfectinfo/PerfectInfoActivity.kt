/*
 * Collects a user's profile fields on one screen and hands them to the presenter to save, showing
 * the locally stored avatar and nickname until the presenter's user record arrives in onUserData.
 * Picking an avatar runs a permission check, then the image chooser, then onActivityResult,
 * compressFile and a multipart upload whose returned address replaces url, the value later sent on
 * submit. Region choice is a chain: the city field asks for level 1, and each picker selection
 * asks the presenter for the next level with the chosen id. Submit reads the widgets and fields at
 * that moment, so an upload still in flight leaves the earlier url in the request.
 */
package com.app.ganggoubao.ui.personalcenter.perfectinfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.airsaid.pickerviewlibrary.OptionsPickerView
import com.airsaid.pickerviewlibrary.TimePickerView
import com.app.commonlibs.utils.SPUtil
import com.app.ganggoubao.MainActivity
import com.app.ganggoubao.R
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.JobData
import com.app.ganggoubao.module.apibean.Upload
import com.app.ganggoubao.module.apibean.UserInfoData
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.module.utils.getSign
import com.app.ganggoubao.utils.chooseImage
import com.app.ganggoubao.utils.log
import com.app.ganggoubao.utils.setUrl
import com.zhihu.matisse.Matisse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.android.synthetic.main.activity_perfect_info.*

import me.shaohui.advancedluban.Luban
import me.shaohui.advancedluban.OnCompressListener

import net.alhazmy13.gota.Gota
import net.alhazmy13.gota.GotaResponse

import okhttp3.MediaType
import okhttp3.RequestBody

import org.jetbrains.anko.sdk25.coroutines.onClick

class PerfectInfoActivity : MVPBaseActivity<PerfectInfoContract.View, PerfectInfoPresenter>(),
        PerfectInfoContract.View {
    /**
     * Region ids start at -1 and stay -1 until that level is picked; choosing a province resets
     * all three so a city or district from an earlier province is not kept with it.
     */
    private var provinceid: Int = -1//省
    private var cityid: Int = -1//城市
    private var districtid: Int = -1//地区
    /**
     * Filled only from the loaded user record and sent back unchanged on submit; no widget on this
     * screen edits it.
     */
    var mUserSpecific: String = ""

    override fun initView() {
        immersionBar.statusBarColor(R.color.color_fc8b11).init();
    }


    override fun initData() {
        url = SPUtil.getString(this, "url")
        setUrl(civ_image, url)
        info_name.setEditText(SPUtil.getString(this, "nick_name"))
        ll_image.onClick {
            Gota.Builder(this@PerfectInfoActivity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .requestId(1)
                    .setListener(object : Gota.OnRequestPermissionsBack {
                        override fun onRequestBack(
                                requestCode: Int,
                                response: GotaResponse
                        ) {
                            // The chooser opens only if both storage and camera are granted; a
                            // denial leaves the avatar as it is with no message.
                            if (response.isAllGranted) chooseImage(this@PerfectInfoActivity, REQUEST_CODE_PHOTO_PREVIEW)
                        }

                    })
                    .check()
        }
        info_birthday.onClick {
            var pickerView: TimePickerView = TimePickerView(
                    this@PerfectInfoActivity,
                    TimePickerView.Type.YEAR_MONTH_DAY
            )
            pickerView.setOnTimeSelectListener(object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date?) {
                    // Dates later than now are rejected with a toast and leave the field
                    // unchanged.
                    if (date!!.time > System.currentTimeMillis()) {
                        Toast.makeText(App.sContext, "请选择正确的生日时间", Toast.LENGTH_SHORT)
                                .show()
                        return;
                    }
                    // Zero-padded year-month-day, so 5 March 1990 becomes 1990-03-05, the same
                    // text later submitted as the birthday.
                    var sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    info_birthday.setEditText(sdf.format(date))
                }

            })
            pickerView.show()
        }
        info_city.onClick {
            // Parent id "0" at level 1 starts the province, city, district chain answered by
            // onAraeOneData.
            mPresenter?.getAreaData("0", 1)
        }
        info_job.onClick {
            mPresenter?.jobList()
        }
        // The two boxes act as a radio pair: each click checks one and clears the other.
        ctv_sex_man.onClick {
            ctv_sex_man.isChecked = true
            ctv_sex_woman.isChecked = false
        }
        ctv_sex_woman.onClick {
            ctv_sex_man.isChecked = false
            ctv_sex_woman.isChecked = true
        }
        tv_submit.onClick {
            // Any state with the man box unchecked, including both unchecked, is sent as "女".
            var sex = if (ctv_sex_man.isChecked) "男" else "女"
            mPresenter?.saveUserInfo(
                    info_name.text.toString(),
                    url,
                    info_job.text.toString(),
                    sex,
                    info_birthday.text.toString(),
                    mUserSpecific,
                    provinceid,
                    cityid,
                    districtid,
                    info_wx.text.toString()
            )
        }
        // Opens the main screen without saving anything entered here.
        tv_tiaoguo.onClick {
            startActivity(Intent(this@PerfectInfoActivity, MainActivity::class.java))
            finish()
        }
        mPresenter?.getUserInfoData()

    }

    override fun getLayoutRes(): Int = R.layout.activity_perfect_info

    /**
     * Shared by chooseImage and onActivityResult so the returned result can be matched to the
     * avatar chooser.
     */
    var REQUEST_CODE_PHOTO_PREVIEW = 2

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && resultCode == Activity.RESULT_OK) {
            // The first chosen path is shown at once as a preview, while the compressed copy is
            // what gets uploaded.
            setUrl(civ_image, Matisse.obtainPathResult(data).get(0))
            compressFile(File(Matisse.obtainPathResult(data).get(0)))
        }

    }

    var url: String = ""

    private fun compressFile(file: File) {
        // Scales the image to at most 800 by 800 before upload; on failure a toast is shown, no
        // upload runs and url keeps its previous value.
        Luban.compress(this, file)
                .putGear(4)
                .setMaxHeight(800)
                .setMaxWidth(800)
                .launch(object : OnCompressListener {
                    override fun onStart() {
                        Log.d("TAG", "onStart:")
                    }

                    override fun onSuccess(file: File) {
                        log(this, "file=" + file.absolutePath)
                        uploadPhoto(file.absolutePath)
                    }

                    override fun onError(e: Throwable) {
                        Log.d("TAG", "onError:" + e.message)
                        Toast.makeText(App.sContext, "图片解压失败", Toast.LENGTH_SHORT)
                                .show()
                    }
                })
    }

    fun uploadPhoto(path: String) {
        val observable = NetWorkFactory.get()
                .uploadMemberIcon(upload(path))
        val observer = object : BaseObserver<Upload>() {
            override fun doOnNext(data: Upload?, msg: String) {
                // A missing address becomes the empty string; a no-data reply leaves url
                // untouched.
                url = data?.url ?: ""
            }

            override fun doOnNoData(msg: String) {
            }

        }
        // Work runs on the IO scheduler and the result arrives on the main thread, the same thread
        // where the submit click reads url.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

    }

    private fun toRequstBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    fun upload(filePath: String): HashMap<String, RequestBody> {
        val file = File(filePath)
        val map: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        // Whole seconds, e.g. 1700000000123 ms becomes 1700000000; the sign is built from this
        // same text, so both fields must come from one timestamp value.
        val timeStamp = System.currentTimeMillis() / 1000
        val sign = getSign(timeStamp.toString() + "SIGN_SALT_PLACEHOLDER")
        map.put("timeStamp", toRequstBody(timeStamp.toString()))
        map.put("sign", toRequstBody(sign))
        val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("image/jpg"), file)
        // The key embeds quote characters so that, used as a multipart part name, it yields the
        // name file with the file's own name as filename, e.g. photo.jpg.
        map.put("file\";filename=\"" + file.name, requestFile)
        return map
    }


    override fun onAraeOneData(data: AreaBean) {
        val mProvinceOptionsItems1 = arrayListOf<String>()
        mProvinceOptionsItems1.addAll(data.areas.map { it.areaname })

        var dialog = ShowOptionsPickerView(mProvinceOptionsItems1, "请选择省份")

        dialog.setOnOptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                //返回的分别是三个级别的选中位置
                provinceid = -1
                cityid = -1
                districtid = -1
                // Ids are mapped in the same order as the names, so picker index options1 picks
                // the id of the name shown at that position; index 2 takes the third area's id.
                var proidList = data.areas.map { it.areaid }
                provinceid = proidList[options1]
                mPresenter?.getAreaData(
                        provinceid.toString(),
                        2
                )
            }

        });

    }

    override fun onAraeTwoData(data: AreaBean) {
        val mProvinceOptionsItems2 = arrayListOf<String>()
        mProvinceOptionsItems2.addAll(data.areas.map { it.areaname })

        // Only the city name is written to the field; the district pick below changes districtid
        // but not this text.
        var dialog = ShowOptionsPickerView(mProvinceOptionsItems2, "请选择城市")
        dialog.setOnOptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                //返回的分别是三个级别的选中位置
                info_city.setEditText(mProvinceOptionsItems2[options1])
                var proidList = data.areas.map { it.areaid }
                cityid = proidList[options1]
                mPresenter?.getAreaData(
                        cityid.toString(),
                        3
                )
            }

        });
    }

    override fun onAraeThreeData(data: AreaBean) {
        val mProvinceOptionsItems3 = arrayListOf<String>()
        mProvinceOptionsItems3.addAll(data.areas.map { it.areaname })

        var dialog = ShowOptionsPickerView(mProvinceOptionsItems3, "请选择区域")
        dialog.setOnOptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                //返回的分别是三个级别的选中位置

                var proidList = data.areas.map { it.areaid }
                // The last level ends the chain: the id is kept for submit and no further request
                // is made.
                districtid = proidList[options1]
            }

        });
    }

    override fun onJobData(data: JobData?) {
        // The chosen job name is written to the field, and submit reads that text rather than an
        // index.
        var list = data?.list?.map { it } as ArrayList<String>
        var dialog = ShowOptionsPickerView(list, "")
        dialog.setOnOptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                //返回的分别是三个级别的选中位置
                info_job.setEditText(list[options1])
            }

        });
    }

    /**
     * Finishing after starting the main screen keeps back navigation from returning to the form.
     */
    override fun onSaveSucceed() {
        startActivity(Intent(this, MainActivity::class.java))
        Toast.makeText(App.sContext, "保存成功", Toast.LENGTH_SHORT)
                .show()
        finish()
    }

    override fun onUserData(data: UserInfoData) {
        url = data.user.head_img
        setUrl(civ_image, data.user.head_img)
        info_name.setEditText(data.user.nick_name)
        // Any sex value other than "男", including empty, selects the woman box.
        if ("男" == data.user.sex) {
            ctv_sex_man.isChecked = true
            ctv_sex_woman.isChecked = false
        } else {
            ctv_sex_man.isChecked = false
            ctv_sex_woman.isChecked = true
        }
        info_birthday.setEditText(data.user.birthday)
        info_job.setEditText(data.user.job)
        // The three region names are joined with no separator for display, while the id fields
        // stay -1 unless the user picks a region again.
        info_city.setEditText(data.user.province_name + data.user.city_name + data.user.district_name)
        mUserSpecific = data.user.specific
    }

}
