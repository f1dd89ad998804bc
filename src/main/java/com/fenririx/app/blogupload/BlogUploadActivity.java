/*
 * Runs the screen where a blog post is written and sent: title, subtitle, description, tags, a
 * category, a strip of post images, and a column of custom rows that each hold text, a video id or
 * an image. The form opens empty, filled from a local draft through BlogDB (the "from" extra), or
 * filled from a published post fetched from the server (the "isFromHistory" extra), and that mode
 * decides whether the main button adds a post or edits one. Picked images live in state that every
 * handler shares: blogImagePaths, with its thumbnails and URL flags kept as parallel lists, and
 * customImagePathshashMap, keyed by custom row position. Publishing sends the text and custom rows
 * first; only once the server answers with a blog id are the image files or URLs queued and handed
 * to BlogImageUploadController. Saving a draft writes the same data to BlogDB instead.
 */
package com.fenririx.app.blogupload;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.AddBlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.bean.outgoing.AddBlogImageRequest;
import com.fenririx.app.bean.outgoing.AddBlogRequest;
import com.fenririx.app.bean.outgoing.AddCustomImageRequest;
import com.fenririx.app.bean.outgoing.BlogCustomUploads;
import com.fenririx.app.bean.outgoing.EditBlogImageRequest;
import com.fenririx.app.bean.outgoing.EditCustomImageRequest;
import com.fenririx.app.bloguploaddb.BlogDB;
import com.fenririx.app.bloguploaddb._Blog;
import com.fenririx.app.bloguploaddb._BlogCustomField;
import com.fenririx.app.bloguploaddb._BlogImage;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.MyThumbNailUtil;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.customfield.bean.BlogField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Gallery picks come back through onActivityResult, sorted by request code: 100 means the fixed
 * custom row, SELECT_IMAGES_UPLOAD means the post images, and any other code is read as the tag of
 * a dynamic custom row.
 */
public class BlogUploadActivity extends AppCompatActivity {

