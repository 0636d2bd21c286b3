/*
 * Holds app-wide constants and helpers that turn a service id into an icon resource or a Chinese
 * display name. Both lookups accept the same twelve ids, 23 to 28 and 1073 to 1078, and
 * getServiceIcon depends on the order of the tubiao array.
 */
package com.app.ganggoubao.module

import android.os.Environment
import com.app.ganggoubao.R
import java.io.File

const val LOAD_REFRESH = 0x02
const val DOWN_REFRESH = 0x01
const val APP_NAME_EN = "ganggoubao"
var BASE_URL = "https://www.api.example/"

const val KEY_HTTP = "YOUR_HTTP_KEY"
const val KEY_CODE_END = "YOUR_KEY_CODE_END"

const val AOTU_REFRESH = 0x03
/**
 * The getter rebuilds the path on every read and calls mkdirs each time, so the folder under
 * external storage exists before the path is returned, and the path always ends in a slash.
 */
val soundPath : String
get() = (Environment.getExternalStorageDirectory()
    .toString() + "/" + APP_NAME_EN + "/" + "sound" + "/")
    .apply {File(this).mkdirs() }

/**
 * The order matters, because getServiceIcon reads entries by position.
 */
var tubiao = arrayOf(
    R.mipmap.icon_zhaosheji,       //找设计
    R.mipmap.icon_zhaojiagong,     //找加工
    R.mipmap.icon_zhaoanzhuang,    //找安装
    R.mipmap.icon_maigangcai,      //买钢材
    R.mipmap.icon_zhaochongbao,    //找承包
    R.mipmap.icon_zhaojiance,      //找检测
    R.mipmap.icon_jianbieshu,      //建别墅
    R.mipmap.icon_maijiancai,      //买建材
    R.mipmap.icon_maishebei,       //买设备
    R.mipmap.icon_zhaozhuangxiu,   //找装修
    R.mipmap.icon_maiershou,       //买二手
    R.mipmap.icon_qitalei          //其他类
)

/**
 * Ids 23 to 28 map to positions 0 to 5 and ids 1073 to 1078 to positions 6 to 11; for example,
 * 1075 gives tubiao[8]. Any other id falls back to position 0.
 */
fun getServiceIcon(service_id : Int) : Int = when(service_id) {
    23 -> tubiao[0]      //找设计
    24 -> tubiao[1]      //找加工
    25 -> tubiao[2]      //找安装
    26 -> tubiao[3]      //买钢材
    27 -> tubiao[4]      //找承包
    28 -> tubiao[5]      //找检测
    1073 -> tubiao[6]      //建别墅
    1074 -> tubiao[7]      //买建材
    1075 -> tubiao[8]      //买设备
    1076 -> tubiao[9]      //找装修
    1077 -> tubiao[10]      //买二手
    1078 -> tubiao[11]      //其他类
    else -> tubiao[0]      //找设计
}


/**
 * Any id that is not listed gets the same name as id 27.
 */
fun getServiceName(service_id: Int) : String = when(service_id) {
    23 -> "找设计"
    24 -> "找加工"
    25 -> "找安装"
    26 -> "买钢材"
    27 -> "找承包"
    28 -> "找检测"
    1073 -> "建别墅"
    1074 -> "买建材"
    1075 -> "买设备"
    1076 -> "找装修"
    1077 -> "买二手"
    1078 -> "其他类"
    else -> "找承包"
}
