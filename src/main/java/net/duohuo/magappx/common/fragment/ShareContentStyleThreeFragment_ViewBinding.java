/*
 * Connects each annotated field of ShareContentStyleThreeFragment to its view in the inflated
 * layout, and clears the fields again on unbind. The constructor looks up every id in source and
 * assigns the result to the target. Because findRequiredView and findRequiredViewAsType throw when
 * an id is missing or has the wrong type, the layout must contain all eleven views.
 */
package net.duohuo.magappx.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShareContentStyleThreeFragment_ViewBinding<T extends ShareContentStyleThreeFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, which marks this binding as
   * used up.
   */
  protected T target;

  @UiThread
  public ShareContentStyleThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.qrcodeV = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeV'", ImageView.class);
    // layoutV, shadowViewV and shadowBoxV are plain View fields, so no type check is made for
    // them.
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    target.userThemeV = Utils.findRequiredViewAsType(source, R.id.user_theme, "field 'userThemeV'", TextView.class);
    target.fromV = Utils.findRequiredViewAsType(source, R.id.from, "field 'fromV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
    target.contentTitleV = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitleV'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.boxContentV = Utils.findRequiredViewAsType(source, R.id.box_content, "field 'boxContentV'", LinearLayout.class);
    target.shadowViewV = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowViewV'");
    target.shadowBoxV = Utils.findRequiredView(source, R.id.shadow_box, "field 'shadowBoxV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's view fields are null, so its init, updateView and getters
    // must not run on it again.
    target.mCardView = null;
    target.qrcodeV = null;
    target.layoutV = null;
    target.userThemeV = null;
    target.fromV = null;
    target.timeV = null;
    target.contentTitleV = null;
    target.contentView = null;
    target.boxContentV = null;
    target.shadowViewV = null;
    target.shadowBoxV = null;

    this.target = null;
  }
}
