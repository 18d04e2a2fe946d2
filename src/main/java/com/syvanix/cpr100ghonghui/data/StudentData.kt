/*
 * Copies name, code and phone from the saved item once, at construction; later edits to either
 * object don't reach the other.
 */
package com.syvanix.cpr100ghonghui.data

/**
 * A student as the screens use it. humanCode is the bound manikin's name, "" when none; tempScore
 * is the live ranking score.
 */
class StudentData(item: StudentDataItem) {
    var name: String = item.name
    var code: String = item.code
    var phone: String = item.phone
    var humanCode: String? = ""
    var tempScore = 0
}
