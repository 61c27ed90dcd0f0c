/*
 * WebChromeClient that answers a WebView file input by launching a system chooser. When
 * AppViewActivity.storageEnabled is set, it stores the WebView's callback on the activity and
 * builds a GET_CONTENT intent for the accepted MIME type. When cameraEnabled is also set and a
 * camera app exists, it adds a capture intent aimed at a new image file, and keeps that file's
 * path in activity.cameraPhotoPath. The chooser is started with request code 23, so the result
 * comes back to the activity under that code, with filePathCallback and cameraPhotoPath left there
 * for it.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

class FileChooserChromeClient extends WebChromeClient
{
    final AppViewActivity activity;

    FileChooserChromeClient(AppViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Overrides onShowFileChooser function for current Chrome WebView client.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        // Hides the loading indicator whatever the storage setting.
        activity.hideLoading();

        if (AppViewActivity.storageEnabled)
        {
            // Double check that we don't have any existing callbacks
            if (activity.filePathCallback != null)
            {
                // Answers any earlier pending request with null so that WebView request is
                // completed before its callback is overwritten.
                activity.filePathCallback.onReceiveValue(null);
            }

            activity.filePathCallback = filePathCallback;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType(AppViewActivity.getAcceptedMimeType());

            // Starts empty so the chooser still gets a valid, empty array when the camera option
            // is off or unavailable.
            Intent[] intentArray = new Intent[0];

            if (AppViewActivity.cameraEnabled)
            {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null)
                {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try
                    {
                        photoFile = activity.createImageFile();
                        takePictureIntent.putExtra("PhotoPath", activity.cameraPhotoPath);
                    }
                    catch (IOException ex)
                    {
                        // Error occurred while creating the File
                        Log.e(AppViewActivity.getLogTag(), "Image file creation failed", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null)
                    {
                        // The file: prefix turns the stored path into a URI string, matching the
                        // Uri.fromFile value passed as EXTRA_OUTPUT.
                        activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    else
                    {
                        // Drops the camera option when the image file could not be created, so
                        // intentArray stays empty.
                        takePictureIntent = null;
                    }
                }

                if (takePictureIntent != null)
                {
                    intentArray = new Intent[]{takePictureIntent};
                }
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            activity.startActivityForResult(chooserIntent, 23);
        }

        // Returning true tells the WebView the request was taken up, even when storageEnabled is
        // false and no chooser opens.
        return true;
    }
}
