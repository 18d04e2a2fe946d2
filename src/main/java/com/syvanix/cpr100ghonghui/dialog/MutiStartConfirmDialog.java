/*
 * BaseConfirmDialog with a fixed message: confirm calls the listener's doConfirm if one is set,
 * then closes; cancel only closes.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

/**
 * Asks before starting while some bound manikin is not connected.
 */
public class MutiStartConfirmDialog extends BaseConfirmDialog<MutiStartConfirmDialog.ClickListenerInterface> {

    public MutiStartConfirmDialog(Context context) {
        super(context, "有已绑定的模拟人未连接，确定开始吗？");
    }

    public interface ClickListenerInterface extends BaseConfirmDialog.ConfirmListener {
        void doConfirm();
    }
}
