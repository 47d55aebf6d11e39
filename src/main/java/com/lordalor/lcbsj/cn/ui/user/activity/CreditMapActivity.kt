/*
 * Lists credit-map entries from CreditMapPresenter, near the device's position when one is
 * available. On start the presenter sets up the adapter. If neither location provider is enabled,
 * FunctionDialog is shown; otherwise getinitData asks for fine-location permission or shows
 * LocationDialog, depending on a stored flag. A LocationEvent delivered over EventBus carries the
 * user's answer. True leads to a permission request and a location lookup. False makes the
 * presenter load data with empty coordinates. Returning from any started activity reruns
 * getinitData, and the search button passes the typed text to the presenter.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri

import androidx.recyclerview.widget.LinearLayoutManager

import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.LocationEvent
import com.lordalor.lcbsj.cn.ui.user.adapter.CreditMapAdapter
import com.lordalor.lcbsj.cn.ui.user.dialog.FunctionDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.LocationDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapResult
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.CreditMapPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.CreditMapView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_credit_map.*

import org.greenrobot.eventbus.Subscribe

class CreditMapActivity : BaseActivity(), CreditMapView  {

    override fun setActivityTitle() {
        MobclickAgent.onEvent(this, "000000037", "征信地图")
    }

    /**
     * Returns true if either the GPS or the network provider is switched on. Location permission
     * is not checked here.
     */
    fun  isOPen():Boolean {
        var locationManager  = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位
        var gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        var network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true
        }

        return false;
    }

    /**
     * initAdapter runs before any data request made from this method.
     */
    override fun initActivityData() {
        presenter.initAdapter()
        if(!isOPen()){
            FunctionDialog().showDialog(this)
        }else{
            getinitData()
        }
    }



    /**
     * A denied permission sends the user to this app's system details page rather than loading
     * data. FLAG_ACTIVITY_NEW_TASK is set on that intent.
     */
    @Subscribe
    fun onMessageNumberEvent(event: LocationEvent) {
        if (event.type){
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    showLoading(this@CreditMapActivity)
                    getLocationData()
                } else {
                    val localIntent = Intent()
                    localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    localIntent.data = Uri.fromParts("package", packageName, null)
                    startActivity(localIntent)
                }
            }
        }else{
            // Empty strings for both coordinates mean a request without a position.
            presenter.getData("","")
        }

    }


    override fun openEventBus():Boolean {
        return true
    }
    /**
     * If SpUserInfoGet.locationDialog is false, LocationDialog opens straight away without asking
     * for permission. If it is true, permission is requested first and the dialog opens only on
     * denial.
     */
    private fun getinitData() {
        if(SpUserInfoGet.locationDialog){
            RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    showLoading(this@CreditMapActivity)
                    getLocationData()
                } else {
                    LocationDialog().showDialog(this)
                }
            }
        }else{
            LocationDialog().showDialog(this)
        }
    }

    /**
     * Lists the offices around the last position either provider knows; without one, as when the
     * user declines.
     */
    @SuppressLint("MissingPermission")
    private fun getLocationData() {
        // Both callers run this only after fine-location permission is granted, which is what the
        // MissingPermission suppression relies on. A GPS fix is preferred and the network fix is
        // the fallback. If both are null, both coordinates become empty strings.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // The loading indicator that callers show is closed before the request is handed to the
        // presenter.
        dismissLoading(this)
        presenter.getData(location?.longitude?.toString() ?: "", location?.latitude?.toString() ?: "")
    }

    /**
     * Built lazily on first access, which is initActivityData's initAdapter call.
     */
    private val presenter: CreditMapPresenter by lazy {
        CreditMapPresenter(this, this, this)
    }

    override fun clickListener() {
        Click.viewClick(leftBtn).subscribe {
            finish()
        }
        // Blank text is rejected. Otherwise the raw text, including surrounding spaces, goes to
        // the presenter.
        Click.viewClick(searchBtn).subscribe {
            if (searchText.text.isNullOrBlank() || searchText.text.isNullOrEmpty()){
                Toast.Tips("请输入搜索内容")
            }else{
                presenter.setSerchText(searchText.text.toString())
            }
        }
        Click.viewClick(mapBtn).subscribe {
            intentUtils.intentMapActivity()
        }
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<CreditMapResult>) {
        homeRefreshUtils.initSwipeRefreshLayout(mapRefresh)
    }

    override fun initVisitAdapter(creditMapAdapter: CreditMapAdapter) {
        mapList.layoutManager = LinearLayoutManager(this)
        mapList.adapter = creditMapAdapter
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_credit_map
    }

    /**
     * Every result, whatever its requestCode or resultCode, restarts the permission and location
     * flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getinitData()
    }
}
