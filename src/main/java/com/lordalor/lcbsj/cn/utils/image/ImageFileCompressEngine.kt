/*
 * Hands the picker's chosen Uris to Luban and reports each result through the picker's callback,
 * keyed by its source path, so the picker can swap in the compressed file.
 */
package com.lordalor.lcbsj.cn.utils.image

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * Compresses the picked pictures with Luban; a picture under 100 KB is kept as it is.
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}

            override fun onSuccess(source: String, compressFile: File) {
                // When the picker passes no callback, the results are dropped.
                call?.onCallback(source, compressFile.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                // A failed picture is still reported, with a null path, so the failure reaches the
                // picker as well.
                call?.onCallback(source, null)
            }
        }).launch()
    }
}
