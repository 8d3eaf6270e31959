package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

// the cache entry of b: a colour state list and the configuration it was inflated for
final class c {
    final ColorStateList a;
    final Configuration b;

    c(ColorStateList colorStateList, Configuration configuration) {
        a = colorStateList;
        b = new Configuration(configuration);
    }
}
