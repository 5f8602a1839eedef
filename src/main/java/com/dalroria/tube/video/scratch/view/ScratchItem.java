package com.dalroria.tube.video.scratch.view;

/**
 * Cells of the scratch card's prize table.
 */
public class ScratchItem {

    /**
     * type: 0 icon with a match count, 1 red packet with an amount, 2 box, 3 and 4 the heads of
     * the two rows.
     */
    public static class ScratchItemCell {
        public int type;
        public int iconRes;
        public int count;
        public int amount;

        public int getItemType() {
            return type;
        }
    }
}
