package com.meldenex.personalitytraittest.tools.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, as the extra
 * "image_picker_option" says (0 camera, 1 gallery). The picture is cropped to the aspect ratio
 * and scaled down to the maximum size the extras ask for, and saved as a JPEG in the app's cache.
 * The result is RESULT_OK with the file:// Uri of that JPEG under "path", or RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final String TAG = "ImagePickerActivity";

    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    /**
     * Folder in the app's cache that holds the pictures; clearCache empties it.
     */
    private static final String CACHE_FOLDER = "image_picker";

    /**
     * Upper bound on the side of a gallery picture as it is read, so a large photo cannot exhaust
     * the memory. Smaller pictures are read as they are.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private boolean lockAspectRatio = false, setBitmapMaxWidthHeight = false;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private int bitmapMaxWidth = 1000, bitmapMaxHeight = 1000;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Lets the user choose between the camera and the gallery.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        String[] options = {"Take a picture", "Choose from gallery"};
        new MaterialAlertDialogBuilder(context)
                .setTitle("Set a profile picture")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onTakeCameraSelected();
                        } else {
                            listener.onChooseGallerySelected();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Deletes the pictures saved by earlier picks.
     */
    public static void clearCache(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.d(TAG, "Could not delete " + file);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", bitmapMaxWidth);
        bitmapMaxHeight = intent.getIntExtra("max_height", bitmapMaxHeight);

        // A recreated activity is already waiting for the camera or the gallery.
        if (savedInstanceState != null) {
            return;
        }

        int option = intent.getIntExtra("image_picker_option", -1);
        if (option == 0) {
            takeCameraImage();
        } else if (option == 1) {
            chooseImageFromGallery();
        } else {
            Toast.makeText(this, "Unknown picker option", Toast.LENGTH_SHORT).show();
            setResultCancelled();
        }
    }

    private void takeCameraImage() {
        // A camera request fails while the app holds but was not granted the camera permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // Without an output file the camera returns a small bitmap, which is enough for a profile
        // picture.
        startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
    }

    private void chooseImageFromGallery() {
        startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to get a picture", Toast.LENGTH_SHORT).show();
            setResultCancelled();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeCameraImage();
            } else {
                Toast.makeText(this, "The camera needs your permission", Toast.LENGTH_SHORT).show();
                setResultCancelled();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResultCancelled();
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                }
            } else if (requestCode == REQUEST_GALLERY_IMAGE && data.getData() != null) {
                bitmap = readBitmap(data.getData());
            }
            if (bitmap == null) {
                throw new IOException("No picture received");
            }
            if (lockAspectRatio) {
                bitmap = cropToAspectRatio(bitmap, aspectRatioX, aspectRatioY);
            }
            if (setBitmapMaxWidthHeight) {
                bitmap = scaleDown(bitmap, bitmapMaxWidth, bitmapMaxHeight);
            }
            setResultOk(saveToCache(bitmap));
        } catch (IOException e) {
            Log.d(TAG, "Could not read the picture", e);
            Toast.makeText(this, "Could not read the picture", Toast.LENGTH_SHORT).show();
            setResultCancelled();
        }
    }

    private Bitmap readBitmap(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Cuts the largest centred part of the picture that has the ratio x:y.
     */
    private static Bitmap cropToAspectRatio(Bitmap bitmap, int x, int y) {
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = width * y / x;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * x / y;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Scales the picture down, keeping its ratio, until it fits in maxWidth x maxHeight. A smaller
     * picture stays as it is.
     */
    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private File saveToCache(Bitmap bitmap) throws IOException {
        File folder = new File(getCacheDir(), CACHE_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Could not create " + folder);
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void setResultOk(File file) {
        Intent intent = new Intent();
        intent.putExtra("path", Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setResultCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
