/*
 * Builds one style of shareable preview card for a post from a JSON string passed in the "obj"
 * argument. It fills header, author and circle details, then a vertical list of text, image and
 * video blocks, and draws a QR code with the app icon as logo. The host must be a
 * ShareContentActivity, because getActivity() is cast to it. onCreateView copies the fragment's
 * two flags into that activity, onActivityCreated styles backgrounds and runs init, and updateView
 * later resyncs the flags and QR code. After layout, init pins two containers to their measured
 * heights and records one of them in size.
 */
package net.duohuo.magappx.common.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zxing.encoding.EncodingHandler;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.ShareContentActivity;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.indextab.TabFragment;

public class ShareContentStyleOneFragment extends TabFragment {

  /**
   * Filled by ButterKnife.bind in onCreateView; they are usable only after that call.
   */
  @BindView(R.id.box_content)
  LinearLayout boxContentV;
  @BindView(R.id.des)
  TextView desV;
  @BindView(R.id.name)
  TextView nameV;
  @BindView(R.id.heard)
  FrescoImageView heardV;
  @BindView(R.id.content_view)
  RelativeLayout contentView;
  @BindView(R.id.from_name)
  TextView fromNameV;
  @BindView(R.id.cardView)
  CardView mCardView;
  @BindView(R.id.layout)
  View layoutV;
  @BindView(R.id.content_box)
  View contentBoxV;
  @BindView(R.id.title)
  TextView titleV;
  @BindView(R.id.from)
  TextView fromV;
  @BindView(R.id.content_title)
  TextView contentTitleV;
  @BindView(R.id.time)
  TextView timeV;
  @BindView(R.id.icon)
  FrescoImageView iconV;

  @BindView(R.id.shadow_view)
  View shadowViewV;
  @BindView(R.id.shadow_box)
  View shadowBoxV;

  @BindView(R.id.qrcode)
  ImageView qrcodeV;

  /**
   * Set in onCreateView and null before it, so updateView must not run earlier.
   */
  ShareContentActivity activity;
  /**
   * Both are set by init from appInfo; updateView chooses downloadUrl when isShowContent is true,
   * otherwise linkUrl.
   */
  String downloadUrl;
  String linkUrl;

