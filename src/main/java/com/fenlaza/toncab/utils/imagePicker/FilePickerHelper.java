/*
 * Gets a picture from the camera or the gallery, then crops it to a centred square of at most 800
 * px, keeping the latest result in pictureBitmap and its JPEG path in tempCameraImagePath.
 * selectImage opens a three-item dialog. The camera branch takes the bitmap returned in the result
 * extras and saves it at once. The gallery branch decodes the first picked image, downsampled, and
 * hands its URI to the callback without saving. cropImage is a separate step. It works on
 * pictureBitmap for a camera shot, or on a fresh decode of the URI, overwrites both fields and
 * reports onCropImageResult.
 */
package com.fenlaza.toncab.utils.imagePicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;

import com.fenlaza.toncab.utils.BetterActivityResult;
import com.fenlaza.toncab.utils.Localizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/** Camera or gallery picture, cropped square; kept in pictureBitmap and saved at tempCameraImagePath. */
public class FilePickerHelper {
    private static final String TAG = FilePickerHelper.class.getSimpleName();
    /**
     * The longest side allowed for a cropped image, and the smallest short side that decode aims
     * to keep.
     */
    private static final int MAX_IMAGE_SIZE = 800;
    private final Activity activity;
    private final FilePickerHelperCallBack callBack;
    private final BetterActivityResult<Intent, ActivityResult> activityLauncher;
    private final NewPickerWrapper pickerWrapper;
    private Bitmap pictureBitmap;
    private String tempCameraImagePath;

    public FilePickerHelper(Activity activity, FilePickerHelperCallBack callBack,
                            BetterActivityResult<Intent, ActivityResult> activityLauncher, NewPickerWrapper pickerWrapper) {
        this.activity = activity;
        this.callBack = callBack;
        this.activityLauncher = activityLauncher;
        this.pickerWrapper = pickerWrapper;
    }

    public Bitmap getPictureBitmap() {
        return pictureBitmap;
    }

    public void setPictureBitmap(Bitmap pictureBitmap) {
        this.pictureBitmap = pictureBitmap;
    }

    public String getTempCameraImagePath() {
        return tempCameraImagePath;
    }

    public void selectImage() {
        String[] options = {"Camera", "Gallery", Localizer.getLocalizerString("k_30_s6_cancel_j")};
        // Item 0 opens the camera, item 1 the gallery, and any other item (the localised cancel)
        // only closes the dialog.
        new AlertDialog.Builder(activity).setItems(options, (dialog, which) -> {
            if (which == 0)
                openCamera();
            else if (which == 1)
                openGallery();
            else
                dialog.dismiss();
        }).show();
    }

    private void openCamera() {
        try {
            // No output URI is given, so the capture app returns its picture as a Bitmap in the
            // "data" extra, which is read below.
            activityLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), result -> {
                Intent data = result.getData();
                // A cancelled capture or an empty result leaves both fields unchanged, and no
                // callback is made.
                if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getExtras() == null)
                    return;
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null)
                    return;
                pictureBitmap = bitmap;
                tempCameraImagePath = saveToTempFile(bitmap);
                callBack.onCameraImageResult();
            });
        } catch (ActivityNotFoundException e) {
            // If no app can handle the capture intent, the failure is only logged.
            Log.e(TAG, "openCamera: " + e.getMessage(), e);
        }
    }

    private void openGallery() {
        pickerWrapper.pickImages(uris -> {
            if (uris.isEmpty())
                return;
            // Only the first URI is used, even if the picker returned more.
            Uri uri = uris.get(0);
            // decode returns null when the image cannot be read. pictureBitmap is then null, but
            // the callback is still made.
            pictureBitmap = decode(uri);
            callBack.onStorageImageResult(uri);
        });
    }

    /** Crops the camera shot (or the image at uri) to its centred square, saves it, reports onCropImageResult. */
    public void cropImage(boolean isCameraImage, Uri uri) {
        // A camera shot, or a call without a URI, crops what is already in pictureBitmap. A
        // gallery URI is decoded again.
        Bitmap source = isCameraImage || uri == null ? pictureBitmap : decode(uri);
        if (source == null)
            return;
        int size = Math.min(source.getWidth(), source.getHeight());
        // For 1200 by 900 the square side is 900, cut from x = 150, y = 0.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Squares larger than 800 are scaled down to 800 by 800 with filtering. Smaller squares
        // keep their size.
        if (size > MAX_IMAGE_SIZE)
            cropped = Bitmap.createScaledBitmap(cropped, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, true);
        pictureBitmap = cropped;
        // The path is null if writing failed, while pictureBitmap still holds the crop.
        tempCameraImagePath = saveToTempFile(cropped);
        callBack.onCropImageResult();
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Log.e(TAG, "decode: " + e.getMessage(), e);
            return null;
        }
        options.inSampleSize = 1;
        // The sample size doubles while halving again would still leave the short side at 800 or
        // more. For 4000 by 3000: 3000 / 2 = 1500 gives 2, then 3000 / 4 = 750 stops there, so the
        // decode is about 2000 by 1500.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_IMAGE_SIZE)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        // The stream is opened again because the bounds pass has already read the first one.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Log.e(TAG, "decode: " + e.getMessage(), e);
            return null;
        }
    }

    /** JPEG in the app's pictures folder, which is emptied at every start. */
    private String saveToTempFile(Bitmap bitmap) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null)
            dir = activity.getCacheDir();
        // The timestamp gives each save its own file name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The caller receives the absolute path, or null if writing
            // failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "saveToTempFile: " + e.getMessage(), e);
            return null;
        }
    }

    public interface FilePickerHelperCallBack {
        void onCameraImageResult();

        void onCropImageResult();

        void onStorageImageResult(Uri data);

        void onMultiImageResult(Map<Uri, Bitmap> imageList);

        void onMultiPdfResult(Map<Uri, String> uriStringMap);

        void onPdfResult(Uri uri, String name);
    }
}
