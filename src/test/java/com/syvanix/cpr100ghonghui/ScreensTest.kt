/*
 * Opens each of the app's screens in turn. By reflection on its data binding, it checks that the
 * binding's root is the view set as the activity's content, and that every View field of the
 * binding is non-null and inside that root. Each screen goes through pause, stop and destroy
 * before the next one opens, so whatever one screen holds is released first.
 */
package com.syvanix.cpr100ghonghui

import android.view.View
import android.view.ViewGroup
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every screen opens in the host and shows its layout through its data binding. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ScreensTest : AppTestSupport() {
    private val screens = listOf(
        LoginActivity::class.java, MainActivity::class.java, ConnectActivity::class.java,
        ModelConnectActivity::class.java, ModelSettingActivity::class.java, CPRSettingActivity::class.java,
        SuccessSettingActivity::class.java, HistoryActivity::class.java, ScoreActivity::class.java,
        StudentActivity::class.java, MutiUserActivity::class.java, PhoneConnectActivity::class.java,
        PhoneMainActivity::class.java,
    )

    /**
     * Walks up the parent chain. The result is true when this view is the root or has the root as
     * an ancestor, and false once a parent is not a View.
     */
    private fun View.isIn(root: View): Boolean = this === root || (parent as? View)?.isIn(root) == true

    @Test
    fun everyScreenShowsItsLayoutWithEveryBoundView() {
        for (type in screens) {
            // one at a time: ConnectActivity and ModelConnectActivity each hold UDP port 48899
            val screen = open(type)
            try {
                val bind = (screen as BaseMVVMActivity<*, *>).bind
                assertSame(type.simpleName, screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), bind.root)
                // bind's runtime class is the generated implementation, so the view fields
                // declared on the binding type are read from its superclass.
                for (field in bind.javaClass.superclass.declaredFields) {
                    if (!View::class.java.isAssignableFrom(field.type)) continue
                    val view = field.get(bind) as View?
                    assertNotNull("${type.simpleName}: bind.${field.name}", view)
                    assertTrue("${type.simpleName}: bind.${field.name} is not shown", view!!.isIn(bind.root))
                }
            } finally {
                // Runs in finally so the screen is torn down even when an assertion fails, and the
                // next screen can then take the port.
                controllerOf(screen).pause().stop().destroy()
            }
        }
    }
}
