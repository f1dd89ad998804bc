/*
 * Turns the open or closed state of sections into a flat list of rows. flatten walks the tree
 * through the subclass count methods and emits one ItemIndex per visible row. getItemCount reruns
 * it, so every layout pass sees the current counts and open state. ItemIndex objects are cached
 * per tree coordinate, so bind calls get the same object across rebuilds, with its position
 * refreshed. Toggling or closing calls notifyDataSetChanged, which makes RecyclerView ask for the
 * count again.
 */
package com.talriza.menu.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A RecyclerView adapter over a three-level tree: lvl1 sections, which open to show their lvl2 sections,
 * which open to show their lvl2 items. Subclasses give the counts and bind each level; the rows shown are
 * the open branches, flattened in order.
 */
public abstract class SwiftAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type codes returned by getItemViewType and dispatched on in onCreateViewHolder.
     */
    private static final int LVL1 = 1, LVL2 = 2, ITEM = 3;

    /** Where a row sits in the tree, and its adapter position. One object per row of the tree. */
    public static class ItemIndex {
        public int lvl1Section;
        /**
         * A value of -1 marks the level as absent: a lvl1 header row has lvl2Section -1 and item
         * -1, and a lvl2 row has item -1.
         */
        public int lvl2Section = -1;
        public int item = -1;
        /**
         * The index of this row in rows, as of the last flatten.
         */
        public int position;
    }

    private final Set<Integer> openLvl1 = new HashSet<>();
    /**
     * Keys have the form "section/child", for example "2/0" for child 0 of section 2.
     */
    private final Set<String> openLvl2 = new HashSet<>();
    /**
     * Keys have the form "lvl1/lvl2/item", for example "1/-1/-1" for the header of section 1.
     */
    private final Map<String, ItemIndex> indexes = new HashMap<>();
    private final List<ItemIndex> rows = new ArrayList<>();

    public abstract int getNumberOfLvl1Sections();

    public abstract VH onCreateLvl1SectionViewHolder(ViewGroup parent);

    public abstract void onBindLvl1Section(VH holder, ItemIndex index);

    public abstract int getNumberOfLvl2SectionsForSection(int sectionIndex);

    public abstract VH onCreateLvl2SectionViewHolder(ViewGroup parent);

    public abstract void onBindLvl2Section(VH holder, ItemIndex index);

    public abstract int getNumberOfLvl2ItemsForSection(int sectionIndex, int childIndex);

    public abstract VH onCreateLvl2ItemViewHolder(ViewGroup parent);

    public abstract void onBindLvl2Item(VH holder, ItemIndex index);

    public boolean isLvl1SectionOpened(int section) {
        return openLvl1.contains(section);
    }

    public boolean isLvl2SectionOpened(int section, int child) {
        return openLvl2.contains(section + "/" + child);
    }

    public void openCloseLvl1Section(ItemIndex index) {
        // remove returns false when the section was absent, and then it is added, so one call
        // opens a closed section and closes an open one.
        if (!openLvl1.remove(index.lvl1Section)) openLvl1.add(index.lvl1Section);
        notifyDataSetChanged();
    }

    public void openCloseLvl2Section(ItemIndex index) {
        String key = index.lvl1Section + "/" + index.lvl2Section;
        // Closing a lvl1 section leaves its lvl2 keys here, so reopening that section shows the
        // same children still open.
        if (!openLvl2.remove(key)) openLvl2.add(key);
        notifyDataSetChanged();
    }

    public void closeAll() {
        openLvl1.clear();
        openLvl2.clear();
        // The cached ItemIndex objects are dropped too, and the next flatten creates fresh ones.
        indexes.clear();
        notifyDataSetChanged();
    }

    private ItemIndex index(int lvl1, int lvl2, int item) {
        String key = lvl1 + "/" + lvl2 + "/" + item;
        ItemIndex index = indexes.get(key);
        if (index == null) {
            index = new ItemIndex();
            index.lvl1Section = lvl1;
            index.lvl2Section = lvl2;
            index.item = item;
            indexes.put(key, index);
        }
        // The row's position is the size of rows before it is appended, which is exactly the index
        // it will get.
        index.position = rows.size();
        return index;
    }

    /**
     * Example: two sections, section 0 open with 2 children, and child 1 open with 3 items. The
     * rows are sec0, 0/0, 0/1, three items at positions 3 to 5, then sec1 at 6, for 7 rows in all.
     */
    private void flatten() {
        rows.clear();
        for (int i = 0; i < getNumberOfLvl1Sections(); i++) {
            rows.add(index(i, -1, -1));
            if (!isLvl1SectionOpened(i)) continue;
            for (int j = 0; j < getNumberOfLvl2SectionsForSection(i); j++) {
                rows.add(index(i, j, -1));
                if (!isLvl2SectionOpened(i, j)) continue;
                for (int k = 0; k < getNumberOfLvl2ItemsForSection(i, j); k++) rows.add(index(i, j, k));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rebuilding on every count query means that changed subclass counts show up after any
        // notify call.
        flatten();
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemIndex index = rows.get(position);
        // The -1 markers pick the type: lvl2Section < 0 gives LVL1, otherwise item < 0 gives LVL2,
        // otherwise ITEM.
        return index.lvl2Section < 0 ? LVL1 : index.item < 0 ? LVL2 : ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LVL1) return onCreateLvl1SectionViewHolder(parent);
        if (viewType == LVL2) return onCreateLvl2SectionViewHolder(parent);
        return onCreateLvl2ItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemIndex index = rows.get(position);
        // position indexes the rows built by the latest getItemCount, so both methods rely on that
        // call having happened first.
        int type = getItemViewType(position);
        if (type == LVL1) onBindLvl1Section(holder, index);
        else if (type == LVL2) onBindLvl2Section(holder, index);
        else onBindLvl2Item(holder, index);
    }
}
