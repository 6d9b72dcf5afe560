/*
 * Links the two data-binding layouts, ftu_template_5 and ftu_template_6, to their generated
 * binding classes. A static lookup turns a layout resource id into an internal code, 1 or 2.
 * getDataBinder then checks that the root view's tag matches the layout before building the
 * binding. Layouts not in the lookup return null, and collectDependencies adds the base adapters
 * mapper to the chain.
 */
package com.ixtevo.ftulibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.ftulibrary.databinding.FtuTemplate5BindingImpl;
import com.ixtevo.ftulibrary.databinding.FtuTemplate6BindingImpl;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FTUTEMPLATE5 = 1;

    private static final int LAYOUT_FTUTEMPLATE6 = 2;

    /**
     * SparseIntArray.get returns 0 for a missing key, so the internal codes start at 1 and callers
     * test for a value above 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixtevo.android.R.layout.ftu_template_5, LAYOUT_FTUTEMPLATE5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ftu_template_6, LAYOUT_FTUTEMPLATE6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, ftu_template_6 gives 2 and an unrelated layout gives 0, which ends up
        // returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be bound, so the error is thrown
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FTUTEMPLATE5: {
                    if ("layout/ftu_template_5_0".equals(tag)) {
                        return new FtuTemplate5BindingImpl(component, view);
                    }
                    // A tag that does not match, such as one from another layout variant, is an
                    // error rather than a silent null.
                    throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for ftu_template_5 is invalid. Received: ", tag));
                }
                case  LAYOUT_FTUTEMPLATE6: {
                    if ("layout/ftu_template_6_0".equals(tag)) {
                        return new FtuTemplate6BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for ftu_template_6 is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root variant returns null for a null or empty array. For a known layout it
        // only checks that the first view is tagged, and it never builds a binding from an array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        if ("layout/ftu_template_5_0".equals(tag)) {
            return R.layout.ftu_template_5;
        }
        if ("layout/ftu_template_6_0".equals(tag)) {
            return R.layout.ftu_template_6;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all"; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }
}
