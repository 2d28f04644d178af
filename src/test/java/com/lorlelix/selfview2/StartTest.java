package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher with no stored login opens the login screen, which shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        standin.StandInServer.start();
    }

    @Test
    public void launcherOpensLoginScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                Screens.intentFor(IntroActivity.class).setAction(Intent.ACTION_MAIN)).setup().get();
        // Runs the main looper until the launcher starts an activity; fails with an AssertionError
        // after 5000 ms.
        Intent next = Screens.nextStarted(intro, 5000);
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        LoginAccountActivity login = Screens.launch(next);
        Screens.print(login);
        // Empty fields with a hint count here as "[hint]".
        assertFalse(Screens.visibleTexts(login.getWindow().getDecorView()).isEmpty());
    }
}
