package com.meldenex.personalitytraittest.abstracts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.models.LayoutDataItems;

/**
 * Base of every card holder that the adapters build through NavigateTo.getLayoutViewType.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binds one item. The base does nothing; each holder calls it through super and then binds its
     * own views.
     *
     * @param items    item to show
     * @param holder   this holder, as the adapter passes it
     * @param position adapter position
     * @param rootView root view of the page that built the adapter
     */
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder holder, int position, View rootView) {
    }
}
