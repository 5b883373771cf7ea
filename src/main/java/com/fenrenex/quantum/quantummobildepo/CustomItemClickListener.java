/*
 * Callback for a click on a view, passed together with its integer position.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.view.View;

public interface CustomItemClickListener {
    public void onItemClick(View v, int position);
}
