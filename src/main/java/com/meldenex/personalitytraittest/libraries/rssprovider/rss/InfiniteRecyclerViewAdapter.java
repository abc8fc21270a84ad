package com.meldenex.personalitytraittest.libraries.rssprovider.rss;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;

/**
 * A list adapter with three modes: 1 shows the subclass's items, 2 a single "nothing to show" row
 * (an empty or failed load), 3 a single loading row. In mode 1, while setHasMore(true) and a
 * LoadMoreListener is given, a loading row closes the list and asks the listener for more when it
 * shows. Subclasses give their rows through getCount, getViewType, getViewHolder and
 * doBindViewHolder.
 */
public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LoadMoreListener {
        void onMoreRequested();
    }

    private static final int MODE_ITEMS = 1, MODE_EMPTY = 2, MODE_LOADING = 3;
    private static final int TYPE_LOADING = -1, TYPE_EMPTY = -2, TYPE_FOOTER = -3;

    private final Context context;
    private final LoadMoreListener loadMoreListener;
    private int mode = MODE_ITEMS;
    private boolean hasMore = false;

    protected InfiniteRecyclerViewAdapter(Context context, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.loadMoreListener = loadMoreListener;
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract int getCount();

    protected abstract int getViewType(int position);

    /** Switches to mode 1 (items), 2 (empty or error) or 3 (loading) and redraws the list. */
    public void setModeAndNotify(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean showsFooter() {
        return hasMore && loadMoreListener != null;
    }

    @Override
    public int getItemCount() {
        if (mode == MODE_ITEMS) {
            return getCount() + (showsFooter() ? 1 : 0);
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MODE_LOADING) {
            return TYPE_LOADING;
        }
        if (mode == MODE_EMPTY) {
            return TYPE_EMPTY;
        }
        if (position >= getCount()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                return new StateViewHolder(stateView(new ProgressBar(context), ViewGroup.LayoutParams.MATCH_PARENT));
            case TYPE_FOOTER:
                return new StateViewHolder(stateView(new ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT));
            case TYPE_EMPTY:
                TextView text = new TextView(context);
                text.setText(R.string.library_rss_empty);
                text.setGravity(Gravity.CENTER);
                return new StateViewHolder(stateView(text, ViewGroup.LayoutParams.MATCH_PARENT));
            default:
                return getViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            loadMoreListener.onMoreRequested();
        } else if (type != TYPE_LOADING && type != TYPE_EMPTY) {
            doBindViewHolder(holder, position);
        }
    }

    /** A full-width row holding one centred view; a page-high one for the loading and empty modes. */
    private View stateView(View content, int height) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    private static class StateViewHolder extends RecyclerView.ViewHolder {
        StateViewHolder(View view) {
            super(view);
        }
    }
}
