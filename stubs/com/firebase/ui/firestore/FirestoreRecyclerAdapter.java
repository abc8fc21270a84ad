package com.firebase.ui.firestore;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's FirestoreRecyclerAdapter: the rows are the query's documents in its
 * order, each read as the model class. It listens from the lifecycle owner's ON_START to its
 * ON_STOP (or between startListening and stopListening), tells the RecyclerView of each change
 * and then calls onDataChanged(), also when there are no rows. A document that can't be read as
 * the model class is left out and reported to onError.
 */
public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements LifecycleEventObserver {

    private static final String TAG = "FirestoreRecyclerAdapter";

    private final FirestoreRecyclerOptions<T> mOptions;
    private final List<T> mItems = new ArrayList<>();
    private ListenerRegistration mRegistration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        mOptions = options;
        if (options.owner != null) {
            options.owner.getLifecycle().addObserver(this);
        }
    }

    public void startListening() {
        if (mRegistration != null) {
            return;
        }
        mRegistration = mOptions.query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
                if (error != null) {
                    onError(error);
                    return;
                }
                List<T> items = new ArrayList<>();
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    try {
                        items.add(document.toObject(mOptions.modelClass));
                    } catch (RuntimeException e) {
                        onError(new FirebaseFirestoreException(
                                "Can't read document " + document.getId() + ": " + e.getMessage(), e));
                    }
                }
                mItems.clear();
                mItems.addAll(items);
                notifyDataSetChanged();
                onDataChanged();
            }
        });
    }

    public void stopListening() {
        if (mRegistration == null) {
            return;
        }
        mRegistration.remove();
        mRegistration = null;
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            startListening();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopListening();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    /** Called after each load of the rows. */
    public void onDataChanged() {
    }

    /** Called when the rows could not be read. */
    public void onError(FirebaseFirestoreException e) {
        Log.w(TAG, "onError", e);
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
