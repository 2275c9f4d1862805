/*
 * Renders a shared post as a light card with a white fade. The fragment's arguments carry a JSON
 * string under "obj", whose data, circle and appInfo objects fill the header texts, a column of
 * text, image and video-cover rows, and a QR code. onCreateView binds the views, hands the root to
 * the host ShareContentActivity's view pager at position 1, and mirrors the hide/show flags into
 * the activity; onActivityCreated paints the shadow and runs init. When a caller flips
 * isHideContent or isShowContent and calls updateView, the flags are pushed to the activity again
 * and the QR code is regenerated for the download link or the post link.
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

public class ShareContentStyleTwoFragment extends TabFragment{

    /**
     * Filled by ButterKnife.bind in onCreateView and null until then; init and updateView both
     * read them, so neither may run earlier.
     */
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.qrcode)
    ImageView qrcodeV;
    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.from)
    TextView fromV;
    @BindView(R.id.user_from)
    TextView userFromV;
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.time)
    TextView timeV;
    @BindView(R.id.box_content)
    LinearLayout boxContentV;
    @BindView(R.id.shadow_view)
    View shadowViewV;
    @BindView(R.id.shadow_box)
    View shadowBoxV;

    /**
     * Cast from getActivity in onCreateView; hosting this fragment anywhere other than a
     * ShareContentActivity makes the cast throw.
     */
    ShareContentActivity activity;

    /**
     * Set by the caller before the view is created or before updateView. isHideContent shows the
     * shadow box, and isShowContent makes the QR code encode downloadUrl; both are copied into the
     * activity whenever they are applied.
     */
    public boolean isHideContent = false;
    public boolean isShowContent = false;

    /**
     * Read from appInfo in init; updateView chooses between them for the QR code, so it depends on
     * init having run.
     */
    String linkUrl;
    String downloadUrl;

    /**
     * Measured height of contentView, stored by a runnable posted in init; it reads 0 until that
     * runnable runs.
     */
    int size = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the layout_ attributes on the root tag of the layout are not applied
        // at this point.
        View layout = inflater.inflate(R.layout.share_content_item_two,null);
        ButterKnife.bind(this,layout);
        activity = (ShareContentActivity) getActivity();
        // The two-style card hands its root to the pager at index 1, while the three-style card
        // uses 2.
        activity.viewPager.setViewPosition(layout, 1);
        // Repeats the flag handling of updateView without the QR redraw, since linkUrl is still
        // unset at this point.
        shadowBoxV.setVisibility(isHideContent?View.VISIBLE:View.GONE);
        activity.isHideContent = isHideContent;
        activity.isShowContent = isShowContent;
        activity.updateView();
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gradient from transparent white to opaque white, top to bottom, matching the light card
        // instead of the dark one.
        ShapeUtil.shapeRectShadow(shadowViewV, "#00FFFFFF", "#FFFFFFFF", GradientDrawable.Orientation.TOP_BOTTOM);
        init();
    }

    /**
     * Precondition: the arguments bundle must exist and hold the JSON under "obj"; a fragment
     * created without arguments throws on the next line's null bundle.
     */
    public void  init(){
        Bundle bundle = getArguments();
        String objStr = bundle.getString("obj");
        JSONObject allJson = SafeJsonUtil.parseJSONObject(objStr);
        JSONObject dataJson = SafeJsonUtil.getJSONObject(allJson,"data");
        JSONObject circleJson = SafeJsonUtil.getJSONObject(allJson,"circle");
        JSONObject appInfo = SafeJsonUtil.getJSONObject(allJson,"appInfo");
        fromV.setText("来自 "+SafeJsonUtil.getString(circleJson,"name"));
        userFromV.setText(SafeJsonUtil.getString(dataJson,"user.name")+"的主题");
        titleV.setText(SafeJsonUtil.getString(dataJson, "title"));
        timeV.setText(SafeJsonUtil.getString(dataJson,"create_time_str"));
        // A null or empty title both count as empty here, so the title row is hidden in either
        // case.
        if(TextUtils.isEmpty(SafeJsonUtil.getString(dataJson, "title"))){
            titleV.setVisibility(View.GONE);
        }else{
            titleV.setVisibility(View.VISIBLE);
        }

        JSONArray dataArr = SafeJsonUtil.getJSONArray(dataJson,"content");
        // Old rows are removed first, so a repeated init rebuilds the column instead of appending
        // to it.
        boxContentV.removeAllViews();
        // Content entries become rows in array order; types other than text, img and video are
        // skipped, and img or video entries add one row for each item in their list.
        for (int i = 0; i < dataArr.size(); i++) {
            JSONObject jsonObject = SafeJsonUtil.getJSONObjectFromArray(dataArr,i);
            String type = SafeJsonUtil.getString(jsonObject, "type");
            if("text".equals(type)){
                String content = SafeJsonUtil.getString(jsonObject, "content");
                View popView = View.inflate(getActivity(), R.layout.text_view_item, null);
                TextView contentV = popView.findViewById(R.id.content);
                // Unlike the three-style card, no text color is set, so the color from
                // text_view_item applies.
                contentV.setText(TextFaceUtil.parseTopicLink(TextFaceUtil.removeALabel(content)));
                boxContentV.addView(popView);
            }else if("img".equals(type)){
                JSONArray list = SafeJsonUtil.getJSONArray(jsonObject,"list");
                for(int j = 0; j < list.size(); j++){
                    JSONObject imgJson = SafeJsonUtil.getJSONObjectFromArray(list,j);
                    View popView = View.inflate(getActivity(), R.layout.image_view_item, null);
                    popView.findViewById(R.id.pic_box).setVisibility(View.VISIBLE);
                    popView.findViewById(R.id.video_box).setVisibility(View.GONE);
                    ViewGroup picContainer = popView.findViewById(R.id.pic_box);
                    FrescoImageView pic = popView.findViewById(R.id.pic);
                    ViewGroup.LayoutParams params = picContainer.getLayoutParams();
                    // keep a 315:230 aspect ratio at the available width
                    int width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(),50);
                    params.width = width;
                    // Example: with a 720 px wide display and dip2px(50) equal to 100, width is
                    // 620 and height is (620 × 230) / 315 = 452.7, truncated to 452.
                    params.height = ((int)(((float)width * 230) / 315));
                    picContainer.setLayoutParams(params);

                    pic.loadView(SafeJsonUtil.getString(imgJson, "pic_url"), R.color.image_def);
                    boxContentV.addView(popView);
                }
            }else if("video".equals(type)){
                JSONArray list = SafeJsonUtil.getJSONArray(jsonObject,"list");
                for(int j = 0; j < list.size(); j++){
                    JSONObject videoJson = SafeJsonUtil.getJSONObjectFromArray(list,j);
                    View popView = View.inflate(getActivity(), R.layout.image_view_item, null);

                    // Reuses the image row layout with only the video box visible, and takes the
                    // cover picture from the pic_aid field.
                    popView.findViewById(R.id.pic_box).setVisibility(View.GONE);
                    popView.findViewById(R.id.video_box).setVisibility(View.VISIBLE);
                    ViewGroup videoContainer = popView.findViewById(R.id.video_box);
                    FrescoImageView pic = popView.findViewById(R.id.video_pic);
                    ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
                    // Sized with the same width and 315:230 formula as the image rows.
                    int width = IUtil.getDisplayWidth() - IUtil.dip2px(getContext(),50);
                    params.width = width;
                    params.height = ((int)(((float)width * 230) / 315));
                    videoContainer.setLayoutParams(params);

                    pic.loadView(SafeJsonUtil.getString(videoJson, "pic_aid"), R.color.image_def);
                    boxContentV.addView(popView);
                }
            }
        }

        downloadUrl = SafeJsonUtil.getString(appInfo, "download_url");
        linkUrl = SafeJsonUtil.getString(appInfo, "linkurl");

        // Decodes the logo on every call; createQRImage gets it along with a size of dip2px(82)
        // pixels.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_256x256);
        // The initial code encodes linkUrl even if isShowContent is already true; the switch to
        // downloadUrl happens only in updateView.
        Bitmap qrBitmap = EncodingHandler.createQRImage(linkUrl, IUtil.dip2px(getContext(), 82), logoBitmap, 0);
        qrcodeV.setImageBitmap(qrBitmap);



        // fix the measured heights once the views have been laid out
        contentView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // Fixing the height at its laid-out value stops the card from resizing later, and
                // the same value goes into size for getSize.
                lp.height = contentView.getHeight();
                size = contentView.getHeight();
                contentView.setLayoutParams(lp);
                LogUtil.i("xsx", "height:  " + contentView.getHeight());
            }
        });

        // The content column is pinned the same way, so later changes to its rows no longer change
        // its height.
        boxContentV.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = boxContentV.getLayoutParams();
                lp.height = boxContentV.getHeight();
                boxContentV.setLayoutParams(lp);
            }
        });


    }

    /**
     * Needs onCreateView and init to have run first, since it uses activity, the bound views and
     * the URLs; an earlier call throws on a null field. For example, isShowContent true gives a QR
     * code for downloadUrl, and false gives one for linkUrl.
     */
    public void updateView(){
        shadowBoxV.setVisibility(isHideContent?View.VISIBLE:View.GONE);
        activity.isHideContent = isHideContent;
        activity.isShowContent = isShowContent;
        activity.updateView();

        Bitmap logoBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_256x256);
        Bitmap qrBitmap = EncodingHandler.createQRImage(isShowContent?downloadUrl:linkUrl, IUtil.dip2px(getContext(), 82), logoBitmap, 0);
        qrcodeV.setImageBitmap(qrBitmap);
    }

    /**
     * Both getters return views bound in onCreateView, which are null before binding and after
     * unbind.
     */
    public CardView getCardView(){
        return  mCardView;
    }
    public View getlayoutView(){
        return  layoutV;
    }
    /**
     * Stays 0 until the runnable posted in init has recorded the measured height.
     */
    public int getSize(){
        return size;

    }

}
