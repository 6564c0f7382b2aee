/*
 * Shows a list of Sim items as the view side of SimContract. The presenter arrives through
 * setPresenter and is started from onViewCreated, and it sends data back through setSimList, which
 * hands the list to SimListAdapter. setPresenter must run before the view is created, or the start
 * call has no presenter.
 */
package com.dorrelix.mine.function.sim;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Sim;
import com.dorrelix.mine.customview.LineDecoration;
import com.lk.baselibrary.base.BaseFragment;

import dagger.internal.Preconditions;

import java.util.List;

public class SimFragment extends BaseFragment implements SimContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private SimListAdapter mSimListAdapter;
    private SimContract.Presenter mPresenter;

    /**
     * The arguments Bundle is empty, so an instance carries no state until the presenter supplies
     * the list.
     */
    public static SimFragment newInstance() {
        Bundle bundle = new Bundle();
        SimFragment fragment = new SimFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_simple_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 1-unit separator between rows, drawn in the module's e0e0e0 line colour.
        mRecyclerView.addItemDecoration(new LineDecoration(getContext(), R.color.module_mine_line_e0e0e0, 1));
        // The adapter is created before mPresenter.start(). A presenter that calls setSimList
        // synchronously during start therefore finds a non-null adapter.
        mSimListAdapter = new SimListAdapter();
        mPresenter.start();
        mRecyclerView.setAdapter(mSimListAdapter);
    }

    @Override
    public void setSimList(List<Sim> simList) {
        // Replaces the adapter's rows with the given list. It must not run before onViewCreated
        // has created the adapter.
        mSimListAdapter.setData(simList);
    }

    @Override
    public void setPresenter(SimContract.Presenter presenter) {
        // checkNotNull throws on a null presenter, so mPresenter cannot be cleared through this
        // method.
        mPresenter = Preconditions.checkNotNull(presenter);
    }
}
