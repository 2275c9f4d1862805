package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager as tall as its current page's view, so that it can sit in a ScrollView.
 */
public class ScrollByViewpager extends ViewPager {

    /**
     * Only pages registered through setViewPosition are measured; an unregistered current page
     * leaves the pager at ViewPager's own height.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ScrollByViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        views.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the first pass adds the pages, the second takes the current one's own height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = views.get(getCurrentItem());
        if (view != null) {
            // UNSPECIFIED lets the page report its full natural height rather than one capped by
            // the pager's.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
