/*
 * Yes/no dialog for fixed-message confirmations: a subclass passes its message to the protected
 * constructor and types its listener through L. onCreate inflates dialog_confirm, and init then
 * finds the message and both buttons, shows the message and routes both clicks to onClick. The
 * listener is read at click time, so it can be set before or after the dialog is shown.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;

/**
 * Shared body of the yes/no dialogs: one line saying what confirming does; confirm calls the
 * listener's doConfirm() and closes, cancel only closes. Each subclass gives its line and its own
 * nested ClickListenerInterface.
 */
public abstract class BaseConfirmDialog<L extends BaseConfirmDialog.ConfirmListener> extends Dialog
        implements View.OnClickListener {
    private final String message;

    private TextView messageText;
    private TextView confirmBtn;
    private TextView cancelBtn;
    private L clickListenerInterface;

    protected BaseConfirmDialog(Context context, String message) {
        super(context, R.style.MyDialogStyle);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        init();
    }

    /**
     * Needs the content view set first, so it runs from onCreate right after setContentView.
     */
    public void init() {
        messageText = findViewById(R.id.dialog_confirm_message);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        messageText.setText(message);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn:
                // doConfirm runs before dismiss; with no listener set, confirm only closes the
                // dialog.
                if (clickListenerInterface != null) clickListenerInterface.doConfirm();
                dismiss();
                break;
            case R.id.dialog_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClickListenerInterface(L clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ConfirmListener {
        void doConfirm();
    }
}
