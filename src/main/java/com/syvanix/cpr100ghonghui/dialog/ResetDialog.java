/*
 * A BaseConfirmDialog with a fixed message and typed listener; the clearing happens in whatever
 * doConfirm the caller sets.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

/**
 * Asks before a reset: confirming clears the session's data and timer.
 */
public class ResetDialog extends BaseConfirmDialog<ResetDialog.ClickListenerInterface> {

    public ResetDialog(Context context) {
        super(context, "确定重置吗？重置后本次训练的数据将被清空。");
    }

    public interface ClickListenerInterface extends BaseConfirmDialog.ConfirmListener {
        void doConfirm();
    }
}
