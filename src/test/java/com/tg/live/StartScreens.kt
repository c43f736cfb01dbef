package com.tg.live

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tg.live.ui.fragment.SplashTipDF
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (`mvn -B test -Pscreens`), not part of the test run: starts the app
 * from its launcher under Robolectric with AppHolder (as TestAppHolder, which first starts the live
 * service stand-in), agrees to the privacy tip on the splash screen and follows the app to the home
 * screen. Each screen is saved as target/screens/NN-name.png, with its view tree printed and saved
 * beside it as NN-name.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreens {
    private val dir = File(System.getProperty("screens.dir", "target/screens"))
    private var count = 0

    @Test
    fun startFromTheLauncherToTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(launch) as FragmentActivity
        runFor(500)
        save("splash", splash.window.decorView)
        val tip = splash.supportFragmentManager.findFragmentByTag("SplashTipDF0") as SplashTipDF
        // the tip is a dialog window: drawn over the dimmed splash screen
        save("privacy-tip", splash.window.decorView, tip.requireDialog().window!!.decorView)
        tip.binding.secondButton.performClick()
        var next: android.content.Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < end) {
            runFor(100)
            next = shadowOf(app).nextStartedActivity
        }
        assertNotNull("the splash screen opened no screen", next)
        val home = start(next!!)
        // the home feed and its pictures come from the live service stand-in
        runFor(4000)
        save(home.javaClass.simpleName.removeSuffix("Activity").lowercase(), home.window.decorView)
        println("screens saved in " + dir.absolutePath)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("start " + type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws [screen], then each window of [over] centred on it above a dimming layer. */
    private fun save(name: String, screen: View, vararg over: View) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        val tree = StringBuilder()
        tree(screen, 0, tree)
        for (window in over) {
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
            tree(window, 0, tree)
        }
        dir.mkdirs()
        val base = String.format("%02d-%s", ++count, name)
        FileOutputStream(File(dir, "$base.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$base.txt").writeText(tree.toString())
        println("== $base.png (${screen.width}x${screen.height})\n$tree")
    }

    private fun tree(v: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (v.id != View.NO_ID) {
            out.append(" id=").append(runCatching { v.resources.getResourceEntryName(v.id) }.getOrElse { Integer.toHexString(v.id) })
        }
        out.append(" [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append(']')
        if (v.visibility != View.VISIBLE) out.append(if (v.visibility == View.GONE) " gone" else " invisible")
        if (v is TextView && v.text.isNotEmpty()) out.append(" \"").append(v.text.toString().replace("\n", "\\n").take(60)).append('"')
        out.append('\n')
        if (v is ViewGroup && v.visibility != View.GONE) {
            for (i in 0 until v.childCount) tree(v.getChildAt(i), depth + 1, out)
        }
    }
}
