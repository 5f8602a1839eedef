/*
 * Callback for a tapped punch record and its position in the list.
 */
package com.dalroria.tube.video.tracker.business;

import com.dalroria.tube.video.tracker.database.entity.PunchRecord;

public interface OnItemClickListener {
    void onItemClick(PunchRecord mission, int position);
}
