/*
 * Shows the step before a test starts in one of three states: a signed-in user view, a login
 * prompt when no Firebase user exists, and a guest view with a name field. The state lives only in
 * the button labels and view visibility. The continue button reads those labels to pick its
 * action: open LoginActivity, or navigate to the instructions page with the chosen name and
 * picture. The test type comes from the launching intent and selects short (0) or full (any other
 * value) wording. Tapping the profile picture opens a camera or gallery picker, and the resulting
 * URI becomes upload_img_url, the picture passed on with the name.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.ui.ImagePickerActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Objects;

public class LoadingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult for results from ImagePickerActivity.
     */
    public static final int REQUEST_IMAGE = 100;
    private AppCompatImageButton btn_close;
    private MaterialButton btn_guest_user, btn_continue;
    private FirebaseUser user;
    private FirebaseAuth mAuth;
    private CircleImageView user_img_overlay, user_img;
    private AppCompatImageView icon_premium, add_a_pic;
    private AppCompatTextView user_name, user_info, user_tag;
    /**
     * upload_img_url holds the literal "username_img_url" until an account photo or a picked image
     * replaces it, and it is passed on as-is either way.
     */
    private String username, first_name, upload_img_url;
    private TextInputEditText edit_text;
    private TextInputLayout edit_text_lyt;
    /**
     * Read from the intent with default 0; 0 selects the short-test texts and any other value the
     * full-test texts.
     */
    private int test_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_test);
        test_type = getIntent().getIntExtra(Trait.PERSONALITY_TRAIT, 0);
        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before the show methods below, which use the views it looks up; btn_close is
        // looked up just above.
        initLayouts();

        mAuth = FirebaseAuth.getInstance();

        // Get current device account details
        user = mAuth.getCurrentUser();
        upload_img_url = "username_img_url";
        // User is signed in if not null
        if (user != null) {
            String displayName = user.getDisplayName();
            username = displayName;
            // first_name is derived from the account display name and is read by
            // showUserInterface.
            first_name = Helper.getFirstName(displayName);
            showUserInterface();
        } else {
            showLoginInterface();
        }

        MaterialButton btn_guest_user = findViewById(R.id.btn_guest_user);
        btn_guest_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGuestInterface();
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branches are tried in order. A login label opens LoginActivity. A back label
                // on the guest button means guest entry is shown, so the typed name is used.
                // Otherwise the signed-in display name is used.
                if (btn_continue.getText().equals(getString(R.string.msg_login))) {
                    // Open Login Page
                    Intent loginIntent = new Intent(LoadingActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                } else if (btn_guest_user.getText().equals(getString(R.string.back))) {
                    Editable text = edit_text.getText();
                    // Throws NullPointerException if the field returns no Editable.
                    Objects.requireNonNull(text);
                    String temp_username = text.toString();
                    // An empty name keeps the screen open with an error on the field and a toast.
                    if (TextUtils.isEmpty(temp_username)) {
                        edit_text.setError("This field can not be blank");
                        Toast.makeText(getApplicationContext(), "Please enter a name!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Open Test Page
                        Helper.navigateToPage(LoadingActivity.this, "instructions_fragment", test_type, new String[]{temp_username, upload_img_url});
                        finish();
                    }
                } else {
                    // Open Test Page
                    Helper.navigateToPage(LoadingActivity.this, "instructions_fragment", test_type, new String[]{username, upload_img_url});
                    finish();
                }
            }
        });

        // clearing the cache when we revisit this activity
        ImagePickerActivity.clearCache(this);
    }

    /**
     * All three picture views share this activity's onClick, so tapping any of them opens the
     * picker.
     */
    private void initLayouts() {
        btn_guest_user = findViewById(R.id.btn_guest_user);
        btn_continue = findViewById(R.id.btn_continue);
        user_img_overlay = findViewById(R.id.user_img_overlay);
        user_img = findViewById(R.id.user_img);
        add_a_pic = findViewById(R.id.user_img_add_pic);
        icon_premium = findViewById(R.id.icon_premium);

        add_a_pic.setOnClickListener(this);
        user_img_overlay.setOnClickListener(this);
        user_img.setOnClickListener(this);

        user_tag = findViewById(R.id.user_tag);
        user_name = findViewById(R.id.user_name);
        user_info = findViewById(R.id.user_info);

        edit_text_lyt = findViewById(R.id.edit_text_lyt);
        edit_text = findViewById(R.id.edit_text);
    }

    private void showUserInterface() {
        btn_close.setVisibility(View.VISIBLE);
        // With an account photo, its URL is shown and becomes upload_img_url. Without one, the
        // overlay and add icon invite the user to pick a picture, and upload_img_url keeps its
        // current value.
        if (user.getPhotoUrl() != null) {
            user_img_overlay.setVisibility(View.GONE);
            add_a_pic.setVisibility(View.GONE);
            Glide.with(this)
                    .load(user.getPhotoUrl())
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .dontAnimate()
                    .into(user_img);
            upload_img_url = user.getPhotoUrl().toString();
        } else {
            user_img_overlay.setVisibility(View.VISIBLE);
            add_a_pic.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.res_icon_empty_profile)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .dontAnimate()
                    .into(user_img);
        }
        // The premium icon shows only when the app is ad-free.
        icon_premium.setVisibility(Helper.isAdsFree(this) ? View.VISIBLE : View.GONE);
        String temp_msg = test_type == 0 ? "short test" : "full test";
        // A first name equal to "username" in any letter case gets the generic test heading and
        // leaves the name field and info text unchanged. Otherwise the heading is addressed to the
        // first name and the name field is hidden.
        if (!first_name.equalsIgnoreCase("username")) {
            user_name.setText(String.format("Take %s as, %s?", temp_msg, first_name));
            edit_text_lyt.setVisibility(View.GONE);
            user_info.setVisibility(View.VISIBLE);
            user_info.setText(getString(R.string.msg_test_claim_statement));
        } else {
            user_name.setText(getString(test_type == 0 ? R.string.msg_short_test : R.string.msg_full_test));
        }
        btn_continue.setText(getString(R.string.msg_continue));
        btn_guest_user.setText(getString(R.string.msg_guest_user));
    }

    private void showLoginInterface() {
        icon_premium.setVisibility(View.GONE);
        user_img_overlay.setVisibility(View.GONE);
        add_a_pic.setVisibility(View.GONE);
        user_tag.setText(R.string.msg_no_account_yet);
        Glide.with(this)
                .load(R.drawable.res_icon_security)
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.app_logo)
                .dontAnimate()
                .into(user_img);
        user_name.setText(R.string.msg_register_account);
        user_info.setVisibility(View.VISIBLE);
        user_info.setText(R.string.msg_suggest_login);
        // The login label set here sends the next continue tap to LoginActivity, and the guest
        // button becomes a skip option into guest entry.
        edit_text_lyt.setVisibility(View.GONE);
        btn_continue.setText(getString(R.string.msg_login));
        btn_guest_user.setText(getString(R.string.msg_skip));
    }

    private void showGuestInterface() {
        // Acts as a toggle. An R.string.back label returns to the signed-in or login view, and any
        // other label switches to guest entry.
        if (btn_guest_user.getText().equals(getString(R.string.back))) {
            if (user != null) {
                showUserInterface();
            } else {
                showLoginInterface();
            }
        } else {
            icon_premium.setVisibility(View.GONE);
            user_info.setVisibility(View.GONE);
            Glide.with(this)
                    .load(R.drawable.res_icon_empty_profile)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(user_img);
            user_img_overlay.setVisibility(View.VISIBLE);
            add_a_pic.setVisibility(View.VISIBLE);
            // Resets the picture to the placeholder, so an account photo or earlier pick is not
            // carried into guest entry; picking a new picture afterwards replaces it.
            upload_img_url = "username_img_url";
            user_tag.setText(getString(R.string.msg_add_a_picture));
            if (user != null) {
                user_name.setText(R.string.msg_continue_guest_user);
            } else {
                user_name.setText(test_type == 0 ? R.string.msg_take_short_test : R.string.msg_take_full_test);
            }
            edit_text_lyt.setVisibility(View.VISIBLE);
            edit_text_lyt.setHint(getString(R.string.msg_enter_display_name));
            // The back label is the guest-mode marker that both this method and the continue
            // handler check.
            btn_guest_user.setText(getString(R.string.back));
            btn_continue.setText(getString(R.string.msg_continue));
        }
    }

    @Override
    public void onClick(View view) {
        // The listener receives the camera or gallery choice and starts the matching picker.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(LoadingActivity.this, ImagePickerActivity.class);
        // Option 0 requests a camera capture; the crop is locked to 1:1 and the bitmap capped at
        // 250 by 250 pixels.
        intent.putExtra("image_picker_option", 0);

        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 250);
        intent.putExtra("max_height", 250);

        // start activity
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(LoadingActivity.this, ImagePickerActivity.class);
        // Option 1 requests a gallery pick with the same 1:1 crop but no size cap.
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void loadProfile(String url) {
        Log.d("LoadingActivity", "Image cache path: " + url);
        add_a_pic.setVisibility(View.GONE);
        user_img_overlay.setVisibility(View.GONE);
        // If Glide cannot load the URI, the empty profile icon is shown instead.
        Glide.with(this).load(url)
                .error(R.drawable.res_icon_empty_profile)
                .into(user_img);
    }

    private void loadProfileDefault() {
        // Shown when the picked image cannot be read; upload_img_url is not changed here.
        Glide.with(this).load(R.drawable.res_icon_security).into(user_img);
        add_a_pic.setVisibility(View.GONE);
        user_img_overlay.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the picture and upload_img_url
        // unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // The returned bitmap is not kept. If reading the URI throws IOException, control
                // jumps to the default picture before upload_img_url is set.
                MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // loading profile image from local cache
                loadProfile(uri.toString());
                upload_img_url = uri.toString();
            } catch (IOException e) {
                loadProfileDefault();
                e.printStackTrace();
            }
        }
    }
}
