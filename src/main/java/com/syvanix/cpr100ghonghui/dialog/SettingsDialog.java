/*
 * Offers three setting choices and reports which one was tapped to a registered listener as an
 * integer code. onCreate inflates the layout, and init binds the cancel button and the three
 * choice buttons to this class's onClick. onClick maps each button to its code and then dismisses
 * the dialog.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.adapter.StudentBondHumanAdapter;

public class SettingsDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView cancelBtn;
    private TextView confirmBtn;

    private RecyclerView recyclerView;
    private StudentBondHumanAdapter adapter;
    private ClickListenerInterface clickListenerInterface;

    public SettingsDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settings);
        init();
    }

    public void init() {
        cancelBtn = findViewById(R.id.dialog_setting_cancel_btn);
        btn1 = findViewById(R.id.dialog_model_setting_btn);
        btn2 = findViewById(R.id.dialog_cpr_setting_btn);
        btn3 = findViewById(R.id.dialog_success_setting_btn);

        cancelBtn.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
    }

    /**
     * The model setting button gives 0, the CPR setting button gives 1 and the success setting
     * button gives 2; cancel only closes. Each choice closes the dialog even when no listener is
     * set, and an unmatched view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_setting_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_model_setting_btn:
                if(clickListenerInterface != null) clickListenerInterface.doConfirm(0);
                dismiss();
                break;
            case R.id.dialog_cpr_setting_btn:
                if(clickListenerInterface != null) clickListenerInterface.doConfirm(1);
                dismiss();
                break;
            case R.id.dialog_success_setting_btn:
                if(clickListenerInterface != null) clickListenerInterface.doConfirm(2);
                dismiss();
                break;
        }
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * type is 0, 1 or 2, as assigned by the button mapping in onClick.
     */
    public interface ClickListenerInterface{
        void doConfirm(int type);
    }
}
