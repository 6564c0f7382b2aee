/*
 * Binds the video call screen's views to VideoCallActivity's fields by resource id, and routes
 * taps on fbVideoCall and btnRenew to the activity's onVideoClick. Butter Knife's Utils throws
 * IllegalStateException when a required view is missing or has the wrong type, naming the field in
 * the message. unbind clears every field and both listeners, and it may run only once.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.FilletButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

/**
 * Binds the video call screen's views. Clicks on the call button and the renew button call
 * onVideoClick.
 */
public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * These two fields keep the clickable views so that unbind can remove their listeners after the
   * target is gone.
   */
  private View view2131428120;

  private View view2131428121;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Looks the views up under the window's decor view, so call this constructor only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.rivVideoHeader = Utils.findRequiredViewAsType(source, R.id.riv_video_header, "field 'rivVideoHeader'", RoundedImageView.class);
    target.tvNickVideo = Utils.findRequiredViewAsType(source, R.id.tv_nick_video, "field 'tvNickVideo'", TextView.class);
    target.rvFamilyVideo = Utils.findRequiredViewAsType(source, R.id.rv_family_video, "field 'rvFamilyVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.f_video_call, "field 'fbVideoCall' and method 'onVideoClick'");
    target.fbVideoCall = Utils.castView(view, R.id.f_video_call, "field 'fbVideoCall'", FilletButton.class);
    view2131428120 = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onVideoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnRenew' and method 'onVideoClick'");
    target.btnRenew = Utils.castView(view, R.id.btn_renew, "field 'btnRenew'", LinearLayout.class);
    view2131428121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    target.llReNew = Utils.findRequiredViewAsType(source, R.id.ll_reNew, "field 'llReNew'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind throws. Clearing target first also makes any later unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivVideoHeader = null;
    target.tvNickVideo = null;
    target.rvFamilyVideo = null;
    target.fbVideoCall = null;
    target.tvOverTime = null;
    target.btnRenew = null;
    target.llReNew = null;

    view2131428120.setOnClickListener(null);
    view2131428120 = null;
    view2131428121.setOnClickListener(null);
    view2131428121 = null;
  }
}
