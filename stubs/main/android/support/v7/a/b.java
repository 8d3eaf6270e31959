// Stand-in for the support library's short-named attribute table that android.support.v7.b.a.a
// reads; no registry serves it under this name. Its value comes from the R that aapt makes from
// res/values/attrs.xml.
package android.support.v7.a;

import com.weldelia.businesstravel.R;

public final class b {
    public static final int alpha = R.attr.alpha;
}
