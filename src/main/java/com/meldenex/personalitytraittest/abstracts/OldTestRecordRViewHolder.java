package com.meldenex.personalitytraittest.abstracts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.models.OldUserTestModel;

/**
 * Base of the holders that show old test records (OldUserTestModel).
 */
public abstract class OldTestRecordRViewHolder extends RecyclerView.ViewHolder {

    public OldTestRecordRViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binds one record. The base does nothing; holders call it through super and then bind their
     * own views.
     */
    public void bindViewHolder(OldUserTestModel items, OldTestRecordRViewHolder holder, int position, View rootView) {
    }
}
