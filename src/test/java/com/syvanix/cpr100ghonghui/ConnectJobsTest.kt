/*
 * Covers connecting manikins. ModelConnectActivity is tested for discovering, connecting, showing
 * live frames and saving a binding; PhoneConnectActivity for leading to PhoneMainActivity, which
 * counts compressions and errors; and ConnectActivity for scanning, taking manikins added by hand,
 * connecting them all, rediscovering and deleting rows. ManikinJobSupport adds pick, which the
 * competition tests use as well. pick waits until discovery has put the name into
 * Repository.humanList before it opens the picker dialog. The tests wait on what the screens show,
 * giving plain looper time only where a list has to appear or be laid out first.
 */
package com.syvanix.cpr100ghonghui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Base of the manikin job tests: the app's debounced clicks, and picking a found manikin on ModelConnectActivity. */
abstract class ManikinJobSupport : AppTestSupport() {
    /** Opens the machine picker of [screen] and picks the discovered manikin [name], as a user does. */
    fun pick(screen: ModelConnectActivity, name: String) {
        // Waiting for discovery first means the picker's list can already hold the name when it
        // opens.
        waitFor("discovery of $name") { Repository.humanList.any { it.name == name } }
        tap(screen.bind.modelConnectNameChangeBtn)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_ip_list)
        // Lets the dialog's RecyclerView lay out so that childCount covers its rows. first throws
        // if no row shows the name.
        later(100)
        val row = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.human_name_text) }
            .first { it.text.toString() == name }
        click(row)
    }
}

@RunWith(RobolectricTestRunner::class)
class ConnectJobsTest : ManikinJobSupport() {

    @Test
    fun modelConnectFindsConnectsShowsLiveFramesAndSavesBinding() {
        val m = manikin("127.0.0.1", "A00001")
        val screen = open(ModelConnectActivity::class.java)
        pick(screen, "A00001")
        waitFor("connection") { screen.bind.modelConnectEnterBtn.visibility == View.VISIBLE }
        // Connecting alone must make the app send state initCPR.
        assertTrue(m.awaitReceived("state initCPR", 5000))

        m.send("event call120") // before binding, the manikin's events still light their tiles
        val help = screen.findViewById<View>(R.id.seek_help_event).findViewById<View>(R.id.simple_event_icon_operated)
        waitFor("the call-for-help tile lit") { help.visibility == View.VISIBLE }
        m.send("live inflate 700")
        // The wait compares the full displayed text of the volume field.
        waitFor("live volume") { text(screen.findViewById(R.id.real_time_inflate_lung_text_v2)) == "700毫升" }
        m.send("rate 110")
        waitFor("live rate") { text(screen.findViewById(R.id.connect_frequency_text)) == "110" }
        m.send("press 55 left")
        val left = screen.findViewById<View>(R.id.sim_human_view).findViewById<View>(R.id.press_pos_left_count_v2)
        // A press 55 left must count 1 on the left-position counter inside the manikin figure.
        waitFor("the compression's position") { text(left.findViewById(R.id.anim_text)) == "1" }

        tap(screen.bind.modelConnectEnterBtn)
        assertTrue(screen.isFinishing)
        // Enter finishes the screen and must send state reset to the manikin.
        assertTrue(m.awaitReceived("state reset", 5000))
        val saved = LitePal.findAll(HumanMachineData::class.java).single()
        // single throws unless exactly one binding is saved. That binding must hold slot 0 and the
        // manikin's address.
        assertEquals(listOf<Any>("A00001", 0, "127.0.0.1"), listOf<Any>(saved.name, saved.pos, saved.ip))
        assertEquals("A00001", Repository.mutiHumanArray[0].name)
    }

    @Test
    fun phoneStartCountsCompressionsAndErrors() {
        val m = manikin("127.0.0.1", "A00001")
        val connect = open(PhoneConnectActivity::class.java)
        // Gives the screen two seconds of looper time, after which its list layout must be
        // visible.
        later(2000)
        assertEquals(View.VISIBLE, connect.bind.phoneConnectListLayout.visibility)
        tap(connect.bind.phoneConnectBtn)
        waitFor("the phone main screen") { shadowOf(connect).peekNextStartedActivity() != null }
        val main = follow(connect, PhoneMainActivity::class.java)

        tap(main.bind.phoneStartBtn)
        assertTrue(m.awaitReceived("state initCPR", 5000))
        val count = main.bind.mainPressCountView.findViewById<TextView>(R.id.score_heart_value_text)
        val errors = main.bind.mainPressErrorView.findViewById<TextView>(R.id.score_heart_value_text)
        // Of the three presses, only the middle one, at 30, may count as an error, so the count
        // reaches 3 while errors reads 1.
        for ((n, line) in listOf("press 55 centre", "press 30 centre", "press 55 centre").withIndex()) {
            m.send(line)
            waitFor("compression ${n + 1}") { text(count) == "${n + 1}" }
        }
        assertEquals("1", text(errors))
    }

