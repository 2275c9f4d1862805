/*
 * Connects the @BindView fields of ShareContentStyleOneFragment to views found in the source view,
 * and nulls them again on unbind. The constructor assigns all seventeen fields and sets no click
 * listeners, so unbind only has to clear fields. The binding must be constructed once and unbound
 * once; a second unbind throws because target is cleared at the end of the first.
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

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShareContentStyleOneFragment_ViewBinding<T extends ShareContentStyleOneFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ShareContentStyleOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or, for the AsType variant, if the view
    // has the wrong class. The quoted string only names the field in that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.contentBoxV = Utils.findRequiredView(source, R.id.content_box, "field 'contentBoxV'");
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.fromV = Utils.findRequiredViewAsType(source, R.id.from, "field 'fromV'", TextView.class);
    target.contentTitleV = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitleV'", TextView.class);
    target.heardV = Utils.findRequiredViewAsType(source, R.id.heard, "field 'heardV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.fromNameV = Utils.findRequiredViewAsType(source, R.id.from_name, "field 'fromNameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.qrcodeV = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeV'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.boxContentV = Utils.findRequiredViewAsType(source, R.id.box_content, "field 'boxContentV'", LinearLayout.class);
    target.shadowViewV = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowViewV'");
    target.shadowBoxV = Utils.findRequiredView(source, R.id.shadow_box, "field 'shadowBoxV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind from running, because this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment be kept without holding the old views.
    target.mCardView = null;
    target.contentBoxV = null;
    target.layoutV = null;
    target.titleV = null;
    target.fromV = null;
    target.contentTitleV = null;
    target.heardV = null;
    target.nameV = null;
    target.timeV = null;
    target.iconV = null;
    target.fromNameV = null;
    target.desV = null;
    target.qrcodeV = null;
    target.contentView = null;
    target.boxContentV = null;
    target.shadowViewV = null;
    target.shadowBoxV = null;

    // Clearing target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
