/*
 * Robolectric tests that start the share screen with a sample post and check what the three cards
 * show, how hiding and the app view change the current card only, what happens when the screen is
 * recreated, and how saving and sharing reach the gallery and other apps. Helpers start the
 * activity, run the main looper's pending work, click views, reach each card's root view and
 * decode the QR image on a card.
 */
package net.duohuo.magappx.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareContentActivityTest {

    /** A sample post: two text blocks, two images and a video, with a title, a circle and the app's links. */
    static final String POST = "{\"data\":{\"title\":\"周末去哪儿\",\"create_time_str\":\"2小时前\","
            + "\"user\":{\"name\":\"小明\",\"head\":\"http://localhost/head.png\"},"
            + "\"content\":[{\"type\":\"text\",\"content\":\"看<a href=\\\"http://localhost/x\\\">这里</a>的 #周末# 活动\"},"
            + "{\"type\":\"img\",\"list\":[{\"pic_url\":\"http://localhost/1.png\"},{\"pic_url\":\"http://localhost/2.png\"}]},"
            + "{\"type\":\"video\",\"list\":[{\"pic_aid\":\"http://localhost/v.png\"}]},"
            + "{\"type\":\"text\",\"content\":\"第二段\"}]},"
            + "\"circle\":{\"name\":\"本地圈\",\"des\":\"本地生活\",\"icon_url\":\"http://localhost/icon.png\"},"
            + "\"appInfo\":{\"download_url\":\"http://localhost/download\",\"linkurl\":\"http://localhost/post/1\"}}";

    /**
     * setup() takes the activity through create, start, resume and making it visible; idle() then
     * runs posted work so every card has its view and layout.
     */
    static ShareContentActivity start(String post) {
        // The post goes in as the "obj" extra that onCreate copies into the cards' arguments.
        ShareContentActivity activity = Robolectric.buildActivity(ShareContentActivity.class,
                new Intent().putExtra("obj", post)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the main looper's queued tasks, such as posted layout passes and listener
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's debouncing listener take clicks again. */
    static void click(ShareContentActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static View page(ShareContentActivity activity, int position) {
        // Goes through activity.fragments, so after recreation this reaches the restored cards;
        // gives null for a card whose view is not created.
        return activity.fragments.get(position).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static String qrText(View page) throws Exception {
        // Fails with ClassCastException if the QR view holds anything but a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // PURE_BARCODE tells the reader the image holds only an unrotated code, so it skips
        // locating one; an undecodable image throws instead of returning.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void showsThePostOnThreeCards() throws Exception {
        ShareContentActivity activity = start(POST);

        // One adapter page per card.
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        View one = page(activity, 0);
        assertEquals("小明@马甲", text(one, R.id.title));
        assertEquals("来自 本地圈", text(one, R.id.from));
        assertEquals("小明", text(one, R.id.name));
        assertEquals("2小时前", text(one, R.id.time));
        assertEquals("本地圈", text(one, R.id.from_name));
        assertEquals("本地生活", text(one, R.id.des));
        // Relies on the Fresco controller's string form including the uri it loads.
        String icon = String.valueOf(((FrescoImageView) one.findViewById(R.id.icon)).getController());
        assertTrue(icon, icon.contains("uri=http://localhost/icon.png"));
        // Cards two and three show the user's theme line under different ids.
        assertEquals("小明的主题", text(page(activity, 1), R.id.user_from));
        assertEquals("小明的主题", text(page(activity, 2), R.id.user_theme));
        for (int i = 0; i < 3; i++) {
            View page = page(activity, i);
            // Card two puts the post title in R.id.title, the others in R.id.content_title.
            assertEquals(View.VISIBLE, page.findViewById(i == 1 ? R.id.title : R.id.content_title).getVisibility());
            LinearLayout box = page.findViewById(R.id.box_content);
            // Four content blocks give five children; only children 0, 1 and 3 are checked below.
            assertEquals(5, box.getChildCount());
            TextView first = (TextView) box.getChildAt(0);
            // The link tags are dropped but their text stays.
            assertEquals("看这里的 #周末# 活动", first.getText().toString());
            Spanned spanned = (Spanned) first.getText();
            ForegroundColorSpan topic = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
            // The topic span covers "#周末#": in the stripped text the first # sits at index 5,
            // after four characters and a space, and the span ends exclusive at 9.
            assertEquals(5, spanned.getSpanStart(topic));
            assertEquals(9, spanned.getSpanEnd(topic));
            assertEquals(View.VISIBLE, box.getChildAt(1).findViewById(R.id.pic_box).getVisibility());
            assertEquals(View.VISIBLE, box.getChildAt(3).findViewById(R.id.video_box).getVisibility());
            // The video row hides its picture box.
            assertEquals(View.GONE, box.getChildAt(3).findViewById(R.id.pic_box).getVisibility());
            // With the app view off, every card's QR holds appInfo.linkurl.
            assertEquals("http://localhost/post/1", qrText(page));
        }
    }

    @Test
    public void sparsePostHidesTheTitleAndLeavesTheRestEmpty() {
        // Empty title, no time, no head, no circle and no appInfo.
        ShareContentActivity activity = start("{\"data\":{\"title\":\"\",\"user\":{\"name\":\"小明\"},"
                + "\"content\":[{\"type\":\"text\",\"content\":\"只有一段\"}]}}");

        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.content_title).getVisibility());
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, page(activity, 2).findViewById(R.id.content_title).getVisibility());
        // A missing circle name leaves just the prefix and its trailing space.
        assertEquals("来自 ", text(page(activity, 0), R.id.from));
        // One text block gives one child.
        assertEquals(1, ((LinearLayout) page(activity, 0).findViewById(R.id.box_content)).getChildCount());
        // With no link there is nothing to encode, so the QR drawable carries a null bitmap.
        assertNull(((BitmapDrawable) ((ImageView) page(activity, 0).findViewById(R.id.qrcode)).getDrawable()).getBitmap());
    }

    @Test
    public void hidingCutsTheCardToTheSeekbarShare() {
        ShareContentActivity activity = start(POST);
        // Full height of card one's content before any cut.
        View layout = activity.fragments.get(0).getlayoutView();
        int full = layout.getHeight();

        click(activity, R.id.hide_view);
        // setProgress fires onProgressChanged, which cuts the current card.
        activity.seekBar.setProgress(25);
        idle();
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.shadow_box).getVisibility());
        assertTrue(activity.hideIconV.isSelected());
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
        // Progress 25 gives a quarter only with a seekbar max of 100 and getSize equal to the
        // laid-out height; with those, full*25/100 equals full/4 in integer math, since both floor
        // the same quotient.
        assertEquals(full / 4, layout.getHeight());

        // Turning hiding off sets WRAP_CONTENT, so the content returns to its full height and the
        // seekbar goes away.
        click(activity, R.id.hide_view);
        assertEquals(full, layout.getHeight());
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.shadow_box).getVisibility());
        assertFalse(activity.hideIconV.isSelected());
        assertEquals(View.GONE, activity.seekBar.getVisibility());
    }

    @Test
    public void swipingShowsTheCardsOwnState() {
        ShareContentActivity activity = start(POST);
        // Pager height while card one is shown.
        int firstHeight = activity.viewPager.getHeight();

        activity.viewPager.setCurrentItem(1);
        idle();
        // The pager follows the current page's height, and card two is shorter.
        assertTrue(activity.viewPager.getHeight() < firstHeight);
        // Hides content on card two only.
        click(activity, R.id.hide_view);

        activity.viewPager.setCurrentItem(0);
        idle();
        // Back on card one the pager regains its height and the shared controls show card one's
        // unhidden state.
        assertEquals(firstHeight, activity.viewPager.getHeight());
        assertFalse(activity.hideIconV.isSelected());
        assertEquals(View.GONE, activity.seekBar.getVisibility());
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.shadow_box).getVisibility());

        // Card two kept its own hidden flag while another card was shown.
        activity.viewPager.setCurrentItem(1);
        idle();
        assertTrue(activity.hideIconV.isSelected());
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
    }

    @Test
    public void appViewSwitchesEachCardsQrToTheDownloadUrl() throws Exception {
        ShareContentActivity activity = start(POST);
        for (int i = 0; i < 3; i++) {
            // Each card is made current first, since app_view acts on the current card only.
            activity.viewPager.setCurrentItem(i);
            idle();

            // The first click switches the QR to appInfo.download_url; the second switches it back
            // to the post link.
            click(activity, R.id.app_view);
            assertTrue(activity.showIconV.isSelected());
            assertEquals("http://localhost/download", qrText(page(activity, i)));

            click(activity, R.id.app_view);
            assertFalse(activity.showIconV.isSelected());
            assertEquals("http://localhost/post/1", qrText(page(activity, i)));
        }
    }

    @Test
    public void recreatedScreenWorksOnTheCardsItShows() {
        ActivityController<ShareContentActivity> controller = Robolectric.buildActivity(
                ShareContentActivity.class, new Intent().putExtra("obj", POST)).setup();
        idle();
        // Card two is made current before the recreate, to check the pager keeps its position.
        controller.get().viewPager.setCurrentItem(1);
        idle();
        // recreate() destroys the activity and builds a new one from saved state, so the manager
        // restores the three cards.
        ShareContentActivity activity = controller.recreate().get();
        idle();

        assertEquals(1, activity.viewPager.getCurrentItem());
        // The card reached through activity.fragments is the one in the new pager, which shows
        // onAttachFragment swapped in the restored cards.
        assertEquals(activity.viewPager, page(activity, 1).getParent());
        // Saving needs the current card laid out; the success toast shows it is.
        click(activity, R.id.download);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheCardToTheGallery() {
        ShareContentActivity activity = start(POST);

        click(activity, R.id.download);
        // Exactly one insert reached the content resolver for the one save.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedCardToTheAppOrSaysItIsMissing() throws Exception {
        ShareContentActivity activity = start(POST);
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wechat, filter);

        click(activity, R.id.wx_friend);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(wechat, sent.getComponent());
        assertEquals("image/*", sent.getType());
        // The stream Uri must be a row under the Uri the insert targeted, so it starts with that
        // Uri and a slash.
        Uri saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri();
        String stream = String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(stream, stream.startsWith(saved + "/"));

        // The sina target is not registered, so only the not-installed toast appears.
        click(activity, R.id.sina);
        assertEquals("未安装微博", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still one insert: the missing app stopped the share before any save.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
