/*
 * Loads an image URL into a Fresco drawee view, first setting the placeholder and optional circle
 * clipping on the view's existing hierarchy.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(String url, int placeholderRes) {
        loadView(url, placeholderRes, false);
    }

    public void loadView(String url, int placeholderRes, boolean circle) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        hierarchy.setPlaceholderImage(placeholderRes);
        // Passing null clears rounding, so a reused view loaded without circle drops an earlier
        // circle clip.
        hierarchy.setRoundingParams(circle ? RoundingParams.asCircle() : null);
        setImageURI(url);
    }
}
