/*
 * Callback that receives a clicked view together with its adapter position.
 */
package app.ui.listener;

import android.view.View;

public interface ItemClickListener {

    // 点击监听
    void onItemClick(View view, int position);
}
