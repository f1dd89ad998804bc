/*
 * Builds a blog draft screen that themes a toolbar, switches among three content-type tabs, loads
 * categories for a pick-list and collects gallery images as thumbnails. onCreate allocates the
 * lists before initViews and initHeader wire the views. fetchCategories then walks the draft tab
 * ids one network call at a time, appending each response's categories to categoriesArrayList;
 * after the last tab it either enables the category dialog or hides its frame. Tapping the upload
 * text opens the gallery with request code 250, and an accepted pick resolves a file path through
 * MediaStore and appends the path and a thumbnail to two parallel lists. The inner adapter shares
 * the thumbnail list by reference, so its remove button deletes the same index from both lists to
 * keep them aligned.
 */
package uploading;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mevoblogs.MevoBlogMainActivity;
import com.example.mevoblogs.R;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.MyThumbNailUtil;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoUploadActivity extends AppCompatActivity {
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;
    private CategoryResponse categoryResponse;
    private ArrayList<Categories> categoriesArrayList;
    /**
     * Index into the draft tab id list for the category fetch in progress; it starts at 0 as an
     * int field default and grows by one per completed callback until the last tab.
     */
    private int categoryCurrentPosition;
    private TextView textSelectOne, imageSelectOne, videoSelectOne,categoryText,uploadText;
    private LinearLayout textLlOne, imageLlOne, videoLlOne;
    private View textOneLine, imageOneLine, videoOneLine;
    /**
     * Parallel to blogBitmaps: index i of each list describes the same picked image, which the
     * adapter's remove handler relies on.
     */
    private ArrayList<String> blogImagePaths;
    private ArrayList<Bitmap> blogBitmaps;
    private RecyclerView blogImagesRecyclerView;
    private MevoBlogImageAdaptor mevoBlogImageAdaptor;
    /**
     * Set by imageGetOnActivityResult on each pick; a null imagePath means the picked item had no
     * file path, and nothing is added to the lists.
     */
    private String imagePath, filename;
    private Uri selectedImage;
    private FrameLayout categoryFrameLayout;
    private RelativeLayout uploadRl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_upload_activity);
        authorisedPreference = new AuthorisedPreference(this);
        // The lists are created before initViews and fetchCategories because the category
        // callbacks and image handlers append to them without null checks.
        categoriesArrayList = new ArrayList<>();
        blogImagePaths = new ArrayList<>();
        blogBitmaps = new ArrayList();
        initViews();
        // initHeader reads the theme colour from authorisedPreference, so the preference object
        // must already exist, as it does after the line above.
        initHeader();
        fetchCategories();
    }

    private void initHeader() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = myToolbar.findViewById(R.id.toolbar_title);
        // The toolbar's built-in title is disabled below, so the visible title comes only from
        // this custom TextView.
        actionBarTitle.setText("ADD DRAFT");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException when the stored theme string is not a
        // colour format it accepts, such as "#RRGGBB".
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }

    private void initViews() {
        categoryFrameLayout = (FrameLayout) findViewById(R.id.categoryFrameLayout);
        categoryText = (TextView) findViewById(R.id.categoryText);
        uploadRl= (RelativeLayout) findViewById(R.id.uploadRl);
        uploadText= (TextView) findViewById(R.id.uploadText);
        blogImagesRecyclerView = (RecyclerView) findViewById(R.id.blogImagesRecyclerView);
        textLlOne = (LinearLayout) findViewById(R.id.textLl);
        imageLlOne = (LinearLayout) findViewById(R.id.imageLl);
        videoLlOne = (LinearLayout) findViewById(R.id.videoLl);
        textSelectOne = (TextView) findViewById(R.id.textSelect);
        imageSelectOne = (TextView) findViewById(R.id.imageSelect);
        videoSelectOne = (TextView) findViewById(R.id.videoSelect);
        textOneLine = findViewById(R.id.textOneLine);
        imageOneLine = findViewById(R.id.imageOneLine);
        videoOneLine = findViewById(R.id.videoOneLine);
        // Listeners are attached only after every findViewById above, since both setters
        // dereference the fields just assigned.
        setViews();
        setCustomViewOne();
    }

    private void setViews() {
        uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("MevoUploadActivity.onClick");
                // 250 is the request code that onActivityResult matches to route the picked image
                // into the blog image list.
                getImagesFromGallery(250);
            }
        });
    }

    /**
     * The three handlers form a single-selection tab bar: the tapped tab gets the dark title
     * colour, a visible underline and its filled icon, while the other two get grey text, a hidden
     * underline and their alternate icons.
     */
    private void setCustomViewOne() {
        textLlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
                videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                textOneLine.setVisibility(View.VISIBLE);
                imageOneLine.setVisibility(View.GONE);
                videoOneLine.setVisibility(View.GONE);
                textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotext), null, null, null);
                videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
                imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
            }
        });
        imageLlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
                videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                imageOneLine.setVisibility(View.VISIBLE);
                textOneLine.setVisibility(View.GONE);
                videoOneLine.setVisibility(View.GONE);
                textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
                videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
                imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocamera), null, null, null);
            }
        });

        videoLlOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
                textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
                videoOneLine.setVisibility(View.VISIBLE);
                imageOneLine.setVisibility(View.GONE);
                textOneLine.setVisibility(View.GONE);
                textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
                videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideo), null, null, null);
                imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
            }
        });
    }

    // Fetches the categories of each draft tab in turn; after the last tab the category picker is set up.
    private void fetchCategories() {

        // The id is read from MevoBlogMainActivity.tabIdsForDrafts, whereas the completion check
        // in the callback counts BlogActivityNew.tabIdsForDrafts.
        String tabId = MevoBlogMainActivity.tabIdsForDrafts.get(categoryCurrentPosition);
        BlogServiceHandler blogServiceHandler = BlogServiceHandler.getInstance(this);
        // The calls are chained rather than issued together: the next fetch starts only from
        // inside this callback, so positions are visited in order and categoriesArrayList grows in
        // tab order.
        blogServiceHandler.fetchCategories(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean isDataFetched, Object object) {
                // A failed fetch still falls through to the position check, so one failing tab
                // contributes no categories without stopping the chain.
                if (isDataFetched) {
                    categoryResponse = (CategoryResponse) object;
                    if (categoryResponse != null && categoryResponse.categories != null && !categoryResponse.categories.isEmpty()) {
                        for (int i = 0; i < categoryResponse.categories.size(); i++) {
                            categoriesArrayList.add(categoryResponse.categories.get(i));
                        }
                    }
                }
                // Example with three tab ids: positions 0 and 1 recurse, and position 2 ends the
                // chain; the frame is then shown if any tab contributed categories and hidden if
                // none did.
                if (categoryCurrentPosition == (BlogActivityNew.tabIdsForDrafts.size() - 1)) {
                    if (!categoriesArrayList.isEmpty()) {
                        setSpinnerView();
                    } else {
                        categoryFrameLayout.setVisibility(View.GONE);
                    }
                } else {
                    categoryCurrentPosition = categoryCurrentPosition + 1;
                    fetchCategories();
                }
            }
        }, tabId, true);
    }

    private void setSpinnerView() {
        System.out.println("BlogUploadActivity.setCategoryView");
        categoryFrameLayout.setVisibility(View.VISIBLE);
        // Titles and ids are collected in the same order as categoriesArrayList, so index i in
        // each list refers to one category.
        final ArrayList<String> stockArr = new ArrayList<>();
        ArrayList<String> stockId = new ArrayList<>();
        for (int i = 0; i < categoriesArrayList.size(); i++) {
            stockArr.add(categoriesArrayList.get(i).category_title);
            stockId.add(categoriesArrayList.get(i).category_id);
        }
        // The listener below captures this array, so the dialog offers exactly the categories
        // present when this method ran.
        String[] finalStockArr = stockArr.toArray(new String[stockArr.size()]);

        categoryFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDialog(categoryText, "Choose Category", finalStockArr);
            }
        });
    }

    private void showDropDialog(final TextView textView, String lable, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lable).setIcon(null);
        // which is the tapped row's index in items, so the chosen title is copied into the passed
        // TextView; only the title text is stored, and only there.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedi = items[which];
                textView.setText(selectedi);
            }
        });
        builder.create().show();
    }

    private void getImagesFromGallery(int code) {
        // ACTION_PICK on the external images collection lets the user choose one image, and its
        // content URI comes back as the result Intent's data.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled picks do nothing; inside it, only request code
        // 250 is routed.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 250:
                        // The size check uses the path that BlogUtility derives from the intent,
                        // and imageGetOnActivityResult later resolves the path again; an image
                        // failing the check is never added to either list.
                        if (BlogUtility.isImageLessThan2Mb(BlogUtility.getImagePathFromIntent(this, data))) {
                            blogImageOnActivityResult(data);
                        } else {
                            Toast.makeText(this, "Please select images lesser than 2 mb", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
        }
    }

    private void blogImageOnActivityResult(Intent data) {
        imageGetOnActivityResult(data);
        // A null path, such as a pick without a MediaStore DATA value, returns before either list
        // changes, so both keep the same length.
        if (imagePath == null) {
            return;
        }
        String fileName2 = imagePath;
        blogImagePaths.add(fileName2);
        Bitmap bmp = null;
        // Whatever createImageThumbnail returns, null included, is appended, so both lists gain
        // exactly one entry per accepted pick.
        bmp = MyThumbNailUtil.createImageThumbnail(fileName2, 1);
        blogBitmaps.add(bmp);
        setBlogImageAdaptor(blogBitmaps);
    }

    private void setBlogImageAdaptor(ArrayList<Bitmap> blogBitmap) {
        blogImagesRecyclerView.setVisibility(View.VISIBLE);
        // The adapter and horizontal layout manager are created once, on the first image; later
        // calls only hand over the list and refresh it.
        if (mevoBlogImageAdaptor == null) {
            mevoBlogImageAdaptor = new MevoBlogImageAdaptor(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            blogImagesRecyclerView.setLayoutManager(layoutManager);
            blogImagesRecyclerView.setAdapter(mevoBlogImageAdaptor);
        }
        // The same blogBitmaps instance is passed every time, so the adapter reads and edits the
        // activity's list directly.
        mevoBlogImageAdaptor.setList(blogBitmap);
    }

    public void imageGetOnActivityResult(Intent data) {
        selectedImage = data.getData();
        System.out.println("UploaderActivity.onActivityResult uri " + selectedImage);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Querying only the DATA column maps the content URI to a file-system path; the finally
        // block closes the cursor even if reading the row throws.
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // This overwrites any path from a previous pick, so imagePath always reflects the
            // latest query, null included.
            imagePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        if (imagePath == null) {
            filename = null;
            return;
        }
        // Example: "/storage/emulated/0/DCIM/cat.jpg" gives "cat.jpg"; a path with no slash makes
        // lastIndexOf return -1, so substring(0) keeps the whole path.
        filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
    }


    /**
     * Holds one row's thumbnail and remove icon, looked up once when the row view is inflated.
     */
    class MevoBlogImageHolder extends RecyclerView.ViewHolder {
        ImageView blogThumbnail, remove;

        public MevoBlogImageHolder(View view) {
            super(view);
            blogThumbnail = (ImageView) view.findViewById(R.id.blogThumbnail);
            remove = (ImageView) view.findViewById(R.id.remove);
        }
    }

    /**
     * Shows the activity's thumbnails in a horizontal row; it keeps no copy, so a removal here
     * changes blogBitmaps itself.
     */
    class MevoBlogImageAdaptor extends RecyclerView.Adapter<MevoBlogImageHolder> {
        private Context context;
        private ArrayList<Bitmap> bitmapArrayList;

        public MevoBlogImageAdaptor(Context context) {
            this.context = context;
        }

        /**
         * notifyDataSetChanged rebinds every row, which is needed because the caller has just
         * appended to the shared list in place.
         */
        public void setList(ArrayList<Bitmap> blogImages) {
            this.bitmapArrayList = blogImages;
            notifyDataSetChanged();
        }

        @Override
        public MevoBlogImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mevoblog_upload_image_row, parent, false);
            return new MevoBlogImageHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MevoBlogImageHolder holder, final int position) {
            holder.blogThumbnail.setImageBitmap(bitmapArrayList.get(position));
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the same index from the bitmap list and blogImagePaths keeps the
                    // parallel lists aligned; with three images, removing index 1 leaves two, and
                    // the former index 2 is now at index 1 in both lists.
                    bitmapArrayList.remove(position);
                    blogImagePaths.remove(position);
                    notifyItemRemoved(position);
                    // The range change rebinds the rows from position onward so that their remove
                    // listeners capture their new indexes; the count is the remaining size, which
                    // is 2 after removing index 1 from three.
                    notifyItemRangeChanged(position, bitmapArrayList.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so the count changes as soon as the activity or
            // the remove handler edits blogBitmaps.
            return bitmapArrayList.size();
        }
    }
}
