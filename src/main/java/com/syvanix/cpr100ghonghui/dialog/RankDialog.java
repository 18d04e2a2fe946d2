/*
 * Ranking dialog: onCreate inflates dialog_rank, sets the title passed at construction, attaches a
 * vertical list and wires the close button to dismiss. The list's adapter comes from
 * createAdapter, which subclasses override to show other data in the same layout.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.adapter.MainRankAdapter;
import com.syvanix.cpr100ghonghui.data.Repository;

/**
 * Student ranking: Repository's sorted student list, read once when the dialog is created.
 * HumanRankDialog shows the manikins' ranking in the same dialog.
 */
public class RankDialog extends Dialog {
    private final String title;

    public RankDialog(Context context) {
        this(context, "学员排行榜");
    }

    /**
     * For subclasses that keep this layout but need another title; the public constructor supplies
     * the student title.
     */
    protected RankDialog(Context context, String title) {
        super(context, R.style.MyDialogStyle);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rank);
        TextView titleText = findViewById(R.id.dialog_rank_title);
        titleText.setText(title);
        RecyclerView recyclerView = findViewById(R.id.dialog_rank_recycle);
        // Without a layout manager the RecyclerView shows no rows; LinearLayoutManager stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(createAdapter());
        findViewById(R.id.dialog_rank_close_btn).setOnClickListener(v -> dismiss());
    }

    protected RecyclerView.Adapter<?> createAdapter() {
        MainRankAdapter adapter = new MainRankAdapter();
        adapter.setList(Repository.INSTANCE.getSortedStudentList());
        return adapter;
    }
}
