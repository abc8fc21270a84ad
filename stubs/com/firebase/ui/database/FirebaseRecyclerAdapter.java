package com.firebase.ui.database;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter: the rows are the query's children in key
 * order, each read as the model class. It listens from the lifecycle owner's ON_START to its
 * ON_STOP (or between startListening and stopListening), tells the RecyclerView of each change
 * and then calls onDataChanged(), also when there are no rows. A child that can't be read as the
 * model class is left out and reported to onError.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements LifecycleEventObserver {

    private static final String TAG = "FirebaseRecyclerAdapter";

    private final FirebaseRecyclerOptions<T> mOptions;
    private final List<T> mItems = new ArrayList<>();
    private ValueEventListener mListener;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        mOptions = options;
        if (options.owner != null) {
            options.owner.getLifecycle().addObserver(this);
        }
    }

    public void startListening() {
        if (mListener != null) {
            return;
        }
        mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<T> items = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    try {
                        items.add(child.getValue(mOptions.modelClass));
                    } catch (RuntimeException e) {
                        onError(DatabaseError.fromException(e));
                    }
                }
                mItems.clear();
                mItems.addAll(items);
                notifyDataSetChanged();
                onDataChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                onError(error);
            }
        };
        mOptions.query.addValueEventListener(mListener);
    }

    public void stopListening() {
        if (mListener == null) {
            return;
        }
        mOptions.query.removeEventListener(mListener);
        mListener = null;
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
    public void onError(DatabaseError error) {
        Log.w(TAG, error.toString(), error.toException());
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
