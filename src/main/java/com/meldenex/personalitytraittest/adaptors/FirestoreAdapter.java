/*
 * Displays LayoutDataItems from a FirebaseUI Firestore query, using each item's getLayoutDesign
 * value as its view type. NavigateTo.getLayoutViewType builds the BaseRecyclerViewHolder for that
 * type. The holder then binds itself with the item, its position and the view passed to the
 * constructor.
 */
package com.meldenex.personalitytraittest.adaptors;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.NavigateTo;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

/**
 * {@link com.firebase.ui.firestore.FirestoreRecyclerAdapter}
 */
public class FirestoreAdapter extends com.firebase.ui.firestore.FirestoreRecyclerAdapter<LayoutDataItems, BaseRecyclerViewHolder> {

    private final View mView;

    //setting up views for layouts
    public FirestoreAdapter(@NonNull FirestoreRecyclerOptions<LayoutDataItems> options, View ll){
        super(options);
        this.mView = ll;
    }

    //Bind views by viewholders
    @Override
    protected void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull final LayoutDataItems LayoutDataItems) {
        // mView is the same object for every row, set once in the constructor and shared by all
        // holders.
        holder.bindViewHolder(LayoutDataItems, holder, position, mView);
    }


    //Init views thorough Baseholders
    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewState, int i) {
        return NavigateTo.getLayoutViewType(viewState, i);
    }

    //identify items by design or viewtypes
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutDesign();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }
}
