/*
 * Shows the membership plans, starts subscription purchases, records completed purchases on the
 * device and in Firestore, and restores an earlier membership for a signed-in user. onCreate
 * subscribes to LiveData streams: price details go to setUpPaymentPlans, purchase updates go to
 * registerPurchases and then receiveBasicBenefits, and buy events from the view model launch the
 * billing flow. onResume re-queries purchases each time the screen returns. The restore path
 * starts with showLoadingDialog and then runs checkForOldPremium, which uses either the Realtime
 * Database or the Firestore users document. Every restore outcome ends by dismissing the static
 * dialog, so showLoadingDialog must run first.
 */
package com.meldenex.personalitytraittest.activities;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.meldenex.personalitytraittest.Application;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.billing.BillingClientLifecycle;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.billing.BillingViewModel;
import com.meldenex.personalitytraittest.billing.util.Constants;
import com.meldenex.personalitytraittest.models.User;
import com.meldenex.personalitytraittest.tools.Config;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.FirebaseDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The activity itself is the click listener for the three plan cards; the purchase it starts
 * depends on which card's id arrives in onClick.
 */
public class BillingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "BillingActivity";
    /**
     * Each progress bar stays visible until details for its monthly SKU arrive in
     * setUpPaymentPlans.
     */
    private ProgressBar basic_pbar, premium_pbar, unlimited_pbar;
    private BillingViewModel billingViewModel;
    private BillingClientLifecycle billingClientLifecycle;
    private MaterialButton btn;
    /**
     * The card visibility set in onCreate depends on the plan the user already holds; the Change
     * Plan button can show all three again.
     */
    private MaterialCardView basic_main_card, premium_main_card, unlimtied_main_card;
    private AppCompatTextView foot_notes;
    /**
     * These three static fields are assigned only by showLoadingDialog and are read by the success
     * and no-subscription methods, so those methods need it to have run first; being static, they
     * hold whichever dialog was created last.
     */
    private static LottieAnimationView animationView;
    private static AppCompatTextView progress_text;
    private static Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        UiKit.setStatusBarColor(this);
        setUpToolbar();

        // A missing extra reads as 0, so the promo is shown to every user who is not ads-free
        // unless the caller passes exactly 100. For example, extra 100 skips the promo, while
        // extra 0 from a non-ads-free user shows it.
        if(getIntent().getIntExtra(Trait.PERSONALITY_TRAIT, 0)!=100&&!Helper.isAdsFree(this)){
            findViewById(R.id.promo_lyt).setVisibility(View.VISIBLE);
            findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_keep_ads).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                finish();
                }
            });
           // Choosing plans swaps the promo for the plan list in the same activity instead of
           // starting another screen.
           findViewById(R.id.btn_choose_plans).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   findViewById(R.id.promo_lyt).setVisibility(View.GONE);
                   findViewById(R.id.app_bar_layout).setVisibility(View.VISIBLE);
               }
           });

            findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
        else {
            // Ads-free users, and callers that pass 100, go straight to the plan list.
            findViewById(R.id.promo_lyt).setVisibility(View.GONE);
            findViewById(R.id.app_bar_layout).setVisibility(View.VISIBLE);
        }

        basic_pbar=findViewById(R.id.subs_basic_progressbar);
        premium_pbar=findViewById(R.id.subs_premium_progressbar);
        unlimited_pbar=findViewById(R.id.subs_unlimited_progressbar);

        // The view model is scoped to this activity, while the billing lifecycle object comes from
        // the Application and is registered as an observer of this activity's lifecycle.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        billingClientLifecycle = ((Application) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        // Register purchases when the subscription purchase changes
        billingClientLifecycle.purchaseUpdateEvent.observe(this, purchases -> {
            // A null emission is ignored, so only real purchase lists reach registerPurchases.
            if (purchases != null) {
                registerPurchases(purchases);
            }
        });

        // Update the UI when SkuDetails objects change
        billingClientLifecycle.skusWithSkuDetails.observe(this, skuDetailsMap -> {
            // Every emission is forwarded, including a null map, which setUpPaymentPlans treats as
            // if no SKU had details.
            setUpPaymentPlans(skuDetailsMap);
        });

        // buyEvent is raised by the buy calls in onClick; a non-null params object opens the
        // Google Play purchase sheet hosted by this activity.
        billingViewModel.buyEvent.observe(this, billingFlowParams -> {
            if (billingFlowParams != null) {
                billingClientLifecycle.launchBillingFlow(this, billingFlowParams);
            }
        });

        // The sku value decides between the general subscriptions page and the deep link for one
        // SKU plus this app's package name.
        billingViewModel.openPlayStoreSubscriptionsEvent.observe(this, sku -> {
            Log.i(TAG, "Viewing subscriptions on the Google Play Store");
            String url;
            if (sku == null) {
                // If the SKU is not specified, just open the Google Play subscriptions URL.
                url = "https://play.google.com/store/account/subscriptions";
            } else {
                // If the SKU is specified, open the deeplink for this SKU on Google Play.
                url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        sku,
                        getApplicationContext().getPackageName());
            }
            // ACTION_VIEW with the URL lets the system choose which app opens the Play
            // subscriptions page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        // The single action button is given a different label and handler in the ads-free check
        // below.
        btn = findViewById(R.id.item_button_design_01_btn);
        foot_notes=findViewById(R.id.foot_notes);

        basic_main_card=findViewById(R.id.subs_basic_main_card);
        basic_main_card.setOnClickListener(this);
        premium_main_card=findViewById(R.id.subs_premium_main_card);
        premium_main_card.setOnClickListener(this);
        unlimtied_main_card=findViewById(R.id.subs_unlimited_main_card);
        unlimtied_main_card.setOnClickListener(this);

        // The checks run in order basic, premium, unlimited, and the first match wins, so only
        // that plan's card stays visible; a user with none of the three sees all cards.
        if(BillingUtilities.isBasicContent(this)){
            premium_main_card.setVisibility(View.GONE);
            unlimtied_main_card.setVisibility(View.GONE);
        }
        else if(BillingUtilities.isPremiumContent(this)){
            basic_main_card.setVisibility(View.GONE);
            unlimtied_main_card.setVisibility(View.GONE);
        }
        else if(BillingUtilities.isUnlimitedContent(this)){
            basic_main_card.setVisibility(View.GONE);
            premium_main_card.setVisibility(View.GONE);
        }
        else {
            basic_main_card.setVisibility(View.VISIBLE);
            premium_main_card.setVisibility(View.VISIBLE);
            unlimtied_main_card.setVisibility(View.VISIBLE);
        }

        // Ads-free users get Change Plan, which only reveals all cards. Everyone else gets Restore
        // Purchase, which needs a signed-in account.
        if (Helper.isAdsFree(this)) {
            btn.setText("Change Plan");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These lines reset the toolbar to the non-member wording before all three
                    // cards are revealed, so the header matches the full plan list.
                    AppCompatTextView toolbar_title= findViewById(R.id.toolbar_title);
                    toolbar_title.setText("Membership");
                    AppCompatTextView toolbar_subtitle= findViewById(R.id.toolbar_subtitle);
                    toolbar_subtitle.setText("Choose your payment plan");

                    basic_main_card.setVisibility(View.VISIBLE);
                    premium_main_card.setVisibility(View.VISIBLE);
                    unlimtied_main_card.setVisibility(View.VISIBLE);
                }
            });
        } else {
            btn.setText("Restore Purchase");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog is shown before checkForOldPremium because each of its
                    // outcomes dismisses that dialog.
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user != null) {
                        showLoadingDialog(v.getContext());
                        checkForOldPremium(user.getUid());
                    } else {
                        Toast.makeText(BillingActivity.this, "Kindly login to continue", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(BillingActivity.this, LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Monthly SKU details set each card's headline price, hide its spinner and show its offer
     * badge, while annual SKU details set the description line. For example, if subs_basic_month
     * has price X and subs_basic has price Y, the basic card shows X and "Y billed annually".
     */
    private void setUpPaymentPlans(Map<String, SkuDetails> skuDetails){

        AppCompatTextView basic_price_tag = findViewById(R.id.subs_basic_price_text);
        AppCompatTextView premium_price_tag = findViewById(R.id.subs_premium_price_text);
        AppCompatTextView unlimited_price_tag = findViewById(R.id.subs_unlimited_price_text);

        AppCompatTextView basic_price_per_year=findViewById(R.id.subs_basic_price_per_year);
        AppCompatTextView premium_price_per_year=findViewById(R.id.subs_premium_price_per_year);
        AppCompatTextView unlimited_price_per_year=findViewById(R.id.subs_unlimited_price_per_year);

        AppCompatTextView basic_price_desc = findViewById(R.id.subs_basic_price_desc);
        AppCompatTextView premium_price_desc = findViewById(R.id.subs_premium_price_desc);
        AppCompatTextView unlimited_price_desc = findViewById(R.id.subs_unlimited_price_desc);

        // All six slots stay null when the map is null or a key is absent, and the matching text
        // is then left unchanged.
        SkuDetails skuDetails1 = null;
        SkuDetails skuDetails2 = null;
        SkuDetails skuDetails3 = null;
        SkuDetails skuDetails4 = null;
        SkuDetails skuDetails5 = null;
        SkuDetails skuDetails6 = null;

        if (skuDetails != null) {
            skuDetails1 = skuDetails.get("subs_basic"); //Basic
            skuDetails2 = skuDetails.get("subs_premium"); //Premium
            skuDetails3 = skuDetails.get("subs_unlimited"); //Unlimited
            skuDetails4 = skuDetails.get("subs_basic_month"); //Basic Month
            skuDetails5 = skuDetails.get("subs_premium_month"); //Premium Month
            skuDetails6 = skuDetails.get("subs_unlimited_month"); //Unlimited Month
        }

        // Only a monthly entry removes the spinner, so a card whose monthly details never arrive
        // keeps spinning even if its annual price is filled in.
        if (skuDetails4 != null) {
            basic_pbar.setVisibility(View.GONE);
            MaterialCardView cardView=findViewById(R.id.subs_basic_offer_lyt);
            cardView.setVisibility(View.VISIBLE);
            basic_price_tag.setText(skuDetails4.getPrice());
            basic_price_per_year.setVisibility(View.VISIBLE);
        }

        if (skuDetails5 != null) {
            premium_pbar.setVisibility(View.GONE);
            MaterialCardView cardView=findViewById(R.id.subs_premium_offer_lyt);
            cardView.setVisibility(View.VISIBLE);
            premium_price_tag.setText(skuDetails5.getPrice());
            premium_price_per_year.setVisibility(View.VISIBLE);
        }

        if (skuDetails6 != null) {
            unlimited_pbar.setVisibility(View.GONE);
            MaterialCardView cardView=findViewById(R.id.subs_unlimited_offer_lyt);
            cardView.setVisibility(View.VISIBLE);
            unlimited_price_tag.setText(skuDetails6.getPrice());
            unlimited_price_per_year.setVisibility(View.VISIBLE);
        }

        // The annual description is filled independently of the monthly entry.
        if (skuDetails1 != null)
            basic_price_desc.setText(skuDetails1.getPrice()+" billed annually");

        if (skuDetails2 != null)
            premium_price_desc.setText(skuDetails2.getPrice()+" billed annually");

        if (skuDetails3 != null)
            unlimited_price_desc.setText(skuDetails3.getPrice()+" billed annually");
    }

    /**
     * Loads the header image with Glide and falls back to a transparent color on error. It then
     * picks the subtitle from the current plan, checking in the same order as onCreate.
     */
    private void setUpToolbar(){

        AppCompatImageView bgImg = findViewById(R.id.toolbar_bgimg);
        Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/images_resources%2Ftoolbar%2Fpricing%2Bpg.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .error(R.color.transparent)
                .into(bgImg);

        // This is the default subtitle for users who hold none of the three plans.
        String title = "Choose your payment plan";
        if(BillingUtilities.isBasicContent(this))
            title="Basic Membership Plan";
        else if(BillingUtilities.isPremiumContent(this))
            title="Premium Membership Plan";
        else if(BillingUtilities.isUnlimitedContent(this))
            title="Unlimited Membership Plan";

        AppCompatTextView toolbar_title = findViewById(R.id.toolbar_title);
        // The main title and the collapsed-bar title both switch to Current Plan for ads-free
        // users.
        toolbar_title.setText(Helper.isAdsFree(this)?"Current Plan":"Membership");
        AppCompatTextView toolbar_subtitle = findViewById(R.id.toolbar_subtitle);
        toolbar_subtitle.setText(title);

        String collapsingTitle = Helper.isAdsFree(this)?"Current Plan":"Unlock Membership";
        setUpAppbar(collapsingTitle);
    }

    /**
     * Shows the collapsing toolbar title only when the app bar is fully collapsed, and wires the
     * back arrow to onBackPressed.
     */
    private void setUpAppbar(final String title) {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.toolbar_collapsing_layout);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the title is currently set, so the blank title is applied
            // once when the bar leaves the collapsed state rather than on every scroll step.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks the range as not yet read; it is fetched on the first callback and then
                // cached.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. For example, with a range of 400 an offset of -400 gives a sum of 0,
                // which counts as collapsed and sets the title.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    isShow = true;
                } else if (isShow) {
                    // While the bar is not fully collapsed, the title is replaced by a single
                    // space.
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the navigation icon and listener are attached
        // to it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchases are queried again each time the activity resumes, not only on first creation.
        refreshData();
    }

    /**
     * Only the first SKU of each purchase is read. A purchased item gets benefits and an
     * acknowledgement only while unacknowledged, so repeat queries do not grant again. Each
     * pending or unspecified purchase opens the awaiting-payment dialog, one per such purchase.
     */
    private void registerPurchases(@NonNull List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    String sku = purchase.getSkus().get(0);
                    String token = purchase.getPurchaseToken();
                    // Benefits are stored before the acknowledgement request for that token is
                    // sent.
                    receiveBasicBenefits(sku);
                    Log.d(TAG, "Register purchase with sku: " + sku + ", token: " + token);
                    billingClientLifecycle.acknowledgePurchase(token);
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                UiKit.showAwaitPaymentDialog(this);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                UiKit.showAwaitPaymentDialog(this);
            }

        }
    }

    private void refreshData() {
        billingClientLifecycle.queryPurchases();
    }

    @Override
    public void onClick(View v) {
        // Buying requires a signed-in user. Without one, login opens with the subscriptions
        // navigation extra and this activity finishes.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            // Each id is compared separately; a given view matches at most one card.
            if (v.getId() == R.id.subs_basic_main_card) {
                billingViewModel.buyBasic();
            }
            if (v.getId() == R.id.subs_premium_main_card) {
                billingViewModel.buyPremium();
            }
            if (v.getId() == R.id.subs_unlimited_main_card) {
                billingViewModel.buyUnlimited();
            }
        } else {
            Toast.makeText(this, "Kindly login to continue", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, "subscriptions");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Despite its name, this handles all three annual subscription SKUs, matched
     * case-insensitively, with an expiry one year from now. Any other SKU, the monthly ones
     * included, falls through to the in-app list check.
     */
    private void receiveBasicBenefits(String sku) {
        if (sku.equalsIgnoreCase("subs_basic") ||
                sku.equalsIgnoreCase("subs_premium") ||
                sku.equalsIgnoreCase("subs_unlimited")) {
            // For example, a purchase made at a given moment gets an expiry at the same moment one
            // calendar year later.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 1);
            long expiryTimeInMillis = calendar.getTimeInMillis();
            int testLeft = Config.GET_FULL_TEST_COUNT(sku);

            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // Firestore is written only when a user is signed in, while the device copy is always
            // written.
            if (user != null) { //Save to Firestore
                FireStoreDB.savePremiumBenefits(user.getUid(), sku, testLeft, expiryTimeInMillis);
            }

            //Save to Shared Preferences
            LocalDB.savePremiumBenefits(this, sku, testLeft, expiryTimeInMillis);

            // After the grant the success screen opens and this activity finishes.
            Intent intent = new Intent(this, PaymentSuccess.class);
            startActivity(intent);
            finish();
        } else if (Arrays.asList(Constants.IN_APP_SKU_ITEMS).contains(sku)) {
            // A career report bought in-app (cr_<type>) unlocks the reports of that type.
            int trait = Arrays.asList(Constants.IN_APP_SKU_ITEMS).indexOf(sku);
            // The trait number is the SKU's position in the in-app list; for example, the third
            // entry gives 2. It is saved both on the device and through FireStoreDB.
            LocalDB.setPremiumTrait(this, trait);
            FireStoreDB.savePremiumTraits(trait);
        }
    }

    /**
     * First triggers an in-app purchase query, then branches on a flag stored as text that
     * defaults to "false". Boolean.valueOf yields true only for "true", ignoring case. When the
     * flag is true, the Realtime Database node premium/<formatted email>/premium is read;
     * otherwise the Firestore restore runs.
     */
    private void checkForOldPremium(String uid) {
        checkForInAppPurchase();
        boolean isOldPremium = Boolean.valueOf(LocalDB.readData(this, "shared_pref_user_file", "CHECK_OLD_PREMIUM", "false"));
        if (isOldPremium) {
            Log.d(TAG, "Checking database for old premium users");
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                String formattedMail = Helper.getFormattedMail(user.getEmail());
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("premium")
                        .child(formattedMail).child("premium");

                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing node gives null, and only the exact string PREMIUM counts as a
                        // legacy member.
                        String isPremium = snapshot.exists() ? snapshot.getValue(String.class) : null;

                        if (isPremium != null && isPremium.equals("PREMIUM")) {
                            Log.d(TAG, "Old premium user found: " + user.getUid());
                            // On a match the premium grant runs. Otherwise the flag is cleared, so
                            // later restores skip this lookup and go to Firestore.
                            getPremiumBenefits(user.getUid());
                        } else {
                            showNoSubscription();
                            LocalDB.saveData(BillingActivity.this, "shared_pref_user_file", "CHECK_OLD_PREMIUM", "false");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.d(TAG, "Error in retrieving old user data: " + error);
                        // On a read error the dialog closes and the flag is left as is, so the
                        // next restore tries the lookup again.
                        dialog.dismiss();
                        Toast.makeText(BillingActivity.this, R.string.msg_went_wrong, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            // With the flag false, membership comes from the Firestore users document instead.
            restoreAccount(uid);
        }
    }

    private void checkForInAppPurchase() {
        // Only forwards the request to the billing lifecycle object; any purchases it finds are
        // handled elsewhere.
        billingClientLifecycle.queryInAppPurchases();
    }

    /**
     * Reads users/<uid>, converts it to User and saves it on the device, then calls isAdsFree,
     * which is read after the save, to choose between success and no-subscription. Only a success
     * listener is attached; the loading dialog was made cancelable when it was created.
     */
    private void restoreAccount(String uid) {
        FirebaseFirestore.getInstance().collection("users")
                .document(uid).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        User user = documentSnapshot.exists() ? documentSnapshot.toObject(User.class) : null;
                        if (user != null) {
                            Log.d(TAG, "Saving user data to Shared Preferences!");
                            LocalDB.saveUserDataToDevice(BillingActivity.this, user);
                            if (Helper.isAdsFree(BillingActivity.this))
                                showSuccess();
                            else {
                                showNoSubscription();
                            }
                        } else {
                            showNoSubscription();
                        }
                    }
                });
    }

    /** Restore found no plan: the loading dialog closes and says so. */
    private void showNoSubscription() {
        dialog.dismiss();
        Toast.makeText(this, R.string.msg_no_subs_found, Toast.LENGTH_LONG).show();
    }

    /**
     * Grants the legacy member the premium SKU with 12 tests for one year. It starts the success
     * animation first, then revokes the old Realtime Database benefit, writes to Firestore and the
     * device, and finally clears the check flag so the grant is not repeated.
     */
    private void getPremiumBenefits(String uid) {
        showSuccessProgress();
        Log.d(TAG, "Saving benefits to old premium users.");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        long expiryTimeInMillis = calendar.getTimeInMillis();

        //Revoke old premium trait
        FirebaseDB.revokeOldPremiumBenefits();
        //Save to Firestore
        FireStoreDB.savePremiumBenefits(uid, "subs_premium", 12, expiryTimeInMillis);
        //Save to device
        LocalDB.savePremiumBenefits(this, "subs_premium", 12, expiryTimeInMillis);
        Log.d(TAG, "Premium benefits granted");
        LocalDB.saveData(this, "shared_pref_user_file", "CHECK_OLD_PREMIUM", "false");
    }

    /**
     * Builds a new dialog on every call and stores it and its views in the static fields. Frames 0
     * to 54 loop endlessly until a success method switches to frames 57 to 90.
     */
    public static void showLoadingDialog(final Context mContext) {

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        animationView = dialog.findViewById(R.id.animation_view);
        progress_text = dialog.findViewById(R.id.progress_text);
        animationView.setMinAndMaxFrame(0, 54);
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        // The wrap-content size is applied to the window after show(), using attributes copied
        // from that window.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Plays the success frames once and shows Success!, then after 2000 ms dismisses the dialog
     * and opens the old-premium dialog.
     */
    private void showSuccessProgress() {
        animationView.setMinAndMaxFrame(57, 90);
        animationView.setRepeatCount(0);
        progress_text.setText("Success!");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
        dialog.dismiss();
                UiKit.showOldPremiumDialog(BillingActivity.this);
            }
        }, 2000);
    }


    /**
     * Plays the same success animation as showSuccessProgress, but after 2000 ms only dismisses
     * the dialog.
     */
    private void showSuccess() {
        animationView.setMinAndMaxFrame(57, 90);
        animationView.setRepeatCount(0);
        progress_text.setText("Success!");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }
}
