/*
 * Finds every compiled binding class beside the test output, picks for each its static inflate
 * method that takes a LayoutInflater first and has the most parameters, fills the remaining
 * arguments, and calls it with the inflater of a themed, fully set-up activity. Failures are
 * gathered as class name plus cause and reported together in one assertion, so one broken layout
 * does not hide the others. parent supplies the container that a merge layout's binding requires
 * when a plain FrameLayout does not fit its parameter type.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennolor.jp.lumixlab.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates every binding class of app.binding through its own inflate method. */
@RunWith(RobolectricTestRunner.class)

public class BindingInflateTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // an activity's inflater, so that layouts holding fragment containers find their host
        androidx.appcompat.app.AppCompatActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // Set before any layout is inflated, so theme attributes the layouts reference resolve
        // against the app theme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // test-classes/app/binding/ -> classes/app/binding/
        File testDir = new File(BindingInflateTest.class.getResource("BindingInflateTest.class").toURI()).getParentFile();
        // Three levels up from test-classes/app/binding is the directory holding test-classes, so
        // main classes must sit beside it under "classes".
        File dir = new File(testDir.getParentFile().getParentFile().getParentFile(), "classes/app/binding");
        String[] files = dir.list();
        // File.list returns null when the directory does not exist, which would otherwise fail
        // later with a NullPointerException.
        assertTrue("no compiled binding classes in " + dir, files != null);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : files) {
            // Accepts names such as MainBinding.class and MainBinding2.class; other compiled
            // classes in the package are skipped.
            if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d+\\.class")) {
                continue;
            }
            // Drops the six characters of ".class", so "MainBinding.class" loads
            // app.binding.MainBinding.
            Class<?> type = Class.forName("app.binding." + file.substring(0, file.length() - 6));
            Method inflate = null;
            for (Method method : type.getMethods()) {
                // Of, say, inflate(LayoutInflater) and inflate(LayoutInflater, ViewGroup,
                // boolean), the three-parameter form wins, so the parent path is exercised as
                // well.
                if (method.getName().equals("inflate") && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes()[0] == LayoutInflater.class
                        && (inflate == null || method.getParameterCount() > inflate.getParameterCount())) {
                    inflate = method;
                }
            }
            if (inflate == null) {
                continue; // bound only through the layouts that include it
            }
            Object[] args = new Object[inflate.getParameterCount()];
            args[0] = inflater;
            for (int i = 1; i < args.length; i++) {
                Class<?> param = inflate.getParameterTypes()[i];
                // false keeps the view detached from the parent; a parameter a FrameLayout can
                // fill, such as ViewGroup, gets a new one; any narrower parent type is built by
                // parent.
                args[i] = param == boolean.class ? Boolean.FALSE : param.isAssignableFrom(FrameLayout.class) ? new FrameLayout(activity) : parent(param, activity);
            }
            try {
                // Static method, so the receiver is null; an exception thrown inside inflate
                // arrives wrapped in InvocationTargetException, while other reflection errors end
                // the test at once.
                inflate.invoke(null, args);
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message lists each failing class with its cause, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Without this, a directory holding no inflatable binding would pass.
        assertTrue(inflated > 0);
    }

    /** A parent of the type that a merge layout's binding asks for, through its shortest constructor. */
    private static Object parent(Class<?> type, android.content.Context context) throws Exception {
        java.lang.reflect.Constructor<?> shortest = null;
        for (java.lang.reflect.Constructor<?> c : type.getConstructors()) {
            // Keeps the public constructor with Context first and the fewest parameters, e.g.
            // View(Context) over View(Context, AttributeSet).
            if (c.getParameterTypes()[0] == android.content.Context.class
                    && (shortest == null || c.getParameterCount() < shortest.getParameterCount())) {
                shortest = c;
            }
        }
        Object[] args = new Object[shortest.getParameterCount()];
        args[0] = context;
        for (int i = 1; i < args.length; i++) {
            // Ints get 0 and other parameters null; the cast to Object boxes the 0 so both
            // branches of the conditional are objects.
            args[i] = shortest.getParameterTypes()[i] == int.class ? (Object) 0 : null;
        }
        return shortest.newInstance(args);
    }
}
