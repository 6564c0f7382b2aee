/*
 * Binds one Sim to a list row, showing its title and keeping its id for click handling. Holders
 * are reused across rows, so each bindData call overwrites the id the next click will see.
 */
package com.dorrelix.mine.function.sim;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Sim;

class SimListHolder extends BaseHolder<Sim> {

    @BindView(R.id.tv_name)
    TextView mTvTitle;

    /**
     * Id of the Sim most recently bound to this holder, read by onClick.
     */
    private String mId;
    private Context mContext;

    SimListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(Sim data) {
        mId = data.getId();
        mTvTitle.setText(data.getTitle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares with the literal on the left, so a null id matches no branch. Ids "1" through
        // "5" each log the id under tag "tag", and any other id does nothing after the base click
        // handling.
        if ("1".equals(mId)) {
            Log.d("tag", mId);
        } else if ("2".equals(mId)) {
            Log.d("tag", mId);
        } else if ("3".equals(mId)) {
            Log.d("tag", mId);
        } else if ("4".equals(mId)) {
            Log.d("tag", mId);
        } else if ("5".equals(mId)) {
            Log.d("tag", mId);
        }
    }
}
