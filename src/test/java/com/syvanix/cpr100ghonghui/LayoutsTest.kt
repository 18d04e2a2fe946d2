/*
 * Checks, on a landscape 1280x800 dp configuration, that every layout resource inflates under the
 * app theme and that a number picked on the success settings screen is the one saved. The layout
 * check walks the generated R.layout fields by reflection and gathers every failure instead of
 * stopping at the first. The picker check drives PickerView with raw touch events, saves, and then
 * reads the rescue config back through Repository.judgeHelper.
 */
package com.syvanix.cpr100ghonghui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.view.PickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/** The app's layouts and the number pickers of the settings screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class LayoutsTest : AppTestSupport() {

    @Test
    fun everyLayoutInflatesWithTheAppsResources() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Every static int field of R.layout is a layout id. mapNotNull keeps only a "name:
        // exception" line for each layout that throws, so a single assertion reports all failing
        // layouts together.
        val failed = R.layout::class.java.fields.mapNotNull { field ->
            val id = field.getInt(null)
            val parser = context.resources.getLayout(id)
            // Skips the XML prolog to reach the root tag. A <merge> root can only be inflated
            // attached to a parent, so attachToRoot is true for those layouts and false for all
            // others.
            while (parser.next() != XmlPullParser.START_TAG) continue
            val merge = parser.name == "merge"
            runCatching { LayoutInflater.from(context).inflate(id, FrameLayout(context), merge) }
                .exceptionOrNull()?.let { "${field.name}: $it" }
        }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }

    @Test
    fun aPickedNumberIsWhatTheSuccessSettingsSave() {
        Repository.initJudgeHelper(RuntimeEnvironment.getApplication())
        // Read before the screen opens, so the check holds for whatever value is stored. For
        // example, 70 stored before the test must become 71 after the save.
        val before = Repository.judgeHelper.rescueConfig.pressTimePercentage.pressTimePercentage
        val screen = open(SuccessSettingActivity::class.java)
        val row = screen.bind.successConditionPressTime
        click(row.findViewById(R.id.radio_select_button))     // take the condition into use
        val picker = row.findViewById<PickerView>(R.id.radio_select_picker)
        val y = picker.height * 5f / 6                           // the number below: one up
        // A DOWN and then an UP at the same point act as one tap at the picker's horizontal
        // centre.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.width / 2f, y, 0))
        }
        click(screen.bind.saveBtn)

        val saved = Repository.judgeHelper.rescueConfig.pressTimePercentage
        assertEquals(before + 1, saved.pressTimePercentage)
        assertTrue(saved.isUsed)
    }
}
