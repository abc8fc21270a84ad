/*
 * Shows an in-memory list of LayoutDataItems in a RecyclerView, choosing each row's layout from
 * its data. getItemViewType returns the item's getLayoutDesign, NavigateTo.getLayoutViewType
 * creates a BaseRecyclerViewHolder for that type, and the holder binds its item along with the
 * shared view from the constructor. The list is kept by reference, so outside changes need a
 * notify call before they are shown.
 */
package com.meldenex.personalitytraittest.adaptors;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.NavigateTo;

import java.util.List;

/**
 * {@link RecyclerView.Adapter}
 */
public class MainAdaptor extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private final List<LayoutDataItems> mDataItems;
    private final View mView;

    //setting up views for layouts
    public MainAdaptor(List<LayoutDataItems> mItems, View ll){
        this.mDataItems = mItems;
        this.mView = ll;
        setHasStableIds(true);
    }

    //Init views thorough Baseholders
    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewState, int i) {
        return NavigateTo.getLayoutViewType(viewState, i);
    }

    //Bind views by viewholders
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.bindViewHolder(mDataItems.get(position), holder, position, mView);
    }

    @Override
    public int getItemCount() {
        return mDataItems.size();
    }

    //identify items by design or viewtypes
    @Override
    public int getItemViewType(int position) {
        return mDataItems.get(position).getLayoutDesign();
    }

    @Override
    public long getItemId(int position) {
        // The ids are plain positions, as enabled by setHasStableIds in the constructor.
        return position;
    }
}
