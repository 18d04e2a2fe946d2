/*
 * Fixed-message BaseConfirmDialog; nothing is stored here, since confirm only runs the doConfirm
 * the caller set and cancel runs none.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

/**
 * Asks before storing the student's manikin binding picked in StudentBondDialog.
 */
public class StudentBondConfirmDialog extends BaseConfirmDialog<StudentBondConfirmDialog.ClickListenerInterface> {

    public StudentBondConfirmDialog(Context context) {
        super(context, "确定保存该学员的模拟人绑定吗？");
    }

    public interface ClickListenerInterface extends BaseConfirmDialog.ConfirmListener {
        void doConfirm();
    }
}
