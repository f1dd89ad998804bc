/*
 * Builds and drives a themed FAQ screen with comment submission, returning its root view from
 * onCreateView, which must run first because it sets the context, preferences, Gson and the
 * submission payload that every later call uses. It reads a stored query definition from
 * MeHelpSharedPref into two cascading spinners, and each selection fetches that query's comments
 * through RestApiController with request type 16. Server replies come back through the Response
 * callbacks, which either list the open comments or report the outcome of a submission (request
 * type 19). Attachments are picked in UserqueryAttachmentActivity, whose result is routed through
 * the FeedBackgetActivityResult callback into onActivityResult. That method fills sbitmap,
 * encodedImage and extension, which the send handlers read before submitting.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackgetActivityResult;
import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchAllCommentsMaxim;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchUserFaqAdapter;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class UserFAQActivity implements Response {
	
	Context mContext;
	ImageView faq_back_megohelper;
	ImageView faq_back_megohelper_skyblue;
	TextView titleactionbar;
	/**
	 * Compared against faq.type ignoring case. A basic query has no second spinner or answer text,
	 * so its comments are fetched straight from the first spinner's selection.
	 */
	public static final String QUERY_TYPE_BASIC = "basic";
	public static final String QUERY_TYPE_ADVANCE = "advanced";
	
	private TextView query_header, parent_Answer;
	private ListView listView;
	private Spinner spinnerLevelOne, spinnerLevelTwo;
	

	
	private UserFAQResponse faq;
	private ArrayList<String> level_one, level_two;
	Object faqresponce;
	private Button send,send1;
	
	private TextView attatchedFileclick,attatchedFile;
	/**
	 * Theme number copied from HelpConstant. It picks the inflated layout and the colouring. Theme
	 * 1 also hides the all-comments link, themes 4 and 6 show all comments in a dialog, and theme
	 * 15 toggles an extra comment container.
	 */
	int themetype;
	
	/**
	 * Index of the top-level question last chosen in spinnerLevelOne. The second spinner's
	 * listener uses it to find the sub-query and the queryid.
	 */
	private int level_one_pos;
	String colour_theme;
	private LinearLayout includeHeader;
	private TextView textview_1,textview_2,textview_3;
	private LinearLayout query_layout1, query_layout2, query_layout3;
	private RelativeLayout attachFile;
	private FrameLayout queryLevel_one, queryLevel_two;
	private MeHelpSharedPref share;
	private EditText comment;
	private TextView bottm_text;
	ImageView attach_main;
	LayoutInflater inflater;
	RestApiController apiController;
	Gson gson;
	/**
	 * Set to true only after a submission reply whose message matches the expected success text.
	 */
	boolean finishActivity;
	UserDetailForSub detailForSub;
	TextView bottm_text_recent;
	LinearLayout idAllcomments;
	TextView idmoretxt;
	LinearLayout linearcomment;
	SpotsDialog spotsDialog;
	LinearLayout underlineid,fileAttaich;
	int width;
	/**
	 * Request codes matched in onActivityResult. They must agree with the codes that the
	 * attachment activity passes back through FeedBackgetActivityResult.
	 */
	public static final int REQUEST_CAMERA = 0;  
	public static final int  REQUEST_GALLERY = 1;
	/**
	 * Open comments from the last type 16 reply. It stays null until the first reply arrives, and
	 * an error reply empties it.
	 */
	ArrayList<FetchCommentDetail> commentdetailAll;
	/**
	 * Base64 payload of the current attachment, or "NA" when there is no image.
	 * image_convert_base64 overwrites it from sbitmap unless a document extension is set.
	 */
	String encodedImage;
	RippleView btn_ripple_send;
	MeHelperCustomDialog dialog;
	TextView attachfilename;
	FetchUserFaqAdapter fatchCommentAdapter;
	private static final int PICK_FROM_GALLERY = 101;
	LinearLayout lcamera,lgallery,lfile;
	File attachmentFile;
	boolean isattachment_get; 
	 private static final int REQUEST_FILE_CHOOSER = 2;
	 CustomAdapter adapter_one,adapter_two;
	 String[] attachmentModes;
	Bitmap photo;
	private Uri imageUri;
	Bitmap sbitmap;
	/**
	 * Suffix of the last attachment. "NA" means nothing has been picked, "png" is set after a
	 * camera or gallery image, and a file pick stores the file's own suffix. When the suffix is
	 * txt, pdf or doc, the send handlers skip re-encoding sbitmap.
	 */
	String extension="NA";
	 FeedBackgetActivityResult feedBackgetActivityResult;
	/**
	 * Fraction of each RGB channel kept when deriving the darker status bar colour.
	 */
	private static final float SHADE_FACTOR = 0.8f;


	/**
	 * The calls run in a fixed order. initViews must come before setBacgroundTheme because the
	 * theme code recolours the views it binds, and initializeValues needs share and gson, which
	 * are only set after initViews.
	 */
	public View onCreateView(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		themetype = HelpConstant.theme_type;
		colour_theme = HelpConstant.theme_color;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		width = displayMetrics.widthPixels;
		View content = setContentViewTheme(themetype, inflater, null);
		initViews(content);
		setBacgroundTheme(themetype, content);
		gson= new Gson();
		share = MeHelpSharedPref.getInstance(context);
		attach_main=(ImageView)content.findViewById(R.id.attach_main);
		// Fills the spinners only when a query definition is stored, and does nothing otherwise.
		initializeValues();
		return content;
	}
	
	public void showPrompt(String content) {
		// Simple one-button message dialog whose OK button takes the theme colour. Tapping it only
		// dismisses the dialog.
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(content);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
		dialogButton.setBackgroundColor(Color.parseColor(colour_theme));
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}
	
	@Override
	public void onResponseObtained(Object obj, int requestType, boolean status) {
		if (requestType == 16) {
			// The raw JSON of the fetched comments is cached in preferences before it is parsed.
			share.setUserObject("FetchIdBaseComments", obj.toString());
			userQuiriesDetail(obj);
		}else if (requestType==19) {
			String message="";
			FeedSubmitValue request = null;
			try{
				// If parsing fails, request stays null and message stays empty, so the failure
				// prompt is shown.
				request =  gson.fromJson(obj.toString(), FeedSubmitValue.class) ;
				message = "Your message has been successfully sent. We will contact you very soon!";
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			// Success requires the server's Massage field to equal the fixed success sentence,
			// ignoring case. Any other text counts as a failure. Both branches dismiss the
			// progress dialog, which submitUserComment created.
			if(request != null && message.equalsIgnoreCase(request.Massage)){
				spotsDialog.dismiss();	
				finishActivity = true;
				showPrompt("Your query has been sent successfully!");		
			}else{
				spotsDialog.dismiss();
				showPrompt("Unfortunately, Your query has not been posted. Please try later");
			}	
		}
	}

	@Override
	public void onErrorObtained(String msg, int requestType) {

		if (requestType == 19) {
			if (spotsDialog != null) {
				spotsDialog.dismiss();
			}
			showPrompt("Unfortunately, your comment is not submitted. Please try later");
		}
		if (commentdetailAll != null && commentdetailAll.size() > 0) {
			commentdetailAll.clear();
		}
		setListViewAllComments();
	}


	/**
	 * The whole body sits inside one try, and any exception is swallowed. If the stored JSON is
	 * missing fields, the screen stays as inflated with empty spinners.
	 */
	private void initializeValues() {
		try {
			level_one = new ArrayList<String>();
			// getUserObject returns "na" (compared ignoring case) when nothing has been stored
			// under the key.
			if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
				String quiryObject = share.getUserObject("Userquiery");
				System.out.println("UserFAQActivity.initializeValues==="+quiryObject.toString());
				faq = gson.fromJson(quiryObject.toString(), UserFAQResponse.class);
				query_header.setText(faq.querysection);

				if (faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)) {
					queryLevel_two.setVisibility(View.GONE);
					parent_Answer.setVisibility(View.GONE);
				}
				// The attachment row is shown only when the query definition allows attachments.
				if (faq.allowattachment.isattachment) {
					attachFile.setVisibility(View.VISIBLE);
				} else {
					attachFile.setVisibility(View.GONE);
				}

				// Level-one spinner items are the question titles, kept in the same order as
				// faq.addquery, so a spinner position indexes addquery directly.
				for (int i = 0; i < faq.addquery.size(); i++) {
					String question_title = faq.addquery.get(i).question_title;
					level_one.add(question_title);
				}
				if (themetype==8) {
					adapter_one = new CustomAdapter(mContext,level_one);
				}else{
					adapter_one = new CustomAdapter(mContext,level_one);
				}
				spinnerLevelOne.setAdapter(adapter_one);	
						
				spinnerLevelOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						// Rebuilds the second list from the chosen question's subQueries. For
						// example, choosing position 2 lists addquery[2].subQueries' querySubquery
						// texts.
						level_one_pos = position;
						level_two = new ArrayList<String>();

						for (int i = 0; i < faq.addquery.get(position).subQueries.size(); i++) {
							level_two.add(faq.addquery.get(position).subQueries.get(i).querySubquery);
						}

						// A basic query has no visible second spinner, so its comments are fetched
						// here using the question's queryid. In the advanced case that fetch
						// happens in the level-two listener.
						if (faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)) {
							detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
							requestFetchComments(faq.addquery.get(level_one_pos).queryid);
						}
						if (themetype==8) {
							adapter_two  = new CustomAdapter(mContext, level_two);
						}else{
							adapter_two  = new CustomAdapter(mContext, level_two);
						}
						spinnerLevelTwo.setAdapter(adapter_two);
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				spinnerLevelTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Shows the chosen sub-query's answer and fetches comments for the parent
						// question's queryid. An out-of-range position or missing data is silently
						// ignored.
						try {
							String innerAnswer = faq.addquery.get(level_one_pos).subQueries.get(position).queryanswer;
							parent_Answer.setText(innerAnswer);
							detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
							requestFetchComments(faq.addquery.get(level_one_pos).queryid);
						} catch (Exception e) {
						}
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each fetch builds a new controller registered with this object and request type 16, so the
	 * reply reaches onResponseObtained's type 16 branch. The id is also saved in preferences.
	 */
	private void requestFetchComments(String faqID) {
		apiController = new RestApiController(mContext, UserFAQActivity.this, 16, false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(mContext, faqID));
		share.setQuiryId(faqID);
		
	}

	private void initViews(View view) {
		titleactionbar=(TextView)view.findViewById(R.id.titleactionbar);
		faq_back_megohelper = (ImageView) view.findViewById(R.id.faq_back_megohelper);
		attatchedFileclick = (TextView) view.findViewById(R.id.attatchedFileclick);
		attatchedFile= (TextView) view.findViewById(R.id.attatchedFile);
		query_header = (TextView) view.findViewById(R.id.query_header);
		parent_Answer = (TextView) view.findViewById(R.id.parent_Answer);
		parent_Answer.setMovementMethod(new ScrollingMovementMethod());
		attachFile = (RelativeLayout) view.findViewById(R.id.attatchFile);
		queryLevel_one = (FrameLayout) view.findViewById(R.id.queryLevel_one);
		queryLevel_two = (FrameLayout) view.findViewById(R.id.queryLevel_two);
		comment = (EditText) view.findViewById(R.id.comment);
		send= (Button) view.findViewById(R.id.send);
		send1= (Button)view.findViewById(R.id.send1);
		listView = (ListView) view.findViewById(R.id.listViewrecentcomment);
		spinnerLevelOne = (Spinner) view.findViewById(R.id.spinner_level_one);
		spinnerLevelTwo = (Spinner) view.findViewById(R.id.spinner_level_two);
		bottm_text_recent=(TextView)view.findViewById(R.id.bottm_text_recent);
		attatchedFileclick.setOnClickListener(listener);
		attatchedFile.setOnClickListener(listener);
		attachFile.setOnClickListener(listener);
		// detailForSub is the payload that both send paths and MeHelperCustomDialog fill in. It is
		// created here, so initViews must run before any selection or send.
		detailForSub=new UserDetailForSub(mContext);
		send.setOnClickListener(listener);
		send1.setOnClickListener(listener);
		includeHeader=(LinearLayout)view.findViewById(R.id.actionHeaderId);
		textview_1=(TextView)view.findViewById(R.id.textview_1);
		textview_2=(TextView)view.findViewById(R.id.textview_2);
		textview_3=(TextView)view.findViewById(R.id.textview_3);
		query_layout1=(LinearLayout)view.findViewById(R.id.query_layout1);
		query_layout2=(LinearLayout)view.findViewById(R.id.query_layout2);
		query_layout3=(LinearLayout)view.findViewById(R.id.query_layout3);
		attach_main=(ImageView)view.findViewById(R.id.attach_main);
		idAllcomments=(LinearLayout)view.findViewById(R.id.idAllcomments);
		idmoretxt=(TextView)view.findViewById(R.id.idmoretxt);
		underlineid=(LinearLayout)view.findViewById(R.id.underlineid);
		btn_ripple_send=(RippleView)view.findViewById(R.id.btn_ripple_send);
		btn_ripple_send.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				
				// document attachments are already encoded when picked
				if (!extension.equalsIgnoreCase("txt") && !extension.equalsIgnoreCase("pdf") && !extension.equalsIgnoreCase("doc")) {
					image_convert_base64();
				}
				
				// The send path rejects an empty comment with a toast.
				String comment_str = comment.getText().toString();
				if (comment_str != null && comment_str.length() <= 0) {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.segment_comment_empty), Toast.LENGTH_SHORT).show();
				} else {
					detailForSub.usercomments = comment.getText().toString();
						// When the query definition has an input section, the extra details are
						// collected in MeHelperCustomDialog, which receives the screen width and
						// the encoded image. Its finish callback performs the submission, and the
						// return stops the direct submit below.
						if(faq.input!=null){
							
							dialog = new MeHelperCustomDialog(mContext,detailForSub, getWidth(),encodedImage, colour_theme);
							dialog.show();
							dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
								@Override
								public void finish(UserDetailForSub detailForSub) {
									submitUserComment(detailForSub);
									comment.setText("");
									dialog.dismiss();

								}
							});
							return;
						}
						// With no input section, the image is attached here and the comment is
						// submitted directly. The text box is cleared right away, before the reply
						// arrives.
						detailForSub.attaichimage= encodedImage;
						submitUserComment(detailForSub);
						comment.setText("");
					}
	
				
				
			}
		});
		
		// Theme 1 has no all-comments link, so the link, its underline and its container are
		// hidden.
		if(themetype!=1)
	      {
	       idAllcomments.setOnClickListener(new View.OnClickListener() {
	        
	        @Override
	        public void onClick(View v) {
	         if(themetype==4 || themetype== 6)
		        {
		         // Themes 4 and 6 show every comment in a dialog. Other themes start
		         // FetchAllComments and pass the list as a Serializable extra, which may be null
		         // if no fetch has finished.
		         FetchAllCommentsMaxim fetchallCommentMaxim = new FetchAllCommentsMaxim(mContext, R.style.CustomDialog, commentdetailAll);
		         fetchallCommentMaxim.show();
		        }else{
		         Intent intent = new Intent(mContext, FetchAllComments.class);
		         Bundle bundle = new Bundle();
		         bundle.putSerializable("commentList", commentdetailAll);
		         intent.putExtras(bundle);
		         mContext.startActivity(intent);
		        }
	        }
	         
	        });
	         
	        if(themetype == 13)
	        {
	         idmoretxt.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
	        }else{
	         idmoretxt.setTextColor(Color.parseColor(colour_theme));
	        }
	         
	       }else{
	     	   idmoretxt.setVisibility(View.GONE);
	    		underlineid.setVisibility(View.GONE);
	    		idAllcomments.setVisibility(View.GONE);
	       }
					
		faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		titleactionbar.setText(mContext.getResources().getString(R.string.segment_all_comments));
		includeHeader.setVisibility(View.GONE);
	
	}
	
	/**
	 * With a null list nothing changes. An empty list hides the recent-comment title, the link and
	 * the underline, and a non-empty list shows them. Theme 15 also toggles linearcomment, which
	 * setBacgroundTheme looks up only for that theme.
	 */
	public void setListViewAllComments() {

	    int listSize = 0;
	    if (commentdetailAll != null) {
	    listSize = commentdetailAll.size();
	    }
	    
		if (commentdetailAll != null) {
			if (commentdetailAll.size()>0) {
				if (themetype == 15) {
					if (linearcomment.getVisibility() == View.GONE) {
						linearcomment.setVisibility(View.VISIBLE);
					}
				}
				idAllcomments.setVisibility(View.VISIBLE);
				bottm_text_recent.setVisibility(View.VISIBLE);
				underlineid.setVisibility(View.VISIBLE);

			} else {
				if (themetype == 15) {
					linearcomment.setVisibility(View.GONE);
				}

				idAllcomments.setVisibility(View.GONE);
				bottm_text_recent.setVisibility(View.GONE);
				underlineid.setVisibility(View.GONE);
			}
			// A new adapter is built on each call, so the list always reflects the latest
			// commentdetailAll.
			fatchCommentAdapter = new FetchUserFaqAdapter(mContext, commentdetailAll);
			listView.setAdapter(fatchCommentAdapter);
			
			fatchCommentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shared click handler for the views registered in initViews. All three attachment views open
	 * the same source chooser. The send button has no action here, because sending runs through
	 * the ripple listener.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (attatchedFileclick == v) {
				openGallery();
			} else if (attatchedFile == v) {
				openGallery();
			} else if (attachFile == v) {
				openGallery();
			}else if (send==v) {
				
			}else if (send1==v) {
		        // The send1 path re-encodes the image in the same way as the ripple path. It skips
		        // the empty-comment check and always goes through MeHelperCustomDialog.
		        if (!extension.equalsIgnoreCase("txt") && !extension.equalsIgnoreCase("pdf") && !extension.equalsIgnoreCase("doc")) {
		        	image_convert_base64();
		        }

		        detailForSub.usercomments = comment.getText().toString();

		        dialog = new MeHelperCustomDialog(mContext,detailForSub, getWidth(),encodedImage, colour_theme);
		        dialog.show();
		        dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
		            @Override
		            public void finish(UserDetailForSub detailForSub) {

		            	Toast.makeText(mContext, "submit user comment for values", Toast.LENGTH_SHORT).show();
		            	submitUserComment(detailForSub);

		                dialog.dismiss();

		            }
		        }); 
						
			}
		}
	};
	
	/**
	 * show the attachment source chooser
	 */
	public void openGallery() {
	        showGalleryBox();
	}

	 /**
	  * Returns the "_data" column of the first row the content resolver gives for the URI. When
	  * the query returns no cursor, it falls back to the URI's own path.
	  */
	 public String getPath(Context context, Uri uri) throws URISyntaxException {
		    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		    String path;
		    if (cursor == null) {
		        path = uri.getPath();
		    } else {
		        cursor.moveToFirst();
		        path = cursor.getString(cursor.getColumnIndex("_data"));
		        cursor.close();
		    }
		    return path;
	  }
	 
	 /**
	  * Returns the whole file as Base64 text. If reading throws, it returns "NA", the same marker
	  * the image encoder uses for no attachment.
	  */
	 public static String getBase64String(File file){
			byte[] fileData = null;
			try {
				fileData = loadFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (fileData == null) {
				return "NA";
			}
			String  encodedfile =  Base64.encodeToString(fileData, Base64.DEFAULT);
			return encodedfile;
		}

	/**
	 * Reads the entire file into one array sized from File.length(). The loop is needed because a
	 * single read may return fewer bytes than requested.
	 */
	private static byte[] loadFile(File file) throws IOException {
		    InputStream is = new FileInputStream(file);
		    try {
		    long length = file.length();
		    
		    byte[] bytes = new byte[(int)length];
		    int offset = 0;
		    int numRead = 0;
		    while (offset < bytes.length && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
		        offset += numRead;
		    }
		    
		    // The stream ended before the reported length was reached, so the partial data is
		    // rejected instead of returned.
		    if (offset < bytes.length) {
		        throw new IOException("Could not completely read file "+file.getName());
		    }
		    
		    return bytes;
		    } finally {
		    is.close();
		    }
		}
	 
 /**
  * The chooser dialog is 50 pixels narrower than the screen. Its cancel button shape is tinted
  * with the theme colour, which requires that background to be a GradientDrawable.
  */
 public void showGalleryBox(){
	        final Dialog galleryDialog =new Dialog(mContext);
	        galleryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        galleryDialog.setContentView(R.layout.segment_helper_inapp_send_gift);
	        DisplayMetrics displayMetrics =new DisplayMetrics();
	        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	        int width =displayMetrics.widthPixels;
	        LinearLayout linearLayout =(LinearLayout)galleryDialog.findViewById(R.id.rootLinearLayout);
	        linearLayout.getLayoutParams().width = (width - 50);
	        Button  btn_cancel =(Button)galleryDialog.findViewById(R.id.btn_cancel);
	        GradientDrawable ile = (GradientDrawable) btn_cancel.getBackground().getCurrent();
	        ile.setColor(Color.parseColor(colour_theme));

	        lcamera = (LinearLayout) galleryDialog.findViewById(R.id.lcamera);
	        lgallery = (LinearLayout) galleryDialog.findViewById(R.id.lgellary);
	        lfile = (LinearLayout) galleryDialog.findViewById(R.id.lfile);
	        
	        // attachmentmode is a comma-separated list of source codes. Entries are not trimmed,
	        // so "1,3" shows the camera and file rows, while " 3" matches nothing.
	        if (!(faq.allowattachment.attachmentmode == null)) {
	        	attachmentModes= faq.allowattachment.attachmentmode.split(",");	
			}
			
	    // "1" camera, "2" gallery, "3" file
	    if (!(faq.allowattachment.attachmentmode == null) && attachmentModes.length==1) {
	    	if (attachmentModes[0]!=null) {                                              
				if(attachmentModes[0].equalsIgnoreCase("1")){
					lcamera.setVisibility(View.VISIBLE);
				}else if(attachmentModes[0].equalsIgnoreCase("2")){
					lgallery.setVisibility(View.VISIBLE);
				}else if(attachmentModes[0].equalsIgnoreCase("3")){
					lfile.setVisibility(View.VISIBLE);
				}
			}
	    }
	    	if (!(faq.allowattachment.attachmentmode == null) && attachmentModes.length==2) {
	    		if (attachmentModes[0]!=null) {
	    			if(attachmentModes[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
					}else if(attachmentModes[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(attachmentModes[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
	    		if (attachmentModes[1]!=null) {
	    			if(attachmentModes[1].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
					}else if(attachmentModes[1].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(attachmentModes[1].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
	    	}
	    		
	    	if (!(faq.allowattachment.attachmentmode == null) && attachmentModes.length==3) {
	    		if (attachmentModes[0]!=null) {
	    			if(attachmentModes[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
					}else if(attachmentModes[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(attachmentModes[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
	    		if (attachmentModes[1]!=null) {
	    			if(attachmentModes[1].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
					}else if(attachmentModes[1].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(attachmentModes[1].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
	    		if (attachmentModes[2]!=null) {
	    			if(attachmentModes[2].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
					}else if(attachmentModes[2].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(attachmentModes[2].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
			}
	    	lcamera.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Each source starts UserqueryAttachmentActivity with a "came" extra naming
	            	// the source. It then registers a callback on the FeedBackgetActivityResult
	            	// singleton that forwards the returned result to onActivityResult.
	            	Intent intent = new Intent(mContext,UserqueryAttachmentActivity.class);
	    			intent.putExtra("came", "camera");
	    			mContext.startActivity(intent);
	    			feedBackgetActivityResult= FeedBackgetActivityResult.getInstance();
	    			feedBackgetActivityResult.setFeedbackGetImageResult(new FeedbackGetImageResult() {
						
						@Override
						public void getImageResult(int requestCode, int resultCode, Intent data) {
							onActivityResult(requestCode, resultCode, data);
						}
					});
	                galleryDialog.dismiss();
	            }
	        });

	        lgallery.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	Intent intent = new Intent(mContext,UserqueryAttachmentActivity.class);
	    			intent.putExtra("came", "gellary");
	    			mContext.startActivity(intent);
	    			 feedBackgetActivityResult= FeedBackgetActivityResult.getInstance();
	    			 feedBackgetActivityResult.setFeedbackGetImageResult(new FeedbackGetImageResult() {
							
							@Override
							public void getImageResult(int requestCode, int resultCode, Intent data) {
								onActivityResult(requestCode, resultCode, data);	
							}
						});
	                 galleryDialog.dismiss();
	            }
	        });

	        lfile.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	           
	            	Intent intent = new Intent(mContext,UserqueryAttachmentActivity.class);
	    			intent.putExtra("came", "File");
	    			mContext.startActivity(intent);
	    			 feedBackgetActivityResult= FeedBackgetActivityResult.getInstance();
	    			 feedBackgetActivityResult.setFeedbackGetImageResult(new FeedbackGetImageResult() {
							@Override
							public void getImageResult(int requestCode, int resultCode, Intent data) {
								onActivityResult(requestCode, resultCode, data);
							}
						});
	                galleryDialog.dismiss();
	            }
	        });

	        btn_cancel.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                galleryDialog.dismiss();
	            }
	        });

      galleryDialog.show();
    }

	/**
	 * Converts the type 16 reply into display rows and keeps only comments whose status is "open",
	 * ignoring case. The list is rebuilt from scratch on each reply.
	 */
	private void userQuiriesDetail(Object obj) {
		FetchFAQCommentResponse response = gson.fromJson(obj.toString(), FetchFAQCommentResponse.class);
		commentdetailAll = new ArrayList<FetchCommentDetail>();
		if (response.comments != null) {
			for (int i = 0; i < response.comments.size(); i++) {
				if (response.comments.get(i).commentstatus.equalsIgnoreCase("open")) {
					FetchCommentDetail fetchcommentdetail = new FetchCommentDetail();
					fetchcommentdetail.setUserId(response.comments.get(i).userid);
					fetchcommentdetail.setName(response.comments.get(i).username);
					fetchcommentdetail.setImageIcon(response.comments.get(i).userpic);
					fetchcommentdetail.setComment(response.comments.get(i).comments);
					fetchcommentdetail.setCommentstatus(response.comments.get(i).commentstatus);
					fetchcommentdetail.setAttachment(response.comments.get(i).attachment);
					fetchcommentdetail.setCreated(response.comments.get(i).created);
					// A comment without a response gets "NA" as its response text, and its
					// response name and date are left unset.
					if (response.comments.get(i).responce == null) {
						fetchcommentdetail.setResponce("NA");
					}else if(response.comments.get(i).responce != null){
						fetchcommentdetail.setResponce(response.comments.get(i).responce.response);
						fetchcommentdetail.setResponcename(response.comments.get(i).responce.responsename);
						fetchcommentdetail.setResponsecreate(response.comments.get(i).responce.created);
					}
					commentdetailAll.add(fetchcommentdetail);
				}
			}
		}

		setListViewAllComments();
		listView.setScrollContainer(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// Returning true for ACTION_MOVE consumes drag events, so the list cannot be scrolled by
		// dragging inside itself.
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});

	}
	
	/**
	 * Screen width in pixels, read fresh from the default display on each call.
	 */
	public int getWidth() {
		Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();  
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int width       = outMetrics.widthPixels;
		return width;
	}
	
	/**
	 * The progress dialog is shown after the request is queued. The type 19 reply dismisses it in
	 * onResponseObtained, and an error in onErrorObtained.
	 */
	public void submitUserComment(UserDetailForSub deatails){
		// A new controller with request type 19 ties the reply to onResponseObtained's submission
		// branch.
		spotsDialog = startProgressDialog(mContext,mContext.getResources().getString(R.string.segment_userquiery_submit_process));
		apiController = new RestApiController(mContext, UserFAQActivity.this, 19,false);
		apiController.requestSubmitComments(deatails);
		spotsDialog.show();
	}
	
	/**
	 * The progress dialog can be dismissed by the back key or by touching outside it. It is
	 * returned without being shown.
	 */
	public static SpotsDialog startProgressDialog(Context context, String msg) {
		SpotsDialog sD = new SpotsDialog(context, msg);
		sD.setCancelable(true);
		sD.setCanceledOnTouchOutside(true);
		return sD;
	}
	
	/**
 * Encodes the attached bitmap as base64 JPEG, or "NA" when there is none.
 */
public void image_convert_base64() {

	if (sbitmap != null) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 100. Base64.DEFAULT inserts line breaks into the output.
		sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] byteArrayImage = baos.toByteArray();
		encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
	} else {
		encodedImage = "NA";
	}

}
	/**
	 * Encodes the bitmap as PNG. PNG is lossless, so the quality argument has no effect.
	 */
	public String BitMapToString(Bitmap bitmap){
		ByteArrayOutputStream baos=new  ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
		byte [] b = baos.toByteArray();
		String temp= Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}
	/**
	 * select image file and decode it to a bitmap
	 * 
	 * @param data
	 * @return
	 */

	private Bitmap picImageFromGallery(Intent data) {
		ParcelFileDescriptor fileDescriptor = null;
		Bitmap bitmapimgae = null;
		Cursor mcursor = null;
		try {
			// Opening the descriptor first makes an unreadable URI throw into the catch, in which
			// case null is returned.
			fileDescriptor = mContext.getContentResolver().openFileDescriptor(data.getData(), "r");
			fileDescriptor.getFileDescriptor();
			Uri selectedImageUri  = data.getData();
			mcursor = mContext.getContentResolver().query(selectedImageUri, null, null, null, null);
			String imgDecodableString=null;
			// The file path comes from the media DATA column, or from the URI path when the
			// resolver returns no cursor. Paths of two characters or fewer are not decoded.
			if (mcursor == null) {
				imgDecodableString = selectedImageUri.getPath();
			} else {
				mcursor.moveToFirst();
				int idx = mcursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				imgDecodableString=mcursor.getString(idx);
				mcursor.close();
			}
			
			if (imgDecodableString!=null && imgDecodableString.length()>2) {
				File file=new File(imgDecodableString);
				// The image is decoded downsampled toward a 128 pixel minimum side and rotated
				// according to its EXIF tag by decodeFile.
				bitmapimgae=decodeFile(file, 128);
			}
		
			fileDescriptor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mcursor != null) {
				mcursor.close();
			}
			if (fileDescriptor != null) {
				try {
					fileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmapimgae;
	}
	
	/**
	 * Decodes the named file at full size. BitmapFactory returns null when the file cannot be
	 * decoded.
	 */
	private Bitmap getBitmap(String fileName, int maxWid, int maxHeit) {

		  Bitmap bitmap = BitmapFactory.decodeFile(new File(fileName).toString());

		  return bitmap;
		 }
	
	/**
	 * A gallery result stores the decoded bitmap and shows a 50x50 thumbnail. A camera result uses
	 * the small bitmap in the "data" extra.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
	        	sbitmap=picImageFromGallery(data);
	        	if (sbitmap != null) {
	        		photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
	        		attach_main.setImageBitmap(photo);
	        	}
				extension="png";
	        }
	        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
	        	// The camera result is the small bitmap in the "data" extra. Without that extra
	        	// this cast fails.
	        	sbitmap=  (Bitmap) data.getExtras().get("data");
				Bitmap thumbnail = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
				attach_main.setImageBitmap(thumbnail);
				extension="png";
	        }
	        if (requestCode == REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
	       
	        // A document pick clears the image preview. The suffix is the text after the last dot,
	        // so "/docs/report.pdf" gives "pdf", and a path with no dot yields the whole path.
	        attach_main.setImageBitmap(null);
	        	Uri uri= data.getData();
		        String path = uri.getPath();
		        File file = new File(path);
		        String abc=path.substring(path.lastIndexOf(".")+1);
		        extension=abc;
		        // Only pdf, txt and doc files are encoded into encodedImage. Any other suffix is
		        // still stored in extension, so the next send re-encodes sbitmap instead.
		        if (abc.equalsIgnoreCase("pdf") || abc.equalsIgnoreCase("txt") || abc.equalsIgnoreCase("doc")) { 
		    		detailForSub.extension=path.substring(path.lastIndexOf(".")+1);
			        String encodedfile= getBase64String(file);
			        encodedImage=encodedfile;
				} else {
					showPrompt("Please select doc, pdf or txt file only.");
				}
	           
	        }
	}
	
	
	/**
	 * Inserts the bitmap into the media store under the title "Title" and parses the returned
	 * location string into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		  inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		  String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		  return Uri.parse(path);
		 }
	
	/**
	 * Returns the media DATA column of the first row for the URI.
	 */
	public String getRealPathFromURI(Uri uri) {
		  Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null); 
		  cursor.moveToFirst(); 
		  int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		  return cursor.getString(idx); 
		 } 
	
	
	
	/*******************  theme color change method   ***************************/

	public void setBacgroundTheme(int key, View content){
		// The status bar gets a darker shade of the theme colour, while the header and title use
		// the theme colour and white.
		setstatusBarColor(Color.parseColor(colour_theme), (Activity)mContext);
		includeHeader.setBackgroundColor(Color.parseColor(colour_theme));
		titleactionbar.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
		switch (key) {
		case 1:

			// Several themes cast the send button background to GradientDrawable. Their layouts
			// must give that button a shape drawable, and getCurrent reaches the active state of a
			// selector.
			GradientDrawable drawable = (GradientDrawable) send.getBackground().getCurrent();
			drawable.setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			bottm_text_recent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color9));
			break;
		case 2:
			GradientDrawable drawabl_iluana = (GradientDrawable) send.getBackground().getCurrent();
			drawabl_iluana.setColor(Color.parseColor(colour_theme));
			send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.segment_btn_back_illuana);
			break;
		case 3:
			comment.setTextColor(mContext.getResources().getColor(R.color.segment_leo_faq_que_color));
			send.setBackgroundColor(Color.parseColor(colour_theme));
			titleactionbar.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			break;
		case 4:
			GradientDrawable drawabl = (GradientDrawable) send.getBackground().getCurrent();
			drawabl.setColor(Color.parseColor(colour_theme));
			comment.setTextColor(mContext.getResources().getColor(R.color.segment_userquiery_maximtext));
			parent_Answer.setTextColor(mContext.getResources().getColor(R.color.segment_userquiery_maximtext));
			break;
		case 6:
			faq_back_megohelper.setImageResource(R.drawable.segment_back_pinterest);
			break;
		case 7:
			GradientDrawable gradientDrawable = (GradientDrawable) send.getBackground();
			gradientDrawable.setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		case 8:
			bottm_text_recent.setBackgroundColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		case 9:
			faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			break;
		case 10:
			// Theme 10 shares theme 9's layout but swaps in the separate skyblue back button.
			faq_back_megohelper_skyblue = (ImageView)content.findViewById(R.id.faq_back_megohelper_skyblue);
			faq_back_megohelper.setVisibility(View.GONE);
			faq_back_megohelper_skyblue.setVisibility(View.VISIBLE);
			faq_back_megohelper_skyblue.setImageResource(R.drawable.segment_googleuserqueri_back);
			faq_back_megohelper_skyblue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			break;
		case 11:
			GradientDrawable gradientDrawable_leofirst = (GradientDrawable) send.getBackground();
			gradientDrawable_leofirst.setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			break;
		case 12:
			send.setBackgroundColor(Color.parseColor(colour_theme));
			send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		case 13:
			GradientDrawable gradientDrawableMaxim = (GradientDrawable) send.getBackground().getCurrent();
			gradientDrawableMaxim.setColor(Color.parseColor(colour_theme));

			break;
		case 14:
			GradientDrawable gradientDrawable14 = (GradientDrawable) send.getBackground();
			gradientDrawable14.setColor(Color.parseColor(colour_theme));
			attach_main.setBackgroundColor(Color.parseColor(colour_theme));
			send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		case 15:
			// Only theme 15 looks up linearcomment. setListViewAllComments reads it only when
			// themetype is 15, so the two checks must stay in step.
			linearcomment=(LinearLayout)content.findViewById(R.id.getcomment_trulia);
			GradientDrawable gradientDrawable15 = (GradientDrawable) send.getBackground().getCurrent();
			gradientDrawable15.setColor(Color.parseColor(colour_theme));
			send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		default:
			break;
		}
	}


	/**
	 * Inflates the layout for the theme number. Theme 5 and unknown numbers use the same layout as
	 * theme 1; theme 10 uses theme 9's, whose skyblue back button it shows.
	 */
	public View setContentViewTheme(int key, LayoutInflater inflater, ViewGroup container) {
		View view = null;
		// The view is inflated without attaching it to a parent, so the caller decides where it
		// goes.
		switch (key) {
		case 1:
			view = inflater.inflate(R.layout.segment_faq_user, container, false);
			break;
		case 2:
			view = inflater.inflate(R.layout.segment_iluiana_faq_user, container, false);
			break;
		case 3:
			view = inflater.inflate(R.layout.segment_leo_faq_user, container, false);
			break;
		case 4:
			view = inflater.inflate(R.layout.segment_maxim_faq_user, container, false);
			break;
		case 5:
			view = inflater.inflate(R.layout.segment_faq_user, container, false);
			break;
		case 6:
			view = inflater.inflate(R.layout.segment_faq_userpinterest, container, false);
			break;
		case 7:
			view = inflater.inflate(R.layout.segment_faq_userzomato, container, false);
			break;
		case 8:
			view = inflater.inflate(R.layout.segment_faq_usergoogle, container, false);
			break;
		case 9:
			view = inflater.inflate(R.layout.segment_themebluefive_faq_user, container, false);
			break;
		case 10:
			view = inflater.inflate(R.layout.segment_themebluefive_faq_user, container, false);
			break;
		case 11:
			view = inflater.inflate(R.layout.segment_faq_userleofirst, container, false);
			break;
		case 12:
			view = inflater.inflate(R.layout.segment_leosecond_faquser, container, false);
			break;
		case  13:
			view = inflater.inflate(R.layout.segment_maximtwo_faq_user, container, false);
			break;
        case  14:
			view = inflater.inflate(R.layout.segment_faq_usermaximone, container, false);
			break;
        case  15:
			view = inflater.inflate(R.layout.segment_trulia_faq_user, container, false);
			break;
		default:
			view = inflater.inflate(R.layout.segment_faq_user, container, false);
			break;
		}

		return view;
	}
	

	/**
	 * Divides by the screen density. For example, 100 px at density 2.0 gives 50 dp, and pxFromDp
	 * reverses the conversion.
	 */
	public static float dpFromPx(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static float pxFromDp(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The status bar colour can only be set from API 21 on. On older devices this does nothing.
	 */
	public static void setstatusBarColor(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Scales each channel by 0.8 and truncates, and Color.rgb makes the result opaque. For
	 * example, (51, 102, 255) becomes (40, 81, 204).
	 */
	public static int changeColorHSB(int color) {
		int r, g, b;

		r = (int) (SHADE_FACTOR * Color.red(color));
		g = (int) (SHADE_FACTOR * Color.green(color));
		b = (int) (SHADE_FACTOR * Color.blue(color));
		return Color.rgb(r, g, b);
	}

	public  static Bitmap decodeFile(File f,int WIDTH){
		Bitmap b = null;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass decodes only the dimensions, so the sample size can be chosen without
			// loading the pixels.
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// halve while both sides stay at least WIDTH, then step back one power of two
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// With a 1000x800 image and WIDTH 128, halving gives 500x400 and then 250x200 with
			// scale 4. Stepping back gives scale 2, so about 500x400 is decoded.
			while (width_tmp / 2 >= WIDTH && height_tmp / 2 >= WIDTH) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			if (scale >= 2) {
				scale /= 2;
			}

			//Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b  = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
			// The width and height are passed in that order, which fills setImgOrientation's width
			// and height parameters. Those are then used as the width and height of the source area.
			b=	setImgOrientation(f.getPath(),b,b.getWidth(),b.getHeight());
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			return null;
		}
		return b;
	}

	public static Bitmap setImgOrientation(String path, Bitmap btm, int width, int height) {

		Matrix matrix = null;
		try {
			ExifInterface exif = new ExifInterface(path);
			int rotate = 0;
			String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			// A missing EXIF orientation counts as normal. Only the 90, 180 and 270 degree tags
			// rotate the image, and flip tags leave the rotation at 0.
			int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}

			matrix = new Matrix();
			// The rotation pivots on the bitmap centre, and createBitmap applies it with
			// filtering. If the EXIF data cannot be read, the method returns null.
			matrix.setRotate(rotate, (float) btm.getWidth() / 2, (float) btm.getHeight() / 2);
			btm= Bitmap.createBitmap(btm, 0, 0, width, height, matrix, true);

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return btm;
	}
}
