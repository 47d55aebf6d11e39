/*
 * Asks the user at runtime for groups of Android permissions through RxPermissions and reports the
 * outcome. Each method casts the given context to an Activity, requests its own permission set,
 * and subscribes to one combined result. On a grant it calls the caller's
 * MemoryReadPermissionsFace callback; otherwise it passes a hint string to Tips.
 */
package com.lordalor.lcbsj.cn.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lordalor.lcbsj.cn.utils.utils.Toast.Tips
import java.util.ArrayList

/**
 *
 * 文件说明：运行时权限申请
 *
 */
object UserPermissions {

    // sd权限
    fun userSD(context: Context, face: MemoryReadPermissionsFace) {
        // Throws ClassCastException unless the context is an Activity; every method here makes
        // this same cast.
        val rxPermissions = RxPermissions(context as Activity)
        // The stream emits one Boolean, true only when every requested permission is granted, here
        // both storage ones.
        val permission = rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        permission.subscribe { aBoolean ->
            if (aBoolean)
                // Reached only on a full grant; any denial goes to the else branch.
                face.requestPermissionsFaceSucceed()
            else
                Tips("请打开APP所需权限→设置→应用→权限管理")
        }

    }

    //录制权限
    fun recordingPermissions(context: Context, face: MemoryReadPermissionsFace) {
        /*-------获取没有允许的权限---START-------*/
        val permissArray = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissList =
            ArrayList<String>()
        for (single in permissArray) {
            if (ContextCompat.checkSelfPermission(context, single) != PackageManager.PERMISSION_GRANTED) {
                permissList.add(single)
            }
        }
        /*------获取没有允许的权限---END--------*/
        /*******************rxPermissions适配**********************/
        val rxPermissions = RxPermissions(context as Activity )
        // All five are requested together, so denying any single one, say RECORD_AUDIO, makes the
        // emitted flag false.
        val aBoolean = rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )/*******************rxPermissions适配**********************/

        aBoolean.subscribe { aBoolean ->
            if (aBoolean)
                face.requestPermissionsFaceSucceed()
            else
                Tips("请打开APP所需权限→设置→应用→权限管理")
        }
    }


    // 储存权限
    fun stockpilePermissions(context: Context, face: MemoryReadPermissionsFace) {
        /*******************rxPermissions适配**********************/
        val rxPermissions = RxPermissions(context as Activity)
        val abo = rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Subscribing starts the request; the dialog result arrives in this lambda.
        abo.subscribe { aBoolean ->
            if (aBoolean)
                face.requestPermissionsFaceSucceed()
            else
                Tips("请打开APP所需权限→设置→应用→权限管理")
        }
        /*******************rxPermissions适配**********************/
    }

    // 拨打电话权限
    fun photoPermissions(context: Context, face: MemoryReadPermissionsFace) {
        /*******************rxPermissions适配**********************/
        val rxPermissions = RxPermissions( context as Activity)
        // With one permission, the emitted flag mirrors that single grant directly.
        val rePermission = rxPermissions.request(Manifest.permission.CALL_PHONE)


        rePermission.subscribe { aBoolean ->
            if (aBoolean)
                face.requestPermissionsFaceSucceed()
            else
                Tips("请打开APP定位权限→设置→应用→权限管理")
        }
        /*******************rxPermissions适配**********************/
    }


    /**
     * Has only a success method, so callers get no notification when permission is refused.
     */
    interface MemoryReadPermissionsFace {
        /**权限申请成功回调  接口*/
        fun requestPermissionsFaceSucceed()

    }
}
