/*
 * Finds every generated view binding class by listing the databinding directory its classes were
 * loaded from. It then inflates each class reflectively, with the app theme, inside a real
 * activity. Failures are collected rather than thrown, so one run reports every layout that cannot
 * inflate, each with its innermost cause.
 */
package com.cyvitra.zybox.res;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the build inflates and binds through its binding class; the failures are listed. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // inflated in an activity, as the app does: a <fragment> tag needs the activity's fragment manager
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(host, com.cyvitra.zybox.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Assumes the binding classes come from a directory on the test classpath, since File(URI)
        // accepts only file: URIs.
        File dir = new File(ViewBinding.class.getClassLoader().getResource("com/cyvitra/zybox/databinding").toURI());
        // Only names ending in Binding.class pass, so nested classes such as FooBinding$1.class
        // are left out.
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        // Sorted so the failure list keeps the same order between runs.
        Arrays.sort(names);
        // Keeps an empty or wrong directory from passing with nothing checked: 300 or fewer
        // classes fails here.
        assertTrue("binding classes found: " + names.length, names.length > 300);
        StringBuilder failed = new StringBuilder();
        for (String name : names) {
            Class<?> cls = Class.forName("com.cyvitra.zybox.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding;
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                    // attachToParent is true, so the root is added to the throwaway FrameLayout
                    // just as a real parent would receive it.
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), true);
                } catch (NoSuchMethodException merge) { // a <merge> layout binds into the parent it is given
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context));
                }
                assertTrue(cls.getSimpleName(), binding.getRoot() != null);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failed.append(cls.getSimpleName()).append(": ").append(cause).append('\n');
            }
        }
        // Fails once at the end with the whole list, or passes when nothing was appended.
        assertTrue("layouts that don't bind:\n" + failed, failed.length() == 0);
    }
}
