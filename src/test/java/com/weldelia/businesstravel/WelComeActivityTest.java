/*
 * Robolectric test of the three-page guide: the indicator has one dot per page and marks the
 * current one red, the last page swaps the dot row for a start view, and the start button clears
 * the first-launch flag and opens MainActivity. Pages are changed with setCurrentItem rather than
 * swipes.
 */
package com.weldelia.businesstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.weldelia.businesstravel.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pagesMoveTheRedDotAndTheLastPageStartsThePortal() {
        WelComeActivity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.indicator);
        View dotsRow = activity.findViewById(R.id.ll_indicators);
        View start = activity.findViewById(R.id.ll_iv_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertRedDot(dots, 0);

        pager.setCurrentItem(1);
        assertRedDot(dots, 1);
        // On a middle page the dot row stays shown.
        assertEquals(View.VISIBLE, dotsRow.getVisibility());

        pager.setCurrentItem(2);
        // On the last page the dot row is hidden and the start view shown.
        assertEquals(View.GONE, dotsRow.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());

        // Going back from the last page restores the dots and hides the start view again.
        pager.setCurrentItem(0);
        assertRedDot(dots, 0);
        assertEquals(View.VISIBLE, dotsRow.getVisibility());
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(2);
        activity.findViewById(R.id.iv_start_left).performClick();
        // The default true is passed, so only a stored false satisfies this check.
        assertFalse(new PreferenceHelper(app).getPreferences().getBoolean("First", true));
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The guide leaves with the in_from_right enter transition and finishes itself.
        assertEquals(R.anim.in_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks that there are exactly three dots and that only the one at index red uses the red
     * drawable.
     */
    private static void assertRedDot(LinearLayout dots, int red) {
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            int expected = i == red ? R.drawable.cour_round_red : R.drawable.cour_round_gray;
            // Drawables don't compare by resource, so the shadow's record of the resource id each
            // background was created from identifies it.
            assertEquals("dot " + i, expected, shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
