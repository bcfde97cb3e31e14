/*
 * Checks ColorState's listener rule: each change goes to every registered listener except the one
 * passed as its source, and a null source reaches all of them.
 */
package app.promo;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorStateTest {

    @Test
    public void notifiesEveryListenerButTheSource() {
        ColorState state = new ColorState(Color.RED);
        List<Integer> seenByFirst = new ArrayList<>();
        List<Integer> seenBySecond = new ArrayList<>();
        EventListener first = s -> seenByFirst.add(s.toColor());
        EventListener second = s -> seenBySecond.add(s.toColor());
        state.addListener(first);
        state.addListener(second);

        state.setColor(Color.BLUE, first);
        state.setAlpha(0x80, null);

        // BLUE is opaque 0xFF0000FF, and setAlpha(0x80) keeps its RGB to give 0x800000FF; the
        // first listener sees only that value because it was the source of the BLUE change.
        assertEquals(List.of(Color.BLUE, 0x800000FF), seenBySecond);
        assertEquals(List.of(0x800000FF), seenByFirst);
    }
}
