/*
 * Builds one plain TextView per ad for the marquee, showing the ad's title. A tap reports the ad's
 * position and bean to the listener given at construction.
 */
package com.jh.watch.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.watch.bean.MarqueeAdBean;
import com.xj.marqueeview.base.CommonAdapter;

/** The marquee's text ads; a tap hands the ad to the listener. */
public class MarqueeAdapter extends CommonAdapter<MarqueeAdBean> {
    private final OnMarItemClickListener listener;

    public interface OnMarItemClickListener {
        void onMarItemClick(int position, MarqueeAdBean bean);
    }

    public MarqueeAdapter(OnMarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TextView getView(ViewGroup parent, final int position) {
        TextView view = new TextView(parent.getContext());
        view.setText(mDatas.get(position).getTitle());
        // The position is captured here, but the bean is looked up again in mDatas when the tap
        // happens. The listener therefore gets whatever entry sits at that position at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMarItemClick(position, mDatas.get(position));
            }
        });
        return view;
    }
}
