// Stand-in for the support library's short-named colour helper that android.support.v7.b.a.a calls;
// no registry serves it under this name. It hands on to the real ColorUtils.
package android.support.v4.c;

import android.support.v4.graphics.ColorUtils;

public final class a_2 {
    // the colour with the given alpha (0..255)
    public static int b(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
