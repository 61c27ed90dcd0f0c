// Stand-in for the Android Image Cropper library's CropImageActivity: that library is not served by the
// registry here. It crops the centre of the picked image with no crop window to drag.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Lets the user pick an image and returns it cropped to the asked aspect ratio and size, as a JPEG file. */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing picked, or a file that is not an image, ends the crop as cancelled.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                setResult(RESULT_OK, new Intent().setData(crop(data.getData())));
            } catch (IOException e) {
                // A failure ends as cancelled, unlike the library, which answers its own error
                // result code.
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /** Cuts the largest centred rectangle of the asked ratio, scales it to the asked size and saves it. */
    private Uri crop(Uri source) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("Not an image: " + source);
        }
        Intent options = getIntent();
        int ratioX = options.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int ratioY = options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        int width = image.getWidth();
        int height = image.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) Math.max(1, (long) height * ratioX / ratioY);
            } else {
                height = (int) Math.max(1, (long) width * ratioY / ratioX);
            }
        }
        Bitmap result = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        int outWidth = options.getIntExtra(CropImage.EXTRA_WIDTH, 0);
        int outHeight = options.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
        if (outWidth > 0 && outHeight > 0) {
            result = Bitmap.createScaledBitmap(result, outWidth, outHeight, true);
        }
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
