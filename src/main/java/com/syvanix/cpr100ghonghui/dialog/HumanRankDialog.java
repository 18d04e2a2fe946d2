/*
 * Reuses RankDialog's layout and close button, passing its own title and swapping in a
 * HumanRankAdapter.
 */
package com.syvanix.cpr100ghonghui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.syvanix.cpr100ghonghui.adapter.HumanRankAdapter;
import com.syvanix.cpr100ghonghui.data.Repository;

/**
 * Manikin ranking: Repository's sorted manikin score list, read once when the dialog is created.
 */
public class HumanRankDialog extends RankDialog {

    public HumanRankDialog(Context context) {
        super(context, "模拟人排行榜");
    }

    /**
     * Called from RankDialog.onCreate, so the list is taken from Repository when the dialog is
     * first shown, not at construction.
     */
    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        HumanRankAdapter adapter = new HumanRankAdapter();
        adapter.setList(Repository.INSTANCE.getSortedHumanScoreList());
        return adapter;
    }
}
