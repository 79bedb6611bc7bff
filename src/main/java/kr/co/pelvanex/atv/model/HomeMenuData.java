/*
 * Pairs an int item type with a RecyclerView adapter; the constructor fixes both, and they are
 * only read back through getters.
 */
package kr.co.pelvanex.atv.model;

import androidx.recyclerview.widget.RecyclerView;

public class HomeMenuData {
    private int itemType;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public HomeMenuData(int itemType, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.itemType = itemType;
        this.adapter = adapter;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    public int getItemType() {
        return itemType;
    }
}
