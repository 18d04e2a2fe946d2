/*
 * Runs the app in Robolectric from one entry screen and keeps its own stack of activity
 * controllers in screens, so that activities that are started or finished get built, paused,
 * resumed, stopped and destroyed in the order a device uses. Each script command acts on the top
 * of that stack, or on the latest dialog while it is showing. Every command ends in run, which
 * moves the main looper forward in step with wall time. On each 20 ms step, run calls follow,
 * reports a newly shown dialog and prints toasts not yet printed. The toasts and dialog fields
 * stop anything from printing twice, and shots numbers the PNG files in the order they were
 * written. Manikins start before the first screen and are closed in finally, even when a script
 * line throws.
 */
package com.syvanix.cpr100ghonghui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import manikin.Manikin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Starts the app in its host (Robolectric) with manikin stand-ins on loopback. Not a test: the default test run
 * leaves it out; `mvn test -Pstart -Dstart=tablet|phone|connect|history [-Dscript=FILE] [-Dmanikins=A00001@127.0.0.1,...]`
 * runs it. It writes a PNG of each screen shown (target/start-*.png), prints the screen's texts, each new toast, the
 * texts of each dialog that opens and each intent for another app, and plays the script: `tap <view id or text>`
 * clicks a view of the dialog or screen on top (`tap <parent id>/<child id or text>`: one inside that parent),
 * `type <view id> <text>` fills a field, `select <spinner id> <position>` picks a spinner's item, `back` presses the
 * back key on the top screen, `shot <name>` shows the screen again, `to <name>` picks the manikin, and every other line
 * is a manikin stand-in line (stubs/manikin/Manikin.java).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * This is the activity stack, bottom first. The last element is always treated as the top
     * screen, and start puts the first screen in before anything reads it.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    /**
     * Counts the shown toasts already printed; run prints only those past this index.
     */
    private var toasts = 0
    /**
     * The last dialog already printed, compared by identity, so a dialog that stays open is not
     * reported again on every step.
     */
    private var dialog: Dialog? = null

    @Test @Config(qualifiers = "w1280dp-h800dp-land")
    fun tablet() = start(LoginActivity::class.java)

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun phone() = start(PhoneConnectActivity::class.java)

    @Test @Config(qualifiers = "w1280dp-h800dp-land")
    fun connect() = start(ConnectActivity::class.java)

    @Test @Config(qualifiers = "w1280dp-h800dp-land")
    fun history() = start(HistoryActivity::class.java)

    private fun start(first: Class<out Activity>) {
        val manikins = System.getProperty("manikins", "A00001@127.0.0.1").split(",").map {
            val (name, ip) = it.trim().split("@"); Manikin.start(ip, name)
        }
        try {
            screens.add(Robolectric.buildActivity(first).setup())
            // Gives delayed posts and the app's own threads two seconds before the first
            // screenshot is taken.
            run(2000)
            show("start")
            // Script lines that come before any to command go to the first manikin listed.
            var cur = manikins[0]
            System.getProperty("script")?.takeIf { it.isNotEmpty() }?.let { File(it).readLines() }?.forEach { raw ->
                val line = raw.replaceFirst(Regex("(^|\\s)#.*"), "").trim()
                val word = line.substringBefore(' ')
                // For type name_field A00001, word is type and arg is name_field A00001. For a
                // one-word line, arg is empty through the default of substringAfter.
                val arg = line.substringAfter(' ', "").trim()
                when {
                    line.isEmpty() -> {}
                    word == "tap" -> tap(arg)
                    word == "type" -> type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                    // toInt throws on a missing or non-numeric position, which ends the script;
                    // the finally block still closes the manikins.
                    word == "select" -> select(arg.substringBefore(' '), arg.substringAfter(' ').toInt())
                    // back is matched against the whole line, so back followed by more words falls
                    // through to the manikin branch. The 1100 ms run lets follow pop the finished
                    // screen.
                    line == "back" -> { screens.last().get().onBackPressed(); run(1100) }
                    word == "shot" -> show(arg)
                    word == "to" -> cur = manikins.first { it.name == arg }
                    else -> {
                        // The thread lambda reads this fixed val rather than the var cur.
                        val m = cur
                        // send runs off the main thread while the loop below keeps turning the
                        // looper, so the app goes on handling looper work during the send. A
                        // failure is printed with the manikin's name, and the script continues.
                        val sender = thread { runCatching { m.send(line) }.onFailure { println("${m.name} ! ${it.message}") } }
                        while (sender.isAlive) run(20)
                        // The extra 50 ms lets the app handle what the line caused before the next
                        // script line runs.
                        run(50)
                    }
                }
            }
            show("end")
        } finally {
            manikins.forEach { it.close() }
        }
    }

    /** Lets the app's threads and the host's clock go on for [ms], the clock in step with real time. */
    private fun run(ms: Long) {
        var last = System.currentTimeMillis()
        val end = last + ms
        while (last < end) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            // Each step advances the looper by the real time that has passed rather than a fixed
            // 20 ms, so delayed posts fire when they would on a device. A 100 ms run takes about
            // five steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            follow()
            // getLatestDialog keeps returning the most recent dialog after it closes. The identity
            // check and isShowing make each newly shown dialog print once.
            ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing }?.let {
                dialog = it
                println("-- dialog")
                texts(it.window!!.decorView).forEach { t -> println("  $t") }
            }
            val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
            // shownToasts holds every toast since start. Dropping the first toasts entries prints
            // only the new ones, and toasts then moves to the new size.
            shown.drop(toasts).forEach { println("-- toast: ${toastText(it)}") }
            toasts = shown.size
        }
    }

    /** Opens each screen the top one starts and closes the finished ones, with the lifecycle calls a device makes. */
    private fun follow() {
        val top = screens.last()
        // nextStartedActivity consumes the intent, so each start is handled once. Only the top
        // screen is checked.
        shadowOf(top.get()).nextStartedActivity?.let { intent ->
            val component = intent.component ?: return println("-- intent for another app: ${describe(intent)}")
            val type = Class.forName(component.className).asSubclass(Activity::class.java)
            // The old screen is paused, the new one is built, and then the old one is stopped, the
            // order Android uses when one activity starts another.
            top.pause()
            screens.add(Robolectric.buildActivity(type, intent).setup())
            top.stop()
            show(type.simpleName)
        }
        // The last screen is never popped, so screens.last() stays valid. At most one finished
        // screen is popped per call, and run calls follow every 20 ms.
        if (screens.size > 1 && screens.last().get().isFinishing) {
            val done = screens.removeAt(screens.size - 1)
            done.pause()
            // The screen below is restarted and resumed before the finished one is stopped and
            // destroyed, as on a device.
            screens.last().restart().resume()
            done.stop().destroy()
            show(screens.last().get().javaClass.simpleName)
        }
    }

    /**
     * Extras that are themselves intents are described recursively. Null extras print as
     * extras=null.
     */
    private fun describe(intent: Intent): String = "${intent.action} type=${intent.type} data=${intent.data} extras=" +
        intent.extras?.let { b -> b.keySet().associateWith { b.get(it).let { v -> if (v is Intent) describe(v) else v } } }

    /** Clicks the view [find] gives. */
    private fun tap(what: String) {
        val view = find(what) ?: return println("! nothing to tap: $what on ${screens.last().get().javaClass.simpleName}")
        view.performClick()
        run(1100) // the app's clicks are debounced for a second
    }

    private fun type(what: String, text: String) {
        (find(what) as? EditText ?: return println("! no field: $what")).setText(text)
        run(100)
    }

    private fun select(what: String, position: Int) {
        (find(what) as? Spinner ?: return println("! no spinner: $what")).setSelection(position)
        // The 500 ms of looper time lets work that is posted by the selection run.
        run(500)
    }

    /** The view with that id, or the clickable view holding that text, in a dialog shown or the top screen; `parent/child` looks in the view with the parent's id. */
    private fun find(what: String): View? {
        val top = screens.last().get()
        // getIdentifier returns 0 for an unknown name, and an empty name maps to 0 without a
        // lookup, so 0 means no such id throughout find.
        val id = { name: String -> if (name.isEmpty()) 0 else top.resources.getIdentifier(name, "id", top.packageName) }
        // While the latest dialog is showing, it is searched before the top screen's window.
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, top.window.decorView)
        // For main/start, parent is the id of main and the name is start. Without a slash,
        // substringBefore gives the empty default, so parent is 0 and the whole string is the
        // name.
        val parent = id(what.substringBefore('/', ""))
        val name = if (parent != 0) what.substringAfter('/') else what
        val child = id(name)
        // When the name is not an id, it is matched as text inside the parent or the roots. So tap
        // OK clicks the clickable view that holds the text OK.
        return (if (parent != 0) roots.mapNotNull { it.findViewById(parent) } else roots)
            .firstNotNullOfOrNull { if (child != 0) it.findViewById<View>(child) else withText(it, name) }
    }

    private fun withText(view: View, text: String): View? = when {
        // From a matching TextView, this climbs to the first clickable view, the TextView itself
        // included, because a label inside a clickable row or button does not take the click. If
        // nothing is clickable, the TextView is returned. The search is depth first, so the first
        // match in child order wins.
        view is TextView && view.text.toString() == text -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun show(name: String) {
        val top = screens.last().get()
        val root = top.window.decorView
        // A view not yet laid out has zero width or height, and createBitmap throws on zero.
        // Coercing to 1 gives a 1 px image instead.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The counter comes first so that files sort in the order shown, for example
        // start-1-start.png and then start-2-MainActivity.png.
        val file = File("target/start-${++shots}-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${top.javaClass.simpleName} ($file)")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // Views that are not visible are skipped together with everything under them, and blank
        // texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
