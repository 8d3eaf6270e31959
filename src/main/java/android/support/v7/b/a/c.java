/*
 * Pairs a ColorStateList with the Configuration in force when it was built; both fields are final
 * and are set once, here.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

// the cache entry of b: a colour state list and the configuration it was inflated for
final class c {
    final ColorStateList value;
    final Configuration configuration;

    c(ColorStateList colorStateList, Configuration configuration) {
        value = colorStateList;
        // Copying means that later edits to the caller's Configuration object do not change what
        // this entry records.
        this.configuration = new Configuration(configuration);
    }
}
