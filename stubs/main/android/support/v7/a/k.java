// Stand-in for the support library's short-named styleable table that android.support.v7.b.a.a
// reads; no registry serves it under this name. Its values come from the R that aapt makes from
// the ColorStateListItem declare-styleable in res/values/attrs.xml.
package android.support.v7.a;

import com.weldelia.businesstravel.R;

public final class k {
    public static final int[] ColorStateListItem = R.styleable.ColorStateListItem;
    public static final int ColorStateListItem_android_color = R.styleable.ColorStateListItem_android_color;
    public static final int ColorStateListItem_android_alpha = R.styleable.ColorStateListItem_android_alpha;
    public static final int ColorStateListItem_alpha = R.styleable.ColorStateListItem_alpha;
}
