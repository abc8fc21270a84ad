/*
 * Fills a RecyclerView of about-screen cards from a list of Home_Info items, showing each item's
 * title, subtitle and Glide-loaded icon in a font read from assets, and starting a slide-in
 * animation on each card as it is bound. Each holder handles taps on its card and picks the action
 * only from the adapter position, so the order of the list given to the constructor must match the
 * cases in MyViewHolder.onClick. Position 0 opens FirstLaunchActivity, 1 a rating dialog whose
 * feedback is written to Firebase, 2 an app invite, 3 a share chooser, 4 AboutDeveloper, 5 an
 * email composer, 6 a Facebook page and 7 the open-source licences screen. The holder keeps the
 * three AboutLibraries callbacks as fields and passes them to the licences builder.
 */
package com.meldenex.personalitytraittest.adaptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.AboutDeveloper;
import com.meldenex.personalitytraittest.activities.FirstLaunchActivity;
import com.meldenex.personalitytraittest.pojo.Feedback_Info;
import com.meldenex.personalitytraittest.pojo.Home_Info;
import com.meldenex.personalitytraittest.utils.RatingDialog;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mikepenz.aboutlibraries.LibTaskCallback;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.Collections;
import java.util.List;

public class AboutActivityAdaptor extends RecyclerView.Adapter<AboutActivityAdaptor.MyViewHolder> {

