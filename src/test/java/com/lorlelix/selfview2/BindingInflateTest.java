/*
 * Lists the generated view binding classes from the package's class directory, then calls each
 * one's static inflate through reflection with an inflater that carries the app theme. A binding
 * with no one-argument inflate is inflated into a spare FrameLayout parent. Failures are collected
 * rather than thrown, so one run names every layout that broke. The test passes only with no
 * failures and at least 233 bindings found.
 */
package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Every view binding class inflates its layout and finds all of its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    private static final String PACKAGE = "com.lorlelix.selfview2.databinding";

    @Test
    public void everyBindingInflates() throws Exception {
        // The AppTheme wrapper lets layout attributes that are looked up in the theme resolve as
        // they would in the app.
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : bindingClassNames()) {
            Class<?> binding = Class.forName(PACKAGE + "." + name);
            try {
                ViewBinding result;
                try {
                    // A missing one-argument inflate throws NoSuchMethodException, which moves the
                    // class to the parent-taking form.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class);
                    result = (ViewBinding) inflate.invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    // A <merge> layout is inflated into a parent, which becomes the root.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class,
                            android.view.ViewGroup.class);
                    result = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context));
                }
                assertNotNull(name, result.getRoot());
                count++;
            } catch (Throwable t) {
                // Reflection wraps the binding's own exception in InvocationTargetException, so
                // its cause holds the real message.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The lower bound catches a scan that finds too few classes, which would otherwise pass
        // with zero failures.
        assertTrue("found " + count + " bindings", count >= 233);
    }

    private static TreeSet<String> bindingClassNames() throws Exception {
        // new File(dir.toURI()) works only when the classes sit in a directory.
        URL dir = BindingInflateTest.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        assertNotNull(dir);
        TreeSet<String> names = new TreeSet<>();
        for (String file : new File(dir.toURI()).list()) {
            // A nested class file such as FooBinding$1.class does not end in Binding.class and is
            // skipped; the TreeSet keeps names sorted.
            if (file.endsWith("Binding.class")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        return names;
    }
}
