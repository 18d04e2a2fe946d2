package com.syvanix.cpr100ghonghui.data

import org.litepal.crud.LitePalSupport

/**
 * Saved binding of a manikin to a slot (LitePal model; columns name, pos, ip). pos -1: no slot.
 */
class HumanMachineData(var name: String = "", var pos: Int = -1, var ip: String = "") : LitePalSupport()