    @Test
    fun connectFindsTakesOneByHandAndConnectsAllThenOpensModelConnect() {
        val a = manikin("127.0.0.1", "A00001")
        val screen = open(ConnectActivity::class.java)
        waitFor("discovery of A00001") { Repository.humanList.any { it.name == "A00001" } }
        // After A00001 appears in humanList, two more seconds pass before the found list must be
        // visible.
        later(2000)
        assertEquals(View.VISIBLE, screen.bind.connectListLayout.visibility)

        // A00002 is added by hand before its manikin starts, so its entry comes from the dialog
        // and not from discovery.
        addByHand(screen, "A00002", "127.0.0.2")
        val adapter = screen.humanConnectAdapter
        // containsAll ignores row order and any extra rows.
        assertTrue((0 until adapter.itemCount).map { adapter.getItem(it).let { h -> "${h.name}@${h.ip}" } }
            .containsAll(listOf("A00001@127.0.0.1", "A00002@127.0.0.2")))

        val b = manikin("127.0.0.2", "A00002")
        tap(screen.bind.connectBtn)
        // Both sockets must connect, including the hand-added address whose manikin started just
        // before the tap.
        assertTrue(a.awaitConnected(5000) && b.awaitConnected(5000))
        waitFor("ModelConnectActivity started") { shadowOf(screen).peekNextStartedActivity() != null }
        controllerOf(screen).pause() // Android pauses a screen before it builds the one it started
        follow(screen, ModelConnectActivity::class.java)
    }

    @Test
    fun connectFindsManikinsAgainWhenResumedAndWhenBuiltAnew() {
        val first = open(ConnectActivity::class.java)
        // A00005 starts only after the pause and resume, so a scan running after the resume is the
        // only way to find it.
        controllerOf(first).pause().resume()
        manikin("127.0.0.5", "A00005")
        waitFor("discovery after resuming") { Repository.humanList.any { it.name == "A00005" } }
        controllerOf(first).pause().stop().destroy()
        open(ConnectActivity::class.java) // binds the port the first one held
    }

    @Test
    fun addByHandRefusesEmptyNameOrAddressAndMalformedAddress() {
        val screen = open(ConnectActivity::class.java)
        tap(screen.bind.humanAddBtn)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        for ((name, ip, toast) in listOf(
            Triple("", "127.0.0.2", "标识码不能为空！"),
            Triple("A00002", "", "ip不能为空！"),
            Triple("A00002", "127.0.0", "ip地址格式不正确"))) {
            dialog.findViewById<EditText>(R.id.human_add_name).setText(name)
            dialog.findViewById<EditText>(R.id.human_add_ip).setText(ip)
            click(dialog.findViewById(R.id.human_add_enter_btn))
            assertEquals(toast, latestToast())
        }
        // Refused input keeps the dialog open and adds no row for A00002.
        assertTrue(dialog.isShowing)
        val adapter = screen.humanConnectAdapter
        assertTrue((0 until adapter.itemCount).none { adapter.getItem(it).name == "A00002" })
    }

    @Test
    fun aSecondQuickTapOnARowsDeleteRemovesNoOtherRow() {
        val screen = open(ConnectActivity::class.java)
        later(2000)
        tap(screen.bind.connectAddBtn) // the list, whether or not the scan found a manikin
        addByHand(screen, "A00003", "127.0.0.3")
        addByHand(screen, "A00004", "127.0.0.4")
        later(100)
        val list = screen.bind.humanConnectRecycleview
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text(it.findViewById(R.id.human_connect_name)) == "A00003" }
        val delete = row.findViewById<View>(R.id.human_connect_op)
        delete.performClick()
        // The second click reaches the same row view before the RecyclerView lays out again.
        // A00003 must be gone and A00004 kept.
        delete.performClick() // before the list is laid out again
        val adapter = screen.humanConnectAdapter
        val names = (0 until adapter.itemCount).map { adapter.getItem(it).name }
        // names.toString() is the failure message, so a failure prints the names that remain.
        assertTrue(names.toString(), "A00003" !in names && "A00004" in names)
    }

    /**
     * Nothing waits after enter here; callers give the list looper time with later or tap.
     */
    private fun addByHand(screen: ConnectActivity, name: String, ip: String) {
        tap(screen.bind.humanAddBtn)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.human_add_name).setText(name)
        dialog.findViewById<EditText>(R.id.human_add_ip).setText(ip)
        click(dialog.findViewById(R.id.human_add_enter_btn))
    }
}
