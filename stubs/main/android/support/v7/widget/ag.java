// Stand-in for the support library's short-named drawable manager that android.support.v7.b.a.b
// calls; no registry serves it under this name. It hands on to the real ContextCompat.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ag {
    private static final ag INSTANCE = new ag();

    // the shared instance
    public static ag a() {
        return INSTANCE;
    }

    // the drawable of a resource
    public Drawable a(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
