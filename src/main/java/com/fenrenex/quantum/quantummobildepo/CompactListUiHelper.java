package com.fenrenex.quantum.quantummobildepo;

import android.view.View;

/**
 * Applies the malzeme fiş compact-list background for the selected or normal state of a row.
 */
public final class CompactListUiHelper {

    /**
     * Static helper only; the private constructor stops instances from being created.
     */
    private CompactListUiHelper() {
    }

    public static void applySelectionBackground(View view, boolean selected) {
        // A null view is ignored rather than throwing, so callers may pass a row that is not bound
        // yet.
        if (view == null) {
            return;
        }
        view.setBackgroundResource(selected
                ? R.drawable.list_item_malzeme_fis_selected
                : R.drawable.list_item_malzeme_fis_normal);
    }
}
