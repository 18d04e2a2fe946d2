/*
 * Collects helpers for the screen tests. Every activity opened or followed is kept with its
 * controller, and every manikin started is kept too, so closeAll can tear them down after each
 * test and reset the process-wide state. Waiting works by polling: waitFor idles the main looper,
 * checks its condition and sleeps 20 ms, so work the app's threads post to the main thread runs
 * between checks. click, tap and later differ only in how much looper time they let pass after
 * acting.
 */
package com.syvanix.cpr100ghonghui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import manikin.Manikin
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** A toast's text, whether made by Toast.makeText or by utilcode's ToastUtils (a custom view). */
fun toastText(toast: Toast): String? = toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    ?: ReflectionHelpers.getField<String>(Shadow.extract<Any>(toast), "text")

/**
 * Base of the tests that drive the app's screens: opens activities in the host, runs the main looper while the
 * app's own threads (TCP, UDP, timers) work, starts manikin stand-ins on loopback, and after each test closes
 * them and puts the process-wide singletons (Repository, TaskCenter) back to their start.
 */
abstract class AppTestSupport {
    // Controllers in opening order; closeAll tears them down newest first.
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val manikins = ArrayList<Manikin>()

    fun <T : Activity> open(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** The activity the app itself started last from [from], opened in the host. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        // The started class must be the expected one, and nextStartedActivity has already consumed
        // the intent by the time this is checked.
        if (intent.component?.className != type.name) fail("started ${intent.component?.className}, not ${type.name}")
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Clicks LoginActivity's [button] and opens the MainActivity it starts once the manikin is connected. */
    fun enter(login: LoginActivity, button: View): MainActivity {
        tap(button)
        // peekNextStartedActivity leaves the intent in place, so follow can then take it.
        waitFor("the app to connect and open MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        return follow(login, MainActivity::class.java)
    }

    /** The controller of [activity] (opened here), to take it through onPause/onResume/... as Android would. */
    fun controllerOf(activity: Activity): ActivityController<out Activity> = controllers.first { it.get() === activity }

    // The manikin is registered so that closeAll closes it even when the test fails.
    fun manikin(ip: String, name: String): Manikin = Manikin.start(ip, name).also { manikins.add(it) }

    /** Runs the main looper until [done] holds, while the app's threads work; fails after [timeoutMs]. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The condition is checked before the deadline, so a condition that becomes true on
            // the last step still passes.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Sends each script line from the manikin, letting the app take each frame in turn. */
    fun Manikin.play(vararg lines: String) {
        for (line in lines) {
            send(line)
            // The 15 ms pause gives the app's threads time to take the line before the looper runs
            // what they posted, so each line is handled before the next is sent.
            Thread.sleep(15)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun click(view: View) {
        view.performClick()
        // idle runs only the tasks already due, and delayed posts wait for later.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks a button of utilcode's global debouncing, then lets its 1 s lock run out so the next click counts. */
    fun tap(view: View) {
        click(view)
        later(1100)
    }

    /** Lets the main looper's clock run on by [ms]: delayed posts (scan checks, click debouncing, layout) fire. */
    fun later(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun text(view: View): String = (view as TextView).text.toString()

    /** The latest toast's text. */
    fun latestToast(): String? = ShadowToast.getLatestToast()?.let(::toastText)

    @After
    fun closeAll() {
        // releases utilcode's global click lock (a static flag a 1 s main-looper task clears) before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Teardown goes newest first, like a back stack. runCatching keeps one failing teardown,
        // such as a controller the test already destroyed, from skipping the rest.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        manikins.forEach { it.close() }
        TaskCenter.sharedCenter().disconnectAll()
        Repository.stopTimer()
        Repository.clearCprData()
        Repository.humanList.clear()
        // A fresh array of six empty HumanMachine objects, so no binding from this test reaches
        // the next one.
        Repository.mutiHumanArray = Array(6) { HumanMachine() }
        Repository.curIP = ""
        Repository.curMachinePos = 0
        Repository.savedHumanMachineDataList.clear()
        Repository.studentList.clear()
        Repository.curStudentHumanMap.clear()
    }
}
