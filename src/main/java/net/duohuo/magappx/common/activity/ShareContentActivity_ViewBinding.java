/*
 * Connects the views of a ShareContentActivity layout to the activity's fields and click methods,
 * and undoes this on unbind. The constructor finds each required view in source and stores it into
 * the matching target field. For each clickable view it also keeps a private reference and
 * attaches a listener that calls the target method. Call order is fixed: construct once with the
 * inflated view, then call unbind once. Because unbind clears target at its end, a second unbind
 * throws IllegalStateException.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.ScrollByViewpager;

public class ShareContentActivity_ViewBinding<T extends ShareContentActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Private references to the clickable views, kept only so unbind can remove their listeners. For
   * hide_view, app_view and download these are the only references, because the activity has no
   * field for them.
   */
  private View view2131231134;

  private View view2131233263;

  private View view2131232431;

  private View view2131232434;

  private View view2131232710;

  private View view2131231639;

  private View view2131230843;

  private View view2131231366;

  @UiThread
  public ShareContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, or the AsType variants if
    // the view has another class. So the layout must contain every view; the quoted string only
    // names the binding in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ScrollByViewpager.class);
    target.bottomBoxV = Utils.findRequiredView(source, R.id.bottom_box, "field 'bottomBoxV'");
    view = Utils.findRequiredView(source, R.id.circle_friend, "field 'circleFriendView' and method 'circleFriendClikc'");
    target.circleFriendView = view;
    view2131231134 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // circleFriendClikc once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleFriendClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "field 'wxFriendView' and method 'wxFriendClikc'");
    target.wxFriendView = view;
    view2131233263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxFriendClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qqView' and method 'qqClikc'");
    target.qqView = view;
    view2131232431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qzone, "field 'qqZoneView' and method 'qqQzoneClikc'");
    target.qqZoneView = view;
    view2131232434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqQzoneClikc();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "field 'sinaView' and method 'sinaClikc'");
    target.sinaView = view;
    view2131232710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaClikc();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.hideIconV = Utils.findRequiredViewAsType(source, R.id.hide_icon, "field 'hideIconV'", ImageView.class);
    target.showIconV = Utils.findRequiredViewAsType(source, R.id.show_icon, "field 'showIconV'", ImageView.class);
    // Bound only for its click method, so the description names just hideViewClick and no target
    // field is set.
    view = Utils.findRequiredView(source, R.id.hide_view, "method 'hideViewClick'");
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_view, "method 'appViewClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'downloadClick'");
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are nulled so the activity does not keep views after unbind.
    target.viewPager = null;
    target.bottomBoxV = null;
    target.circleFriendView = null;
    target.wxFriendView = null;
    target.qqView = null;
    target.qqZoneView = null;
    target.sinaView = null;
    target.seekBar = null;
    target.hideIconV = null;
    target.showIconV = null;

    // Each listener is removed before its reference is dropped, so a later click on a
    // still-attached view can no longer call into the activity.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131233263.setOnClickListener(null);
    view2131233263 = null;
    view2131232431.setOnClickListener(null);
    view2131232431 = null;
    view2131232434.setOnClickListener(null);
    view2131232434 = null;
    view2131232710.setOnClickListener(null);
    view2131232710 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;

    // Clearing target makes any further unbind call fail the guard above.
    this.target = null;
  }
}
