/*
 * Base fragment that builds its view through the subclass's createView, binds ButterKnife to that
 * view and unbinds in onDestroyView. It turns setUserVisibleHint calls and the first view creation
 * into onFragmentVisibleChange callbacks. The isFragmentVisible and hasCreateView flags ensure a
 * hidden callback only ever follows a visible one. It also offers toast, activity-launch and
 * ad-flag helpers.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 描述：基础 Fragment
 */
public abstract class BaseFragment extends RxFragment {

    protected Context context;
    protected Activity activity;

    private Unbinder unbinder;

    private boolean isFragmentVisible; //是否可见
    private boolean hasCreateView; //是否已收到过可见性变化
    protected View rootView; //缓存Fragment view


    public abstract View createView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields hold the host activity captured at creation, so they are null if read before
        // onCreate.
        context= getActivity();
        activity=getActivity();

       initVariable();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView= createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view appears: if no hint has arrived
        // since the view existed, the current hint decides, so the first visible callback is not
        // lost.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void onFragmentVisibleChange(boolean isVisible){

    }

    /**
     * 显示Toast
     */
    public void showToast(int id) {
        ToastUtil.toastShort(getContext(), id);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here; onViewCreated picks up the
        // current hint later.
        if (rootView == null) {
            return;
        }
        // Records that a hint was handled while a view was present, which stops onViewCreated from
        // sending a second visible callback.
        hasCreateView = true;
        if (isVisibleToUser) {
            // Fires on every visible hint, even when already visible, while a hidden hint notifies
            // only after a visible one; for example, hints hidden, visible, hidden yield callbacks
            // true then false.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    private void initVariable() {
        isFragmentVisible = false;
        hasCreateView = false;
    }

    public void Jump2Activity(Class cls){
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }


    public boolean isOpenAd(){
        SpHelper spHelper = SpHelper.init(context);
        String ad_open =  spHelper.getString("open_ad","");
        // Only the exact lowercase string "true" enables ads; a missing key reads as the empty
        // default, and "TRUE" returns false.
        if(ad_open==null){
            return false;
        }
        if(TextUtils.isEmpty(ad_open)){
            return false;
        }
        if(ad_open.equals("true")){
            return true;
        }
        return false;
    }
}
