/*
 * Resolves a ColorStateList for a resource id. On M and later it uses the framework; earlier, it
 * uses its own XML inflation with a per-Context cache. On a cache miss, a inflates through a.a and
 * stores the result tagged with the current configuration. When inflation returns null, it falls
 * back to ContextCompat. One lock guards the cache, and a thread-local TypedValue is reused for
 * the color-int check.
 */
package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ag;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();
    /**
     * Keys are held weakly, so a Context's entries go away once nothing else references it. Each
     * value maps resource ids to a cached list together with its configuration.
     */
    private static final WeakHashMap<Context, SparseArray<c>> COLOR_STATE_CACHE = new WeakHashMap<>(0);
    private static final Object COLOR_STATE_CACHE_LOCK = new Object();

    public static ColorStateList a(Context context, int resId) {
        ColorStateList colorStateList;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = context.getColorStateList(resId);
        } else {
            colorStateList = getCachedColorStateList(context, resId);
            if(colorStateList == null) {
                colorStateList = inflateColorStateList(context, resId);
                if(colorStateList != null) {
                    // Only lists inflated here are cached; the ContextCompat fallback is looked up
                    // again on every call.
                    addToCache(context, resId, colorStateList);
                } else {
                    colorStateList = ContextCompat.getColorStateList(context, resId);
                }
            }
        }

        return colorStateList;
    }

    public static Drawable b(Context context, int resId) {
        return ag.a().a(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values give null here, which sends a to the ContextCompat fallback.
        if(isColorInt(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            // Any parse failure is logged and turned into null so the caller falls back, and the
            // parser is closed in every case.
            try {
                return a.a(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            } finally {
                parser.close();
            }
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized(COLOR_STATE_CACHE_LOCK) {
            SparseArray<c> entries = COLOR_STATE_CACHE.get(context);
            if(entries != null && entries.size() > 0) {
                c entry = entries.get(resId);
                if(entry != null) {
                    // An entry created under a different configuration, such as after a rotation
                    // or locale change, is removed. A miss is then reported so the caller inflates
                    // again.
                    if(entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }

                    entries.remove(resId);
                }

                return null;
            } else {
                return null;
            }
        }
    }

    private static void addToCache(Context context, int resId, ColorStateList colorStateList) {
        synchronized(COLOR_STATE_CACHE_LOCK) {
            SparseArray<c> entries = COLOR_STATE_CACHE.get(context);
            if(entries == null) {
                entries = new SparseArray<>();
                COLOR_STATE_CACHE.put(context, entries);
            }

            // Each entry stores the configuration at insert time for the check in
            // getCachedColorStateList.
            entries.append(resId, new c(colorStateList, context.getResources().getConfiguration()));
        }
    }

    // color resources (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) are not inflated from XML
    private static boolean isColorInt(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs is true, so a reference to another resource is followed to its final value
        // before the type test. A missing id throws here, outside the try in
        // inflateColorStateList.
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static TypedValue getTypedValue() {
        // One TypedValue per thread is created lazily and reused, so concurrent callers never
        // share it.
        TypedValue value = TYPED_VALUE.get();
        if(value == null) {
            value = new TypedValue();
            TYPED_VALUE.set(value);
        }

        return value;
    }
}
