/*
 * Goes through the model, CPR and success settings screens as a user would and saves each one. It
 * then checks that opening the screen again shows the saved values, and that a started session
 * sends or applies them. Model and CPR settings are reached through MainActivity's settings
 * dialog, and success settings through the login screen. m is the connected manikin. Its received
 * commands are checked from a mark taken just before each action, so earlier traffic is ignored.
 */
package com.syvanix.cpr100ghonghui

import com.syvanix.cpr100ghonghui.data.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The three settings screens: what is saved is shown when the screen opens again and is what the session uses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class SettingsTest : SessionTestSupport() {

    /** MainActivity's settings dialog opens the screen of [button]. */
    private fun settings(main: MainActivity, button: Int) {
        tap(main.bind.mainFullSettingBtn)
        // The button is looked up in the most recently shown dialog, so this relies on the
        // settings dialog being the last one opened.
        click(ShadowDialog.getLatestDialog().findViewById(button))
    }

    @Test
    fun modelSettingsSaveSendsTheModeAndAreShownAndUsedAgain() {
        val login = openLogin("127.0.0.31", "S00031")
        val main = enter(login, login.bind.loginTrainBtn)
        settings(main, R.id.dialog_model_setting_btn)
        val setting = follow(main, ModelSettingActivity::class.java)
        var mark = m.received().size
        click(setting.bind.modelSettingBeatCount.item(3)) // 120bpm
        click(setting.bind.modelSettingVoiceVol.item(2)) // high
        tap(setting.bind.modelSettingSave)
        // Saving sends the new beat and volume to the manikin straight away.
        m.expect("mode beat=120", "volume 2", from = mark)

        val again = open(ModelSettingActivity::class.java)
        assertEquals(listOf("120bpm"), again.bind.modelSettingBeatCount.selected())
        assertEquals(listOf(again.getString(R.string.high)), again.bind.modelSettingVoiceVol.selected())
        mark = m.received().size
        tap(main.bind.mainFullStartBtn)
        // Starting a session sends the saved mode and volume again before the CPR start state.
        m.expect("mode beat=120", "volume 2", "state initCPR", from = mark)
    }

    @Test
    fun aLowerDepthTargetCountsShallowerCompressionsAsCorrect() {
        val login = openLogin("127.0.0.32", "S00032")
        val main = enter(login, login.bind.loginTrainBtn)
        settings(main, R.id.dialog_cpr_setting_btn)
        val setting = follow(main, CPRSettingActivity::class.java)
        // Ten steps down from the default 50 gives 40, the value the screen must show when opened
        // again.
        pick(setting.bind.configSettingPressMag.findViewById(R.id.target_select_min), -10) // 50 → 40 mm
        tap(setting.bind.saveBtn)
        assertEquals("40", open(CPRSettingActivity::class.java).bind.configSettingPressMag.min)

        tap(main.bind.mainFullStartBtn)
        m.play("press 45 centre", "press 35 centre")
        waitFor("both compressions counted") { Repository.cprDataController.pressTotalCount == 2 }
        // With the minimum at 40, the 45 mm press counts as correct and the 35 mm press does not,
        // so one of the two counted presses is right.
        assertEquals(1, Repository.cprDataController.pressRightCount)
    }

    @Test
    fun successConditionsSavedAreShownAgain() {
        val login = open(LoginActivity::class.java)
        tap(login.bind.loginSuccessSettingBtn)
        val setting = follow(login, SuccessSettingActivity::class.java)
        val b = setting.bind
        click(b.successConditionOpMode.item(1)) // exam: its preset turns the operation time off
        click(b.successConditionOpTime.findViewById(R.id.radio_select_button)) // and the user turns it on again
        click(b.successConditionPressPercent.findViewById(R.id.radio_select_button))
        pick(b.successConditionPressPercent.findViewById(R.id.radio_select_picker), -10) // 70 → 60 %
        tap(b.saveBtn)

        val again = open(SuccessSettingActivity::class.java).bind
        assertEquals(listOf(setting.getString(R.string.examine)), again.successConditionOpMode.selected())
        assertTrue(again.successConditionOpTime.selected)
        assertTrue(again.successConditionPressPercent.selected)
        // The picked 60 was saved along with the selection of its condition.
        assertEquals(60, again.successConditionPressPercent.selectedValue)
    }
}
