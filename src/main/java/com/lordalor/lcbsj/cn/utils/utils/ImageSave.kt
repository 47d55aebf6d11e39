/*
 * Turns a laid-out view into a cropped bitmap and stores bitmaps as images on the device.
 * convertViewToBitmap renders the view and passes the result to one of two BitmapCut crops. The
 * result can go to saveImageToGallery, which writes a JPEG to a folder on external storage and
 * asks the media scanner to index it, or to savePic, which inserts the bitmap through MediaStore
 * and returns a directory path. The object keeps no state between calls.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.user.utils.BitmapCut
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageSave {


    /**
     * The view must already have a non-zero width and height, because Bitmap.createBitmap rejects
     * zero sizes; RGB_565 also drops any transparency from the render.
     */
    fun convertViewToBitmap(view: View, cropWithRect: Boolean): Bitmap {
        // 获取视图的宽和高
        val bitmap = Bitmap.createBitmap(
            view.width, view.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // The flag chooses between the two BitmapCut crops, and the uncropped bitmap is never
        // returned.
        return if (cropWithRect) {
            BitmapCut.ImageCropWithRect(bitmap)
        } else {
            BitmapCut.ImageCropWithRects(bitmap)
        }
    }


    /**
     * Returns 2 once the JPEG is written and the scan broadcast is sent, or -1 if opening or
     * writing the file throws an IOException; the file name is the current time to the second.
     */
    fun saveImageToGallery(bmp: Bitmap, activity: Context): Int {
        // 首先保存图片
        val storePath =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "laichabei"
        val appDir = File(storePath)
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val currentTime = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val strDate = simpleDateFormat.format(Date(currentTime))
        val imageName: String = "$strDate.jpg"
        val file = File(appDir, imageName)
        var fos: FileOutputStream? = null
        return try {
            fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            //发送广播通知系统图库刷新数据
            val uri = Uri.fromFile(File(file.path))
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            2
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            -1
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        } finally {
            // The stream is closed whether writing succeeded or not; a failure while closing is
            // only printed and does not change the returned code.
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
    }


    /**
     * Returns the chosen directory path, not the path of an image file; the media store gets the
     * file name as the title and the full path as the description.
     */
    fun savePic(bmp: Bitmap): String {
        var appDir: File
        val sdPath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //sdk 29以上是使用沙盒机制，判断文件是否存在，不存在则创建
            val myDir =
                BaseContext.context.getExternalFilesDir(null).toString() + "/shareData/"
            appDir = File(myDir)
            sdPath = myDir
        } else {
            sdPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "photo"
            appDir = File(sdPath)
        }
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        // The millisecond timestamp gives each call a different name, which is used only for the
        // title and description passed to the media store.
        val fileName = "${System.currentTimeMillis()}.jpg"
        //文件
        val file = File(appDir, fileName)
        //插入到相册
        MediaStore.Images.Media.insertImage(
            ActivityUtils.getTopActivity().contentResolver,
            bmp,
            file.name,
            file.path
        )
        return sdPath

    }

}
