// Stand-in for the MarqueeView library (not served): the items of a marquee, each shown by a view of its own.
package com.xj.marqueeview.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> {
    protected List<T> mDatas;

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View getView(ViewGroup parent, int position);
}
