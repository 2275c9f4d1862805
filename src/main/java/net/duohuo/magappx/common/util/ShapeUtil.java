/*
 * Replaces a view's background with a new GradientDrawable: a solid rounded rectangle, or a
 * two-colour gradient running in the given direction.
 */
package net.duohuo.magappx.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtil {

    public static void shapeRect(View view, int radius, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // unknown colour name.
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }

    public static void shapeRectShadow(View view, String startColor, String endColor, GradientDrawable.Orientation orientation) {
        view.setBackground(new GradientDrawable(orientation, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
    }
}
