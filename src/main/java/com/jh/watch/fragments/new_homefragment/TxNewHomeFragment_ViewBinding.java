/*
 * Looks up the home screen's views inside a given root view, stores them into the fragment's
 * fields and wires click handling, then undoes all of it on request. The constructor performs
 * every lookup and listener setup at once, and unbind reverses them. The 14 clickable views are
 * kept in this object's own fields so unbind can detach their listeners later. Every listener
 * forwards to the fragment's optionsClick, so that one method must tell clicks apart by the view
 * it receives.
 */
package com.jh.watch.fragments.new_homefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.jh.watch.R;
import com.jh.watch.customview.MapReleativeLayout;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;

/**
 * Holds the binding between one fragment and its views until unbind is called; one instance is
 * good for exactly one unbind.
 */
public class TxNewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private TxNewHomeFragment target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can remove its listener; they
   * are not exposed to the fragment.
   */
  private View viewLastPositionAddress;

  private View viewChildHeader;

  private View viewFillBindBtn;

  private View viewItemPosition;

  private View viewItemWeichat;

  private View viewCallPhone;

  private View viewMore;

  private View viewWatchSetting;

  private View viewAddWatch;

  private View viewAddOrChange;

  private View viewHomeOpenNotification;

  private View viewOpenWxNotification;

  private View viewCloseWxNotification;

  private View viewHomeView;

  /**
   * Expects source to be the inflated layout holding every listed id; a missing id or a view of
   * the wrong class makes the lookup throw, using the quoted field or method description in the
   * error text.
   */
  public TxNewHomeFragment_ViewBinding(final TxNewHomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a typed field and a click listener.
    View view;
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_remain_battery, "field 'tvBattery'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.last_location_time, "field 'tvLastTime'", TextView.class);
    // Looks up the view untyped first because the same object serves both the field and the click
    // handler; castView then checks its class before assigning the field.
    view = Utils.findRequiredView(source, R.id.last_position_address_tv, "field 'tvLastAddress' and method 'optionsClick'");
    target.tvLastAddress = Utils.castView(view, R.id.last_position_address_tv, "field 'tvLastAddress'", TextView.class);
    viewLastPositionAddress = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // optionsClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the fragment, so the view keeps the fragment reachable
        // until unbind clears this listener.
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_child_header, "field 'ivHeader' and method 'optionsClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_child_header, "field 'ivHeader'", CircleImageView.class);
    viewChildHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    // Views without a click handler are found and typed in one call and need no entry among this
    // object's fields.
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_remain_battery, "field 'ivBattery'", ImageView.class);
    target.bgaChatLayout = Utils.findRequiredViewAsType(source, R.id.bga_weichat, "field 'bgaChatLayout'", BGABadgeLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fill_bind_btn, "field 'filletButton' and method 'optionsClick'");
    target.filletButton = Utils.castView(view, R.id.fill_bind_btn, "field 'filletButton'", FilletButton.class);
    viewFillBindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_position, "field 'lLLocation' and method 'optionsClick'");
    target.lLLocation = Utils.castView(view, R.id.ll_item_position, "field 'lLLocation'", LinearLayout.class);
    viewItemPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_weichat, "field 'lLWeiChat' and method 'optionsClick'");
    target.lLWeiChat = Utils.castView(view, R.id.ll_item_weichat, "field 'lLWeiChat'", LinearLayout.class);
    viewItemWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_callphone, "field 'lLCall' and method 'optionsClick'");
    target.lLCall = Utils.castView(view, R.id.ll_callphone, "field 'lLCall'", LinearLayout.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'lLMore' and method 'optionsClick'");
    target.lLMore = Utils.castView(view, R.id.ll_more, "field 'lLMore'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    // The bind and unbind containers are looked up together; which one is visible is left to the
    // fragment.
    target.llBindView = Utils.findRequiredViewAsType(source, R.id.ll_bind_view, "field 'llBindView'", LinearLayout.class);
    target.rlUnBindView = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnBindView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_setting, "field 'llWatchSetting' and method 'optionsClick'");
    target.llWatchSetting = Utils.castView(view, R.id.ll_watch_setting, "field 'llWatchSetting'", LinearLayout.class);
    viewWatchSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    // Banner and marquee views are only assigned here; their content is set elsewhere by the
    // fragment.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionsClick'");
    target.llAddWatch = Utils.castView(view, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
    viewAddWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby' and method 'optionsClick'");
    target.ivAddOrChangeBaby = Utils.castView(view, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby'", ImageView.class);
    viewAddOrChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.bgaLlNotificationCenter = Utils.findRequiredViewAsType(source, R.id.bga_ll_notification_center, "field 'bgaLlNotificationCenter'", BGABadgeLinearLayout.class);
    target.ivOpenNotification = Utils.findRequiredViewAsType(source, R.id.iv_open_notification, "field 'ivOpenNotification'", ImageView.class);
    target.ivCloseHomeNotification = Utils.findRequiredViewAsType(source, R.id.iv_close_notification, "field 'ivCloseHomeNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification' and method 'optionsClick'");
    target.tvOpenHomeNotification = Utils.castView(view, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification'", TextView.class);
    viewHomeOpenNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.rlChildNofification = Utils.findRequiredViewAsType(source, R.id.rl_child_notification, "field 'rlChildNofification'", RelativeLayout.class);
    target.rlWxNotification = Utils.findRequiredViewAsType(source, R.id.rl_wx_notification, "field 'rlWxNotification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_wx_notification, "field 'tvOpenWx' and method 'optionsClick'");
    target.tvOpenWx = Utils.castView(view, R.id.tv_open_wx_notification, "field 'tvOpenWx'", TextView.class);
    viewOpenWxNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'rlTitle'", RelativeLayout.class);
    target.llAdversting = Utils.findRequiredViewAsType(source, R.id.ll_adversting, "field 'llAdversting'", LinearLayout.class);
    // Uses a custom layout class from this app, so the layout's element at this id must be that
    // class or the cast fails.
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'rlMapContainer'", MapReleativeLayout.class);
    target.marqueeAd = Utils.findRequiredViewAsType(source, R.id.marquee_ad, "field 'marqueeAd'", MarqueeView.class);
    target.llMarquee = Utils.findRequiredViewAsType(source, R.id.ll_marquee, "field 'llMarquee'", LinearLayout.class);
    target.rlHoneRoot = Utils.findRequiredViewAsType(source, R.id.rl_home_root, "field 'rlHoneRoot'", RelativeLayout.class);
    // This view gets a click handler but no fragment field, so only the listener and this object's
    // field refer to it.
    view = Utils.findRequiredView(source, R.id.rl_close_wx_notification, "method 'optionsClick'");
    viewCloseWxNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    // Same pattern as the previous view: clickable, with no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.fl_home_view, "method 'optionsClick'");
    viewHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener this object set, so a released
   * layout is not kept alive through the fragment or the fragment through the views.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the fields are cleared.
    TxNewHomeFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing again; callers
    // must unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that even if a later step fails, the binding counts as cleared.
    this.target = null;

    // Sets each of the 31 view fields the constructor assigned back to null; after this the
    // fragment must not touch those fields until bound again.
    target.tvBattery = null;
    target.tvNickName = null;
    target.tvLastTime = null;
    target.tvLastAddress = null;
    target.ivHeader = null;
    target.ivBattery = null;
    target.bgaChatLayout = null;
    target.filletButton = null;
    target.lLLocation = null;
    target.lLWeiChat = null;
    target.lLCall = null;
    target.lLMore = null;
    target.llBindView = null;
    target.rlUnBindView = null;
    target.llWatchSetting = null;
    target.bannerAd = null;
    target.llAddWatch = null;
    target.ivAddOrChangeBaby = null;
    target.bgaLlNotificationCenter = null;
    target.ivOpenNotification = null;
    target.ivCloseHomeNotification = null;
    target.tvOpenHomeNotification = null;
    target.rlChildNofification = null;
    target.rlWxNotification = null;
    target.tvOpenWx = null;
    target.rlTitle = null;
    target.llAdversting = null;
    target.rlMapContainer = null;
    target.marqueeAd = null;
    target.llMarquee = null;
    target.rlHoneRoot = null;

    // Listener removal uses the kept views rather than the fragment fields, which are already null
    // at this point, and covers the two click-only views that have no fragment field.
    viewLastPositionAddress.setOnClickListener(null);
    viewLastPositionAddress = null;
    viewChildHeader.setOnClickListener(null);
    viewChildHeader = null;
    viewFillBindBtn.setOnClickListener(null);
    viewFillBindBtn = null;
    viewItemPosition.setOnClickListener(null);
    viewItemPosition = null;
    viewItemWeichat.setOnClickListener(null);
    viewItemWeichat = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewWatchSetting.setOnClickListener(null);
    viewWatchSetting = null;
    viewAddWatch.setOnClickListener(null);
    viewAddWatch = null;
    viewAddOrChange.setOnClickListener(null);
    viewAddOrChange = null;
    viewHomeOpenNotification.setOnClickListener(null);
    viewHomeOpenNotification = null;
    viewOpenWxNotification.setOnClickListener(null);
    viewOpenWxNotification = null;
    viewCloseWxNotification.setOnClickListener(null);
    viewCloseWxNotification = null;
    // The last of the 14 listeners is removed; after this no view references the fragment through
    // this binding.
    viewHomeView.setOnClickListener(null);
    viewHomeView = null;
  }
}
