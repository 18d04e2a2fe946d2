/*
 * Checks the app's own views under Robolectric on a 1280 by 800 landscape screen. The first test
 * starts a training session and checks where the press figure puts its centre count. It then
 * checks that the AED tile adds an AED event, and that after a stop and reset the defibrillation
 * tile lights on one defibrillation and counts two. The second test builds views straight from a
 * themed context, lays them out at fixed sizes with draw, and checks their pixels or layout
 * params.
 */
package com.syvanix.cpr100ghonghui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.event.model.OperationEvent
import com.syvanix.cpr100ghonghui.view.CprScoreRanderLayout
import com.syvanix.cpr100ghonghui.view.chart.textChart.TextChartLayout
import com.syvanix.cpr100ghonghui.view.phone.DetailScoreView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's own views: the training screen's figure and event tiles, the score ring, the radar chart, the chart row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ViewsTest : SessionTestSupport() {

    @Test
    fun trainingFigureAndTilesPlaceSendAndCountAfterAReset() {
        val login = openLogin("127.0.0.60", "V00060")
        val main = enter(login, login.bind.loginTrainBtn)
        val b = main.bind
        // the figure's centre count sits at the centre point of its press-position area
        val area = main.findViewById<View>(R.id.press_position_view_V3)
        val centre = area.findViewById<View>(R.id.press_pos_center_count_v3)
        assertEquals(area.width / 2f, centre.left + centre.width / 2f, 1f)
        // The centre sits at four sevenths of the height, not half: in a 700 px area that is 400
        // px down, within 1 px.
        assertEquals(area.height * 4 / 7f, centre.top + centre.height / 2f, 1f)

        tap(b.mainFullStartBtn)
        m.expect("state initCPR")
        tap(main.findViewById(R.id.aed_event)) // the AED tile sends its event as the other tiles do
        assertTrue(Repository.eventController.events.any { it.operationEvent == OperationEvent.AED })

        // a reset clears the tiles; a tile still shows its count after it
        tap(b.mainFullStopBtn)
        tap(b.mainFullResetBtn)
        confirmDialog()
        // Taken after the reset is confirmed, so only the next start's initCPR counts.
        val mark = m.received().size
        tap(b.mainFullStartBtn)
        m.expect("state initCPR", from = mark)
        val defib = main.findViewById<View>(R.id.defibrillation_event)
        m.play("aed defib")
        waitFor("the defibrillation tile lit") { defib.findViewById<View>(R.id.simple_event_icon_operated).isShown }
        m.play("aed defib")
        val count = defib.findViewById<TextView>(R.id.simple_event_count)
        waitFor("the defibrillation tile's count") { count.isShown && text(count) == "2" }
    }

    @Test
    fun chartsDrawAndShareByTheirRealSize() {
        // The theme wrapper lets these views resolve the app's theme attributes without an
        // activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // the score ring fades from dark (left) to light: its arc at 9 o'clock is dark
        val ring = draw(DetailScoreView(context), 290, 290)
        // On a 290 px square, x 25 and y 145 lie near the left edge at mid height, which is the 9
        // o'clock point of the ring.
        assertEquals(context.getColor(R.color.theme_progress_dark), ring.getPixel(25, 145))

        // a radar score of 90 is drawn short of full marks
        val radar = CprScoreRanderLayout(context)
        val chart = radar.findViewById<View>(R.id.score_radar_chart)
        val drawn = listOf(90, 100).map { v ->
            radar.setData(v, v, v, v, v, v, v, v)
            draw(radar, 800, 400)
            // The chart is copied at the size that draw just laid out; before layout its width is
            // 0 and createBitmap throws.
            Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        }
        assertFalse(drawn[0].sameAs(drawn[1]))

        // a laid-out row of 3 gives each added child a third of its width
        val row = TextChartLayout(context)
        // Laid out before the child count is set, so the width split is 600 / 3 = 200.
        draw(row, 600, 40)
        row.setChildCount(3)
        row.addChildView(TextView(context))
        assertEquals(200, row.getChildAt(0).layoutParams.width)
    }

    private fun draw(view: View, w: Int, h: Int): Bitmap {
        // EXACTLY makes the view take w by h whatever its layout params ask for.
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
