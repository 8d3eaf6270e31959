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
    private static final ThreadLocal<TypedValue> a_3 = new ThreadLocal<>();
    private static final WeakHashMap<Context, SparseArray<c>> b = new WeakHashMap<>(0);
    private static final Object c = new Object();

    public static ColorStateList a(Context context, int resId) {
        ColorStateList colorStateList;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = context.getColorStateList(resId);
        } else {
            colorStateList = d(context, resId);
            if(colorStateList == null) {
                colorStateList = c(context, resId);
                if(colorStateList != null) {
                    a(context, resId, colorStateList);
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

    private static ColorStateList c(Context context, int resId) {
        if(e(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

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

    private static ColorStateList d(Context context, int resId) {
        synchronized(c) {
            SparseArray<c> entries = b.get(context);
            if(entries != null && entries.size() > 0) {
                c entry = entries.get(resId);
                if(entry != null) {
                    if(entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    }

                    entries.remove(resId);
                }

                return null;
            } else {
                return null;
            }
        }
    }

    private static void a(Context context, int resId, ColorStateList colorStateList) {
        synchronized(c) {
            SparseArray<c> entries = b.get(context);
            if(entries == null) {
                entries = new SparseArray<>();
                b.put(context, entries);
            }

            entries.append(resId, new c(colorStateList, context.getResources().getConfiguration()));
        }
    }

    // color resources (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) are not inflated from XML
    private static boolean e(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = a();
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static TypedValue a() {
        TypedValue value = a_3.get();
        if(value == null) {
            value = new TypedValue();
            a_3.set(value);
        }

        return value;
    }
}
