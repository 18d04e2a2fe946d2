/*
 * Plays CPR sessions against a manikin and checks both the screen and the commands the manikin
 * receives. openLogin saves the manikin at slot 0, starts it and opens LoginActivity, so it must
 * run before any use of m. The support helpers wait for commands, play compression cycles, step
 * number pickers by touch, confirm the latest dialog and read single-select rows. Each test gives
 * its manikin its own address and name, since every manikin binds port 8899 on its own address. A
 * mark taken from received().size lets expect ignore commands sent before a step.
 */
package com.syvanix.cpr100ghonghui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.view.singleSelect.SingleSelectView
import manikin.Manikin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** Sessions as LoginActivity starts them: the manikin saved as the default one (slot 0) and dialled on Train/Exam. */
abstract class SessionTestSupport : AppTestSupport() {
    /**
     * Set by openLogin; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var m: Manikin

    /** Saves the manikin as LoginActivity's default (slot 0, as a connect saves it), starts it and opens LoginActivity. */
    fun openLogin(ip: String, name: String): LoginActivity {
        // Saved before LoginActivity opens, so the login screen finds this manikin as its default.
        HumanMachineData(name, 0, ip).save()
        m = manikin(ip, name)
        return open(LoginActivity::class.java)
    }

    /** Waits until the manikin has received, after its [from]th command, one command containing each of [texts]. */
    fun Manikin.expect(vararg texts: String, from: Int = 0) = texts.forEach { t ->
        waitFor("the manikin to receive '$t' (got ${received().drop(from)})") { received().drop(from).any { t in it } }
    }

    /** [count] cycles of 30 compressions ([press] gives each line) and 2 good inflations. */
    fun Manikin.cycles(count: Int, press: (Int) -> String = { "press 55 centre" }) =
        repeat(count) { play(*Array(30, press), "inflate 700", "inflate 700") }

