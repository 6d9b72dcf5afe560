/*
 * Fills the feelings layout on the main thread, using the outline map built by
 * FeelingOutlinesSaveTask.
 */
package app.glide.image;

import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.FeelingImageRequestListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeelingsLayoutUpdater implements Runnable {
    public final FeelingImageRequestListener holder;
    public final HashMap outlineMap;

    @Override
    public final void run() {
        FeelingImageRequestListener holder = this.holder;
        HashMap hashMap = this.outlineMap;
        CustomFeelingsLayout customFeelingsLayout = holder.layout;
        ArrayList<Integer> arrayList = customFeelingsLayout.feelingIds;
        // If the layout has no feeling ids, the map is dropped and the layout stays as it is; this
        // class makes no later attempt.
        if (arrayList != null) {
            customFeelingsLayout.populateFeelings(arrayList, hashMap);
        }
    }

    public FeelingsLayoutUpdater(FeelingImageRequestListener holder, HashMap hashMap) {
        this.holder = holder;
        this.outlineMap = hashMap;
    }
}
