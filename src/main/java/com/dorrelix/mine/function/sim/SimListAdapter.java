/*
 * Adapter that inflates one row layout per Sim and hands each row its item through bindData;
 * setData replaces the whole list and redraws every row.
 */
package com.dorrelix.mine.function.sim;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Sim;

import java.util.List;

/** The rows of SimFragment's list. */
class SimListAdapter extends RecyclerView.Adapter<SimListHolder> {
    private List<Sim> list;

    void setData(List<Sim> list) {
        // The list is kept by reference, so later changes to the caller's list show only after
        // another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SimListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_mine_item_sim, parent, false));
    }

    @Override
    public void onBindViewHolder(SimListHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Before the first setData the list is empty, so onBindViewHolder never reads a null list.
        return list == null ? 0 : list.size();
    }
}
