/*
 * Binds the settings layout. Its RelativeLayout root holds seven entries, each with a
 * RelativeLayout container plus regular-font and bold-font TextViews, and a FrameLayout with id
 * settings_view. The public constructor has mapBindings fill a 23-slot array. The private
 * constructor casts the slots and passes them to AbstractSettingsBinding in its alphabetical
 * parameter order, keeping the root in rootLayout. No variables exist, so a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SettingsBinding extends AbstractSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Each entry takes three consecutive slots: container, then regular, then bold. Delete
        // search history starts at slots 1 to 3, app info ends at 21, and settings_view takes 22.
        viewIdMap.put(R.id.delete_search_history, 1);

        viewIdMap.put(R.id.delete_search_history_regular_font, 2);

        viewIdMap.put(R.id.delete_search_history_bold_font, 3);

        viewIdMap.put(R.id.language, 4);

        viewIdMap.put(R.id.language_regular_font, 5);

        viewIdMap.put(R.id.language_bold_font, 6);

        viewIdMap.put(R.id.mobile_app, 7);

        viewIdMap.put(R.id.mobile_app_regular_font, 8);

        viewIdMap.put(R.id.mobile_app_bold_font, 9);

        viewIdMap.put(R.id.terms, 10);

        viewIdMap.put(R.id.terms_regular_font, 11);

        viewIdMap.put(R.id.terms_bold_font, 12);

        viewIdMap.put(R.id.customer_center, 13);

        viewIdMap.put(R.id.customer_center_regular_font, 14);

        viewIdMap.put(R.id.customer_center_bold_font, 15);

        viewIdMap.put(R.id.open_source, 16);

        viewIdMap.put(R.id.open_source_regular_font, 17);

        viewIdMap.put(R.id.open_source_bold_font, 18);

        viewIdMap.put(R.id.app_info, 19);

        viewIdMap.put(R.id.app_info_regular_font, 20);

        viewIdMap.put(R.id.app_info_bold_font, 21);

        viewIdMap.put(R.id.settings_view, 22);

    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {

        // 23 is slot 0 for the root plus slots 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewIdMap));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for the first group: bindings[19] (app_info) is cast to RelativeLayout as appInfo,
        // bindings[21] (app_info_bold_font) becomes appInfoBoldFont, and bindings[20]
        // (app_info_regular_font) becomes appInfoRegularFont. Within each entry, the
        // regular-before-bold slot order is reversed into the bold-before-regular parameter order.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings found this root through its layout tag. That tag is cleared now, and
        // setRootTag below attaches this binding to the root view instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