	private ActionBar actionBar;
	private TextView actionBarTitle;
	/**
	 * Thumbnails shown in the strip. The adaptor holds this same list object, so its remove button
	 * shrinks this list directly, and isBlogImageReadyForPublishing counts it to require at least
	 * one image.
	 */
	private ArrayList<Bitmap> blogImageArrayList;
	private BlogImageAdaptor blogImageAdaptor;
	private RecyclerView thumbnailRecyclerView;
	private LinearLayoutManager linearLayoutManager;
	private EditText title;
	private EditText subtitle;
	private EditText description;
	private EditText tags;
	private LinearLayout imageLlOne;
	private TextView textSelectOne;
	private TextView imageSelectOne;
	private TextView videoSelectOne;
	private ImageView plusOne;
	private EditText customTextOne;
	private TextView imageNameOne;
	private LinearLayout customLinearLayout;
	private FrameLayout categoryFrameLayout;
	private Spinner categorySpinner;
	private CategoryResponse categoryResponse;
	private ArrayList<Categories> categoriesArrayList;
	/**
	 * Category id and title sent with the post. They are first set from the draft when there is
	 * one, and later by the category dialog.
	 */
	private String categoryIdSelected;
	private String categoryTitleSelected;
	private Uri selectedImage;
	/**
	 * Scratch outputs of imageGetOnActivityResult, overwritten on every pick. Callers copy
	 * imagePath right after that call.
	 */
	private String filename;
	private String imagePath;
	private TextView uploadText;
	/**
	 * Paths or server URLs of the post images, in display order. Index i matches
	 * blogImageArrayList and, in history mode, isBlogImageUrlList, so adds and removes must touch
	 * the same index in each list.
	 */
	private ArrayList<String> blogImagePaths;
	private FrameLayout imageSelectedLl;
	private ImageView imageSelected;
	private Button publishDraft;
	private Button saveDraft;
	private String blogTitle;
	private String blogSubtitle;
	private String blogDescription;
	private String blogTags;
	/**
	 * Rebuilt from the views by setCustomData each time gatherFormData runs. Index 0 is the fixed
	 * row; index i is the dynamic row whose tag is i-1.
	 */
	private ArrayList<BlogCustomUploads> customUploads;
	/**
	 * Image path or URL for each custom row, keyed by a position string: "0" for the fixed row and
	 * tag+1 for a dynamic row, so the first dynamic row is "1". When a row is removed, handleMinus
	 * renumbers the keys.
	 */
	private HashMap<String, String> customImagePathshashMap;
	private BlogDB blogDB;
	private boolean isFromSavedDrafts;
	private TextView uploadIcon;
	/**
	 * Local draft id from the "blog_id" extra. It is used to load the draft and to delete it once
	 * the post is published.
	 */
	private String id_2;
	/**
	 * Request code for post images. The fixed custom row uses 100, and any code other than these
	 * two is read as a dynamic row tag.
	 */
	private final int SELECT_IMAGES_UPLOAD=250;
	private Blogs blogFromHistory;
	private View textOneLine;
	private View videoOneLine;
	private View imageOneLine;
	private boolean isFromHistory;
	/**
	 * Used only in history mode. It has the same keys as customImagePathshashMap: true when the
	 * value is a URL from the server, false for a newly picked local file. The edit queue reads it
	 * once per key.
	 */
	private HashMap<String, Boolean> isCustomImageUrlHashmap;
	private ArrayList<String> customImageKeys;
	private ArrayList<String> customImageValues;
	private Gson gson;
	private AuthorisedPreference authorisedPreference;
	/**
	 * Built after a successful add or edit and handed whole to BlogImageUploadController.
	 */
	private Queue<UploadBean> uploadBeanQueue;
	private Queue<EditBean> editBeanQueue;
	/**
	 * Index into BlogActivityNew.tabIdsForDrafts of the tab whose categories are being fetched.
	 * fetchCategoriesNew advances it by one tab per reply.
	 */
	private int categoryCurrentPosition;
	private TextView categoryText;
	/**
	 * Created only by setBlogImageIfFromHistory, so it stays null outside history mode. Every
	 * other use sits behind an isFromHistory check or inside the edit path, which only history
	 * mode reaches.
	 */
	private ArrayList<Boolean> isBlogImageUrlList;
	private FrameLayout categoryFrameLayoutNew;
	private NestedScrollView scrollView;
	/**
	 * Category ids held by the loaded post or draft. setSpinnerView matches them against the
	 * fetched list to show the right title.
	 */
	private String fromHistoryCategoryId;
	private String fromSavedDraftCategoryId;
	private _Blog savedBlog;
	private LinearLayout textLlOne;
	private LinearLayout videoLlOne;
	private ImageView cancelImage;
	private TextView addOne;
	private int tabIdsSize;
	private AddBlogResponse addBlogResponse;
	private TextView removeOne;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BlogUtility.setThemeColorInStatusBar(this);
		setContentView(R.layout.blog_upload_activity);
		// The database helper must exist before setViewIfFromDraft reads the draft below.
		blogDB=new BlogDB(this);
		// Extras are read before initViews, because initViews labels the main button from
		// isFromHistory.
		if(getIntent()!=null){
			id_2 = getIntent().getStringExtra("blog_id");
			isFromSavedDrafts=getIntent().getBooleanExtra("from",false);
			isFromHistory=getIntent().getBooleanExtra("isFromHistory",false);
			blogFromHistory=(Blogs) getIntent().getSerializableExtra("blogs");
		}
		System.out.println("BlogUploadActivity.onCreate id "+id_2+"<<<<from "+isFromSavedDrafts);
		authorisedPreference=new AuthorisedPreference(this);
		gson=new Gson();
		// These lists and maps are created before any view is filled, because the draft path adds
		// to them synchronously inside setViewIfFromDraft.
		blogImageArrayList=new ArrayList<>();
		blogImagePaths=new ArrayList<>();
		customUploads=new ArrayList<>();
		customImagePathshashMap=new HashMap<>();
		isCustomImageUrlHashmap = new HashMap<>();
		// initHeader reads the theme colour from authorisedPreference, created above. initViews
		// must run before either fill path, since both write into the views it binds.
		initHeader();
		initViews();
		// A draft wins if both flags are set. With neither flag the form stays empty and the
		// button publishes a new post.
		if(isFromSavedDrafts){
			setViewIfFromDraft();
		}else if(isFromHistory){
			setFromHistory();
		}
		// Categories are gathered one request at a time from every tab id in
		// BlogActivityNew.tabIdsForDrafts. The draft path above has already set
		// fromSavedDraftCategoryId synchronously, so the first reply can match it.
		if(BlogActivityNew.tabIdsForDrafts!=null){
			tabIdsSize=BlogActivityNew.tabIdsForDrafts.size();
			categoriesArrayList=new ArrayList<>();
			fetchCategoriesNew();
		}
	}

	/**
	 * Fetches the full post for blogFromHistory.blogId and fills the form in the callback; on
	 * failure it shows a toast and closes the screen. blogFromHistory must therefore be set
	 * whenever isFromHistory is true.
	 */
	private void setFromHistory() {
		BlogServiceHandler.getInstance(this).fetchBlogDescription(this, new DataFetcher() {
			@Override
			public void dataFetched(boolean isSuccess, Object data) {
				if(isSuccess){
					System.out.println("BlogUploadActivity.dataFetched setFromHistory runned");
					GetBlogsDescpResponse blogsDescpResponse=(GetBlogsDescpResponse)data;
					//setView
					setViewIfFromHistory(blogsDescpResponse);
				}else{
					System.out.println("BlogUploadActivity.dataFetched setFromHistory error");
					Toast.makeText(BlogUploadActivity.this,"blog not found",Toast.LENGTH_SHORT).show();
					BlogUploadActivity.this.finish();
				}
			}
		},blogFromHistory.blogId);
	}

	/**
	 * Title and subtitle come from the listing passed in the intent (the subtitle box gets the
	 * listing's blogDescription), while the long description and the tags come from the fetched
	 * response.
	 */
	private void setViewIfFromHistory(GetBlogsDescpResponse blogsDescpResponse) {
		title.setText(blogFromHistory.blogTitle);
		subtitle.setText(blogFromHistory.blogDescription);
		description.setText(blogsDescpResponse.blog_description);
		tags.setText(blogsDescpResponse.tags);
		fromHistoryCategoryId=blogFromHistory.categoryId;
		// The categories may have come first: their label is then set again for this post.
		if(categoriesArrayList!=null && !categoriesArrayList.isEmpty()){
			setSpinnerView();
		}
		System.out.println("BlogUploadActivity.setViewIfFromHistory fromHistoryCategoryId "+fromHistoryCategoryId);
		setCustomIfFromHistory(blogsDescpResponse);
		setBlogImageIfFromHistory(blogsDescpResponse);
	}

	/**
	 * The listing's main image comes first (unless the description's images hold it already), then
	 * the images from the description. Each one is recorded as a URL (true) in isBlogImageUrlList,
	 * which stays parallel to blogImagePaths.
	 * Until the thumbnails arrive, blogImageArrayList is empty, so the publish check reports no
	 * images during that time.
	 */
	private void setBlogImageIfFromHistory(GetBlogsDescpResponse blogsDescpResponse) {
		isBlogImageUrlList=new ArrayList<>();
		ArrayList<String> imageStrings=new ArrayList<>();
		// Example: a listing image U with response images [U, V] gives [U, V]; with response
		// images [V] it gives [U, V], so U is never listed twice.
		if(blogFromHistory.blogImage!=null && (blogsDescpResponse.blog_image==null || !blogsDescpResponse.blog_image.contains(blogFromHistory.blogImage))){
			imageStrings.add(blogFromHistory.blogImage);
		}
		if(blogsDescpResponse.blog_image!=null && !blogsDescpResponse.blog_image.isEmpty()){
			imageStrings.addAll(blogsDescpResponse.blog_image);
		}
		System.out.println("BlogUploadActivity.setBlogImageIfFromHistory imageStrings "+imageStrings);
		if(!imageStrings.isEmpty()){
			for(int i=0;i<imageStrings.size();i++){
				blogImagePaths.add(imageStrings.get(i));
				isBlogImageUrlList.add(true);
			}
			//get the thumbnail image in async task
			new GetThumbnailImage().execute(imageStrings);
		}

	}

	/**
	 * Downloads a thumbnail for each URL off the main thread, in input order, then passes the list
	 * on the main thread to setImageHistoryAdaptor.
	 */
	public class GetThumbnailImage extends AsyncTask<ArrayList<String>, Void, ArrayList<Bitmap>> {
		@Override
		protected ArrayList<Bitmap> doInBackground(ArrayList<String>... arrayLists) {
			ArrayList<String> imagePaths=arrayLists[0];
			ArrayList<Bitmap> bitmapArrayList=new ArrayList<>();
			for(int i=0;i<imagePaths.size();i++){
				bitmapArrayList.add(BlogUtility.getThumbnailFromUrl(imagePaths.get(i)));
			}
			return bitmapArrayList;
		}

		@Override
		protected void onPostExecute(ArrayList<Bitmap> newthumbNails)
		{
			setImageHistoryAdaptor(newthumbNails);
		}
	}

	/**
	 * Puts the downloaded thumbnails in front of any images picked meanwhile, in the same
	 * order as the URLs queued by setBlogImageIfFromHistory.
	 */
	public void setImageHistoryAdaptor(ArrayList<Bitmap> newthumbNails) {
		blogImageArrayList.addAll(0, newthumbNails);
		setBlogImageAdaptor(blogImageArrayList);
	}

	/**
	 * Field i of the response fills custom row i. Field 0 goes into the fixed row and each later
	 * field appends a dynamic row, so map keys line up with field indexes. Only the first
	 * fieldValue entry of each field is used. The colours and visibilities set here are what
	 * setCustomData later reads to tell the kinds apart.
	 */
	private void setCustomIfFromHistory(GetBlogsDescpResponse blogsDescpResponse) {
		System.out.println("BlogUploadActivity.setCustomIfFromHistory 1");
		List<BlogField> blogFieldList=null;
		if(blogsDescpResponse.custom!=null){
			blogFieldList=blogsDescpResponse.custom.fields;
		}
		if(blogFieldList!=null && !blogFieldList.isEmpty()){
			System.out.println("BlogUploadActivity.setCustomIfFromHistory 2");
			for(int i=0;i<blogFieldList.size();i++){
				BlogField blogField=blogFieldList.get(i);
				String position=String.valueOf(i);
				if(i==0){
					//set first row custom
					if(blogField.fieldType.equals("3")) {
						System.out.println("BlogUploadActivity.setCustomIfFromHistory 3");
						customTextOne.setVisibility(View.GONE);
						imageNameOne.setVisibility(View.VISIBLE);
						imageNameOne.setText(BlogUtility.getImageNameFromPath(blogField.fieldValue.get(0)));
						customImagePathshashMap.put(position, blogField.fieldValue.get(0));
						isCustomImageUrlHashmap.put(position, true);
						textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						imageSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
						imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
					}else if(blogField.fieldType.equals("2")){
						customTextOne.setVisibility(View.VISIBLE);
						imageNameOne.setVisibility(View.GONE);
						customTextOne.setText(blogField.fieldValue.get(0));
						imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						videoSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
						videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
					}else {
						System.out.println("BlogUploadActivity.setCustomIfFromHistory 1");
						customTextOne.setVisibility(View.VISIBLE);
						imageNameOne.setVisibility(View.GONE);
						customTextOne.setText(blogField.fieldValue.get(0));
						imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
						videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
						textSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
						textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
					}
				}else{
					addCustomViewifFromHistory(blogField);
				}
			}
		}
	}

	/**
	 * Loads the draft twice: once with its custom fields and once with its images. The first list
	 * must hold at least one entry. The category id and title are copied into the selection at
	 * once, so the draft keeps its category even if categories never load.
	 */
	private void setViewIfFromDraft() {
		ArrayList<_Blog> arrayList=blogDB.fetchIndividualDataBlogNdCus(id_2);
		_Blog _blog=arrayList.get(0);
		ArrayList<_Blog> arrayList2=blogDB.fetchIndivisualBlogNdImg(id_2);
		System.out.println(">>dmd size of arraylisi="+arrayList.size());
		System.out.println("BlogUploadActivity.setViewIfFromDraft 1 "+_blog.blogTittle);
		System.out.println("BlogUploadActivity.setViewIfFromDraft 2"+_blog.blogSubTitle);
		System.out.println("BlogUploadActivity.setViewIfFromDraft 3"+_blog.blogDes);
		System.out.println("BlogUploadActivity.setViewIfFromDraft 3"+_blog.blogTag);
		title.setText(_blog.blogTittle);
		subtitle.setText(_blog.blogSubTitle);
		description.setText(_blog.blogDes);
		tags.setText(_blog.blogTag);
		fromSavedDraftCategoryId=_blog.blogCategoryId;
		categoryIdSelected=_blog.blogCategoryId;
		categoryTitleSelected=_blog.blogCategoryName;
		System.out.println("BlogUploadActivity.setViewIfFromDraft fromSavedDraftCategoryId"+fromSavedDraftCategoryId);
		// The first entry of the image query carries the draft's image list.
		if(arrayList2.get(0)!=null){
			setBlogImageIfFromDraft(arrayList2.get(0));
		}
		setCustomDataIfFromDraft(_blog);
	}

	/**
	 * Draft images are local paths, so MICRO_KIND thumbnails are built synchronously here. Each
	 * path and its bitmap are added at the same index.
	 */
	private void setBlogImageIfFromDraft(_Blog _blog) {
		ArrayList<_BlogImage> _blogImages=_blog.blogImages;
		for(int i=0;i<_blogImages.size();i++){
			System.out.println("BlogUploadActivity.setBlogImageIfFromDraft blogImages.get(i).blogImagePath "+_blogImages.get(i).blogImagePath);
			blogImagePaths.add(_blogImages.get(i).blogImagePath);
			blogImageArrayList.add(MyThumbNailUtil.createImageThumbnail(_blogImages.get(i).blogImagePath, MediaStore.Images.Thumbnails.MICRO_KIND));
		}
		setBlogImageAdaptor(blogImageArrayList);
	}

	/**
	 * Reads back the "image", "text" and "video" kinds that saveBlogToDraft wrote. Entry 0 fills
	 * the fixed row and the rest append dynamic rows in order, so an image at entry i lands under
	 * key i, as it did when saved. isCustomImageUrlHashmap is not filled here, since only the
	 * history path reads it.
	 */
	private void setCustomDataIfFromDraft(_Blog _blog) {
		String customfieldtype;
		ArrayList<_BlogCustomField> blogCustomFields=new ArrayList<>();
		blogCustomFields=_blog.blogCustomFields;
		for(int i=0;i<blogCustomFields.size();i++){
			_BlogCustomField blogCustomField=blogCustomFields.get(i);
			String position=String.valueOf(i);
			customfieldtype=blogCustomField.customfieldtype;
			if(i==0){
				//first row custom
				if(customfieldtype.equals("image")){
					customTextOne.setVisibility(View.GONE);
					imageNameOne.setVisibility(View.VISIBLE);
					imageNameOne.setText(BlogUtility.getImageNameFromPath(blogCustomField.customfielimagepath));
					customImagePathshashMap.put(position,blogCustomField.customfielimagepath);
					textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					imageSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
					imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				}else if(customfieldtype.equals("text")){
					customTextOne.setVisibility(View.VISIBLE);
					imageNameOne.setVisibility(View.GONE);
					customTextOne.setText(blogCustomField.customfieldtittle);
					imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					textSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
					textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				}else if(customfieldtype.equals("video")){
					customTextOne.setVisibility(View.VISIBLE);
					imageNameOne.setVisibility(View.GONE);
					customTextOne.setText(blogCustomField.customfieldtittle);
					imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					imageSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
					textSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
					videoSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
					videoSelectOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				}
			}else{
				//add custom view dynamically
				addCustomViewifFromDraft(blogCustomField);
			}
		}
	}

	private void setCategoryView() {
		System.out.println("BlogUploadActivity.setCategoryView");
		categoryFrameLayout.setVisibility(View.VISIBLE);
		List<String> category_stock_list = new ArrayList<String>();
		ArrayList<String> categoryIdsList=new ArrayList<>();
		category_stock_list.add("Choose category");
		for (int i = 0; i < categoriesArrayList.size(); i++) {
			category_stock_list.add(categoriesArrayList.get(i).category_title);
			categoryIdsList.add(categoriesArrayList.get(i).category_id);
		}
		ArrayAdapter<String> dataAdapter_type = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category_stock_list);
		categorySpinner.setAdapter(dataAdapter_type);
		System.out.println("BlogUploadActivity.setCategoryView categoryids "+categoryIdsList.size());
		try{
			if(isFromSavedDrafts){
				//seting category if from saved draft
				int j;
				for(j=0;j<categoryIdsList.size();j++){
					if(fromSavedDraftCategoryId.equals(categoryIdsList.get(j))){
						break;
					}
				}
				categorySpinner.setSelection(j+1);
			}else if(isFromHistory){
				//setting category from history
				int j;
				for(j=0;j<categoryIdsList.size();j++){
					System.out.println("BlogUploadActivity.setCategoryView categoryids.get(j) "+categoryIdsList.get(j)+"<<<< "+fromHistoryCategoryId);
					if(fromHistoryCategoryId.equals(categoryIdsList.get(j))){
						break;
					}
				}
				System.out.println("BlogUploadActivity.setCategoryView categ iddddd "+j);
				categorySpinner.setSelection(j+1);
			}
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("BlogUploadActivity.setCategoryView exception "+e);
		}
		categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position!=0) {
					categoryIdSelected = categoriesArrayList.get(position - 1).category_id;
					categoryTitleSelected = categoriesArrayList.get(position - 1).category_title;
					System.out.println("BlogUploadActivity.onItemSelected " + categoryIdSelected + "<<<titlt " + categoryTitleSelected);
				}else{
					categoryIdSelected=null;
					categoryTitleSelected=null;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Replaces the toolbar's default title with the custom toolbar_title view and shows a back
	 * arrow, handled in onOptionsItemSelected. It paints the bar with the theme colour string from
	 * AuthorisedPreference, which Color.parseColor must be able to parse.
	 */
	private void initHeader() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		actionBar=getSupportActionBar();
		actionBarTitle=(TextView)toolbar.findViewById(R.id.toolbar_title);
		actionBarTitle.setText("ADD DRAFT");
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
	}

	/**
	 * Fetches one tab's categories, appends them to categoriesArrayList, then from the callback
	 * either moves to the next tab or, after the last one, shows the picker (or hides it if
	 * nothing came back). A failed request still advances, so one failing tab does not stop the
	 * rest. The list must hold at least one id, since get(categoryCurrentPosition) runs before any
	 * check. Example: three tab ids are fetched at positions 0, 1 and 2 in turn, and only the
	 * reply for position 2 builds the picker.
	 */
	private void fetchCategoriesNew(){
		String currentTabId= BlogActivityNew.tabIdsForDrafts.get(categoryCurrentPosition);
		BlogServiceHandler.getInstance(this).fetchCategories(this, new DataFetcher() {
			@Override
			public void dataFetched(boolean isSuccess, Object data) {
				if(isSuccess){
					categoryResponse = (CategoryResponse) data;
					if(categoryResponse!=null && categoryResponse.categories!=null && !categoryResponse.categories.isEmpty()){
						for(int i=0;i<categoryResponse.categories.size();i++){
							categoriesArrayList.add(categoryResponse.categories.get(i));
						}
					}
				}
				if(categoryCurrentPosition==BlogActivityNew.tabIdsForDrafts.size()-1){
					if(!categoriesArrayList.isEmpty()) {
						setSpinnerView();
					}else{
						categoryFrameLayoutNew.setVisibility(View.GONE);
					}
				}else{
					categoryCurrentPosition++;
					fetchCategoriesNew();
				}
			}
		},currentTabId,true);
	}
	/**
	 * Builds a tap-to-choose dialog rather than a Spinner. The frame opens showDropDialog with the
	 * titles in categoriesArrayList order. For a draft or history post it looks up the stored id
	 * to show its title. If the id is absent, j stops at the list size and get throws, and the
	 * catch leaves the label as it was; the same happens while fromHistoryCategoryId is still
	 * null.
	 */
	private void setSpinnerView(){
		System.out.println("BlogUploadActivity.setCategoryView");
		categoryFrameLayoutNew.setVisibility(View.VISIBLE);
		ArrayList<String> category_stock_list = new ArrayList<String>();
		ArrayList<String> categoryIdsList=new ArrayList<>();
		for (int i = 0; i < categoriesArrayList.size(); i++) {
			category_stock_list.add(categoriesArrayList.get(i).category_title);
			categoryIdsList.add(categoriesArrayList.get(i).category_id);
		}
		// Snapshot of the titles for the click listener. Calling this method again replaces the
		// listener with one over the newer list.
		final String[] finalStockArr = category_stock_list.toArray(new String[category_stock_list.size()]);
		categoryFrameLayoutNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDropDialog(categoryText,"Choose Category", finalStockArr);
			}
		});
		try{
			if(isFromSavedDrafts){
				//seting category if from saved draft
				int j;
				for(j=0;j<categoryIdsList.size();j++){
					if(fromSavedDraftCategoryId.equals(categoryIdsList.get(j))){
						break;
					}
				}
				categoryText.setText(category_stock_list.get(j));
			}else if(isFromHistory){
				//setting category from history
				int j;
				for(j=0;j<categoryIdsList.size();j++){
					System.out.println("BlogUploadActivity.setCategoryView categoryids.get(j) "+categoryIdsList.get(j)+"<<<< "+fromHistoryCategoryId);
					if(fromHistoryCategoryId.equals(categoryIdsList.get(j))){
						break;
					}
				}
				System.out.println("BlogUploadActivity.setCategoryView categ iddddd "+j);
				categoryText.setText(category_stock_list.get(j));
			}
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("BlogUploadActivity.setCategoryView exception "+e);
		}
	}

	/**
	 * The tapped index indexes categoriesArrayList directly, with no placeholder offset, because
	 * the title array was built from that list in the same order. Writing the title into textView
	 * replaces the "Choose Category" text that validation looks for.
	 */
	private void showDropDialog(final TextView textView,String titleText, final String[] arrayList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BlogUploadActivity.this);
		builder.setTitle(titleText).setIcon(null);
		builder.setItems(arrayList,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				System.out.println("BlogUploadActivity.onClick item "+item);
				String selectedItem = arrayList[item];
				textView.setText(selectedItem);
				categoryIdSelected = categoriesArrayList.get(item).category_id;
				categoryTitleSelected = categoriesArrayList.get(item).category_title;
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}


	/**
	 * Binds the fixed custom row, the post image strip and the two buttons. The fixed row's three
	 * kind buttons only change which views and colours show. setCustomData reads those back at
	 * send time, so they act as the row's stored kind.
	 */
	private void initViews() {
		imageLlOne = (LinearLayout) findViewById(R.id.imageLl);
		textLlOne = (LinearLayout) findViewById(R.id.textLl);
		videoLlOne = (LinearLayout) findViewById(R.id.videoLl);
		textOneLine = findViewById(R.id.textOneLine);
		imageOneLine = findViewById(R.id.imageOneLine);
		videoOneLine = findViewById(R.id.videoOneLine);
		cancelImage = (ImageView) findViewById(R.id.cancelImage);
		addOne = (TextView) findViewById(R.id.add);
		// Drops the fixed row's picked image path and clears its preview.
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(customImagePathshashMap!=null)
					customImagePathshashMap.remove("0");
				imageSelected.setImageBitmap(null);
			}
		});
		categoryFrameLayoutNew=(FrameLayout)findViewById(R.id.categoryFrameLayout1);
		categoryText=(TextView) findViewById(R.id.categoryText);
		textSelectOne = (TextView) findViewById(R.id.textSelect);
		imageSelectOne = (TextView) findViewById(R.id.imageSelect);
		videoSelectOne = (TextView) findViewById(R.id.videoSelect);
		plusOne = (ImageView) findViewById(R.id.plusMinus);
		customTextOne = (EditText) findViewById(R.id.customText);
		imageNameOne = (TextView) findViewById(R.id.imageName);
		customLinearLayout = (LinearLayout) findViewById(R.id.customLinearLayout);
		thumbnailRecyclerView = (RecyclerView) findViewById(R.id.thumbnailRecyclerView);
		categoryFrameLayout = (FrameLayout) findViewById(R.id.categoryFrameLayout);
		categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
		// uploadIcon and uploadText are bound to the same view. One carries the click that opens
		// the gallery; the other carries the validation error.
		uploadIcon = (TextView) findViewById(R.id.uploadText);
		imageSelectedLl = (FrameLayout) findViewById(R.id.imageSelectedLl);
		imageSelected = (ImageView) findViewById(R.id.imageSelected);
		publishDraft = (Button) findViewById(R.id.publishDraft);
		saveDraft = (Button) findViewById(R.id.saveDraft);
		scrollView=(NestedScrollView)findViewById(R.id.scrollView);
		// History posts can only be edited, so the draft button is hidden and the main button
		// reads EDIT.
		if(isFromHistory) {
			saveDraft.setVisibility(View.GONE);
			publishDraft.setText("EDIT");
		}else{
			publishDraft.setText("PUBLISH");
			saveDraft.setVisibility(View.VISIBLE);
		}
		linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
		thumbnailRecyclerView.setLayoutManager(linearLayoutManager);
		title = (EditText) findViewById(R.id.title);
		subtitle = (EditText) findViewById(R.id.subtitle);
		description = (EditText) findViewById(R.id.description);
		tags = (EditText) findViewById(R.id.tags);
		uploadText = (TextView) findViewById(R.id.uploadText);
		uploadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setUploadIcon();
			}
		});
		// Choosing text writes "Write Text" as the box's actual text, not a hint, so it is sent
		// unchanged if left as it is. Any image stored for the fixed row under key "0" is also
		// dropped.
		textLlOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick textslectLL");
				imageNameOne.setVisibility(View.GONE);
				customTextOne.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.GONE);
				customTextOne.setText("Write Text");
				textSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textOneLine.setVisibility(View.VISIBLE);
				imageOneLine.setVisibility(View.GONE);
				videoOneLine.setVisibility(View.GONE);
				textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotext), null, null, null);
				videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
				imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
				if(customImagePathshashMap.get("0")!=null){
					customImagePathshashMap.remove("0");
					if(isFromHistory) {
						isCustomImageUrlHashmap.remove("0");
					}
				}
			}
		});
		// Same as text, but with a video placeholder and a grey text button; setCustomData reads
		// the grey button as video.
		videoLlOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageNameOne.setVisibility(View.GONE);
				customTextOne.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.GONE);
				customTextOne.setText("Enter youtube video id");
				videoSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoOneLine.setVisibility(View.VISIBLE);
				imageOneLine.setVisibility(View.GONE);
				textOneLine.setVisibility(View.GONE);
				textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
				videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideo), null, null, null);
				imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
				if(customImagePathshashMap.get("0")!=null){
					customImagePathshashMap.remove("0");
					if(isFromHistory) {
						isCustomImageUrlHashmap.remove("0");
					}
				}
			}
		});
		// Shows the image label and preview, then opens the gallery with request code 100, which
		// onActivityResult routes to parentCustomOnActivityResult.
		imageLlOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageNameOne.setText("Please select a image");
				customTextOne.setVisibility(View.GONE);
				imageNameOne.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.VISIBLE);
				imageSelectOne.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				videoSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textSelectOne.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageOneLine.setVisibility(View.VISIBLE);
				textOneLine.setVisibility(View.GONE);
				videoOneLine.setVisibility(View.GONE);
				textSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
				videoSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
				imageSelectOne.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocamera), null, null, null);
				getImagesFromGallery(100);
			}
		});
		// Appends a dynamic row and scrolls to the bottom so the new row is in view.
		addOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addCustomView();
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
		// Validation gates both paths. History posts are edited; everything else is added as a new
		// post.
		publishDraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick");
				if(isBlogReadyForPublishing()) {

					if(!isFromHistory) {
						addBlog();
					}else{
						editBlog();
					}

				}

			}
		});
		// A draft must pass the same validation as a publish, and the screen closes right after
		// the local insert.
		saveDraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick publish");
				if(isBlogReadyForPublishing()) {
					saveBlogToDraft();
					Toast.makeText(BlogUploadActivity.this, "your blog is saved", Toast.LENGTH_SHORT).show();
					BlogUploadActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Runs every check instead of stopping at the first, so each invalid field shows its own error
	 * at once. The title check must stay first: it is the only one that sets commonReady to true,
	 * and each later check can only set it false. The category counts as chosen once categoryText
	 * no longer reads "Choose Category", ignoring case.
	 */
	private boolean isBlogReadyForPublishing() {
		boolean categoryReady=false;
		boolean commonReady=false;
		if(categoryText.getText().toString().equalsIgnoreCase("Choose Category")){
			categoryText.setError("Please select a category");
			categoryReady=false;
		}else{
			categoryReady=true;
		}
		if(!BlogUtility.isValid(title.getText().toString())){
			title.setError("required");
			commonReady=false;
		}else{
			commonReady=true;
		}
		if(!BlogUtility.isValid(subtitle.getText().toString())){
			subtitle.setError("required");
			commonReady=false;
		}
		if(!BlogUtility.isValid(description.getText().toString())){
			description.setError("required");
			commonReady=false;
		}
		if(!BlogUtility.isValid(tags.getText().toString())){
			tags.setError("required");
			commonReady=false;
		}
		if(blogImageArrayList==null || blogImageArrayList.isEmpty()){
			uploadText.setError("Please choose atleast one image");
			commonReady=false;
		}
		if(categoryReady && commonReady){
			return true;
		}else{
			return false;
		}
	}

	private boolean isCustomReadyForPublishing() {
		return false;
	}

	/**
	 * Opens the gallery for a post image. The result arrives in onActivityResult under
	 * SELECT_IMAGES_UPLOAD.
	 */
	private void setUploadIcon() {
		getImagesFromGallery(SELECT_IMAGES_UPLOAD);
	}

	/**
	 * Appends one dynamic row filled from a server field; here type "3" is an image, "6" text and
	 * "2" video. The row's tag is its child index at the time of adding, and its map key is that
	 * tag plus one. Handlers read the tag at click time rather than posWhole, because removing an
	 * earlier row lowers this row's tag through handleTags.
	 */
	private void addCustomViewifFromHistory(BlogField blogField) {
		customLinearLayout.setVisibility(View.VISIBLE);
		System.out.println("BlogUploadActivity.addCustomView "+customLinearLayout.getChildCount());
		final View v = getLayoutInflater().inflate(R.layout.blog_upload_custom_row, null);
		final TextView imageSelect = (TextView) v.findViewById(R.id.imageSelect);
		final TextView textSelect = (TextView) v.findViewById(R.id.textSelect);
		final TextView videoSelect = (TextView) v.findViewById(R.id.videoSelect);
		final EditText customText = (EditText) v.findViewById(R.id.customText);
		final TextView imageName = (TextView) v.findViewById(R.id.imageName);
		final ImageView plusMinus = (ImageView) v.findViewById(R.id.plusMinus);
		plusMinus.setImageResource(R.drawable.blog_minus_icon);
		v.setTag(customLinearLayout.getChildCount());
		final int posWhole = customLinearLayout.getChildCount() + 1;
		System.out.println("BlogUploadActivity.addCustomView position " + posWhole);
		if(blogField.fieldType.equals("3")){
			customText.setVisibility(View.GONE);
			imageName.setVisibility(View.VISIBLE);
			textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			imageSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			imageName.setText(BlogUtility.getImageNameFromPath(blogField.fieldValue.get(0)));
			customImagePathshashMap.put(String.valueOf(posWhole), blogField.fieldValue.get(0));
			isCustomImageUrlHashmap.put(String.valueOf(posWhole), true);
		}else if(blogField.fieldType.equals("6")){
			imageName.setVisibility(View.GONE);
			customText.setVisibility(View.VISIBLE);
			imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			textSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			customText.setText(blogField.fieldValue.get(0));
		}else if(blogField.fieldType.equals("2")){
			imageName.setVisibility(View.GONE);
			customText.setVisibility(View.VISIBLE);
			imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			customText.setText(blogField.fieldValue.get(0));
		}
		// The order matters. handleMinus needs the child count from before removal to renumber
		// keys up to the last row. handleTags must shift the later rows' tags while their indexes
		// still match, before removeView closes the gap. Example: with rows tagged 0, 1 and 2,
		// removing tag 1 clears key "2", moves key "3" to "2", and retags the last row from 2 to
		// 1.
		plusMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick remove "+posWhole);
				handleMinus((int)v.getTag()+1);
				handleTags((int)v.getTag());
				customLinearLayout.removeView(v);
				System.out.println("BlogUploadActivity.onClick customImagePathshashMap "+String.valueOf(customImagePathshashMap));
			}
		});
		// Switching away from image drops this row's stored path and URL flag, so nothing is
		// queued for it.
		textSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				textSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null) {
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
					isCustomImageUrlHashmap.remove(String.valueOf((int)v.getTag()+1));
				}
			}
		});
		videoSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null) {
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
					isCustomImageUrlHashmap.remove(String.valueOf((int)v.getTag()+1));
				}
			}
		});
		// Uses the row tag as the gallery request code, so the pick returns through
		// customOnActivityResult and is stored under tag+1.
		imageSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customText.setVisibility(View.GONE);
				imageName.setVisibility(View.VISIBLE);
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				imageSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				getImagesFromGallery((int) v.getTag());
			}
		});

		customLinearLayout.addView(v);
	}

	/**
	 * Same as the history variant, but for the saved kinds "image", "text" and "video". It does
	 * not touch isCustomImageUrlHashmap, which draft mode never reads.
	 */
	private void addCustomViewifFromDraft(_BlogCustomField blogCustomField) {
		customLinearLayout.setVisibility(View.VISIBLE);
		System.out.println("BlogUploadActivity.addCustomView "+customLinearLayout.getChildCount());
		final View v = getLayoutInflater().inflate(R.layout.blog_upload_custom_row, null);
		final TextView imageSelect = (TextView) v.findViewById(R.id.imageSelect);
		final TextView textSelect = (TextView) v.findViewById(R.id.textSelect);
		final TextView videoSelect = (TextView) v.findViewById(R.id.videoSelect);
		final EditText customText = (EditText) v.findViewById(R.id.customText);
		final TextView imageName = (TextView) v.findViewById(R.id.imageName);
		final ImageView plusMinus = (ImageView) v.findViewById(R.id.plusMinus);
		plusMinus.setImageResource(R.drawable.blog_minus_icon);
		v.setTag(customLinearLayout.getChildCount());
		final int posWhole = customLinearLayout.getChildCount() + 1;
		System.out.println("BlogUploadActivity.addCustomView position " + posWhole);
		System.out.println("BlogUploadActivity.addCustomViewifFromDraft blogCustomField "+blogCustomField.customfieldtype);
		if(blogCustomField.customfieldtype.equals("image")){
			customText.setVisibility(View.GONE);
			imageName.setVisibility(View.VISIBLE);
			textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			imageSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			imageName.setText(BlogUtility.getImageNameFromPath(blogCustomField.customfielimagepath));
			customImagePathshashMap.put(String.valueOf(posWhole), blogCustomField.customfielimagepath);
		}else if(blogCustomField.customfieldtype.equals("text")){
			imageName.setVisibility(View.GONE);
			customText.setVisibility(View.VISIBLE);
			imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			textSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			customText.setText(blogCustomField.customfieldtittle);
		}else if(blogCustomField.customfieldtype.equals("video")){
			imageName.setVisibility(View.GONE);
			customText.setVisibility(View.VISIBLE);
			imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
			textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
			videoSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
			videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
			customText.setText(blogCustomField.customfieldtittle);
		}
		// Same removal order as for history rows: renumber keys, shift tags, then remove the view.
		plusMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick remove "+posWhole);
				handleMinus((int)v.getTag()+1);
				handleTags((int)v.getTag());
				customLinearLayout.removeView(v);
				System.out.println("BlogUploadActivity.onClick customImagePathshashMap "+String.valueOf(customImagePathshashMap));
			}
		});
		textSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				textSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null)
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
			}
		});
		videoSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null)
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
			}
		});
		imageSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customText.setVisibility(View.GONE);
				imageName.setVisibility(View.VISIBLE);
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_two));
				imageSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.blog_upload_custom_button_back_one));
				imageSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				getImagesFromGallery((int) v.getTag());
			}
		});

		customLinearLayout.addView(v);
	}

	/**
	 * Appends an empty dynamic row from the same layout. Unlike restored rows, removal is wired to
	 * its "remove" text, and its own "add" link appends another row.
	 */
	private void addCustomView() {

		customLinearLayout.setVisibility(View.VISIBLE);
		System.out.println("BlogUploadActivity.addCustomView "+customLinearLayout.getChildCount());
		final View v = getLayoutInflater().inflate(R.layout.blog_upload_custom_row, null);
		final TextView imageSelect = (TextView) v.findViewById(R.id.imageSelect);
		final TextView textSelect = (TextView) v.findViewById(R.id.textSelect);
		final EditText customText = (EditText) v.findViewById(R.id.customText);
		final TextView imageName = (TextView) v.findViewById(R.id.imageName);
		final TextView videoSelect = (TextView) v.findViewById(R.id.videoSelect);
		final FrameLayout imageSelectedLl = (FrameLayout) v.findViewById(R.id.imageSelectedLl);
		final TextView removeText = (TextView) v.findViewById(R.id.remove);
		final ImageView plusMinus = (ImageView) v.findViewById(R.id.plusMinus);
		plusMinus.setImageResource(R.drawable.blog_minus_icon);
		TextView addText=(TextView)v.findViewById(R.id.add);
		removeText.setVisibility(View.VISIBLE);
		addText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addCustomView();
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		});
		final LinearLayout textSelectLl=(LinearLayout)v.findViewById(R.id.textLl);
		final LinearLayout imageSelectLl=(LinearLayout)v.findViewById(R.id.imageLl);
		final LinearLayout videoSelectLl=(LinearLayout)v.findViewById(R.id.videoLl);
		final View textLine=v.findViewById(R.id.textOneLine);
		final View videoLine=v.findViewById(R.id.videoOneLine);
		final View imageLine=v.findViewById(R.id.imageOneLine);
		// The tag is the index this row takes once added, and handleTags keeps it equal to the
		// row's child index.
		v.setTag(customLinearLayout.getChildCount());
		final int posWhole=customLinearLayout.getChildCount()+1;
		System.out.println("BlogUploadActivity.addCustomView position "+posWhole);
		// Reads the tag at click time; posWhole was captured when the row was added and is only
		// logged.
		removeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("BlogUploadActivity.onClick remove "+posWhole);
				handleMinus((int)v.getTag()+1);
				handleTags((int)v.getTag());
				customLinearLayout.removeView(v);
				System.out.println("BlogUploadActivity.onClick customImagePathshashMap "+String.valueOf(customImagePathshashMap));
			}
		});
		// As with the fixed row, the placeholder is real text, and any image stored under this
		// row's tag+1 is dropped.
		textSelectLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.GONE);
				customText.setText("Write Text");
				textSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textLine.setVisibility(View.VISIBLE);
				imageLine.setVisibility(View.GONE);
				videoLine.setVisibility(View.GONE);
				textSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotext), null, null, null);
				videoSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
				imageSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null)
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
			}
		});
		videoSelectLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setVisibility(View.GONE);
				customText.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.GONE);
				customText.setText("Enter youtube video id");
				videoSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				imageSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textLine.setVisibility(View.GONE);
				imageLine.setVisibility(View.GONE);
				videoLine.setVisibility(View.VISIBLE);
				textSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
				videoSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideo), null, null, null);
				imageSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocameraun), null, null, null);
				if(customImagePathshashMap.get(String.valueOf((int)v.getTag()+1))!=null)
					customImagePathshashMap.remove(String.valueOf((int)v.getTag()+1));
			}
		});
		// Opens the gallery with the row's current tag as the request code.
		imageSelectLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageName.setText("Please select a image");
				customText.setVisibility(View.GONE);
				imageName.setVisibility(View.VISIBLE);
				imageSelectedLl.setVisibility(View.VISIBLE);
				imageSelect.setTextColor(getResources().getColor(R.color.blog_light_black_title));
				textSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				videoSelect.setTextColor(getResources().getColor(R.color.blog_grey_b4));
				textLine.setVisibility(View.GONE);
				imageLine.setVisibility(View.VISIBLE);
				videoLine.setVisibility(View.GONE);
				textSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevotextun), null, null, null);
				videoSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevovideoun), null, null, null);
				imageSelect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mevocamera), null, null, null);
				getImagesFromGallery((int) v.getTag());
			}
		});
		customLinearLayout.addView(v);
	}

	/**
	 * Lowers by one the tag of every row after index hPos, so that once the row at hPos is removed
	 * each remaining tag again equals its child index. customOnActivityResult relies on this when
	 * it looks up a row by request code. It must run before removeView. Example: with tags 0, 1,
	 * 2, 3 and hPos 1, the rows at indexes 2 and 3 become 1 and 2.
	 */
	private void handleTags(int hPos) {
		int totalCustomViewItems = customLinearLayout.getChildCount();
		for (int i = hPos+1; i < totalCustomViewItems; i++) {
			View menuView = customLinearLayout.getChildAt(i);
			System.out.println("BlogUploadActivity.handleTags " + (int) menuView.getTag());
			menuView.setTag((int) menuView.getTag() - 1);
			System.out.println("BlogUploadActivity.handleTags after " + (int) menuView.getTag());
		}
	}

	/**
	 * Deletes the removed row's image entry (key removePos, which is tag+1) and slides every
	 * higher key down by one, so keys keep matching tag+1 after handleTags. totalCustomViewItems
	 * is read before the row is removed, so it equals the highest dynamic key. Key "0" of the
	 * fixed row is never touched. Example: with images at keys "1" and "3" of three rows, removing
	 * "1" leaves only "2".
	 */
	private void handleMinus(int removePos) {
		int totalCustomViewItems = customLinearLayout.getChildCount();
		System.out.println("BlogUploadActivity.handleMinus totalCustomViewItems "+totalCustomViewItems+"<<<poswhole "+removePos);
		System.out.println("BlogUploadActivity.handleMinus customImagePathshashMap "+customImagePathshashMap);
		if(customImagePathshashMap.get(String.valueOf(removePos))!=null) {
			System.out.println("BlogUploadActivity.handleMinus gone");
			customImagePathshashMap.remove(String.valueOf(removePos));
			isCustomImageUrlHashmap.remove(String.valueOf(removePos));
		}
		System.out.println("BlogUploadActivity.handleMinus customImagePathshashMap 2 "+customImagePathshashMap);
		for(int i = removePos+1; i <= totalCustomViewItems; i++) {
			String positionString=String.valueOf(i);
			System.out.println("BlogUploadActivity.handleMinus pos eleemet"+i+"<<<<<<"+customImagePathshashMap.get(positionString));
			if(customImagePathshashMap.get(positionString)!=null) {
				customImagePathshashMap.put(String.valueOf(i - 1), customImagePathshashMap.get(positionString));
				isCustomImageUrlHashmap.put(String.valueOf(i - 1), isCustomImageUrlHashmap.get(positionString));
				System.out.println("BlogUploadActivity.handleMinus " + customImagePathshashMap.get(String.valueOf(i)));
				// Only the last key is removed here; every earlier vacated key has already been
				// overwritten by its successor or cleared.
				if(i==totalCustomViewItems) {
					customImagePathshashMap.remove(positionString);
					isCustomImageUrlHashmap.remove(positionString);
				}
			} else {
				customImagePathshashMap.remove(String.valueOf(i - 1));
				isCustomImageUrlHashmap.remove(String.valueOf(i - 1));
			}
		}
		System.out.println("BlogUploadActivity.handleMinus final after minus "+customImagePathshashMap);
	}

	/**
	 * Opens the system picker over external images. The request code tells onActivityResult which
	 * target the pick belongs to.
	 */
	private void getImagesFromGallery(int position) {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, position);
	}

	/**
	 * Snapshots the map into two lists, with key i matching value i. HashMap order is not sorted,
	 * so callers must pair keys and values by index rather than assume ascending positions.
	 * Callers loop up to customImagePathshashMap.size(), which matches the lists only while the
	 * map is unchanged between this call and the loop.
	 */
	public void retrieveImageHashmapKeyValues(){
		customImageKeys=new ArrayList<>();
		customImageValues=new ArrayList<>();

		Iterator it = customImagePathshashMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry)it.next();
			String key=(String) pair.getKey();
			String value=(String) pair.getValue();
			customImageKeys.add(key);
			customImageValues.add(value);
		}
	}

	/**
	 * Routes a finished pick by request code: 100 to the fixed row, SELECT_IMAGES_UPLOAD to the
	 * post images, anything else to the dynamic row whose tag equals the code. Each branch first
	 * checks the file size with BlogUtility. A file that fails is not recorded: a custom row
	 * instead gets "NA" under its key and, in history mode, a false URL flag. A cancelled pick
	 * only shows a toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("BlogUploadActivity.onActivityResult requestCode "+requestCode+"<<<<resultcode "+resultCode);
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				System.out.println("BlogUploadActivity.onActivityResult 1 ");
				boolean isSucess2Mb=BlogUtility.isImageLessThan2Mb(BlogUtility.getImagePathFromIntent(this,data));
				if (resultCode == RESULT_OK && isSucess2Mb) {
					parentCustomOnActivityResult(data);
				}else{
					customImagePathshashMap.put("0","NA");
					if(isFromHistory) {
						isCustomImageUrlHashmap.put("0", false);
					}
					Toast.makeText(this,"Please select images lesser than 1.5 mb",Toast.LENGTH_SHORT).show();
				}
			}else if(requestCode==SELECT_IMAGES_UPLOAD){
				boolean isSucess2Mb=BlogUtility.isImageLessThan2Mb(BlogUtility.getImagePathFromIntent(this,data));
				if (resultCode == RESULT_OK && isSucess2Mb) {
					blogImageOnActivityResult(data);
				}else{
					Toast.makeText(this,"Please select images lesser than 1.5 mb",Toast.LENGTH_SHORT).show();
				}
			}else {
				System.out.println("BlogUploadActivity.onActivityResult errrr "+requestCode);
				boolean isSucess2Mb=BlogUtility.isImageLessThan2Mb(BlogUtility.getImagePathFromIntent(this,data));
				if (resultCode == RESULT_OK && isSucess2Mb) {
					customOnActivityResult(requestCode , data);
				}else{
					customImagePathshashMap.put(String.valueOf(requestCode+1),"NA");
					if(isFromHistory) {
						isCustomImageUrlHashmap.put(String.valueOf(requestCode+1), false);
					}
					Toast.makeText(this,"Please select images lesser than 1.5 mb",Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, "no image selected!please select", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * imageGetOnActivityResult fills this.imagePath, so it must run first. The path, the URL flag
	 * (history mode only) and the thumbnail are appended to their lists, keeping indexes aligned,
	 * and any earlier "choose at least one image" error is cleared.
	 */
	private void blogImageOnActivityResult(Intent data) {
		imageGetOnActivityResult(data);
		String imagePath = this.imagePath;
		blogImagePaths.add(imagePath);
		if(isFromHistory) {
			isBlogImageUrlList.add(false);
		}
		Bitmap thumbImage= MyThumbNailUtil.createImageThumbnail(imagePath,MediaStore.Images.Thumbnails.MICRO_KIND);
		System.out.println("BlogUploadActivity.blogImageOnActivityResult bm size "+thumbImage.getByteCount());
		if(uploadText.getError()!=null){
			uploadText.setError(null);
		}
		blogImageArrayList.add(thumbImage);
		setBlogImageAdaptor(blogImageArrayList);
	}

	/**
	 * Stores the fixed row's file under key "0" and shows it as a preview. The name label is
	 * hidden, and since the image button already hid the text box, setCustomData reads this row as
	 * an image.
	 */
	private void parentCustomOnActivityResult(Intent data) {
		imageGetOnActivityResult(data);
		String imagePath = this.imagePath;
		imageNameOne.setVisibility(View.GONE);
		BlogUtility.setBitmapFromPath(imagePath,imageSelected);
		customImagePathshashMap.put("0",imagePath);
		if(isFromHistory){
			isCustomImageUrlHashmap.put("0",false);
		}
		imageNameOne.setText(filename);
	}

	/**
	 * reqCode is the row's tag, which equals its child index, so getChildAt finds the row that
	 * asked; its file goes under key reqCode+1. Example: the second dynamic row has tag 1, so its
	 * pick is stored under "2".
	 */
	private void customOnActivityResult(int reqCode, Intent data) {
		System.out.println("BlogUploadActivity.modifyCustomOnActivityResult " + reqCode);
		View v = customLinearLayout.getChildAt(reqCode);
		TextView childImageName = (TextView) v.findViewById(R.id.imageName);
		childImageName.setVisibility(View.GONE);
		ImageView imageSelected = (ImageView) v.findViewById(R.id.imageSelected);
		imageGetOnActivityResult(data);
		String imagePath = this.imagePath;
		BlogUtility.setBitmapFromPath(imagePath,imageSelected);
		customImagePathshashMap.put(String.valueOf(reqCode+1),imagePath);
		if(isFromHistory){
			isCustomImageUrlHashmap.put(String.valueOf(reqCode+1),false);
		}
		childImageName.setText(filename);
	}


	/**
	 * Resolves the content Uri to a file path through the MediaStore DATA column and takes the
	 * file name after the last '/'. For "/a/b/pic.jpg" that gives "pic.jpg"; a path with no '/' is
	 * used whole, because lastIndexOf returns -1. Results go into the imagePath and filename
	 * fields, not a return value.
	 */
	public void imageGetOnActivityResult(Intent data) {
		selectedImage = data.getData();
		System.out.println("UploaderActivity.onActivityResult uri " + selectedImage);
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		this.imagePath = cursor.getString(columnIndex);
		this.filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
		cursor.close();
	}


	/**
	 * The toolbar's up arrow behaves like the back button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Creates the adaptor once and afterwards only swaps the list. Every caller passes
	 * blogImageArrayList, so the adaptor shares that list object.
	 */
	private void setBlogImageAdaptor(ArrayList<Bitmap> list) {
		//set the data from activity or list
		thumbnailRecyclerView.setVisibility(View.VISIBLE);
		if(blogImageAdaptor==null) {
			blogImageAdaptor = new BlogImageAdaptor(this);
			thumbnailRecyclerView.setAdapter(blogImageAdaptor);
		}
		blogImageAdaptor.setList(list);
	}

	/**
	 * Shows one row per bitmap, each with a thumbnail and a remove button.
	 */
	class BlogImageAdaptor extends RecyclerView.Adapter<BlogImageHolder> {

		private Context context;
		private ArrayList<Bitmap> bitmapArrayList;

		public BlogImageAdaptor(Context context) {
			this.context = context;
		}

		public void setList(ArrayList<Bitmap> bitmapArrayList) {
			this.bitmapArrayList=bitmapArrayList;
			notifyDataSetChanged();
		}

		@Override
		public BlogImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_upload_image_row,parent,false);
			return new BlogImageHolder(view);
		}

		/**
		 * position is fixed when the row is bound, so after a removal notifyItemRangeChanged
		 * rebinds the later rows to give their buttons current positions. A removal takes the same
		 * index out of the bitmaps, the paths and, in history mode, the URL flags.
		 */
		@Override
		public void onBindViewHolder(BlogImageHolder holder, final int position) {
			holder.blogThumbnail.setImageBitmap(bitmapArrayList.get(position));
			holder.remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					bitmapArrayList.remove(position);
					blogImagePaths.remove(position);
					if(isFromHistory) {
						isBlogImageUrlList.remove(position);
					}
					notifyItemRemoved(position);
					notifyItemRangeChanged(position, bitmapArrayList.size());
					System.out.println("BlogImageAdaptor.onClick bitmaps" + blogImageArrayList.size());
					System.out.println("BlogImageAdaptor.onClick paths" + blogImagePaths.size());
					// The paths list shrinks in step with the bitmaps, so either list can signal
					// that the strip is empty.
					if(blogImagePaths.isEmpty()){
						thumbnailRecyclerView.setVisibility(View.GONE);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return bitmapArrayList.size();
		}
	}

	/**
	 * Holds the thumbnail and remove views of one blog_upload_image_row.
	 */
	class BlogImageHolder extends RecyclerView.ViewHolder {

		ImageView blogThumbnail;
		ImageView remove;

		public BlogImageHolder(View itemView) {
			super(itemView);
			blogThumbnail=(ImageView)itemView.findViewById(R.id.blogThumbnail);
			remove=(ImageView)itemView.findViewById(R.id.remove);
		}

	}

	/**
	 * Writes the form to BlogDB as a new draft. gatherFormData rebuilds customUploads first, so
	 * image rows hold only the "NA" marker and the real path is looked up here. List index i
	 * matches map key i: index 0 is the fixed row (key "0"), and index i is the dynamic row tagged
	 * i-1 (key i). Example: the first dynamic row holding an image is entry 1 and takes the path
	 * stored under "1".
	 */
	private void saveBlogToDraft() {
		_Blog _blog;
		ArrayList<_BlogCustomField>blogCustomFieldArrayList=new ArrayList<>();
		BlogDB blogDB = new BlogDB(this);
		gatherFormData();
		_blog=new _Blog();
		_blog.blogCategoryId =categoryIdSelected;
		_blog.blogCategoryName =categoryTitleSelected;
		_blog.blogTittle =blogTitle;
		_blog.blogSubTitle =blogSubtitle;
		_blog.blogDes =blogDescription;
		_blog.blogTag =blogTags;
		// Only paths are stored. Thumbnails are rebuilt from them when the draft is reopened.
		if(blogImagePaths!=null && !blogImagePaths.isEmpty()){
			ArrayList<_BlogImage>_blogImageList=new ArrayList<>();
			for(int i=0;i<blogImagePaths.size();i++){
				_BlogImage _blogImageLocal=new _BlogImage();
				_blogImageLocal.blogImagePath=blogImagePaths.get(i);
				_blogImageList.add(_blogImageLocal);
			}
			_blog.blogImages=_blogImageList;
		}
		System.out.println("BlogUploadActivity.saveBlogToDraft customUploads size "+customUploads.size());
		System.out.println("BlogUploadActivity.saveBlogToDraft customImagePathshashMap.size "+customImagePathshashMap.size());
		if(customUploads!=null && !customUploads.isEmpty()){
			for(int i=0;i<customUploads.size();i++){
				BlogCustomUploads blogCustomUploads=customUploads.get(i);
				_BlogCustomField _blogCustomField=new _BlogCustomField();
				String currentPos=String.valueOf(i);
				System.out.println("BlogUploadActivity.saveBlogToDraft get image path map "+customImagePathshashMap.get(currentPos));
				// An image row with no picked file stores a null path.
				if(blogCustomUploads.customImage!=null) {
					System.out.println("BlogUploadActivity.saveBlogToDraft saving image path " + customImagePathshashMap.get(currentPos));
					blogCustomUploads.customImage = customImagePathshashMap.get(currentPos);
					System.out.println("BlogUploadActivity.saveBlogToDraft getting image " + customUploads.get(i).customImage);
					System.out.println("BlogUploadActivity.saveBlogToDraft blogCustomUploads.customImage " + blogCustomUploads.customImage+"pos<< "+i);
					_blogCustomField.customfieldpostion = String.valueOf(i);
					_blogCustomField.customfieldtittle = null;
					_blogCustomField.customfielimagepath = blogCustomUploads.customImage;
					_blogCustomField.customfieldtype = "image";
				}else if(blogCustomUploads.customText!=null){
					_blogCustomField.customfieldpostion = String.valueOf(i) ;
					_blogCustomField.customfieldtittle = blogCustomUploads.customText;
					_blogCustomField.customfielimagepath = null;
					_blogCustomField.customfieldtype = "text";
				}else{
					_blogCustomField.customfieldpostion = String.valueOf(i);
					_blogCustomField.customfieldtittle = blogCustomUploads.customVideo;
					_blogCustomField.customfielimagepath = null;
					_blogCustomField.customfieldtype = "video";
				}
				blogCustomFieldArrayList.add(_blogCustomField);
			}
		}
		_blog.blogCustomFields=blogCustomFieldArrayList;
		System.out.println("BlogUploadActivity.saveBlogToDraft "+_blog);
		blogDB.insertValueInBlogTable(_blog);
	}

	/**
	 * Sends the edited text, custom rows and category with the post's id, plus the server URLs
	 * still in use from getImageUrlsNotTobeEdited. Images are handled only after success, when
	 * setEditBeanQueue queues each image, URL or file, for the returned blog id. The screen closes
	 * either way.
	 */
	private void editBlog() {
		gatherFormData();
		AddBlogRequest addBlogRequest = new AddBlogRequest(this,false);
		addBlogRequest.categoryId = categoryIdSelected;
		addBlogRequest.title = blogTitle;
		addBlogRequest.subtitle = blogSubtitle;
		addBlogRequest.description = blogDescription;
		addBlogRequest.tags = blogTags;
		addBlogRequest.customFields = customUploads;
		addBlogRequest.blogId=blogFromHistory.blogId;
		addBlogRequest.image=getImageUrlsNotTobeEdited();
		BlogServiceHandler.getInstance(this).addBlog(this,addBlogRequest, new DataFetcher() {
			@Override
			public void dataFetched(boolean isSuccess, Object data) {
				if(isSuccess){
					addBlogResponse = (AddBlogResponse) data;
					Toast.makeText(BlogUploadActivity.this, "your blog will be edited soon", Toast.LENGTH_SHORT).show();
					//....start image upload service
					setEditBeanQueue(addBlogResponse.blogId);
					BlogUploadActivity.this.finish();
				}else{
					addBlogResponse = null;
					Toast.makeText(BlogUploadActivity.this, "some error occured!please try again", Toast.LENGTH_SHORT).show();
					BlogUploadActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Collects each post image and custom image that is still a server URL: post images first in
	 * display order, then custom images in map order. Every key of customImagePathshashMap must
	 * also exist in isCustomImageUrlHashmap, since a missing flag unboxes to a
	 * NullPointerException. Example: paths [U1, /sd/a.jpg, U2] with flags [true, false, true] give
	 * [U1, U2] before any custom URLs.
	 */
	private ArrayList<String> getImageUrlsNotTobeEdited() {
		ArrayList<String> deletedImages=new ArrayList<>();
		if(blogImagePaths!=null) {
			for (int i = 0; i < blogImagePaths.size(); i++) {
				if (isBlogImageUrlList.get(i)) {
					deletedImages.add(blogImagePaths.get(i));
				}
			}
		}
		retrieveImageHashmapKeyValues();
		for(int i=0;i<customImagePathshashMap.size();i++){
			if(isCustomImageUrlHashmap.get(customImageKeys.get(i))){
				deletedImages.add(customImageValues.get(i));
			}
		}
		return deletedImages;
	}

	/**
	 * Builds one EditBean per post image and per custom image, post images first. Post image i
	 * gets image_id i+1: a URL goes back as type "url" with imageType 4, and a local file as type
	 * "image" with imageType 5 plus its path for upload. Custom images use their map key as
	 * customfieldid, with the same URL-or-file choice. Example: paths [U1, /sd/a.jpg] with flags
	 * [true, false] give image_id "1" as a URL and "2" as a file.
	 */
	private void setEditBeanQueue(String blogId) {
		editBeanQueue = new LinkedList<>();
		if(blogImagePaths!=null && !blogImagePaths.isEmpty()) {
			System.out.println("BlogUploadActivity.setEditBeanQueue " + blogImagePaths.size() + "<<<" + isBlogImageUrlList.size());
			for (int i = 0; i < blogImagePaths.size(); i++) {
				EditBean editBean = new EditBean();
				editBean.editBeanType = 2;
				EditBlogImageRequest editBlogImageRequest = new EditBlogImageRequest(this);
				editBlogImageRequest.blog_id = blogId;
				editBlogImageRequest.image_id = String.valueOf(i + 1);
				if(isBlogImageUrlList.get(i)) {
					editBean.imageType=4;
					editBean.url=blogImagePaths.get(i);
					editBlogImageRequest.type = "url";
					editBlogImageRequest.image = blogImagePaths.get(i);
				}else{
					editBean.imageType=5;
					editBean.filePath=blogImagePaths.get(i);
					editBlogImageRequest.type = "image";
				}
				editBean.editBlogImageRequest = editBlogImageRequest;
				editBeanQueue.add(editBean);
			}
		}
		retrieveImageHashmapKeyValues();
		for (int i = 0; i < customImagePathshashMap.size(); i++) {
			EditBean editBean = new EditBean();
			editBean.editBeanType = 3;
			EditCustomImageRequest editCustomImageRequest = new EditCustomImageRequest(this);
			editCustomImageRequest.blog_id = blogId;
			editCustomImageRequest.customfieldid=customImageKeys.get(i);
			if(isCustomImageUrlHashmap.get(customImageKeys.get(i))){
				editCustomImageRequest.type="url";
				editCustomImageRequest.image=customImageValues.get(i);
				editBean.imageType=4;
			}else{
				editCustomImageRequest.type="image";
				editBean.filePath=customImageValues.get(i);
				editBean.imageType=5;
			}
			editBean.editCustomImageRequest = editCustomImageRequest;
			editBeanQueue.add(editBean);
		}
		editImagesToServer();
	}

	/**
	 * Sends the text, category and custom rows as a new post. Only on success, using the blog id
	 * the server returns, does it delete the source draft (when opened from one) and queue the
	 * image files. On failure the draft stays and the screen closes.
	 */
	private void addBlog() {
		gatherFormData();
		AddBlogRequest addBlogRequest = new AddBlogRequest(this,true);
		addBlogRequest.categoryId = categoryIdSelected;
		addBlogRequest.title = blogTitle;
		addBlogRequest.subtitle = blogSubtitle;
		addBlogRequest.description = blogDescription;
		addBlogRequest.tags = blogTags;
		addBlogRequest.customFields = customUploads;
		BlogServiceHandler.getInstance(this).addBlog(this,addBlogRequest, new DataFetcher() {
			@Override
			public void dataFetched(boolean isSuccess, Object data) {
				if(isSuccess){
					addBlogResponse = (AddBlogResponse) data;
					Toast.makeText(BlogUploadActivity.this, "your blog will be uploaded soon", Toast.LENGTH_SHORT).show();
					if(isFromSavedDrafts){
						blogDB.deleteParticularBlogFromALL(id_2);
					}
					//....start image upload service
					setUploadBeanQueue(addBlogResponse.blogId);
					BlogUploadActivity.this.finish();
				}else{
					addBlogResponse = null;
					Toast.makeText(BlogUploadActivity.this, "some error occured!please try again", Toast.LENGTH_SHORT).show();
					BlogUploadActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Copies the text boxes into fields and rebuilds customUploads. Every send and every save
	 * calls this first.
	 */
	private void gatherFormData(){
		blogTitle=title.getText().toString();
		blogSubtitle=subtitle.getText().toString();
		blogDescription=description.getText().toString();
		blogTags=tags.getText().toString();
		setCustomData();
	}

	/**
	 * Queues every post image as type 0 with a 1-based image_id in display order, then every
	 * custom image as type 1 with its map key as customfieldid, and starts the upload. Example:
	 * two post images and a fixed-row image give image_ids "1" and "2", then customfieldid "0".
	 */
	private void setUploadBeanQueue(String addBlogResponseBlogId) {
		uploadBeanQueue=new LinkedList<>();
		for(int i=0;i<blogImagePaths.size();i++){
			UploadBean uploadBean=new UploadBean();
			uploadBean.uploadBeanType=0;
			uploadBean.filePath=blogImagePaths.get(i);
			uploadBean.addCustomImageRequest=null;
			AddBlogImageRequest addBlogImageRequest=new AddBlogImageRequest(this);
			addBlogImageRequest.blog_id=addBlogResponseBlogId;
			addBlogImageRequest.image_id=String.valueOf(i+1);
			uploadBean.addBlogImageRequest=addBlogImageRequest;
			uploadBeanQueue.add(uploadBean);
		}
		retrieveImageHashmapKeyValues();
		for(int i=0;i<customImagePathshashMap.size();i++){
			UploadBean uploadBean=new UploadBean();
			uploadBean.uploadBeanType=1;
			uploadBean.filePath=customImageValues.get(i);
			uploadBean.addBlogImageRequest=null;
			AddCustomImageRequest addCustomImageRequest=new AddCustomImageRequest(this);
			addCustomImageRequest.blog_id=addBlogResponseBlogId;
			addCustomImageRequest.customfieldid=customImageKeys.get(i);
			uploadBean.addCustomImageRequest=addCustomImageRequest;
			uploadBeanQueue.add(uploadBean);
		}
		uploadImagesToServer();
	}

	/**
	 * A new controller takes the whole queue; this screen keeps no reference to it.
	 */
	private void uploadImagesToServer() {
		BlogImageUploadController blogImageUploadController=new BlogImageUploadController(this,uploadBeanQueue);
		blogImageUploadController.startUploading();
	}

	/**
	 * Same as uploadImagesToServer, but using the edit queue and the controller's edit
	 * constructor.
	 */
	private void editImagesToServer() {
		BlogImageUploadController blogImageUploadController=new BlogImageUploadController(this,editBeanQueue,false);
		blogImageUploadController.startUploading();
	}

	/**
	 * Rebuilds customUploads from what the views currently show. The chosen kind is read back from
	 * the UI: a hidden customText means image (imageName hides too once a picture is picked);
	 * otherwise the text button's colour decides between text and video. Changing the highlight
	 * colour in the click handlers therefore changes what is sent. Image rows carry only the "NA"
	 * marker; the file itself follows later in the upload queue.
	 */
	private void setCustomData() {
		customUploads=new ArrayList<>();
		BlogCustomUploads blogCustomUploads=new BlogCustomUploads();
		// The fixed row always gets customId "1" and is always added.
		if(customTextOne.getVisibility()!=View.VISIBLE){
			blogCustomUploads.customId="1";
			blogCustomUploads.customImage="NA";
			blogCustomUploads.customText=null;
			blogCustomUploads.customVideo=null;
		}else if(customTextOne.getVisibility()==View.VISIBLE){
			if(textSelectOne.getCurrentTextColor()==getResources().getColor(R.color.blog_light_black_title)) {
				System.out.println("BlogUploadActivity.setCustomData textSelectOne ");
				blogCustomUploads.customId="1";
				blogCustomUploads.customImage=null;
				blogCustomUploads.customText=customTextOne.getText().toString();
				blogCustomUploads.customVideo=null;
			}else{
				System.out.println("BlogUploadActivity.setCustomData videoSelectOne ");
				blogCustomUploads.customId="1";
				blogCustomUploads.customImage=null;
				blogCustomUploads.customVideo=customTextOne.getText().toString();
				blogCustomUploads.customText=null;
			}
		}
		customUploads.add(blogCustomUploads);
		// The dynamic row at child index i gets customId i+2, after the fixed row's "1", so three
		// rows give "2", "3" and "4". This differs from its key in customImagePathshashMap, which
		// is i+1.
		int childCount = customLinearLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			BlogCustomUploads blogCustomUploads2=new BlogCustomUploads();
			View menuView = customLinearLayout.getChildAt(i);
			TextView imageName = (TextView) menuView.findViewById(R.id.imageName);
			EditText customText = (EditText) menuView.findViewById(R.id.customText);
			TextView textSelect= (TextView) menuView.findViewById(R.id.textSelect);
			// A hidden text box marks an image row, whether or not a file was picked.
			if(customText.getVisibility()!=View.VISIBLE){
				blogCustomUploads2.customId=String.valueOf(i+2);
				blogCustomUploads2.customImage="NA";
				blogCustomUploads2.customText=null;
				blogCustomUploads2.customVideo=null;
			}else if(customText.getVisibility()==View.VISIBLE){
				if(textSelect.getCurrentTextColor()==getResources().getColor(R.color.blog_light_black_title)) {
					blogCustomUploads2.customId = String.valueOf(i + 2);
					blogCustomUploads2.customImage = null;
					blogCustomUploads2.customText = customText.getText().toString();
					blogCustomUploads2.customVideo=null;
				}else{
					blogCustomUploads2.customId = String.valueOf(i + 2);
					blogCustomUploads2.customImage = null;
					blogCustomUploads2.customVideo = customText.getText().toString();
					blogCustomUploads2.customText=null;
				}
			}
			customUploads.add(blogCustomUploads2);
		}	
	}

}
