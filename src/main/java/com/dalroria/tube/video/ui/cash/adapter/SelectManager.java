/*
 * Coordinates a single selection across several Selectable lists. addItem registers each list once
 * and gives it this manager. select remembers the chosen list and clears all the others.
 * getSelection asks the remembered list for its current result. selectFirst selects index 0 of the
 * first registered list and does nothing when none are registered.
 */
package com.dalroria.tube.video.ui.cash.adapter;

import java.util.ArrayList;
import java.util.List;

public class SelectManager {

    public static enum SelectTypes {
        COINS("COINS"),
        TEL("TEL"),
        CARD("CARD"),
        ;

        public final String name;
        private SelectTypes(String name) {
            this.name = name;
        }
        /**
         * Returns the same text the constant was built with.
         */
        public String conver2String() {
            return this.name;
        }
    }

    public static class SelectionResult {
        public SelectTypes type;
        public int coins;
        public int icon = 0;
        public String title = "";
    }

    public interface Selectable {
        void clearSelection();
        void setSelectedIndex(int index);
        void setManager(SelectManager selectManager);
        SelectionResult getSelection();
    }

    List<Selectable> items = new ArrayList<>();

    private Selectable selected = null;

    public void addItem(Selectable item) {
        // A list already registered is skipped, so setManager is not called on it twice.
        if(items.contains(item)) {
            return;
        }

        item.setManager(this);
        this.items.add(item);
    }

    public void selectFirst() {
        if(items.isEmpty()) {
            return;
        }

        selectAt(items.get(0), 0);
    }

    public void selectAt(Selectable item, int index) {
        // The index is set before select, so the chosen list keeps it while every other list is
        // cleared.
        item.setSelectedIndex(index);
        select(item);

    }

    public void select(Selectable item) {
        // Stays null until the first select, and getSelection returns null while it does.
        this.selected = item;

        for(Selectable one : items) {
            if(one != item) {
                one.clearSelection();
            }
        }
    }

    public SelectionResult getSelection() {
        if ( null == this.selected ) {
            return null;
        }

        // Can still be null if the remembered list reports no selected row.
        return selected.getSelection();
    }
}
