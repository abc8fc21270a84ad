/*
 * Shows a RecyclerView of trait cards built from Trait_Info items, binding only each item's icon,
 * which Glide loads into the card's image. The holder's onClick starts ProfilePageActivity with
 * the holder's adapter position under the "trait" extra, so the order of the list decides which
 * trait each card stands for.
 */
package com.meldenex.personalitytraittest.adaptor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.ProfilePageActivity;
import com.meldenex.personalitytraittest.pojo.Trait_Info;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class TraitsViewAdaptor extends RecyclerView.Adapter<TraitsViewAdaptor.MyViewHolder> {

    /**
     * Replaced by the caller's list by reference in the constructor; a null list would make
     * getItemCount throw.
     */
    List<Trait_Info> data= Collections.emptyList();
    private LayoutInflater inflater;


    public TraitsViewAdaptor(Context context, List<Trait_Info> data) {
        inflater= LayoutInflater.from(context);
        this.data=data;
    }

    @Override
    public TraitsViewAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.trait_view_layout, parent, false);
        MyViewHolder mholder = new MyViewHolder(view);
        return mholder;
    }

    @Override
    public void onBindViewHolder(TraitsViewAdaptor.MyViewHolder holder, final int position) {

        // Get current position of item in recyclerview to bind data and assign values from list
        Trait_Info current=data.get(position);

        Context context = holder.traits_icon.getContext();
        // Glide loads the icon asynchronously and cancels any earlier load into the same recycled
        // view.
        Glide.with(context).load(current.traits_icon).into(holder.traits_icon);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final CardView profile_card;
        private TextView heading;
        private TextView subheading;
        private String trait;
        ImageView traits_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Generic findViewById infers the view type, so no cast is needed.
            traits_icon = itemView.findViewById(R.id.profile_List_Img);
            profile_card = itemView.findViewById(R.id.profile_card);

        }


        @Override
        public void onClick(View v) {

            Log.d("TraitViewAdaptor", "Clicked" + getAdapterPosition());
            Intent i = new Intent(v.getContext(), ProfilePageActivity.class);
            // The position is passed unchecked; during a layout update getAdapterPosition can be
            // NO_POSITION (-1), and that value would be sent as the trait.
            i.putExtra("trait", getAdapterPosition());
            System.out.print(getAdapterPosition());
            // NEW_TASK lets the start succeed from the view's context even when that context is
            // not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(i);
        }
    }
}
