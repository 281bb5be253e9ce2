/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * activity that the picker intent opens. It starts the gallery (ImagePickerContract) or the camera
 * (CaptureProvider), sends the chosen image through the cropper when "extra.crop" is set
 * (ImagePickerCropHandler), and returns the image's Uri as its result data, as the library does.
 * The result handling itself is the tree's ImagePickerResultHandler.
 */
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageContract;
import com.github.drjacky.imagepicker.constant.ImageProvider;

import java.util.ArrayList;

import unnamed.CaptureProvider;
import unnamed.ImagePickerContract;
import unnamed.ImagePickerCropHandler;
import unnamed.ImagePickerResultHandler;

public final class ImagePickerActivity extends ComponentActivity {
    /** The gallery provider, set while the gallery is the source. */
    public ImagePickerContract W;
    /** The camera provider, set while the camera is the source. */
    public CaptureProvider X;
    private ImagePickerCropHandler cropProvider;

    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickerResultHandler(this, 0));
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickerResultHandler(this, 1));
    private final ActivityResultLauncher cropLauncher =
            registerForActivityResult(new CropImageContract(), new ImagePickerResultHandler(this, 2));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropProvider = new ImagePickerCropHandler(this, cropLauncher);
        Object provider = getIntent().getSerializableExtra("extra.image_provider");
        if (provider == ImageProvider.CAMERA) {
            X = new CaptureProvider(this, cameraLauncher);
            if (savedInstanceState == null) {
                X.startIntent();
            }
        } else {
            W = new ImagePickerContract(this, galleryLauncher);
            if (savedInstanceState == null) {
                W.launchPicker();
            }
        }
    }

    /** One image was chosen: crop it first when asked to, else return it. */
    public void I(Uri uri, boolean fromCamera) {
        if (cropProvider.cropEnabled) {
            cropProvider.saveSelectedImage(uri, fromCamera, cropProvider.outputFormat);
        } else {
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("extra.file_path", uri.getPath());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /** Several images were chosen: they are returned together, uncropped. */
    public void J(ArrayList<Uri> uris) {
        Intent intent = new Intent();
        ClipData clipData = null;
        for (Uri uri : uris) {
            if (clipData == null) {
                clipData = ClipData.newRawUri(null, uri);
            } else {
                clipData.addItem(new ClipData.Item(uri));
            }
        }
        intent.setClipData(clipData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** Nothing was chosen: the picker ends without a result. */
    public void K() {
        cropProvider.deletePendingFile();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
