/*
 * Launches the app as a phone's launcher would, under Robolectric with native graphics. It starts
 * StandInServer, sets lcbsj.baseUrl to the server's address and resolves the manifest's
 * MAIN/LAUNCHER activity. Then it builds each screen the app starts in turn, letting the main
 * looper run between them. When no further screen is started, it prints the texts of the front
 * screen and of any dialogs showing over it, and writes both as one picture. Unlike AppTest, it
 * owns its server and closes it at the end, and settle waits a fixed time instead of counting
 * requests under way.
 */
package com.lordalor.lcbsj.cn

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): the host's part of Android here. It starts the stand-in server, points the
 * app at it, starts the manifest's MAIN/LAUNCHER activity and each screen the app goes on to
 * start, lets the main looper run, then prints the texts of the screen in front and saves its
 * picture as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        // Start does not extend AppTest, so it makes its own server and must close it once it has
        // printed the requests.
        val server = StandInServer()
        // This is set before any activity is built, so the app's first request already goes to
        // this server.
        System.setProperty("lcbsj.baseUrl", server.baseUrl())
        println("Stand-in server: " + server.baseUrl() + ", answering from " + StandInServer.DEFAULT_DATA.toAbsolutePath())
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if the package has no launcher activity; if there are several, the first
        // one the package manager returns is used.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(info.packageName, info.name)
        // setup() takes the activity through creation to resumed and visible, as a launch would.
        var front: Activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), launch).setup().get()
        // Each pass settles, takes the next intent the app started and builds that screen as the
        // new front. The loop ends when nothing more was started or the intent names no component
        // class. Earlier screens are left as they are.
        while (true) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: break
            val name = next.component?.className ?: break
            front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), next).setup().get()
        }
        settle()
        // Only showing dialogs held by DialogFragments are collected; a front screen that is not a
        // FragmentActivity yields none.
        val dialogs = if (front is FragmentActivity) {
            front.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.filter { it.isShowing }
        } else emptyList<Dialog>()
        println("Screen: " + front.javaClass.name)
        texts(front.window.decorView).forEach { println("  " + it) }
        for (dialog in dialogs) {
            println("Dialog over it:")
            texts(dialog.window!!.decorView).forEach { println("  " + it) }
        }
        val file = File("target/start.png")
        // FileOutputStream throws if the target folder does not exist.
        FileOutputStream(file).use { screenshot(front, dialogs).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
        println("Requests to the stand-in server: " + server.requests())
        server.close()
    }

    /** Runs the main looper until the server's answers are in. */
    private fun settle() {
        // Thirty rounds of idling and 50 ms sleeps give background answers about 1.5 s in all to
        // reach the main looper; a later answer is not shown.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            // isNotBlank also skips whitespace-only texts; a hidden view drops its whole subtree.
            if (v is android.widget.TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun screenshot(activity: Activity, dialogs: List<Dialog>): Bitmap {
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, which a decor view that was never laid
        // out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs) {
            val view = dialog.window!!.decorView
            // Each dialog first dims everything drawn so far with black at alpha 120 of 255. It is
            // then drawn centred: a 1080x1920 root and a 900x600 dialog give an offset of (90,
            // 660).
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            // save and restore undo the translation, so the next dialog is centred from the origin
            // again.
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
