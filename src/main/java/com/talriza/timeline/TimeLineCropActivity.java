package com.talriza.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talriza.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user crop the image at the "path" extra. The crop is written as a JPEG file to the
 * app's cache folder, and its path is returned in the "path" extra with RESULT_OK.
 */
public class TimeLineCropActivity extends AppCompatActivity {

    CropImageView cropImage;
    Button crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crop_activity);

        initViews();
        setViews();
    }

    private void initViews() {
        cropImage = (CropImageView) findViewById(R.id.cropImageView);
        crop = (Button) findViewById(R.id.btn_crop);
    }

    private void setViews() {

        // The crop frame is fixed to a 9:16 ratio.
        cropImage.setCropMode(CropImageView.CropMode.RATIO_9_16);
        cropImage.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImage.setCropEnabled(true);
        cropImage.setHandleSizeInDp(10);
        cropImage.setHandleColor( getResources().getColor(R.color.subsubsection));
        cropImage.setFrameColor(getResources().getColor(R.color.subsubsection));
          String path = getIntent().getStringExtra("path");
        try {
            // decodeFile returns null for a file it cannot decode rather than throwing, so the
            // view may receive a null bitmap.
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            cropImage.setImageBitmap(bitmap);
        }
        catch (Exception e){
            // The crop view stays empty if the image cannot be loaded
        }

        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bmp = cropImage.getCroppedBitmap();
                if (bmp == null) {
                    return;
                }
                // Only the file's path travels inside the result intent, so the JPEG's size does
                // not count against the binder transaction limit.
                File file = new File(getCacheDir(), "crop.jpg");
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } catch (IOException e) {
                    // The screen stays open if the crop cannot be written
                    return;
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("path", file.getPath());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    public static void setImageSelection(final Context context, View view) {
    }

}
