/*
 * Collects a manikin name through a dialog, either typed into a text field or picked from a list
 * that setMachineList fills. Both paths end the same way: the registered ClickListenerInterface
 * gets inputConfirm with the chosen name, and the dialog dismisses itself. onCreate inflates the
 * layout and then runs init to find the views and wire their listeners. The adapter exists from
 * construction, so it can take a list before the dialog is shown.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.adapter.HumanNameAdapter;
import com.syvanix.cpr100ghonghui.data.HumanMachine;

import java.util.ArrayList;

public class IpInputDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView confirmBtn;
    private TextView cancelBtn;
    private EditText inputText;
    private RecyclerView humanRecycleView;

    /**
     * Null until setClickListenerInterface is called. Every handler checks it, so the dialog still
     * closes when no listener is set.
     */
    private ClickListenerInterface clickListenerInterface;
    /**
     * Built with the field rather than in init, so setMachineList works even if it is called
     * before show() triggers onCreate.
     */
    private HumanNameAdapter humanNameAdapter = new HumanNameAdapter();

    public IpInputDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ip_input);
        init();
    }

    public void init() {
        inputText = findViewById(R.id.dialog_ip_input);
        // Clears the hint while the field has focus and puts it back when focus leaves.
        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputText.setHint("");
                }else{
                    inputText.setHint("输入设备码");
                }
            }
        });
        humanRecycleView = findViewById(R.id.dialog_ip_list);
        humanRecycleView.setLayoutManager(new LinearLayoutManager(context));
        humanRecycleView.setAdapter(humanNameAdapter);
        // Picking a list row skips the empty-text check that the confirm button applies and passes
        // the row's name straight through.
        humanNameAdapter.setListener(new HumanNameAdapter.InnerListener() {
            @Override
            public void selectHumanMachine(String name) {
                if(clickListenerInterface != null){
                    clickListenerInterface.inputConfirm(name);
                }
                dismiss();
            }
        });
        confirmBtn = findViewById(R.id.dialog_ip_enter_btn);
        cancelBtn = findViewById(R.id.dialog_ip_cancel_btn);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Replaces the rows the list shows. It can be called before or after the dialog is shown,
     * because the adapter already exists.
     */
    public void setMachineList(ArrayList<HumanMachine> list){
        humanNameAdapter.setList(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_ip_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_ip_enter_btn:
                String name = inputText.getText().toString();
                // Only the exact empty string is refused; it shows a long toast and keeps the
                // dialog open. Whitespace such as " " passes through as a name.
                if(name.equals("")){
                    Toast.makeText(context,"输入不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                if(clickListenerInterface!=null){
                    clickListenerInterface.inputConfirm(name);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface{
        void inputConfirm(String name);
    }
}
