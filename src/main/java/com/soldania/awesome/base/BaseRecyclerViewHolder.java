package com.soldania.awesome.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Holder used by BRAdapter. registerMenu gives the row a long-press context menu.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * With register true, a long press on the row opens a context menu inflated from menuRes (its
     * items reach the activity's onContextItemSelected); with false the row has none.
     */
    public void registerMenu(boolean register, final int menuRes) {
        if (!register) {
            itemView.setOnCreateContextMenuListener(null);
            return;
        }
        itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                new MenuInflater(context).inflate(menuRes, menu);
            }
        });
    }
}
