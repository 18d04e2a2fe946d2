package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.adapter.MainRankAdapter;
import com.syvanix.cpr100ghonghui.data.Repository;

/**
 * Student ranking: Repository's sorted student list, read once when the dialog is created.
 */
public class RankDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView titleText;
    private TextView closeBtn;
    private RecyclerView recyclerView;
    private MainRankAdapter adapter;

    public RankDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rank);
        init();
    }

    public void init() {
        titleText = findViewById(R.id.dialog_rank_title);
        titleText.setText("学员排行榜");
        recyclerView = findViewById(R.id.dialog_rank_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MainRankAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(Repository.INSTANCE.getSortedStudentList());
        closeBtn = findViewById(R.id.dialog_rank_close_btn);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_rank_close_btn) {
            dismiss();
        }
    }
}
