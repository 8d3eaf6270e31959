/*
 * Checks DialogUtils.showConfirmDialog on a plain activity: an empty confirm text leaves the
 * layout's button label, a non-empty one replaces it, and the dialog window is sized from the
 * display width. Null listeners are passed because no button is clicked.
 */
package com.weldelia.businesstravel.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.weldelia.businesstravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void confirmTextReplacesTheLabelUnlessEmptyAndTheDialogIsFiveSixthsWide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Passing "" keeps the label 确定 from the layout.
        DialogUtils.showConfirmDialog(activity, dialog, "标题", "内容", "", null, null);
        assertEquals("确定", ((Button) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division rounds down: a 480-pixel-wide display gives 400.
        assertEquals(metrics.widthPixels * 5 / 6, dialog.getWindow().getAttributes().width);

        // The same Dialog is filled again, so this call overwrites the label left by the first.
        DialogUtils.showConfirmDialog(activity, dialog, "标题", "内容", "重试", null, null);
        assertEquals("重试", ((Button) dialog.findViewById(R.id.btn_confirm)).getText().toString());
    }
}
