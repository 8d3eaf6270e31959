/*
 * Robolectric tests that inflate the app's test_states colour resource, once through b.a with a
 * Context and once through a.a with Resources, an XML parser and a theme, and check the colour
 * chosen for each state set. b.b is checked to give a non-null drawable of the expected width.
 */
package android.support.v7.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.weldelia.businesstravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorLookupTest {

    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    /**
     * With an empty state set only an item that requires no state matches, so NONE reads the
     * fallback colour.
     */
    private static final int[] NONE = {};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lookUpsGiveTheResourcesColoursAndDrawable() {
        ColorStateList colors = b.a(context, R.color.test_states);
        // The 0 passed as default would come back if no item matched, so a wrong lookup fails
        // rather than passing; alpha sits in the top byte of these ARGB ints, 0x80 here.
        assertEquals(0x800000FF, colors.getColorForState(CHECKED, 0));
        assertEquals(0xFFFF0000, colors.getColorForState(NONE, 0));

        Drawable dot = b.b(context, R.drawable.cour_round_red);
        assertNotNull(dot);
        assertEquals(16, dot.getIntrinsicWidth());
    }

    @Test
    public void theInflaterAppliesEitherAlphaToItsItemsColour() throws Exception {
        Resources resources = context.getResources();
        ColorStateList colors = a.a(resources, resources.getXml(R.color.test_states), context.getTheme());
        assertEquals(0x800000FF, colors.getColorForState(CHECKED, 0));
        // PRESSED is asserted only here, so this is the one check on that item's alpha, 0x40 in
        // the top byte.
        assertEquals(0x4000FF00, colors.getColorForState(PRESSED, 0));
        assertEquals(0xFFFF0000, colors.getColorForState(NONE, 0));
    }
}
