/*
 * Launches one activity, chosen through system properties, under Robolectric against a local
 * FakeServer. It then prints the visible view tree, any dialog still showing, the latest toast,
 * the next started intent and whether the activity is finishing. The test resolves the class name,
 * builds the intent from -Dextras and sets up the activity. Next it alternates idling the paused
 * main looper with real sleeps so network answers can land, and under native graphics it also
 * writes a PNG. The server is stopped in finally even when lookup or setup throws.
 */
package com.app.ganggoubao

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.app.ganggoubao.module.BASE_URL
import com.app.ganggoubao.stubserver.FakeServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts one screen against the server stand-in and prints what it shows:
 * mvn -B test -Dtest=StartExample -Dactivity=OthersCenterActivity -Dextras=UserId=2
 * -Dactivity takes a full class name or a simple one (looked up among the manifest's activities; default MainActivity).
 * -Dextras is key=value[,key=value]: a whole number goes in as an Int extra, other text (or key:s=value) as a String.
 * -Drobolectric.graphicsMode=NATIVE (where Robolectric has native graphics, e.g. Linux x86_64) adds a PNG of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartExample {

    /**
     * This runs as a test only to drive the launch and asserts nothing; it fails only when the
     * activity cannot be found, loaded or set up.
     */
    @Test
    fun start() {
        // BASE_URL is set before the activity is built, so requests made during setup can use this
        // server's address.
        val server = FakeServer.start()
        BASE_URL = server.url()
        try {
            val app = RuntimeEnvironment.getApplication()
            // A blank or missing -Dactivity falls back to com.app.ganggoubao.MainActivity.
            val asked = System.getProperty("activity")?.takeIf { it.isNotBlank() } ?: "com.app.ganggoubao.MainActivity"
            // Holds the activity names declared in the app's manifest, as the package manager
            // reports them; the list is empty if none are listed.
            val known = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities?.map { it.name }.orEmpty()
            // A name containing a dot is taken as fully qualified and is not checked against the
            // list. A simple name such as OthersCenterActivity matches the first entry ending in
            // .OthersCenterActivity; otherwise the error lists every known name.
            val name = if (asked.contains('.')) asked else known.firstOrNull { it.endsWith(".$asked") }
                ?: throw IllegalArgumentException("No activity $asked in the manifest: $known")
            // Class.forName throws for a dotted name that does not exist, which ends the test
            // after the server is stopped.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Activity>
            val intent = Intent(app, cls)
            // Entries with no '=' are skipped, so a missing -Dextras adds no extras at all.
            System.getProperty("extras").orEmpty().split(',').filter { it.contains('=') }.forEach {
                // limit = 2 keeps any later '=' inside the value: token=a=b gives the key token
                // and the value a=b.
                val (key, value) = it.split('=', limit = 2)
                val number = value.toIntOrNull()
                // For example, UserId=2 puts Int 2, UserId:s=2 puts String "2" under UserId, and
                // name=Li puts String "Li". The :s suffix is checked first, so it wins over number
                // parsing.
                when {
                    key.endsWith(":s") -> intent.putExtra(key.removeSuffix(":s"), value)
                    number != null -> intent.putExtra(key, number)
                    else -> intent.putExtra(key, value)
                }
            }
            // intent.extras is null when no extras were given, and it is then printed as nothing.
            println("== $name ${intent.extras ?: ""} (server ${server.url()})")
            // setup() drives create, start, resume and visible before any answers are waited for.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Retrofit answers on io threads and posts to the main looper: let both settle.
            repeat(40) {
                // Forty rounds of 50 ms move the paused looper clock about 2 s in total, while the
                // sleeps give io threads about 2 s of real time; an answer slower than that is not
                // shown.
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            // Prints the activity's whole visible tree, starting at depth 0.
            dump(activity.window.decorView, 0)
            // Only a dialog still showing is printed, since the latest dialog may already have
            // been dismissed.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("== dialog")
                dump(it.window!!.decorView, 0)
            }
            // Prints the latest toast shown during setup or while waiting, if any.
            ShadowToast.getTextOfLatestToast()?.let { println("== latest toast: $it") }
            // nextStartedActivity takes the recorded intent off the queue, so it is reported once.
            shadowOf(activity).nextStartedActivity?.let { println("== started: ${it.component?.className} ${it.extras ?: ""}") }
            if (activity.isFinishing) println("== the activity is finishing")
            // The picture needs native graphics; under any other mode it is skipped with a note.
            if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) println("== no screen picture: legacy graphics")
            else try {
                val root = activity.window.decorView
                // createBitmap throws for a zero width or height, for example when the decor view
                // was never sized; the catch turns that into a printed note.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val png = File("target", "screen-${cls.simpleName}.png")
                // Writes under target, relative to the working directory, creating the folder if
                // needed. There is one file per activity simple name, so a rerun overwrites it.
                png.parentFile.mkdirs()
                FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screen written to ${png.absolutePath} (${root.width}x${root.height})")
            } catch (e: Throwable) {
                println("== no screen picture: $e")
            }
        } finally {
            // Runs even when lookup, class loading or setup throws.
            server.stop()
        }
    }

    /** Each visible view with its id name and what it shows, indented by depth. */
    private fun dump(view: View, depth: Int) {
        // A view that is not visible is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // A view without an id prints none. An id with no resource entry, such as a generated one,
        // prints as # plus hex.
        val id = if (view.id == View.NO_ID) "" else try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "#" + Integer.toHexString(view.id)
        }
        // A TextView (buttons and edit fields included) that shows only a hint prints the hint
        // marked (hint). A checked Checkable adds [checked], and an image prints only [image].
        val shown = when (view) {
            is TextView -> (if (view.text.isNullOrEmpty() && !view.hint.isNullOrEmpty()) "(hint) \"${view.hint}\"" else "\"${view.text}\"") +
                    (if (view is Checkable && view.isChecked) " [checked]" else "")
            is ImageView -> "[image]"
            else -> ""
        }
        // A view with neither an id nor text is not printed, but its children still are, one level
        // deeper.
        if (id.isNotEmpty() || shown.isNotEmpty()) println("  ".repeat(depth) + "${view.javaClass.simpleName} $id $shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
