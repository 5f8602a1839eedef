/*
 * Callback that receives a clicked item of any type together with its position.
 */
package com.dalroria.tube.video.ui.video.tab.trending;

public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
}
