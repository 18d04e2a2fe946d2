/*
 * Supplies BaseConfirmDialog with a fixed message and its own listener type; the listener's
 * doConfirm runs when confirm is tapped, before the dialog closes.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

/**
 * Asks before unbinding a slot's manikin: confirming disconnects it and opens the connect screen.
 */
public class BondConfirmDialog extends BaseConfirmDialog<BondConfirmDialog.ClickListenerInterface> {

    public BondConfirmDialog(Context context) {
        super(context, "确定解除该模拟人的绑定并重新连接吗？");
    }

    public interface ClickListenerInterface extends BaseConfirmDialog.ConfirmListener {
        void doConfirm();
    }
}
