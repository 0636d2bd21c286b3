package com.app.ganggoubao

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import com.app.ganggoubao.module.BASE_URL
import com.app.ganggoubao.stubserver.FakeServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test runs against a fresh server stand-in; io work runs at once on the test thread, and
 * the main looper is idled to deliver the answers. Activities started here are destroyed after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: FakeServer
    val started = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = FakeServer.start()
        BASE_URL = server.url()
    }

    @After
    fun stopServer() {
        started.forEach { it.destroy() }
        server.stop()
        RxJavaPlugins.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().also { started += it }.get().also { idle() }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Taps row [index] of the options picker that is showing. */
    fun pick(index: Int) {
        ShadowDialog.getLatestDialog().findViewById<ListView>(android.R.id.list).performItemClick(null, index, index.toLong())
        idle()
    }
}
