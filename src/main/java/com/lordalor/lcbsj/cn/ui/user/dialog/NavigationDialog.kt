/*
 * Offers to route to one destination through whichever of three map apps is installed. setData
 * stores the destination's latitude and longitude strings and its name. setLayoutData titles the
 * dialog and hides the button of each app whose package is not found. Each button's handler builds
 * a route intent for its app and then dismisses the dialog, whether or not anything was launched.
 * Only the Baidu path converts the coordinates, through gcj02_To_Bd09; the others send the strings
 * unchanged. transform and its two helpers compute a separate latitude and longitude offset.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NavigationBran
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.dialog_navigation.*
import java.net.URISyntaxException
import java.util.ArrayList

class NavigationDialog :BaseDialogFragment() {

    var Lng:String="";var Lat:String="";var name:String="";var pi=3.1415926535897932384626
    /**
     * Angle scale used only inside the small sine and cosine terms of gcj02_To_Bd09.
     */
    var x_pi=52.35987755982988
    //地球长半轴 (长轴)
    private val earthRadius = 6378245.0
    //偏心率平方
    private val eccentricitySquared = 0.00669342162296594323

    override fun setLayoutData() {
        // name is read here, so setData has to have run before the layout is filled.
        title.text="导航去:"+name
        // Visibility is decided once when the layout is filled; the Gaode and Baidu handlers check
        // the package again when tapped.
        if(isAvilible(activity!!,"com.autonavi.minimap")){//高德
            gaodeBtn.visibility= View.VISIBLE
        }else{
            gaodeBtn.visibility = View.GONE
        }
        if(isAvilible(activity!!,"com.baidu.BaiduMap")){//百度
            baiduBtn.visibility= View.VISIBLE
        }else{
            baiduBtn.visibility = View.GONE
        }
        if(isAvilible(activity!!,"com.tencent.map")){//腾讯
            tengxunBtn.visibility= View.VISIBLE
        }else{
            tengxunBtn.visibility = View.GONE
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_navigation

    override fun clickListener() {
        Click.viewClick(closeBtn).subscribe {
            dismiss()
        }
        Click.viewClick(gaodeBtn).subscribe {
            if(isAvilible(activity!!,"com.autonavi.minimap")){//高德
                var intent = Intent()
                intent.action=Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // dlat and dlon are the raw strings from setData, and name is concatenated without
                // encoding.
                intent.data=Uri.parse("androidamap://route?sourceApplication=amap&dlat="+Lat+ "&dlon="+Lng+"&dname="+name+"&dev=0&t=1")
                startActivity(intent)
            }else{
                Toast.Tips("您尚未安装高德地图")
            }
            dismiss()
        }
        Click.viewClick(baiduBtn).subscribe {
            if(isAvilible(activity!!,"com.baidu.BaiduMap")){
                // Baidu is the only app whose coordinates are converted before use.
                var bran=gcj02_To_Bd09(Lat.toDouble(),Lng.toDouble())
                try {
                    // Intent.getIntent parses the intent: string, with the bdapp scheme and the
                    // Baidu package built in; if it throws URISyntaxException nothing starts, but
                    // the dialog is still dismissed below.
                    startActivity(Intent.getIntent("intent://map/direction?destination=latlng:"
                            +bran.lat+","
                            +bran.lon+"|name:"+name+        //终点
                            "&mode=driving&" +          //驾车模式
                            "&src=appname#" +
                            "Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"))
                } catch (e: URISyntaxException) { }
            }else{
                Toast.Tips("您尚未安装百度地图")
            }
            dismiss()
        }
        Click.viewClick(tengxunBtn).subscribe {
            var intent= Intent()
            intent.action="android.intent.action.VIEW";
            intent.addCategory("android.intent.category.DEFAULT")
            // tocoord is written latitude first, then longitude.
            intent.data= Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord="+Lat+","+Lng)
            // Tencent is checked by resolving the intent rather than with isAvilible, so a tap can
            // still end in the toast even when the button was visible.
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(intent)
            }else{
                Toast.Tips("您尚未安装腾讯地图")
            }
            dismiss()
        }
    }

    /**
     * Only stores the values; nothing is validated until a button is tapped.
     */
    fun setData(Lat: String, Lng: String, name: String){
        this.Lat=Lat
        this.Lng=Lng
        this.name=name
    }

    /**
     * Rotates and scales the point in polar form, with small sine and cosine corrections, then
     * adds fixed shifts. For example lat 0 and lon 0 give z 0 and theta 0.000003, so the result is
     * lat 0.006 and lon 0.0065. The result is built latitude first.
     */
    fun gcj02_To_Bd09(lat: Double,lon: Double): NavigationBran {
        var  z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi)
        var  theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi)
        var bd_lon = z * Math.cos(theta) + 0.0065
        var bd_lat = z * Math.sin(theta) + 0.006
        return  NavigationBran(bd_lat,bd_lon)
    }


    /**
     * Takes longitude first, the opposite order to gcj02_To_Bd09, and returns the input point plus
     * an offset computed around the shifted origin (lon − 105, lat − 35).
     */
    fun transform(lon:Double,lat:Double):NavigationBran{
        var hash= HashMap<String,Double>()
        var mgLat:Double = 0.0
        var mgLon:Double = 0.0
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        var radLat = lat / 180.0 * pi
        var magic = Math.sin(radLat)
        // magic is 1 − e²·sin²(lat), the usual W² term of an ellipsoid.
        magic = 1 - eccentricitySquared * magic * magic
        var sqrtMagic = Math.sqrt(magic)
        // a(1 − e²)/W³ is the meridian radius of curvature; dividing by it times pi/180 turns the
        // offset into degrees of latitude.
        dLat = dLat * 180.0 / (( earthRadius * (1 -  eccentricitySquared)) / (magic * sqrtMagic) * pi)
        // a/W·cos(lat) is the radius of the parallel, which turns the offset into degrees of
        // longitude.
        dLon = dLon * 180.0 / ( earthRadius / sqrtMagic * Math.cos(radLat) * pi)
        mgLat = lat + dLat
        mgLon = lon + dLon
        hash.put("lon",mgLon)
        hash.put("lat",mgLat)
        return NavigationBran(mgLat,mgLon)
    }
    /**
     * 转换经度
     */
    fun transformLon(x: Double, y: Double): Double {
        // A polynomial in x and y plus three sine series, each weighted by 2/3. At x = 0 and y = 0
        // every sine term is 0, so the result is 300.
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
        ret = ret + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
        ret = ret + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret = ret + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }
    /**
     * 转换纬度
     */
    fun transformLat(x: Double, y: Double): Double {
        // Same shape as transformLon but with other coefficients, mostly in y; at x = 0 and y = 0
        // the result is −100.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
        ret = ret + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
        ret = ret + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret = ret + (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }

    /**
     * 判断是否安装了指定包名的应用
     */
    fun isAvilible(context:Activity, packageName:String):Boolean {
        //获取packagemanager
        val packageManager = context.packageManager
        //获取所有已安装程序的包信息
        val packageInfos = packageManager.getInstalledPackages(0)
        //用于存储所有已安装程序的包名
        val packageNames = ArrayList<String>()
        //从packageInfos中将包名逐一取出，压入packageNames中
        for( i in 0 until packageInfos.size){
            // Each call reads the whole installed-package list with flags 0, so setLayoutData
            // makes three full scans and each Gaode or Baidu tap makes one more. A match must be
            // exact.
            val packName = packageInfos.get(i).packageName
            packageNames.add(packName);
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName)
    }
}
