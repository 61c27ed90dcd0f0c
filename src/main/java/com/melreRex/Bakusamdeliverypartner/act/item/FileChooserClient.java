/*
 * Launches a system chooser when a page in the web view asks for a file, offering content picking
 * and, if enabled and possible, a camera capture. It stores the web view's callback on
 * ItmVActivity, and the activity answers that callback in onActivityResult under request code 23.
 * Storage and camera permissions are requested at the start of every call, and the chooser is
 * launched without waiting for the reply.
 */
package com.melreRex.Bakusamdeliverypartner.act.item;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * All shared state for a chooser round trip, the pending callback and the camera photo path, lives
 * on the activity and not on this client.
 */
class FileChooserClient extends WebChromeClient {

    final ItmVActivity activity;

    FileChooserClient(ItmVActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.activity.requestFilePermissions();
        if (ItmVActivity.acceptFileChooser) {
            // An earlier chooser that was never answered is closed with null (a cancel) before the
            // new callback replaces it, so the old one is not left waiting.
            if (this.activity.filePathCallback != null) {
                this.activity.filePathCallback.onReceiveValue(null);
            }
            this.activity.filePathCallback = filePathCallback;

            // The content picker is limited to openable items of the configured MIME type.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType(ItmVActivity.getMimeType());

            Intent[] intentArray;
            if (ItmVActivity.acceptCameraCapture) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera entry is offered only when some app can handle image capture.
                if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = this.activity.createImageFile();
                        takePictureIntent.putExtra("PhotoPath", this.activity.cameraPhotoPath);
                    } catch (IOException e) {
                        Log.e(ItmVActivity.getLogTag(), "Image file creation failed", e);
                    }

                    // The "file:" prefix lets onActivityResult turn the path back into a file URI
                    // with Uri.parse when the camera returns no data.
                    if (photoFile != null) {
                        this.activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    else {
                        // If the temp file could not be created, the camera intent is dropped
                        // instead of being launched with no output location.
                        takePictureIntent = null;
                    }
                }

                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                }
                else {
                    // Both fallbacks use an empty array, so the chooser then shows only the
                    // content picker.
                    intentArray = new Intent[0];
                }
            }
            else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            // EXTRA_INITIAL_INTENTS adds the camera intent as an extra choice beside the content
            // picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // Request code 23 is what the result handler must match. The request is claimed only
            // when file picking is on; otherwise the web view answers it itself.
            this.activity.startActivityForResult(chooserIntent, 23);
        }
        return ItmVActivity.acceptFileChooser;
    }

}
