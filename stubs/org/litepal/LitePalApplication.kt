// Stand-in for the LitePal library's application class (org.litepal.LitePalApplication), which no
// registry here serves: it opens the database when the app starts.
package org.litepal

import android.app.Application

open class LitePalApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
    }
}
