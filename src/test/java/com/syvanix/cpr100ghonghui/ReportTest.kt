/*
 * Covers saving a session as a PDF report, then listing, opening, sharing and deleting it in
 * HistoryActivity, and the reset confirmation that clears a session. ReportJobSupport holds the
 * steps the report tests share: entering training with a manikin in slot 0, listing saved reports
 * through PDFManager by file-name prefix, filling in and confirming the save dialog, and reading
 * the rows the history list has laid out. Reports are named project_user_ and so on, so each test
 * class uses its own prefix and deletes its reports after every test.
 */
package com.syvanix.cpr100ghonghui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.pdf.PDFManager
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Paths

/** Base of the report tests: the app's debounced clicks, a training session's screen, the saved reports. */
abstract class ReportJobSupport : AppTestSupport() {
    /** Training from LoginActivity with [m] as the default manikin (slot 0, as a saved default is put there). */
    fun training(m: Manikin): MainActivity {
        // The manikin is put in slot 0 before LoginActivity opens, because the training button
        // works with whatever slot 0 holds at that moment.
        Repository.addHumanMachine(HumanMachine(m.name, m.ip, 0))
        val login = open(LoginActivity::class.java)
        return enter(login, login.bind.loginTrainBtn)
    }

    /** The saved reports whose names start with [prefix]. */
    fun reports(prefix: String) = PDFManager.getInstance().fileList.filter { it.startsWith(prefix) }

    /** Opens a screen's save dialog with [button], fills in [project] and [user] and confirms. */
    fun saveDialog(button: View, project: String, user: String): AlertDialog {
        tap(button)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Here et_name takes the project and et_pwd takes the user. The dialog is returned so
        // callers can check whether it stayed open, which is how a refused save shows.
        dialog.findViewById<EditText>(R.id.et_name).setText(project)
        dialog.findViewById<EditText>(R.id.et_pwd).setText(user)
        click(dialog.findViewById(R.id.btn_login))
        return dialog
    }

    /** The rows HistoryActivity shows. */
    fun rows(a: Activity): List<View> {
        // Idling the main looper first lets posted adapter updates run. Only the children the
        // RecyclerView has laid out are returned, so rows scrolled off screen are not included.
        shadowOf(Looper.getMainLooper()).idle()
        val list = a.findViewById<RecyclerView>(R.id.history_listview)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}

/** Reports saved through MainActivity's save dialog, and the reset confirmation (issue 7). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ReportTest : ReportJobSupport() {
    @After
    fun dropReports() = reports("RT").forEach { PDFManager.getInstance().deletePDFByFileName(it) }

    @Test
    fun confirmingResetClearsTheSession() {
        val m = manikin("127.0.0.31", "A00031")
        val main = training(m)
        tap(main.bind.mainFullStartBtn)
        m.play("press 55 centre", "press 55 centre", "press 55 centre")
        // The presses arrive on the manikin's socket, not in step with the test, so the test polls
        // until the session counter reaches 3.
        waitFor("3 presses") { Repository.cprDataController.counter.pressTotal == 3 }
        tap(main.bind.mainFullStopBtn)

        tap(main.bind.mainFullResetBtn)
        // Marks how many commands had arrived before confirming, so the wait below looks only at
        // commands sent because of the reset.
        val sent = m.received().size
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn))

        waitFor("reset sent") { "state reset" in m.received().drop(sent) }
        assertEquals(0, Repository.cprDataController.counter.pressTotal)
        assertEquals("成绩：0", text(main.bind.mainTitleScore))
        assertEquals(View.VISIBLE, main.bind.mainFullStartBtn.visibility)
        // The confirmation dialog closes itself once the reset is confirmed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Start works again after the reset.
        tap(main.bind.mainFullStartBtn)
        assertTrue(Repository.isRunning)
    }

    @Test
    fun savedReportIsListedByHistoryAndGoneAfterDelete() {
        val main = open(MainActivity::class.java)
        // The dialog closes only when a save succeeds. single() then requires exactly one report
        // with the RTp_RTu_ prefix.
        assertFalse(saveDialog(main.bind.mainTopSaveLayout, "RTp", "RTu").isShowing)
        val name = reports("RTp_RTu_").single()
        // A PDF file begins with the five bytes %PDF-, so decoding bytes 0 to 5 checks that a real
        // PDF was written.
        assertEquals("%PDF-", File(PDFManager.getInstance().getFilePath(main), name).readBytes().decodeToString(0, 5))

        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0")) // as on the tablet
        val history = open(HistoryActivity::class.java)
        val row = rows(history).single { text(it.findViewById(R.id.history_name)) == name }
        click(row.findViewById(R.id.history_layout))
        // nextStartedActivity hands back the started intents one at a time. A row tap must view
        // the file, and the share button must wrap its intent in a chooser.
        assertEquals(Intent.ACTION_VIEW, shadowOf(history).nextStartedActivity.action)
        click(row.findViewById(R.id.history_share))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(history).nextStartedActivity.action)
        click(row.findViewById(R.id.history_delete))

        // After the delete, both the file and its row must be gone.
        assertTrue(reports("RTp_").isEmpty())
        assertTrue(rows(history).none { text(it.findViewById(R.id.history_name)) == name })
    }

    @Test
    fun saveRefusesAnEmptyNameAndTellsOfAFileItCannotWrite() {
        val main = open(MainActivity::class.java)
        // An empty project or user name keeps the dialog open, shows the toast for that field, and
        // writes no file.
        assertTrue(saveDialog(main.bind.mainTopSaveLayout, "", "RTu").isShowing)
        assertEquals(main.getString(R.string.project_name_null), latestToast())
        assertTrue(saveDialog(main.bind.mainTopSaveLayout, "RTq", "").isShowing)
        assertEquals(main.getString(R.string.user_name_null), latestToast())
        assertTrue(reports("RTq").isEmpty())
        // A slash in the project name gives a file name the folder cannot take. The failed write
        // must show a toast.
        saveDialog(main.bind.mainTopSaveLayout, "RTq/x", "RTu")
        assertEquals("保存失败", latestToast())
    }
}
