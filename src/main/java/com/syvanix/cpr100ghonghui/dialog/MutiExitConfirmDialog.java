/*
 * Fixed-message confirm dialog on BaseConfirmDialog; its nested interface is the only listener
 * type accepted, and cancel just closes.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

/**
 * Asks before leaving the screen: confirming resets the manikin(s) and goes back.
 */
public class MutiExitConfirmDialog extends BaseConfirmDialog<MutiExitConfirmDialog.ClickListenerInterface> {

    public MutiExitConfirmDialog(Context context) {
        super(context, "确定退出吗？退出时模拟人将被重置。");
    }

    public interface ClickListenerInterface extends BaseConfirmDialog.ConfirmListener {
        void doConfirm();
    }
}
