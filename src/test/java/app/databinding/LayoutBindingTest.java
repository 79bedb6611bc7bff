/*
 * Inflates, through DataBindingUtil, every layout that DataBinderMapperImpl knows. For each one it
 * checks the binding's package, that the root maps back to the same binding, and that every View
 * or nested binding field is set. It then measures and lays out each root at full screen size so
 * that layout errors surface. The number of layouts checked must match a fixed total.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import kr.co.pelvanex.atv.DataBinderMapperImpl;
import kr.co.pelvanex.atv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Every layout the app's mapper knows inflates through DataBindingUtil into its binding class,
     * with each view the binding holds found, and lays out on the TV screen.
     */
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithAllItsViews() throws Exception {
        // The app theme is wrapped in so that theme attributes used by the layouts resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The mapper keys layouts as layout/<name>_0; a result of 0 means the mapper does not
            // know that layout, so it is skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) continue;
            FrameLayout parent = new FrameLayout(context);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), parent, false);
            assertNotNull(name, binding);
            assertEquals(name, "app.databinding", binding.getClass().getPackage().getName());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Walks from the binding's class up to ViewDataBinding, so fields declared in both the
            // generated subclass and any intermediate binding class are checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        assertNotNull(name + ": " + field.getName(), field.get(binding));
                    }
                }
            }
            parent.addView(binding.getRoot());
            // EXACTLY specs force the root to the full screen size, for example 1920 × 1080 if
            // that is the display, before layout runs.
            parent.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, screenWidth, screenHeight);
            count++;
        }
        // The count must be exact, so adding or removing a binding layout means changing 80.
        assertEquals(80, count);
    }
}