    /** Taps a number picker [steps] times: its upper third steps down, its lower third up. */
    fun pick(picker: View, steps: Int) {
        // Negative steps tap the top row of pixels and positive ones the bottom row; pick(view,
        // -2) sends two down-up pairs at y = 0.
        val y = if (steps < 0) 0f else picker.height - 1f
        repeat(abs(steps)) {
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
    }

    /**
     * Clicks the confirm button of whichever dialog opened last, so it must follow the tap that
     * shows the dialog.
     */
    fun confirmDialog() = click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn))

    /**
     * The i-th child of the row's parent; null when i is out of range.
     */
    fun SingleSelectView.item(i: Int): View = findViewById<ViewGroup>(R.id.single_select_parent).getChildAt(i)

    /** The texts of the items this row shows as selected. */
    fun SingleSelectView.selected(): List<String> = findViewById<ViewGroup>(R.id.single_select_parent).let { p ->
        (0 until p.childCount).map { p.getChildAt(it) }.filter { it.isSelected }.map { text(it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class TrainingTest : SessionTestSupport() {

    @Test
    fun trainingStartsStopsResetsAndFiveGoodCyclesSucceed() {
        val login = openLogin("127.0.0.21", "T00021")
        val main = enter(login, login.bind.loginTrainBtn)
        val b = main.bind
        tap(b.mainFullStartBtn)
        // time=140 is 2:20 in seconds, the same default operation time that the timeout test turns
        // its pickers down from.
        m.expect("mode beat=110 time=140", "volume 0", "state initCPR")
        assertEquals(View.VISIBLE, b.mainFullStopBtn.visibility)
        m.play("press 55 centre", "press 55 centre", "press 55 centre")
        // Any score other than the zero text shows that the three presses were counted.
        waitFor("a score") { text(b.mainTitleScore) != "成绩：0" }

        tap(b.mainFullStopBtn)
        assertEquals(View.VISIBLE, b.mainFullStartBtn.visibility)
        // Taken before the reset, so the reset expected below must be one sent by this reset.
        var mark = m.received().size
        tap(b.mainFullResetBtn)
        confirmDialog()
        m.expect("state reset", from = mark)
        assertEquals("成绩：0", text(b.mainTitleScore))

        mark = m.received().size
        tap(b.mainFullStartBtn)
        m.expect("state initCPR", from = mark)
        // The head tilt comes first; the exam test shows that inflations without it are not
        // counted right.
        m.play("event headtilt")
        // Five cycles make 150 compressions and 10 inflations.
        m.cycles(5)
        waitFor("the success verdict") { ShadowToast.showedToast("CPR操作成功") }
        m.expect("state CPRComplete", from = mark)
        assertFalse(Repository.isRunning)
        assertEquals(View.VISIBLE, b.mainFullStartBtn.visibility)
        assertEquals(View.GONE, b.mainFullStopBtn.visibility)
    }

    @Test
    fun pressingOnAfterTheVerdictKeepsTheTablesPressTalliesTogether() {
        val login = openLogin("127.0.0.25", "T00025")
        val main = enter(login, login.bind.loginTrainBtn)
        tap(main.bind.mainFullStartBtn)
        m.play("event headtilt")
        m.cycles(5)
        waitFor("the success verdict") { ShadowToast.showedToast("CPR操作成功") }
        // A sixth batch of 30 brings the presses to 180. With the press sent after the inflation,
        // the table should show 181 right, 0 wrong and 181 in total.
        m.play(*Array(30) { "press 55 centre" })
        // the inflation judges the sixth cycle; a press that comes before the screen has caught up starts a new round
        m.send("inflate 700")
        m.send("press 55 centre")
        Thread.sleep(200)
        val table = main.bind.mainCprScoreTable
        waitFor("the last press shown") { text(table.findViewById(R.id.main_table_press_right_count)) == "181" }
        assertEquals("0", text(table.findViewById(R.id.main_table_press_error_count)))
        assertEquals("181", text(table.findViewById(R.id.main_table_press_total_count)))
    }

    @Test
    fun mostlyShallowCompressionsFailThePressCriterion() {
        val login = openLogin("127.0.0.22", "T00022")
        tap(login.bind.loginSuccessSettingBtn)
        val setting = follow(login, SuccessSettingActivity::class.java)
        click(setting.bind.successConditionPressPercent.findViewById(R.id.radio_select_button)) // 70 % correct, on
        tap(setting.bind.saveBtn)
        val main = enter(login, login.bind.loginTrainBtn)
        tap(main.bind.mainFullStartBtn)
        m.play("event headtilt")
        // Indices 0, 3, …, 27 give 10 presses of 55 mm and 20 of 40 mm per cycle: one third
        // correct, under the 70 % switched on above.
        m.cycles(5) { if (it % 3 == 0) "press 55 centre" else "press 40 centre" }
        waitFor("the failure verdict") { ShadowToast.showedToast("CPR操作失败") }
        // There is no from mark, so the error code and the failed state may arrive at any point in
        // the session.
        m.expect("error 03", "state CPRFailed")
    }

    @Test
    fun aSessionPastItsOperationTimeTimesOut() {
        val login = openLogin("127.0.0.23", "T00023")
        tap(login.bind.loginSuccessSettingBtn)
        val setting = follow(login, SuccessSettingActivity::class.java)
        val opTime = setting.bind.successConditionOpTime
        click(opTime.findViewById(R.id.radio_select_button))
        pick(opTime.findViewById(R.id.radio_select_min), -2) // 2:20 → 0:20
        pick(opTime.findViewById(R.id.radio_select_sec), -17) // → 0:03
        tap(setting.bind.saveBtn)
        val main = enter(login, login.bind.loginTrainBtn)
        tap(main.bind.mainFullStartBtn)
        // time=3 is the 0:03 the pickers were set to.
        m.expect("mode beat=110 time=3")
        waitFor("the timeout") { ShadowToast.showedToast("超时") }
        m.expect("state CPRFailed")
        Thread.sleep(300) // the screen's stop after the timeout must not fail the session a second time
        // Counts exact matches only, so a second failure report would make this 2.
        assertEquals(1, m.received().count { it == "state CPRFailed" })
        assertFalse(Repository.isRunning)
        assertEquals(View.VISIBLE, main.bind.mainFullStartBtn.visibility)
    }

    @Test
    fun examSendsBeatAndVoiceOffAndJudgesByTheSameRules() {
        val login = openLogin("127.0.0.24", "T00024")
        val main = enter(login, login.bind.loginExamBtn)
        assertEquals("考核详情", text(main.bind.mainTitleText))
        tap(main.bind.mainFullStartBtn)
        // beat=off is beat index 0 as the manikin decodes it; the time field is not checked here.
        m.expect("mode beat=off", "state initCPR")
        m.play("event flatlay", "press 40 centre", "press 55 centre", "inflate 700")
        val data = Repository.cprDataController
        // Two presses and one inflation, matching the samples played after the event.
        waitFor("the samples counted") { data.pressTotalCount == 2 && data.inflateTotalCount == 1 }
        assertEquals(1, data.pressRightCount) // 40 mm is too shallow
        assertEquals(0, data.inflateRightCount) // the airway was not opened
        Thread.sleep(300) // voice prompts off: none of these errors reaches the manikin
        assertTrue(m.received().toString(), m.received().none { it.startsWith("error") })
    }
}
