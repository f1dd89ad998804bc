/*
 * Binds a list of comment records to list rows whose layout and bound views depend on a theme-type
 * string, and downloads a comment's attachment when its image is tapped. getView inflates a
 * theme-specific row through setViewinfalte, caches its views in a ViewHolder stored as the row
 * tag, then fills in the name, comment text, avatar, optional reply block, attachment indicator
 * and a relative day label from getDaysDiff. Tapping the attachment copies that row's attachment
 * URL and commenter name into adapter fields, which MyAsyncTask reads to pick a file name and
 * extension. The task then saves the file under external storage and opens it with an ACTION_VIEW
 * intent.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.userFAQ.CircularImageView;
import com.syrofen.megosegment.megohelper.userFAQ.ExpandableTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FatchCommentAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Backing list owned by the caller; it is read by position on every getView call and is never
     * copied, so it must not be null.
     */
    ArrayList<FetchCommentDetail> commentdetailAll;
    ImageLoader imageloader;
    /**
     * Holds the holder of the row most recently bound, shared across getView calls; each call
     * reassigns it before use.
     */
    ViewHolder viewholder;
    String themetype,theme_color;

    /**
     * Set by the attachment click listener just before MyAsyncTask starts; the task reads both
     * fields to build the file name and the download URL.
     */
    String UrlDownload,downloadimageName;

    public FatchCommentAdapter(Context context, ArrayList<FetchCommentDetail> fetchCommentDetails, String themetype) {
        this.context = context;
        this.commentdetailAll = fetchCommentDetails;
        this.themetype = themetype;
        layoutInflater = LayoutInflater.from(context);
        imageloader = new ImageLoader(context);
         theme_color=HelpConstant.theme_color;
    }

    @Override
    public int getCount() {

        // Yields the list size, or 0 for an empty list.
        return commentdetailAll.size() > 0 ? commentdetailAll.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the comment record; callers needing the data must index
        // the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View convertview;
        if (convertView == null) {
            convertview = setViewinfalte(themetype);
            viewholder = new ViewHolder();
            // The avatar view is only looked up for themes 1, 4, 6 and 11, the same set later
            // checked before loading the avatar, so userpic is non-null whenever it is used.
            if (themetype.equalsIgnoreCase("1") || themetype.equalsIgnoreCase("4") || themetype.equalsIgnoreCase("6")||themetype.equalsIgnoreCase("11") )  {
                viewholder.userpic = (CircularImageView) convertview.findViewById(R.id.imageviewuser);
            }
           viewholder.Username = (TextView) convertview.findViewById(R.id.txtusername);
            viewholder.timecomment = (TextView) convertview.findViewById(R.id.timecomment);
            viewholder.responceText = (TextView) convertview.findViewById(R.id.txtUserResponce);
            viewholder.userimagelinear = (LinearLayout) convertview.findViewById(R.id.linearuserimage);
            viewholder.responceForComment = (LinearLayout) convertview.findViewById(R.id.responceforComment);
            viewholder.commentitemid = (CardView) convertview.findViewById(R.id.commentitemid);
            viewholder.attachment = (ImageView) convertview.findViewById(R.id.attaichmentview);
            viewholder.txtresponcername = (TextView) convertview.findViewById(R.id.txtresponcername);
          viewholder.timecommentResponce = (TextView) convertview.findViewById(R.id.timecommentResponce);
            viewholder.expandtv = (ExpandableTextView) convertview.findViewById(R.id.expand_text_view);
            // The two attachment text views exist in different layouts: attaichmenttext only for
            // theme 6 and attachmenttext only for theme 11; the later visibility code checks the
            // same theme before touching each.
            if (themetype.equalsIgnoreCase("6")) {
                viewholder.attaichmenttext = (TextView) convertview.findViewById(R.id.attaichmenttext);
            }
            if(themetype.equalsIgnoreCase("11")){
                viewholder.attachmenttext = (TextView) convertview.findViewById(R.id.attachmenttext);
            }
            convertview.setTag(viewholder);
        } else {
            convertview = convertView;
            viewholder = (ViewHolder) convertview.getTag();
        }
        // Theme 9 alternates card backgrounds by row, even positions getting one color and odd the
        // other; since both branches set a color, a recycled row never keeps its previous stripe.
        if(themetype.equalsIgnoreCase("9")) {
            if (position % 2 == 0) {
                viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor(R.color
                        .segment_megohelp_maxim_color1));
            } else {
                viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor(R.color
                        .segment_theme_blue_fivelistodd));
            }
        }
        viewholder.Username.setText(commentdetailAll.get(position).getName());

        viewholder.expandtv.setText((commentdetailAll.get(position).getComment()));
            viewholder.expandtv.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {


                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                }
            });


            // An avatar value starting with "http" is fetched through the image loader; anything
            // else is treated as a local file path and decoded directly.
            String url = commentdetailAll.get(position).getImageIcon();
            if(themetype.equalsIgnoreCase("11")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase
                    ("1")||themetype.equalsIgnoreCase("6")) {
                if (url.startsWith("http")) {
                    imageloader.DisplayImage(url, context, viewholder.userpic);
                } else {

                    Bitmap bitmap = BitmapFactory.decodeFile(url);
                    viewholder.userpic.setImageBitmap(bitmap);
                }
            }

        // A reply of "NA" means there is no reply, so the whole reply block is hidden; recycled
        // rows need the explicit VISIBLE in the else branch to undo an earlier GONE.
        if (commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")) {
            viewholder.responceForComment.setVisibility(View.GONE);
        } else {
            viewholder.responceForComment.setVisibility(View.VISIBLE);
            viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
            viewholder.txtresponcername.setText(commentdetailAll.get(position).getResponcename());
            // The reply creation time must be a numeric millisecond string; a non-numeric value
            // makes Long.parseLong throw a NumberFormatException.
            long responceTime = Long.parseLong(commentdetailAll.get(position).getResponsecreate());

            // For theme 6 the reply's day label is written into timecomment, which is overwritten
            // further down by the comment's own day label; other themes use timecommentResponce.
            if (themetype.equalsIgnoreCase("6")) {
                // A getDaysDiff result of 1 means less than one full day has passed; otherwise the
                // string receives the result minus 1, so a reply 30 hours old gives 2 and shows 1
                // day ago.
                if (getDaysDiff(responceTime) == 1) {
                    viewholder.timecomment.setText(context.getResources().getString(R.string.segment_helper_today));
                } else {
                    viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago, getDaysDiff
                            (responceTime) - 1));
                }
            }else {
                if (getDaysDiff(responceTime) == 1) {
                    viewholder.timecommentResponce.setText(context.getResources().getString(R.string.segment_helper_today_nopara));
                } else {
                    viewholder.timecommentResponce.setText(context.getString(R.string.segment_helper_days_ago_nopara, getDaysDiff
                            (responceTime) - 1));
                }
            }
        }


        // The attachment value "NA" means no attachment; theme 6 only toggles a text label, while
        // the other themes toggle the image and, for theme 11, also its label.
        if (themetype.equalsIgnoreCase("6")) {
            if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
                viewholder.attaichmenttext.setVisibility(View.VISIBLE);

            } else {
                viewholder.attaichmenttext.setVisibility(View.GONE);
            }
        } else {
            if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
                viewholder.attachment.setVisibility(View.VISIBLE);
                if(themetype.equalsIgnoreCase("11")){
                    viewholder.attachmenttext.setVisibility(View.VISIBLE);
                }
            } else {
                if(themetype.equalsIgnoreCase("11")){
                    viewholder.attachmenttext.setVisibility(View.GONE);
                }
                viewholder.attachment.setVisibility(View.GONE);

            }
        }

        // Same numeric millisecond requirement and same today-or-days-ago rule as the reply time,
        // applied to the comment's own creation time.
        long commentTime = Long.parseLong(commentdetailAll.get(position).created );

        if (themetype.equalsIgnoreCase("6")) {
            if (getDaysDiff(commentTime) == 1) {
                viewholder.timecomment.setText(context.getString(R.string.segment_helper_today));
            } else {
                viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago, getDaysDiff
                        (commentTime) - 1));
            }
        }
        else {
            if (getDaysDiff(commentTime) == 1) {
                viewholder.timecomment.setText(context.getString(R.string.segment_helper_today_nopara));
            } else {
                viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago_nopara, getDaysDiff
                        (commentTime) - 1));
            }
        }


        // The listener captures this row's final position, so tapping a recycled row downloads the
        // attachment of the row it currently shows.
        viewholder.attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UrlDownload=commentdetailAll.get(position).getAttachment();
                downloadimageName=commentdetailAll.get(position).getName();
                // A new task instance is needed on every click because an AsyncTask can be
                // executed only once.
                new MyAsyncTask().execute();
            }
        });

        return convertview;
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device time zone into epoch milliseconds,
     * returning 0 when the text does not parse.
     */
    public long changeDateTimeFormat(String oneFormatTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long time;
        try {
            time = simpleDateFormat.parse(oneFormatTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        return time;

    }


    // whole days since the given time, counting the current day as 1
    public long getDaysDiff(long oldTime) {
        long currentTime = System.currentTimeMillis();
        // Integer division truncates toward zero, so a time up to 24 hours in the future also
        // yields 0 and therefore reports today.
        long days = (currentTime - oldTime) / (1000 * 60 * 60 * 24);
        return days + 1;
    }


    public static class ViewHolder {

        CircularImageView userpic;
        TextView Username;
        TextView attachmenttext;
        TextView usercomment;
        TextView timecomment;
        TextView responceText;
        LinearLayout userimagelinear;
        CardView commentitemid;
        ExpandableTextView expandtv;

        LinearLayout responceForComment;
        ImageView attachment;
        TextView txtresponcername, attaichmenttext;
        TextView timecommentResponce;
    }

    /**
     * Themes 1 and 4, 2 and 5, and 14 and 15 share a layout, and any other value gets the default
     * one; every layout must contain the ids getView looks up. Inflating with a null parent leaves
     * the root's layout parameters to the ListView.
     */
    private View setViewinfalte(String themetype) {
        View convertview=null;
        switch (themetype) {
            case "1":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentmaximdetail, null, false);
                break;
            case "2":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentiluanadetail, null, false);
                break;
            case "4":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentmaximdetail, null, false);
                break;
            case "5":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentiluanadetail, null, false);
                break;
            case "6":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentpinterestdetail, null, false);
                break;
            case "9":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetailthemefive, null, false);
                break;
            case "11":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetailleofirst, null, false);
                break;
            case "12":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetailleosecond, null, false);
                break;
            case "14":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetail_trulia, null, false);
                break;
            case "15":
                convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetail_trulia, null, false);
                break;
            default:convertview = layoutInflater.inflate(R.layout.segment_itemcommentdetail, null, false);
                break;
        }
        return convertview;
    }






    /**
     * Runs the attachment download: onPreExecute on the UI thread picks the file name and shows a
     * progress dialog, doInBackground fetches and writes the file, and onPostExecute opens it and
     * dismisses the dialog.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, File> {
        String fileName,extension;
        public ProgressDialog dialog;
        File fileToReturn = null;
        TextView tv;
        MyAsyncTask() {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.setCancelable(true);
            dialog.setIndeterminate(true);
        }

        @Override
        protected void onPostExecute(File file) {
            // A null result covers an unsupported extension, a path outside the storage root or an
            // I/O failure; in all cases the dialog is simply dismissed.
            if (file == null) {
                dialog.dismiss();
                return;
            }
            File file1 = new File(file.getAbsolutePath());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type comes from the saved file's extension, so the viewer chosen matches
            // one of the four supported types.
            intent.setDataAndType(Uri.fromFile(file1), getMimeType(file1.getAbsolutePath()));
            context.startActivity(intent);
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The extension is the text after the last dot of the URL, so "report.PDF" gives "PDF"
            // and a file name of the commenter's name plus ".pdf".
            final String UrlAddres1=UrlDownload.substring(UrlDownload.lastIndexOf('.')+1);
            extension=UrlAddres1.trim();
            // Only png, txt, doc and pdf set a file name; any other extension leaves fileName
            // null, which doInBackground treats as a signal to skip the download.
            if(extension.equalsIgnoreCase("png")){
                fileName=downloadimageName+".png";
            }else if(extension.equalsIgnoreCase("txt")){
                fileName=downloadimageName+".txt";
            }else if(extension.equalsIgnoreCase("doc")){
                fileName=downloadimageName+".doc";
            }else if(extension.equalsIgnoreCase("pdf")){
                fileName=downloadimageName+".pdf";
            }
            dialog.show();
        }

        @Override
        protected File doInBackground(Void... voids) {
            URL url = null;
            try {
                // Returns null without opening a connection when onPreExecute found no supported
                // extension.
                if (fileName == null) {
                    return fileToReturn;
                }
                url = new URL(UrlDownload);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(true);
                connection.connect();
                //set the path where we want to save the file
                File SDCardRoot = Environment.getExternalStorageDirectory();
                //create a new file, to save the downloaded file
                if (!SDCardRoot.exists())
                    SDCardRoot.mkdir();
                File file = new File(SDCardRoot, fileName);
                // The file name is built from the commenter's name, so a name whose canonical path
                // resolves outside the storage root makes the task return null instead of writing
                // there.
                if (!file.getCanonicalPath().startsWith(SDCardRoot.getCanonicalPath() + File.separator)) {
                    connection.disconnect();
                    return fileToReturn;
                }
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = null;
                try {
                    //Stream used for reading the data from the internet
                    inputStream = connection.getInputStream();
                    connection.getContentLength();
                    //create a buffer...
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // Copies the body in 1024-byte chunks until read reports no more bytes; each
                    // write uses the count actually read, so a short final chunk is not padded.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                } finally {
                    //close the output stream when complete
                    fileOutput.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    connection.disconnect();
                }
                // Reached only after the whole body was copied; any IOException skips this
                // assignment, so the task reports null even if a partial file was written.
                fileToReturn = file;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fileToReturn;
        }

        /**
         * Shows a dialog naming the file, and its button opens the file with an ACTION_VIEW intent
         * after dismissing the dialog.
         */
        public void showPrompt(final File filepath){
            final Dialog dialog=new Dialog(context,R.style.megohelper_ThemeWithCorners);
            dialog.setContentView(R.layout.segment_mehelpdialog);
            TextView tv=(TextView)dialog.findViewById(R.id.msg);
            tv.setText(context.getString(R.string.segment_helper_openfile,filepath.getName()));
            Button cancel=(Button)dialog.findViewById(R.id.dialog_ok);
            cancel.setBackgroundColor(Color.parseColor(theme_color));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    File file1= new File(filepath.getAbsolutePath());
                    Intent intent= new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file1),getMimeType(file1.getAbsolutePath()));
                    context.startActivity(intent);

                }
            });

            dialog.show();
        }

        private String getMimeType( String url )
        {
            // Uses the text after the last dot as the extension for the MIME lookup; the result is
            // null when the platform map has no entry for it.
            String parts[]=url.split("\\.");
            String extension=parts[parts.length-1];
            String type = null;
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension);
            }
            return type;
        }
    }
}