    /**
     * Request code passed with the invite intent to startActivityForResult; the hosting activity
     * sees the same code in onActivityResult and can tell the invite result apart from other
     * results.
     */
    private static final int REQUEST_INVITE = 101;
    String test;
    private int lastPosition = -1;
    /**
     * The constructor replaces this empty default with the caller's list by reference, not a copy,
     * so later changes to that list show up after the adapter is notified; a null list would make
     * getItemCount throw.
     */
    List<Home_Info> data= Collections.emptyList();
    private LayoutInflater inflater;
    /**
     * Kept only so setAnimation can load the animation resource.
     */
    private Context context;
    // create constructor to initialize context and data
    public AboutActivityAdaptor(Context context, List<Home_Info> data){
        // Built once from the constructor's context and reused for every card that
        // onCreateViewHolder inflates.
        inflater= LayoutInflater.from(context);
        this.data=data;
        this.context = context;

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing
        // parent still lets the card's layout params be resolved against the list.
        View view = inflater.inflate(R.layout.aboutpage_item_card, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Get current position of item in recyclerview to bind data and assign values from list
        Home_Info current=data.get(position);
        holder.title.setText(current.title);

        Context context = holder.IconImg.getContext();
        // Glide loads the icon asynchronously and replaces any earlier request on the same
        // recycled image view, so a reused card does not briefly show another row's icon.
        Glide.with(context).load(current.iconid).into(holder.IconImg);

        holder.subtitle.setText(current.subtitle);

        // Runs on every bind, so a recycled card slides in again each time it scrolls back into
        // view.
        setAnimation(holder.profile_card, position);


    }
    private void setAnimation(View viewToAnimate, int position)
    {
        // Each item slides in a little later than the one before it
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // The duration grows by 200 ms per position: position 0 takes 200 ms and position 3 takes
        // 200 + 600 = 800 ms, so lower cards finish later; position 20 would take 4200 ms.
        animation.setDuration(200+ (position*200));
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Caches the card's views once per inflated layout and acts as the click listener for the
     * whole card.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        ImageView IconImg;
        TextView subtitle;
        public Context context;

        private AlertDialog alertd;
        private ProgressDialog pDialog;
        private RelativeLayout rlayout;
        /**
         * The card, not itemView, is the click target; onClick is reached only through the
         * listener registered on it.
         */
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

           // createFromAsset throws if the font file is missing from assets, and the font is read
           // again for every new holder.
           Typeface tf2 = Typeface.createFromAsset(context.getAssets(),"fonts/Rosemary.ttf");
            title.setTypeface(tf2);
            subtitle.setTypeface(tf2);

            // Routes taps on the card to onClick below, which reads the holder's current position
            // at tap time.
            profile_card.setOnClickListener(this);

        }
        /**
         * Turns every '.', '#', '$', '[' and ']' into '_' and leaves all other characters
         * unchanged, so "x.y#z[1]" becomes "x_y_z_1_". A null argument throws on the first
         * contains call, so case 2 checks the email for null before calling this.
         */
        public String getFormattedMail(String current_user_email){
            String userId = current_user_email;
            // String.replace swaps all occurrences at once, so each contains check only skips a
            // replace that would change nothing.
            if(userId.contains(".")) {
                userId = userId.replace(".", "_");
            }
            if(userId.contains("#")) {
                userId = userId.replace("#", "_");
            }
            if(userId.contains("$")) {
                userId = userId.replace("$", "_");
            }
            if(userId.contains("[")) {
                userId = userId.replace("[", "_");
            }
            if(userId.contains("]")) {
                userId = userId.replace("]", "_");
            }
            return userId;
        }
        @Override
        public void onClick(final View v) {
            Context context = v.getContext();

            // getAdapterPosition returns NO_POSITION (-1) while the list is being laid out again;
            // that value matches no case, so a tap at that moment does nothing.
            switch (getAdapterPosition()){
                case 0:
                    try{
                        Intent i = new Intent(context, FirstLaunchActivity.class);
                        // NEW_TASK lets startActivity succeed even when the view's context is not
                        // an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }catch(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), "Unable to open Latest Articles", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    // rate this app
                    final Context finalContext1 = context;
                    new RatingDialog.Builder(context)
                            .threshold(4)
                            .formSubmitText("SUBMIT")
                            .formHint("Tell us what went wrong!")
                            .icon(context.getResources().getDrawable(R.drawable.ic_start_icon))
                            .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                                @Override
                                public void onFormSubmitted(String feedback) {

                                    FirebaseAuth mAuth =  FirebaseAuth.getInstance();
                                    FirebaseUser usr = mAuth.getCurrentUser();
                                    // Feedback is stored only when a user is signed in; with no
                                    // current user the text is dropped and no toast is shown.
                                    if (usr != null) {
                                        String USER_EMAIL =  usr.getEmail();
                                        String USERID = usr.getUid();
                                        DatabaseReference mDatabaseFeedback = FirebaseDatabase.getInstance().getReference().child("feedback");
                                            Feedback_Info f = new Feedback_Info(USER_EMAIL,
                                                    USERID, feedback);
                                        // push() adds a child with a newly generated unique key
                                        // under "feedback", so entries never overwrite each other;
                                        // setValue is asynchronous and not awaited, so the toast
                                        // appears before the write is confirmed.
                                        mDatabaseFeedback.push().setValue(f);
                                        Toast.makeText(finalContext1, "Feedback have been submitted!", Toast.LENGTH_SHORT)
                                                .show();

                                    }
                                }
                            }).build()
                            .show();
                    break;
                case 2: {
                    Resources resources = context.getResources();
                    FirebaseUser inviteUser = FirebaseAuth.getInstance().getCurrentUser();
                    // An invite needs a signed-in user with an email; otherwise the case ends
                    // without showing anything.
                    if (inviteUser == null || inviteUser.getEmail() == null) {
                        break;
                    }
                    // The sanitised email is later parsed as the invite's deep link, so it carries
                    // the inviting user's identity.
                    String user_id= getFormattedMail(inviteUser.getEmail());

                    // The built intent is started through a cast to Activity with
                    // startActivityForResult, so the card's context must be an Activity or the
                    // cast throws; REQUEST_INVITE tags the result.
                    Intent intent = new AppInviteInvitation.IntentBuilder(resources.getString(R.string.invitation_title))
                            .setMessage(resources.getString(R.string.invitation_message))
                            .setDeepLink(Uri.parse(user_id))
                            .setCustomImage(Uri.parse(resources.getString(R.string.invitation_custom_image)))
                            .setCallToActionText(resources.getString(R.string.invitation_cta))
                            .build();
                    ((Activity) context).startActivityForResult(intent, REQUEST_INVITE);
                    break;
                }
                case 3:
                    try{
                        // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app
                        // that accepts text; any failure is only logged.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "This test is Recommended for You");
                        String shareBody = "\"In 10 minutes you will learn more about yourself then in last 10 years.\" \nGive it a shot, take this test, it may changes the way you look at yourself. \n\nhttps://play.google.com/store/apps/details?id=com.example.quizapp&hl=en";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try{
                        // This start has no NEW_TASK flag, so it depends on the view's context
                        // being an Activity; only ActivityNotFoundException is caught here.
                        Intent i = new Intent(context,AboutDeveloper.class);
                        context.startActivity(i);
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try{
                        // ACTION_SENDTO with a mailto URI limits the handlers to email apps and
                        // fills in the recipient.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:support@contact.example"));
                        context.startActivity(emailIntent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Embedded in the deep link for newer app versions; the catch block opens a
                    // web address for the same page.
                    String url = "https://www.facebook.com/examplepage/";
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        Toast.makeText(context, "Loading Facebook", Toast.LENGTH_LONG).show();
                        // throws if the Facebook app is not installed
                        FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                        int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                        if (versionCode >= 3002850) { //newer versions of the facebook app use this url
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url));
                            context.startActivity(intent);
                        } else { //older versions of fb app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplepage")));
                    }
                    break;
                case 7:
                    Resources res = context.getResources();
                    // Opens the AboutLibraries licences activity with auto-detected libraries
                    // minus the two excluded ones, showing licences and versions; the three
                    // listener fields are passed in and are already set, because field
                    // initializers run when the holder is built, before any click.
                    new LibsBuilder()
                            .withLibraries("")
                            .withAboutAppName(res.getString(R.string.app_name))
                            .withAboutIconShown(true)
                            .withAboutVersionShown(true)
                            .withAboutVersionShownName(true)
                            .withExcludedLibraries("Android-Iconics","FastAdapter")
                            .withAutoDetect(true)
                            .withLicenseShown(true)
                            .withVersionShown(true)
                            .withActivityTitle("Open-source licences")
                            .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                            .withListener(libsListener)
                            .withLibTaskCallback(libTaskCallback)
                            .withUiListener(libsUIListener)
                            .start(context);
                    break;

            }
        }
        /**
         * Only logs the start and end of the library loading task under the "AboutLibraries" tag,
         * at error level.
         */
        LibTaskCallback libTaskCallback = new LibTaskCallback() {
            @Override
            public void onLibTaskStarted() {
                Log.e("AboutLibraries", "started");
            }

            @Override
            public void onLibTaskFinished(ItemAdapter fastItemAdapter) {
                Log.e("AboutLibraries", "finished");
            }
        };
        /**
         * Both hooks return the given view unchanged, so the licences screen keeps its default
         * layout.
         */
        LibsConfiguration.LibsUIListener libsUIListener = new LibsConfiguration.LibsUIListener() {

            @Override
            public View preOnCreateView(View view) {
                return view;
            }

            @Override
            public View postOnCreateView(View view) {
                return view;
            }
        };
        /**
         * A tap on the about icon shows a toast; every boolean handler returns false, so none of
         * these clicks is reported as handled here.
         */
        LibsConfiguration.LibsListener libsListener = new LibsConfiguration.LibsListener() {
            @Override
            public void onIconClicked(View v) {
                Toast.makeText(v.getContext(), "We are able to track this now ;)", Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean onLibraryAuthorClicked(View v, Library library) {
                return false;
            }

            @Override
            public boolean onLibraryContentClicked(View v, Library library) {
                return false;
            }

            @Override
            public boolean onLibraryBottomClicked(View v, Library library) {
                return false;
            }

            @Override
            public boolean onExtraClicked(View v, Libs.SpecialButton specialButton) {
                return false;
            }

            @Override
            public boolean onIconLongClicked(View v) {
                return false;
            }

            @Override
            public boolean onLibraryAuthorLongClicked(View v, Library library) {
                return false;
            }

            @Override
            public boolean onLibraryContentLongClicked(View v, Library library) {
                return false;
            }

            @Override
            public boolean onLibraryBottomLongClicked(View v, Library library) {
                return false;
            }
        };
    }

}
