/*
 * Shows one post as three swipeable share cards, lets the user cut the current card's content with
 * a seekbar or switch its app view, and saves the card as a gallery image or sends it to a chosen
 * app. The three card fragments are held both in fields and in a list whose order is the page
 * order, and onAttachFragment keeps both pointing at the fragments the manager actually shows.
 * Per-card flags live on the fragments, while this activity's isHideContent and isShowContent
 * drive the shared icons and seekbar. Sharing checks the target app first, then saves the card,
 * then starts the app.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.fragment.ShareContentStyleOneFragment;
import net.duohuo.magappx.common.fragment.ShareContentStyleThreeFragment;
import net.duohuo.magappx.common.fragment.ShareContentStyleTwoFragment;
import net.duohuo.magappx.common.view.ScrollByViewpager;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * Shows a post (intent extra "obj") as three styles of share card, and saves or shares the current one as an image.
 */
public class ShareContentActivity extends FragmentActivity {

    @BindView(R.id.viewPage)
    public ScrollByViewpager viewPager;
    @BindView(R.id.bottom_box)
    View bottomBoxV;
    @BindView(R.id.circle_friend)
    View circleFriendView;
    @BindView(R.id.wx_friend)
    View wxFriendView;
    @BindView(R.id.qq)
    View qqView;
    @BindView(R.id.qq_qzone)
    View qqZoneView;
    @BindView(R.id.sina)
    View sinaView;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.hide_icon)
    ImageView hideIconV;
    @BindView(R.id.show_icon)
    ImageView showIconV;

    /**
     * Flags of the card on screen: setCurrentFlags reads them to toggle, cutContent reads the hide
     * flag, and updateView() turns them into the icons and seekbar.
     */
    public boolean isHideContent = false;
    public boolean isShowContent = false;

    /**
     * Fresh cards for a first start; when the screen is recreated, onAttachFragment replaces them
     * with the manager's restored ones.
     */
    ShareContentStyleOneFragment styleOneFragment = new ShareContentStyleOneFragment();
    ShareContentStyleTwoFragment styleTwoFragment = new ShareContentStyleTwoFragment();
    ShareContentStyleThreeFragment styleThreeFragment = new ShareContentStyleThreeFragment();
    /**
     * Index equals page position; currentFragment, getItem and the swipe listener all look cards
     * up by it.
     */
    List<TabFragment> fragments = Arrays.asList(styleOneFragment, styleTwoFragment, styleThreeFragment);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_content);
        // Fills the @BindView fields, which every listener below uses, so it must come right after
        // setContentView.
        ButterKnife.bind(this);
        // One bundle carrying the raw post text is shared by all three cards.
        Bundle bundle = new Bundle();
        bundle.putString("obj", getIntent().getStringExtra("obj"));
        for (TabFragment fragment : fragments) {
            // Restored cards are attached during super.onCreate and already carry their arguments,
            // so only fresh cards get the bundle.
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            }
        }
        // A limit of 2 keeps every card's view alive while swiping, so none is torn down and
        // rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The newly selected card refreshes itself, which brings the shared icons and
                // seekbar to its own flags.
                fragments.get(position).updateView();
                // Makes the pager measure again, since its height follows the current page.
                viewPager.requestLayout();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change recuts, including setProgress calls from code; while
                // hiding is off this only restores full height.
                cutContent();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** A recreated screen gets its old cards back from the fragment manager: work on those, not on new unattached ones. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ShareContentStyleOneFragment) {
            styleOneFragment = (ShareContentStyleOneFragment) fragment;
        } else if (fragment instanceof ShareContentStyleTwoFragment) {
            styleTwoFragment = (ShareContentStyleTwoFragment) fragment;
        } else if (fragment instanceof ShareContentStyleThreeFragment) {
            styleThreeFragment = (ShareContentStyleThreeFragment) fragment;
        }
        // Rebuilt on every attach so the list and the three fields name the same objects; a card
        // not yet attached keeps its field's current instance.
        fragments = Arrays.asList(styleOneFragment, styleTwoFragment, styleThreeFragment);
    }

    /**
     * Relies on the pager holding exactly these three pages in list order, so positions 0 to 2 map
     * straight into the list.
     */
    TabFragment currentFragment() {
        return fragments.get(viewPager.getCurrentItem());
    }

    /**
     * Applies this activity's flags to the shared controls; the seekbar appears only while hiding
     * is on.
     */
    public void updateView() {
        hideIconV.setSelected(isHideContent);
        showIconV.setSelected(isShowContent);
        seekBar.setVisibility(isHideContent ? View.VISIBLE : View.GONE);
    }

    /** Cuts the current card's content to the seekbar's share of its full height, or gives it back whole. */
    void cutContent() {
        TabFragment fragment = currentFragment();
        View layout = fragment.getlayoutView();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Integer math, multiplied before dividing so small shares keep precision: size 800,
        // progress 25, max 100 gives 800*25/100 = 200. A progress of 0 cuts the content to height
        // 0.
        params.height = isHideContent ? fragment.getSize() * seekBar.getProgress() / seekBar.getMax() : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the params back triggers a new layout with the cut height.
        layout.setLayoutParams(params);
    }

    public void hideViewClick() {
        // Toggles hiding on the current card; cutContent then reads this activity's flag, so it
        // must follow setCurrentFlags.
        setCurrentFlags(!isHideContent, isShowContent);
        cutContent();
    }

    public void appViewClick() {
        // Toggles the app-view flag only; no cutting is involved.
        setCurrentFlags(isHideContent, !isShowContent);
    }

    /** Sets the current card's own flags, which its updateView() then shows here. */
    void setCurrentFlags(boolean hide, boolean show) {
        // Writes through the fields, which onAttachFragment keeps on the shown cards; the default
        // branch takes position 2.
        switch (viewPager.getCurrentItem()) {
            case 0:
                styleOneFragment.isHideContent = hide;
                styleOneFragment.isShowContent = show;
                break;
            case 1:
                styleTwoFragment.isHideContent = hide;
                styleTwoFragment.isShowContent = show;
                break;
            default:
                styleThreeFragment.isHideContent = hide;
                styleThreeFragment.isShowContent = show;
        }
        // Lets the card redraw from its new flags and mirror them to this screen.
        currentFragment().updateView();
    }

    /** Draws the current card and puts it into the gallery: the image's Uri, or null when the gallery gives none. */
    Uri saveCard() {
        CardView card = currentFragment().getCardView();
        // The bitmap matches the card's laid-out size; a card not yet laid out has width or height
        // 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws only the card view and its children, not the rest of the screen.
        card.draw(new Canvas(bitmap));
        // The app name becomes the image title; the description is left null.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), null);
        return url == null ? null : Uri.parse(url);
    }

    public void downloadClick() {
        // Toasts the text for a failed save or for an image saved to the album.
        Toast.makeText(this, saveCard() == null ? "保存失败" : "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    void share(String packageName, String className, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setClassName(packageName, className).setType("image/*");
        // The explicit component must resolve before anything is saved, so a missing app gets only
        // the not-installed toast and the gallery is left untouched.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(this, "未安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        // Saving happens only now, for an app known to be present; a failed save stops before any
        // activity starts.
        Uri uri = saveCard();
        if (uri == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The gallery Uri goes in EXTRA_STREAM on the same explicit intent that was resolved.
        startActivity(intent.putExtra(Intent.EXTRA_STREAM, uri));
    }

    /**
     * Each share handler names one app's share activity by package and class; the last argument is
     * only the name shown in the not-installed toast, here and in the handlers below.
     */
    public void wxFriendClikc() {
        share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信");
    }

    public void circleFriendClikc() {
        share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信");
    }

    public void qqClikc() {
        share("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ");
    }

    public void qqQzoneClikc() {
        share("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "QQ空间");
    }

    public void sinaClikc() {
        share("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity", "微博");
    }
}
