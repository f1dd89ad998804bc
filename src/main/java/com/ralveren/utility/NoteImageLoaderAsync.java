/*
 * Downloads one image on a background thread and shows it in a NoteImageView on the UI thread. An
 * optional progress dialog is shown before the download and dismissed after it. On success the
 * image view becomes visible and the default view is hidden. On failure only the dialog is
 * dismissed, leaving the views unchanged.
 */
package com.ralveren.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.syrofen.megobase.handler.Utility;
import com.zechassault.zonemap.view.NoteImageView;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NoteImageLoaderAsync extends AsyncTask<String, Void, Bitmap> {

    private Context context;
    private NoteImageView noteImageView;
    private View defaultView;
    private boolean isProgressShow;
    private SpotsDialog spotsDialog;


    public NoteImageLoaderAsync(Context context, NoteImageView noteImageView, View defaultView, boolean isProgressShow) {
        this.context = context;
        this.noteImageView = noteImageView;
        this.isProgressShow = isProgressShow;
        this.defaultView = defaultView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isProgressShow) {
            spotsDialog = Utility.startProgressDialog(context, "Loading...");
            spotsDialog.show();
        }
    }

    @Override
    protected Bitmap doInBackground(String... strings) {

        HttpURLConnection connection = null;
        try {
            // Only the first URL passed to execute is used.
            URL url = new URL(strings[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoder rounds this down to a power of two, so 3 acts as 2: a 2000x3000 image
            // decodes at 1000x1500.
            options.inSampleSize = 3;
            // decodeStream returns null if the data cannot be decoded, which onPostExecute treats
            // like a failed download.
            Bitmap myBitmap = BitmapFactory.decodeStream(input, null, options);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the input stream and releases the socket.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        System.out.println("NoteImageLoaderAsync.onPostExecute " + bitmap);

        // spotsDialog is null when isProgressShow was false, so nothing is dismissed then.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }

        // The view is revealed only with a real bitmap, so a failed load leaves the placeholder
        // showing.
        if (bitmap != null) {
            noteImageView.setVisibility(View.VISIBLE);
            noteImageView.setBackImage(bitmap);

            if (defaultView != null) {
                defaultView.setVisibility(View.GONE);
            }
        }
    }
}
