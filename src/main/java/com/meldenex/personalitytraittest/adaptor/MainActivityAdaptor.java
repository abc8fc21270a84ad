/*
 * Backs the main menu RecyclerView: each Home_Info item becomes a card with its title, subtitle, a
 * Glide-loaded icon and a font read from assets, and tapping a card starts the screen chosen by
 * its adapter position. Positions 0 and 1 both open LoadingActivity with a "full_test" extra,
 * false for 0 and true for 1, but position 1 first checks premium status and sends users who are
 * not premium to PremiumDialogActivity instead. Premium status comes from
 * MainActivity.cUserPremium or, when that is null, from the "premium" flag kept in TinyDB.
 * Positions 2 to 7 each open one screen, so the order of the list passed in must match these
 * cases.
 */
package com.meldenex.personalitytraittest.adaptor;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.AboutActivity;
import com.meldenex.personalitytraittest.activities.CareerLaunchActivity;
import com.meldenex.personalitytraittest.activities.FindMatchActivity;
import com.meldenex.personalitytraittest.activities.HelpActivity;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.activities.PersonalityTraitActivity;
import com.meldenex.personalitytraittest.activities.PremiumDialogActivity;
import com.meldenex.personalitytraittest.activities.UserResultsActivity;
import com.meldenex.personalitytraittest.pojo.Home_Info;
import com.meldenex.personalitytraittest.utils.TinyDB;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;
import java.util.List;

public class MainActivityAdaptor extends RecyclerView.Adapter<MainActivityAdaptor.MyViewHolder> {

    String test;
    private int lastPosition = -1;
    /**
     * Replaced by the caller's list by reference in the constructor; getItemCount reads its size,
     * so a null list would throw.
     */
    List<Home_Info> data= Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    // create constructor to initialize context and data sent from MainActivity
    public MainActivityAdaptor(Context context, List<Home_Info> data){
        // Created once from the constructor's context and reused by every onCreateViewHolder call.
        inflater= LayoutInflater.from(context);
        this.data=data;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.my_profile_list_item_card, parent, false);
        MyViewHolder myholder = new MyViewHolder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Get current position of item in recyclerview to bind data and assign values from list
        Home_Info current=data.get(position);
        holder.title.setText(current.title);;
        Context context = holder.IconImg.getContext();
        // Glide loads the icon asynchronously into the image and drops any earlier load into the
        // same recycled view.
        Glide.with(context).load(current.iconid).into(holder.IconImg);

        holder.subtitle.setText(current.subtitle);


    }
    private void setAnimation(View viewToAnimate, int position)
    {

            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            // The duration grows by 200 ms per position: position 0 takes 200 ms and position 2
            // takes 600 ms.
            animation.setDuration(200+ (position*200));
            viewToAnimate.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views and listens for taps on the card, choosing the action by the position
     * at tap time.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView title;
        ImageView IconImg;
        TextView subtitle;
        public Context context;

        private ProgressDialog pDialog;
        private RelativeLayout rlayout;
        private final CardView profile_card;
        private InterstitialAd mFullScreenAds;


        // create a constructor for our holder Class inside that class initialize the widgets

        public MyViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            profile_card=(CardView) itemView.findViewById(R.id.profile_card);
            title= (TextView) itemView.findViewById(R.id.profile_card_title);
            IconImg= (ImageView) itemView.findViewById(R.id.profile_List_Img);
            subtitle= (TextView) itemView.findViewById(R.id.profile_card_subtitle);
           // createFromAsset throws if the font file is missing from assets; it is read again for
           // every new holder.
           Typeface tf2 = Typeface.createFromAsset(context.getAssets(),"fonts/Rosemary.ttf");
            title.setTypeface( tf2 );
            subtitle.setTypeface(tf2);


            // Only taps on the card reach onClick; other parts of the item view have no listener
            // here.
            profile_card.setOnClickListener(this);


        }
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // getAdapterPosition gives NO_POSITION (-1) during layout updates; that value matches
            // no case, so the tap is ignored.
            switch (getAdapterPosition()){

                case 0:
                    try{

                        // false here and true in case 1 is the only difference between the two
                        // ways into LoadingActivity.
                        Boolean full_test = false;
                        Intent intent = new Intent(context, LoadingActivity.class)
                                .putExtra("full_test",full_test);
                        // NEW_TASK lets the start succeed even when the view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Latest Articles",Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    //check user subscribe
                    /**
                     * finding a premium user
                     * */
                    if (MainActivity.cUserPremium != null) {
                        // The null check above means this unboxing cannot throw; a true value
                        // opens the full test directly.
                        if(MainActivity.cUserPremium){
                            try{
                                Boolean full_test = true;
                                Intent intent = new Intent(context, LoadingActivity.class)
                                        .putExtra("full_test",full_test);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }catch(Exception e){
                                e.printStackTrace();
                                Toast.makeText(context,"Unable to open load test",Toast.LENGTH_LONG).show();
                            }

                        }else {
                            // A user who is not premium is sent to PremiumDialogActivity with
                            // "activity" set to 1 instead of starting the test.
                            try{
                                Intent i = new Intent(context,PremiumDialogActivity.class);
                                i.putExtra("activity",1);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }catch(ActivityNotFoundException e){
                                // Only ActivityNotFoundException is caught on this path, so other
                                // failures while starting the dialog are not turned into a toast.
                                e.printStackTrace();
                                Toast.makeText(context,"Unable to open load test",Toast.LENGTH_LONG).show();
                            }
                        }
                   }else {
                        // Fallback when the in-memory flag is null: the stored "premium" boolean
                        // defaults to false, so a user with nothing saved is treated as not
                        // premium.
                        TinyDB tinyDB = new TinyDB(context);
                        Boolean check = tinyDB.getBoolean("premium",false);
                        // Mirrors the in-memory branch: true starts the full test and false opens
                        // the premium dialog.
                        if(check){
                            try{
                                Boolean full_test = true;
                                Intent intent = new Intent(context, LoadingActivity.class)
                                        .putExtra("full_test",full_test);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }catch(Exception e){
                                e.printStackTrace();
                                Toast.makeText(context,"Unable to open load test",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            try{
                                Intent i = new Intent(context,PremiumDialogActivity.class);
                                i.putExtra("activity",1);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }catch(ActivityNotFoundException e){
                                e.printStackTrace();
                                Toast.makeText(context,"Unable to open load test",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case 2:
                    try{
                        // Cases 2 to 7 follow one pattern: start a single activity with NEW_TASK
                        // and, on any exception, log it and show a toast.
                        Intent intent = new Intent(context, PersonalityTraitActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;
                case 3:
                    try{
                        Intent intent = new Intent(context, CareerLaunchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;
                case 4:
                    try{
                        Intent intent = new Intent(context, UserResultsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;
                case 5:
                    try{
                        Intent intent = new Intent(context, FindMatchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;
                case 6:
                    try{
                        Intent intent = new Intent(context, HelpActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;
                case 7:
                    try{
                        Intent intent = new Intent(context, AboutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(v.getContext(),"Unable to open Personality Traits",Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        }
    }
}
