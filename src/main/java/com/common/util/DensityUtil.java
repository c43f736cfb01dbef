package com.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px with the display density of the given context.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
