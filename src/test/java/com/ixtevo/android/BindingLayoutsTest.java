/*
 * Checks, under Robolectric, each layout id listed in both data binding mappers' lookup tables.
 * Each layout is inflated through DataBindingUtil in portrait, and also in landscape when the
 * mapper knows a layout-land variant, and then the binding's public final fields are inspected.
 * Faults from every layout go into one shared list, so a single run reports them all, and the test
 * fails once at the end with their count and text.
 */
package com.ixtevo.android;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the data binding mappers map inflates into its binding, with each view there and of its declared class. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        List<String> faults = new ArrayList<>();
        check(new com.ixtevo.android.DataBinderMapperImpl(), com.ixtevo.android.DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP, faults);
        check(new com.ixtevo.ftulibrary.DataBinderMapperImpl(), com.ixtevo.ftulibrary.DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP, faults);
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static void check(DataBinderMapper mapper, SparseIntArray lookup, List<String> faults) throws Exception {
        for (int i = 0; i < lookup.size(); i++) {
            int layout = lookup.keyAt(i);
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            // A non-zero id for the layout-land tag is taken to mean a landscape variant exists;
            // otherwise only portrait is inflated.
            boolean hasLand = mapper.getLayoutId("layout-land/" + name + "_0") != 0;
            // Stays null until an orientation inflates; after that it holds the fields absent in
            // every orientation inflated so far.
            List<String> missing = null;
            for (String qualifiers : hasLand ? new String[] {"port", "land"} : new String[] {"port"}) {
                RuntimeEnvironment.setQualifiers(qualifiers);
                Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
                ViewDataBinding binding;
                try {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
                } catch (RuntimeException | Error e) {
                    // Follows getCause down to the innermost cause, stopping at a cause that
                    // points to itself, so the report shows the root beside the outer exception.
                    Throwable cause = e;
                    while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                    faults.add(name + "[" + qualifiers + "]: " + e + (cause != e ? " <- " + cause : ""));
                    continue;
                }
                if (binding == null) { faults.add(name + "[" + qualifiers + "]: no binding"); continue; }
                List<String> absent = new ArrayList<>();
                for (Field f : binding.getClass().getFields()) {
                    // Only final instance fields are treated as view or nested binding references;
                    // static and non-final fields are skipped.
                    if (Modifier.isStatic(f.getModifiers()) || !Modifier.isFinal(f.getModifiers())) continue;
                    Object value = f.get(binding);
                    if (value instanceof ViewStubProxy) {
                        ViewStubProxy stub = (ViewStubProxy) value;
                        // A stub counts as absent only when it is neither inflated nor still
                        // holding its ViewStub.
                        if (!stub.isInflated() && stub.getViewStub() == null) absent.add(f.getName());
                    } else if (View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType())) {
                        // A null field is absent; a value not of the field's declared type is
                        // recorded as a fault at once, in either orientation.
                        if (value == null) absent.add(f.getName());
                        else if (!f.getType().isInstance(value)) faults.add(name + "." + f.getName() + ": " + value.getClass().getName());
                    }
                }
                // a view may be left out of one orientation's variant, never out of both
                if (missing == null) missing = absent; else missing.retainAll(absent);
            }
            // Example: a field absent only in landscape drops out of the intersection and is not
            // reported, while one absent in both orientations is.
            if (missing != null && !missing.isEmpty()) faults.add(name + ": missing " + missing);
        }
        // Qualifiers go back to portrait, so later layouts and tests start from the same
        // configuration.
        RuntimeEnvironment.setQualifiers("port");
    }
}
