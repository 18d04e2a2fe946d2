/*
 * Lets the user bind a student, given by the code passed to the constructor, to one of the
 * manikins that the shared Repository reports as named and connected. The list is built once in
 * init, when the dialog is first created, so manikins that connect later do not appear until a new
 * dialog is made. Tapping a row reports the student code together with that manikin's name. The
 * confirm button reports the code with an empty name, and either way the dialog closes.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.adapter.BaseAdapter;
import com.syvanix.cpr100ghonghui.adapter.OnItemClickListener;
import com.syvanix.cpr100ghonghui.adapter.StudentBondHumanAdapter;
import com.syvanix.cpr100ghonghui.data.HumanMachine;
import com.syvanix.cpr100ghonghui.data.Repository;

import java.util.ArrayList;

public class StudentBondDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView confirmBtn;
    private TextView cancelBtn;
    private RecyclerView recyclerView;
    private StudentBondHumanAdapter adapter;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Starts as the empty string, but the constructor always overwrites it with the code the
     * caller passes in.
     */
    private String studentCode = "";

    public StudentBondDialog(Context context, String studentCode) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.studentCode = studentCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_student_bond);
        init();
    }

    public void init() {
        recyclerView = findViewById(R.id.student_bond_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StudentBondHumanAdapter();
        recyclerView.setAdapter(adapter);
        HumanMachine[] array = Repository.INSTANCE.getMutiHumanArray();
        ArrayList<HumanMachine> list = new ArrayList<>();
        // Keeps only entries that have a non-empty name and whose IP is currently connected. An
        // unnamed entry is skipped even if it is connected.
        for (HumanMachine machine : array) {
            if(!machine.getName().isEmpty() && Repository.INSTANCE.getConnected(machine.getIp())){
                list.add(machine);
            }
        }
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the list was filled only with HumanMachine items from the
                // filter above.
                HumanMachine machine = (HumanMachine) adapter.getItem(position);
                if(clickListenerInterface!=null){
                    clickListenerInterface.doConfirm(studentCode,machine.getName());
                }
                dismiss();
            }
        });
        confirmBtn = findViewById(R.id.dialog_student_confirm_btn);
        cancelBtn = findViewById(R.id.dialog_student_cancel_btn);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_student_confirm_btn:
                // Sends an empty manikin name, so the listener has to tell this apart from a row
                // pick, which always carries a non-empty name.
                if(clickListenerInterface != null) clickListenerInterface.doConfirm(studentCode,"");
                dismiss();
                break;
            case R.id.dialog_student_cancel_btn:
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
        void doConfirm(String studentCode,String humanName);
    }
}
