/*
 * Displays LayoutDataItems from a FirebaseUI Realtime Database query, and each item's
 * getLayoutDesign value doubles as its view type. onCreateViewHolder passes that type to
 * NavigateTo.getLayoutViewType to build a matching BaseRecyclerViewHolder. onBindViewHolder then
 * lets that holder fill itself, handing it the view given to the constructor.
 */
package com.meldenex.personalitytraittest.adaptors;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.NavigateTo;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * {@link FirebaseRecyclerAdapter}
 */
@SuppressWarnings("all")
public class FirebaseAdaptor extends FirebaseRecyclerAdapter<LayoutDataItems, BaseRecyclerViewHolder> {

    private final View mView;

//setting up views for layouts
    public FirebaseAdaptor(@NonNull FirebaseRecyclerOptions<LayoutDataItems> options, View ll){
        super(options);
        this.mView = ll;
        setHasStableIds(true);
    }


    @Override
    protected void onBindViewHolder(@NonNull BaseRecyclerViewHolder mViewHolder, int i, @NonNull final LayoutDataItems LayoutDataItems) {
        mViewHolder.bindViewHolder(LayoutDataItems, mViewHolder, i, mView);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem reads the snapshot at this position, so the view type follows the data rather
        // than the position.
        return getItem(position).getLayoutDesign();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return NavigateTo.getLayoutViewType(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself serves as the item id.
        return position;
    }
}
