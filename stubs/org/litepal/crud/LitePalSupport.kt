// Stand-in for the LitePal library's model base class (org.litepal.crud.LitePalSupport), which no
// registry here serves. Models extend it and are stored by save().
package org.litepal.crud

import org.litepal.LitePal

open class LitePalSupport {
    /** Row id once saved or loaded; 0 before. Not a column: columns stop at this class. */
    internal var baseObjId: Long = 0

    /**
     * Only save() is given here; LitePal's base class also offers delete(), isSaved() and more.
     */
    fun save(): Boolean = LitePal.save(this)
}
