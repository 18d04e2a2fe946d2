/*
 * Each column defaults to an empty string, so a new row starts with no nulls.
 */
package com.syvanix.cpr100ghonghui.data

import org.litepal.crud.LitePalSupport

/**
 * Saved student (LitePal model; columns code, desc, name, phone).
 */
class StudentDataItem : LitePalSupport() {
    var code = ""
    var desc = ""
    var name = ""
    var phone = ""
}
