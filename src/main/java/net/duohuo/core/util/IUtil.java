/*
 * Converts dip to pixels for a context and reads the screen width.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.content.res.Resources;

public class IUtil {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to nearest: 3 dip at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        // Uses the system resources, so it needs no context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
