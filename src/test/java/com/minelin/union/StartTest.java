/*
 * Drives the app's launch under Robolectric with native graphics. It builds SplashActivity and
 * waits for the activity it starts, then checks that this is MainActivity and that the splash is
 * finishing. MainActivity is built from that same intent, and each bottom tab is clicked in turn.
 * After each click the test checks that the visible BaseFragment has the expected class and that
 * the tab is selected. save draws the window's decor view into a bitmap after each step.
 */
package com.minelin.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.minelin.union.base.BaseFragment;
import com.minelin.union.ui.MainActivity;
import com.minelin.union.ui.SplashActivity;
import com.minelin.union.ui.fragment.AddressBookIndexFragment;
import com.minelin.union.ui.fragment.IndexFragment;
import com.minelin.union.ui.fragment.MessageFragment;
import com.minelin.union.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start: the launcher opens the splash screen, which leads to the main screen and its four
 * tabs. Each screen reached is saved as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends UnionTest {

    /**
     * The tab loop ends on the index tab, so returning to the first screen is checked as well.
     */
    @Test
    public void splashLeadsToMainScreenAndTabsSwitch() throws IOException {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "splash");
        // The splash starts the next screen later on the main looper, so the test polls until an
        // intent is queued.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A condition that is already true skips the polling loop, so this call only runs the
        // looper until it is idle.
        waitFor(() -> true);
        assertTrue(shown(main) instanceof IndexFragment);
        save(main, "main_index");

        int[] tabs = {R.id.tabMessage, R.id.tabAddressBook, R.id.tabMy, R.id.tabIndex};
        Class<?>[] expected = {MessageFragment.class, AddressBookIndexFragment.class, MyFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            // Uses isInstance because the expected classes sit in an array of Class objects.
            assertTrue(expected[i].isInstance(shown(main)));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            save(main, "main_" + expected[i].getSimpleName());
        }
    }

    /**
     * Returns the last BaseFragment that is not hidden, or null when none is visible. Fragments of
     * other types are ignored.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                visible = f;
            }
        }
        return visible;
    }

    static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, because createBitmap rejects a zero width or height;
        // setup() provides the layout.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so an existing directory is fine and files are
        // overwritten by name.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
