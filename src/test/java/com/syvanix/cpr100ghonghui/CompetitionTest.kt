/*
 * Drives the competition screen end to end with two manikins. The tests reach it from
 * LoginActivity, bind manikins to cards through ModelConnectActivity, start and stop a session,
 * reset, rank and save PDF reports. Each test checks both what the cards show and what the
 * manikins received, waiting with waitFor or awaitReceived because the app answers from its own
 * threads. competitionWithSavedBindings stores both bindings in the database before LoginActivity
 * opens, so those tests skip the binding screens; the first test goes through them. After each
 * test, deleteReports removes the PDFs named after the project.
 */
package com.syvanix.cpr100ghonghui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.dialog.HumanRankDialog
import com.syvanix.cpr100ghonghui.dialog.ResetDialog
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout
import manikin.Manikin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Competition (MutiUserActivity) from LoginActivity, with manikins on 127.0.0.1 (A00001) and 127.0.0.2 (A00002). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class CompetitionTest : ManikinJobSupport() {
    /**
     * The project name typed into the save dialog. Report files start with it, which is how
     * deleteReports and the last test find them.
     */
    private val project = "CompetitionTest"

    @After
    fun deleteReports() {
        // Only files that carry this prefix are deleted; other files in the list are left alone.
        PDFManager.getInstance().fileList.filter { it.startsWith(project + "_") }
            .forEach { PDFManager.getInstance().deletePDFByFileName(it) }
    }

    @Test
    fun twoManikinsBoundFromTheCompetitionScreenCountOnTheirOwnCards() {
        // A var, because this manikin is closed and started again at the same address partway
        // through the test.
        var a = manikin("127.0.0.1", "A00001")
        val b = manikin("127.0.0.2", "A00002")
        val muti = competition()
        bindSlot(muti, muti.bind.mutiTempCard, "A00001")
        a.close() // switched off, its card shows it; on again, the competition screen dials it after the next binding
        waitFor("A00001's card disconnected") { !connected(muti.bind.mutiTempCard) }
        a = manikin("127.0.0.1", "A00001")
        bindSlot(muti, muti.bind.mutiCard1, "A00002")
        // Slots follow the binding order: A00001 went into slot 0 through the temp card, and
        // A00002 into slot 1 through card 1.
        assertEquals(listOf("A00001", "A00002"), Repository.mutiHumanArray.take(2).map { it.name })
        waitFor("A00001's card connected again") { connected(muti.bind.mutiTempCard) }

        start(muti, a, b)
        press(a, muti.bind.mutiTempCard, 3)
        press(b, muti.bind.mutiCard1, 2)
        assertEquals("3", presses(muti.bind.mutiTempCard)) // A00002's compressions stay off slot 0's card

        // Records how many lines each manikin has received so far, so the wait below looks only at
        // lines sent after the confirm.
        val sent = listOf(a, b).associateWith { it.received().size }
        muti.onBackPressed()
        // Confirms the dialog that onBackPressed has just shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn))
        // drop(n) skips the earlier lines, so a reset sent before leaving does not satisfy the
        // wait.
        waitFor("a reset to each manikin before its disconnect") { sent.all { (m, n) -> "state reset" in m.received().drop(n) } }
    }

    @Test
    fun stopEndsTheSessionAndResetClearsTheCards() {
        val (a, b) = listOf(manikin("127.0.0.1", "A00001"), manikin("127.0.0.2", "A00002"))
        val muti = competitionWithSavedBindings()
        start(muti, a, b)
        press(a, muti.bind.mutiTempCard, 2)
        tap(muti.bind.mutiResetBtn)
        assertFalse(ShadowDialog.getLatestDialog() is ResetDialog) // no reset while the session runs

        tap(muti.bind.mutiStopBtn)
        // Stop must send state CPRFailed to every manikin in the session.
        assertTrue(a.awaitReceived("state CPRFailed", 5000) && b.awaitReceived("state CPRFailed", 5000))
        assertEquals(View.VISIBLE, muti.bind.mutiStartBtn.visibility)
        tap(muti.bind.mutiStartBtn)
        assertFalse(Repository.isRunning) // no new session before a reset

        tap(muti.bind.mutiResetBtn)
        val dialog = ShadowDialog.getLatestDialog() as ResetDialog
        click(dialog.findViewById(R.id.dialog_confirm_btn))
        // The reseting string must be the latest toast right after the confirm.
        assertEquals(muti.getString(R.string.reseting), latestToast())
        assertEquals("0", presses(muti.bind.mutiTempCard))
        assertTrue(a.awaitReceived("state reset", 5000) && b.awaitReceived("state reset", 5000))
        // A start after the reset must reach both manikins again with state initCPR.
        start(muti, a, b)
    }

    @Test
    fun afterASessionTheRankListsManikinsByScoreAndEachSlotSavesItsPdf() {
        val (a, b) = listOf(manikin("127.0.0.1", "A00001"), manikin("127.0.0.2", "A00002"))
        val muti = competitionWithSavedBindings()
        start(muti, a, b)
        press(a, muti.bind.mutiTempCard, 2)
        press(b, muti.bind.mutiCard1, 2)
        // Only b gets a head tilt and two inflations, and the rank checked below puts A00002 above
        // A00001.
        b.send("event headtilt")
        for (n in 1..2) {
            b.send("inflate 700")
            // Each inflation must show on card 1 before the next is sent, so the count reads 1 and
            // then 2.
            waitFor("inflation $n") { text(muti.bind.mutiCard1.findViewById(R.id.muti_card_inflate_count_text)) == "$n" }
        }
        tap(muti.bind.mutiStopBtn)

        tap(muti.bind.mutiShowRankBtn)
        val rank = ShadowDialog.getLatestDialog() as HumanRankDialog
        // The 100 ms lets the RecyclerView lay out its rows; before layout, childCount is 0.
        later(100)
        val rows = rank.findViewById<RecyclerView>(R.id.dialog_rank_recycle).let { list ->
            (0 until list.childCount).map { text(list.getChildAt(it).findViewById(R.id.main_rank_human_name)) }
        }
        assertEquals(listOf("A00002", "A00001"), rows)
        click(rank.findViewById(R.id.dialog_rank_close_btn))

        tap(muti.bind.mutiSaveScoreBtn)
        val save = ShadowAlertDialog.getLatestAlertDialog()
        // An empty name must be refused with the project_name_null toast, and the same dialog is
        // then used again.
        save.findViewById<EditText>(R.id.et_name).setText("")
        click(save.findViewById(R.id.btn_login))
        assertEquals(muti.getString(R.string.project_name_null), latestToast())
        // A name containing a slash must fail to save, and the toast checked below ends with the
        // failure text.
        save.findViewById<EditText>(R.id.et_name).setText("$project/x")
        click(save.findViewById(R.id.btn_login))
        assertTrue(latestToast()!!.endsWith("保存失败"))
        tap(muti.bind.mutiSaveScoreBtn)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        again.findViewById<EditText>(R.id.et_name).setText(project)
        click(again.findViewById(R.id.btn_login))
        // There must be one report per bound slot, and both file names start with
        // CompetitionTest_name_.
        val reports = PDFManager.getInstance().fileList.filter { it.startsWith(project + "_name_") }
        assertEquals(2, reports.size)
        val dir = PDFManager.getInstance().getFilePath(muti)
        // Each file must begin with the five-byte %PDF- header that every PDF starts with. copyOf
        // pads a shorter file with zero bytes, which cannot match.
        assertTrue(reports.all { File(dir, it).readBytes().copyOf(5).decodeToString() == "%PDF-" })
    }

    private fun competition(): MutiUserActivity {
        val login = open(LoginActivity::class.java)
        tap(login.bind.loginCompetitionBtn)
        return follow(login, MutiUserActivity::class.java)
    }

    /** Competition with A00001 and A00002 saved in slots 0 and 1 by an earlier run: LoginActivity loads them. */
    private fun competitionWithSavedBindings(): MutiUserActivity {
        // Each row holds a name, a slot and an address. Slot 0 shows on the temp card and slot 1
        // on card 1, the cards that start and press use.
        HumanMachineData("A00001", 0, "127.0.0.1").save()
        HumanMachineData("A00002", 1, "127.0.0.2").save()
        val muti = competition()
        // connectCount reaching 2 means both saved slots have connected before the test goes on.
        waitFor("both slots connected") { Repository.connectCount == 2 }
        return muti
    }

    /** The card's bond link, the manikin picked on ModelConnectActivity, its enter button, back on the competition screen. */
    private fun bindSlot(muti: MutiUserActivity, card: CprMutiCardLayout, name: String) {
        click(card.findViewById(R.id.muti_card_bond_text))
        // Android pauses the competition screen before ModelConnectActivity is built, so the
        // controller does the same here.
        controllerOf(muti).pause()
        val screen = follow(muti, ModelConnectActivity::class.java)
        pick(screen, name)
        waitFor("$name connected") { screen.bind.modelConnectEnterBtn.visibility == View.VISIBLE }
        tap(screen.bind.modelConnectEnterBtn)
        assertTrue(screen.isFinishing)
        // Once enter has finished the picker, the device order follows: pause the picker, resume
        // the screen below, then stop and destroy the picker.
        controllerOf(screen).pause()
        controllerOf(muti).resume()
        controllerOf(screen).stop().destroy()
        waitFor("$name's card connected") { connected(card) }
    }

    /**
     * A card counts as connected when its CPR layout is visible.
     */
    private fun connected(card: CprMutiCardLayout) = card.findViewById<View>(R.id.muti_card_cpr_layout).visibility == View.VISIBLE

    private fun start(muti: MutiUserActivity, vararg manikins: Manikin) {
        tap(muti.bind.mutiStartBtn)
        // Each manikin must receive state initCPR within 5 s of the start tap.
        for (m in manikins) assertTrue(m.awaitReceived("state initCPR", 5000))
    }

    /** [count] good compressions from [m], each shown on [card]. */
    private fun press(m: Manikin, card: CprMutiCardLayout, count: Int) {
        for (n in 1..count) {
            m.send("press 55 centre")
            // The card must show n before the next press is sent, so a count that skips or repeats
            // fails and names the press.
            waitFor("${m.name}'s compression $n") { presses(card) == "$n" }
        }
    }

    private fun presses(card: CprMutiCardLayout) = text(card.findViewById<TextView>(R.id.muti_card_press_count_text))
}