  /**
   * Read by onCreateView and updateView and copied into the activity each time, so changes take
   * effect only on the next of those calls.
   */
  public boolean isHideContent = false;
  public boolean isShowContent = false;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without a parent, so the root's layout_* attributes are not resolved against a
    // container here.
    View view = inflater.inflate(R.layout.share_content_item_one, null);
    ButterKnife.bind(this, view);
    activity = (ShareContentActivity) getActivity();
    activity.viewPager.setViewPosition(view, 0);
    // The shadow box is visible only while isHideContent is true, otherwise GONE.
    shadowBoxV.setVisibility(isHideContent ? View.VISIBLE : View.GONE);
    activity.isHideContent = isHideContent;
    activity.isShowContent = isShowContent;
    // Called after both flags are copied, so the activity refreshes with the current values.
    activity.updateView();
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Gives contentBoxV a white rectangle with 5dp corners and shadowViewV a top-to-bottom fade
    // from transparent to opaque white.
    ShapeUtil.shapeRect(contentBoxV, IUtil.dip2px(getContext(), 5), "#ffffff");
    ShapeUtil.shapeRectShadow(shadowViewV, "#00FFFFFF", "#FFFFFFFF", GradientDrawable.Orientation.TOP_BOTTOM);
    // init runs here because it needs bound views, arguments and a Context.
    init();
  }

  public void init() {
    // Requires arguments that hold an "obj" string; without arguments, getArguments() returns null
    // and this line throws. The parsed object supplies "data" (the post), "circle" and "appInfo".
    JSONObject json = SafeJsonUtil.parseJSONObject(getArguments().getString("obj"));
    JSONObject obj = SafeJsonUtil.getJSONObject(json, "data");
    JSONObject circle = SafeJsonUtil.getJSONObject(json, "circle");
    JSONObject appInfo = SafeJsonUtil.getJSONObject(json, "appInfo");
    // The title is the author's user.name, then "@", then the app_name string resource.
    titleV.setText(SafeJsonUtil.getString(obj, "user.name") + "@" + getResources().getString(R.string.app_name));
    fromV.setText("来自 " + SafeJsonUtil.getString(circle, "name"));
    // The title row is hidden when the title is empty; the text is still set either way.
    if (TextUtils.isEmpty(SafeJsonUtil.getString(obj, "title"))) {
      contentTitleV.setVisibility(View.GONE);
    } else {
      contentTitleV.setVisibility(View.VISIBLE);
    }
    contentTitleV.setText(SafeJsonUtil.getString(obj, "title"));
    heardV.loadView(SafeJsonUtil.getString(obj, "user.head"), R.color.image_def, true);
    nameV.setText(SafeJsonUtil.getString(obj, "user.name"));
    timeV.setText(SafeJsonUtil.getString(obj, "create_time_str"));
    iconV.loadView(SafeJsonUtil.getString(circle, "icon_url"), R.color.image_def);
    fromNameV.setText(SafeJsonUtil.getString(circle, "name"));
    desV.setText(SafeJsonUtil.getString(circle, "des"));

    // Each block of "content" is checked by type. A "text" block adds one text row, while "img"
    // and "video" blocks add one row per entry in their "list"; blocks of any other type add
    // nothing. removeAllViews first means a second init replaces the rows instead of duplicating
    // them.
    JSONArray array = SafeJsonUtil.getJSONArray(obj, "content");
    boxContentV.removeAllViews();
    for (int i = 0; i < array.size(); i++) {
      JSONObject data = SafeJsonUtil.getJSONObjectFromArray(array, i);
      String type = SafeJsonUtil.getString(data, "type");
      if ("text".equals(type)) {
        String content = SafeJsonUtil.getString(data, "content");
        View popView = View.inflate(getActivity(), R.layout.text_view_item, null);
        TextView textView = popView.findViewById(R.id.content);
        // The raw content goes through removeALabel first, and that result is passed to
        // parseTopicLink.
        textView.setText(TextFaceUtil.parseTopicLink(TextFaceUtil.removeALabel(content)));
        boxContentV.addView(popView);
      } else if ("img".equals(type)) {
        JSONArray list = SafeJsonUtil.getJSONArray(data, "list");
        for (int j = 0; j < list.size(); j++) {
          JSONObject imgJson = SafeJsonUtil.getJSONObjectFromArray(list, j);
          View popView = View.inflate(getActivity(), R.layout.image_view_item, null);
          // Both kinds of block share image_view_item; the image kind shows pic_box and hides
          // video_box, and the video kind does the reverse.
          popView.findViewById(R.id.pic_box).setVisibility(View.VISIBLE);
          popView.findViewById(R.id.video_box).setVisibility(View.GONE);
          ViewGroup picContainer = popView.findViewById(R.id.pic_box);
          FrescoImageView imageView = popView.findViewById(R.id.pic);
          ViewGroup.LayoutParams layoutParams = picContainer.getLayoutParams();
          // The width is the display width minus 60dp, and the height keeps a 315:230 ratio.
          // Multiplying before dividing keeps integer precision: a width of 1020 px gives
          // 1020*230/315 = 744 px.
          layoutParams.width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 60);
          layoutParams.height = layoutParams.width * 230 / 315;
          picContainer.setLayoutParams(layoutParams);
          imageView.loadView(SafeJsonUtil.getString(imgJson, "pic_url"), R.color.image_def);
          boxContentV.addView(popView);
        }
      } else if ("video".equals(type)) {
        JSONArray list = SafeJsonUtil.getJSONArray(data, "list");
        for (int j = 0; j < list.size(); j++) {
          JSONObject videoJson = SafeJsonUtil.getJSONObjectFromArray(list, j);
          View popView = View.inflate(getActivity(), R.layout.image_view_item, null);
          popView.findViewById(R.id.pic_box).setVisibility(View.GONE);
          popView.findViewById(R.id.video_box).setVisibility(View.VISIBLE);
          ViewGroup videoContainer = popView.findViewById(R.id.video_box);
          FrescoImageView imageView = popView.findViewById(R.id.video_pic);
          ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
          layoutParams.width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(), 60);
          layoutParams.height = layoutParams.width * 230 / 315;
          videoContainer.setLayoutParams(layoutParams);
          // The video thumbnail is loaded from the "pic_aid" key, not "pic_url".
          imageView.loadView(SafeJsonUtil.getString(videoJson, "pic_aid"), R.color.image_def);
          boxContentV.addView(popView);
        }
      }
    }
    downloadUrl = SafeJsonUtil.getString(appInfo, "download_url");
    linkUrl = SafeJsonUtil.getString(appInfo, "linkurl");
    // The logo is decoded from the resource on every call; the first QR code, 82dp square, always
    // encodes linkUrl.
    Bitmap logo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_256x256);
    Bitmap bitmap = EncodingHandler.createQRImage(linkUrl, IUtil.dip2px(getContext(), 82), logo, 0);
    qrcodeV.setImageBitmap(bitmap);

    // post runs after the view is laid out, so getHeight returns the measured height. Writing it
    // into layoutParams.height fixes the view at that size. size stays 0 until this runnable runs.
    contentView.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = contentView.getHeight();
        size = contentView.getHeight();
        contentView.setLayoutParams(layoutParams);
        LogUtil.i("xsx", "height:  " + contentView.getHeight());
      }
    });

    // Pins boxContentV at its measured height in the same way, without recording it.
    boxContentV.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = boxContentV.getLayoutParams();
        layoutParams.height = boxContentV.getHeight();
        boxContentV.setLayoutParams(layoutParams);
      }
    });
  }

  /**
   * Call after changing isHideContent or isShowContent to update the shadow, the activity and the
   * QR code together.
   */
  public void updateView() {
    shadowBoxV.setVisibility(isHideContent ? View.VISIBLE : View.GONE);
    activity.isHideContent = isHideContent;
    activity.isShowContent = isShowContent;
    activity.updateView();

    Bitmap logo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_256x256);
    // With isShowContent true the QR code encodes downloadUrl, otherwise linkUrl.
    Bitmap bitmap = EncodingHandler.createQRImage(isShowContent ? downloadUrl : linkUrl, IUtil.dip2px(getContext(), 82), logo, 0);
    qrcodeV.setImageBitmap(bitmap);
  }

  /**
   * Measured height of contentView; it reads 0 until the runnable posted in init has run.
   */
  int size = 0;

  /**
   * Returns the bound view, or null before onCreateView binds it.
   */
  public CardView getCardView() {
    return mCardView;
  }

  public View getlayoutView() {
    return layoutV;
  }

  public int getSize() {
    return size;
  }

}
