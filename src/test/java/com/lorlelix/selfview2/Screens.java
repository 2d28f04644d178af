package com.lorlelix.selfview2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorlelix.util.LocalDataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: run the main looper until something happens, follow started activities, read a screen. */
public final class Screens {
    private Screens() {}

    /**
     * Retrofit picks its platform once, from java.vm.name: on a JVM it calls back on OkHttp's thread, on Android on
     * the main looper. The app runs here as on Android, so Retrofit gets its Android platform, as on the device.
     */
    public static void retrofitOnMainThread() throws Exception {
        java.lang.reflect.Field f = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        java.lang.reflect.Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        u.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), android.newInstance());
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds, or fails after ms. */
    public static void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + ms + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The next activity started anywhere in the app that the test wants (others started meanwhile are passed over), within ms. */
    public static Intent nextMatching(Predicate<Intent> wanted, long ms) {
        Intent[] out = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (wanted.test(i)) {
                    out[0] = i;
                    return true;
                }
            }
            return false;
        }, ms);
        return out[0];
    }

    /** The next activity of one of the classes started anywhere in the app, within ms. */
    @SafeVarargs
    public static Intent next(long ms, Class<? extends Activity>... classes) {
        return nextMatching(i -> i.getComponent() != null
                && Arrays.stream(classes).anyMatch(c -> c.getName().equals(i.getComponent().getClassName())), ms);
    }

    /** The next activity of the class started anywhere in the app (others started meanwhile are passed over). */
    public static Intent next(Class<? extends Activity> cls) {
        return next(15000, cls);
    }

    /** LocalDataStore and StatusTimer outlive each test's application: a test starts from a fresh install. */
    public static void freshInstall() {
        LocalDataStore store = LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.preferenceClear();
        StatusTimer.getInstance(store).release();
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent nextStarted(Activity from, long ms) {
        Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(from).getNextStartedActivity()) != null, ms);
        return out[0];
    }

    /** The screens a test has opened, oldest first, and those of them not stopped. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** Opens a screen as Android would: the screens under it stop, finished ones go. */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return start(Robolectric.buildActivity(cls, intent));
    }

    /** Sets up a built screen on top: the screens under it are paused and stopped, finished ones destroyed. */
    public static <T extends Activity> ActivityController<T> start(ActivityController<T> c) {
        settle();
        for (ActivityController<? extends Activity> o : stack) if (!o.get().isFinishing() && shown.remove(o)) o.pause().stop();
        c.setup();
        stack.add(c);
        shown.add(c);
        return c;
    }

    /** Destroys finished screens; when the top one has finished, the one below comes back. */
    public static void settle() {
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) break;
            if (shown.remove(c)) c.pause().stop();
            c.destroy();
            stack.remove(i);
            topGone = true;
        }
        if (topGone && !stack.isEmpty() && !shown.contains(stack.get(stack.size() - 1))) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            c.restart().resume();
            shown.add(c);
        }
    }

    /** Launches the activity an intent names, as Android would, up to resumed and visible. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent intentFor(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The texts of the visible TextViews (buttons and edit fields included) under a view. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (((TextView) v).getHint() != null) out.add("[" + ((TextView) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Finds every view of a type under a root. */
    public static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(findAll(g.getChildAt(i), type));
        }
        return out;
    }

    /** Picks a school in the school picker that the screen opens, as a user would, and hands the result back. */
    public static void pickSchool(Activity screen, String name) {
        Intent pick = nextStarted(screen, 10000);
        Activity picker = launch(pick);
        for (AdapterView<?> list : findAll(picker.getWindow().getDecorView(), AdapterView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (visibleTexts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    list.performItemClick(list, i, i);
                    shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                    return;
                }
            }
        }
        throw new AssertionError("school " + name + " not in the picker");
    }

    /** The stand-in's school (code "demo"). */
    public static final String SCHOOL = "데모대학교";

    /** Starts the app from the launcher and logs in through the login screen (school "demo"); returns the login screen after its reply. */
    public static LoginAccountActivity login(String id, String pw) {
        LoginAccountActivity login = launch(nextStarted(launch(intentFor(IntroActivity.class)), 5000));
        login.findViewById(R.id.btnSelect).performClick();
        pickSchool(login, SCHOOL);
        ((EditText) login.findViewById(R.id.edtID)).setText(id);
        ((EditText) login.findViewById(R.id.edtPW)).setText(pw);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs in and opens the screen the login leads to (TabMain for a right password). */
    public static Activity loginAndOpen(String id, String pw) {
        LoginAccountActivity login = login(id, pw);
        return launch(nextStarted(login, 15000));
    }

    /** Prints the activity on screen and its visible texts, as the README's start command shows. */
    public static void print(Activity a) {
        System.out.println("On screen: " + a.getClass().getName());
        for (String t : visibleTexts(a.getWindow().getDecorView())) System.out.println("  " + t);
    }
}
