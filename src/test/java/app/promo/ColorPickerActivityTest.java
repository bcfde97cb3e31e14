/*
 * Drives ColorPickerActivity under Robolectric. Each test starts it from an intent and may touch
 * the picker view inside its container. It then clicks the pick button and reads the result the
 * activity set before finishing. The tests pin three rules: the INIT_COLOR extra comes back
 * unchanged when nothing is touched, white is used without it, and a touch changes the colour.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    private ColorPickerActivity start(Intent intent) {
        // setup() runs create, start and resume, and visible() attaches the window so the views
        // are laid out with a real size; the picker view ignores touches while its width or height
        // is zero.
        return Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().visible().get();
    }

    private View picker(ColorPickerActivity activity) {
        // The activity must place the picker as child 0 of picker_container for this lookup to
        // find it.
        return ((ViewGroup) activity.findViewById(R.id.picker_container)).getChildAt(0);
    }

    private ShadowActivity pick(ColorPickerActivity activity) {
        activity.findViewById(R.id.picker_button).performClick();
        // Picking must finish the activity, so the result code and intent read next are the ones
        // it returns.
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(activity);
    }

    @Test
    public void returnsTheStartingColour() {
        ColorPickerActivity activity = start(new Intent().putExtra("INIT_COLOR", Color.RED));
        ShadowActivity shadow = pick(activity);
        // A pick is reported with result code 1, not RESULT_OK, which is -1.
        assertEquals(1, shadow.getResultCode());
        assertEquals(Color.RED, shadow.getResultIntent().getIntExtra("PICKER_COLOR", 0));
    }

    @Test
    public void startsAtWhiteWithoutExtra() {
        ShadowActivity shadow = pick(start(new Intent()));
        assertEquals(Color.WHITE, shadow.getResultIntent().getIntExtra("PICKER_COLOR", 0));
    }

    @Test
    public void touchChangesTheColour() {
        ColorPickerActivity activity = start(new Intent().putExtra("INIT_COLOR", Color.RED));
        View view = picker(activity);
        long now = SystemClock.uptimeMillis();
        // The touch lands at half the width and a quarter of the height, which the picker view
        // maps to hue 180 and value 1 - 0.25 = 0.75, a colour that is neither red nor white.
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                view.getWidth() / 2f, view.getHeight() / 4f, 0);
        view.dispatchTouchEvent(touch);
        int chosen = pick(activity).getResultIntent().getIntExtra("PICKER_COLOR", 0);
        assertNotEquals(Color.RED, chosen);
        assertNotEquals(Color.WHITE, chosen);
    }
}
