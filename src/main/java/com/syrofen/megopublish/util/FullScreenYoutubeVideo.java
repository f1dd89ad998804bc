/*
 * Plays one YouTube video in a full-screen player and reports back to the caller whether it was
 * watched to the end. The video code comes either straight from the "youtube_vidocode" extra or,
 * when "from_productlist" is set, from a custom field of an item fetched over the REST controller.
 * Once a code is known, the player fragment is initialized, and a success callback loads the
 * video. A ProductDetail row with the title, box id and a thumbnail is also stored. player_ is
 * filled by that callback and used by the lifecycle methods, and is_showquiz is set when playback
 * ends and returned by finish().
 */
package com.syrofen.megopublish.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.theme.bean.MegoBaseItem;

public class FullScreenYoutubeVideo extends FragmentActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Request code passed to the recovery error dialog shown when initialization fails.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;
	private String youtube_vidocode;
	private Button full_screen;
	/**
	 * Becomes true only in onVideoEnded and is returned as the "quiz_show" result extra, so
	 * leaving early reports false.
	 */
	boolean is_showquiz;

	YouTubePlayerFragment youTubePlayerFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.megopublish_fullscreenyoutube);
		// Shared flag that stays true until onDestroy clears it.
		Utility.isVideoopen = true;

		if(getIntent().getBooleanExtra("from_productlist",false)){
			callmainDetail(getIntent().getStringExtra("boxid"),getIntent().getStringExtra("id"));
		}else {
			youtube_vidocode = getIntent().getStringExtra("youtube_vidocode");
			System.out.println("FullScreenYoutubeVideo.onCreate check value for test" + youtube_vidocode);


			youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
					.findFragmentById(R.id.youtubeplayerfragment);
			youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
		}

		// Skipped when no code is known yet, as in the product-list path before its response
		// arrives.
		if(youtube_vidocode!=null){
			saveProduct();
		}
	}

	/**
	 * Title and box id are read from the "tittle" and "boxId" extras. "boxId" differs in case from
	 * the "boxid" extra used for the fetch. The thumbnail URL is derived from the video code. Any
	 * exception is swallowed, so a failed insert never stops playback.
	 */
	private void saveProduct() {
		try {
			MegoPublishDatabase db = new MegoPublishDatabase(this);
			String tittle = getIntent().getStringExtra("tittle");
			String boxId = getIntent().getStringExtra("boxId");
			String thum_image = com.syrofen.megopublish.util.Utility.getDefaultvideoThumb(youtube_vidocode);
			ProductDetail detail =new ProductDetail();
			detail.title=tittle ;
			detail.boxid=boxId ;
			detail.image_url=thum_image ;
			db.insertProduct(detail);
		}catch (Exception e){

		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		try {
			// player_ is null until initialization succeeds and again after onDestroy, so pause
			// and resume do nothing then.
			if(player_!=null){
				player_.pause();
				System.out.println("123 5hello onpause   ");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if(player_!=null){
				player_.play();
				System.out.println("123 5hello onresume    ");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		// Only user-recoverable errors get a dialog; any other failure leaves the screen with no
		// player and no message.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		}
	}
   private YouTubePlayer player_;
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player_ = player;
		// A restored player keeps its loaded video and state, so it only resumes. The fresh path
		// sets full-screen mode and listeners and then loads the code.
		if (!wasRestored) {
			System.out.println("MainActivity_new.onInitializationSuccess check it call first");
			player.setFullscreen(true);
			player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
			player.setFullscreenControlFlags(1);
			player.addFullscreenControlFlag(4);
			player.addFullscreenControlFlag(2);

			player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
				@Override
				public void onLoading() {
					System.out.println("FullScreenYoutubeVideo.onLoading check video");
				}

				@Override
				public void onLoaded(String s) {
					System.out.println("FullScreenYoutubeVideo.onLoaded check video");
				}

				@Override
				public void onAdStarted() {
					System.out.println("FullScreenYoutubeVideo.onAdStarted check video");
				}

				@Override
				public void onVideoStarted() {
					System.out.println("FullScreenYoutubeVideo.onVideoStarted check video");
				}

				@Override
				public void onVideoEnded() {
					System.out.println("FullScreenYoutubeVideo.onVideoEnded check video");
					// Marks the video as watched to the end for sendResult.
					is_showquiz=true;
				}

				@Override
				public void onError(YouTubePlayer.ErrorReason errorReason) {
					System.out.println("FullScreenYoutubeVideo.onError check video");
				}
			});

			player.loadVideo(youtube_vidocode);
		}else {
			player.play();
		}
	}

	/**
	 * Full-screen mode is left and the result is set before super.finish(), so the caller receives
	 * the extras.
	 */
	@Override
	public void finish() {
		if(this.player_!=null)
			this.player_.setFullscreen(false);
		sendResult();
		super.finish();
	}
	private void sendResult() {
		// Always RESULT_OK, even when no video was found and "video" is null.
		Intent mIntent=new Intent();
		mIntent.putExtra("isfromvideo", true);
		mIntent.putExtra("video", youtube_vidocode);
		mIntent.putExtra("quiz_show", is_showquiz);
		this.setResult(Activity.RESULT_OK, mIntent);
	}
	@Override
	public void onDestroy() {
		Utility.isVideoopen = false ;
		// Releasing and nulling the player stops later lifecycle callbacks from touching it.
		if(player_!=null){
			player_.release();
			player_=null ;
			System.out.println("123 5hello onDestroy    inner");
		}
		System.out.println("123 5hello onDestroy    ");
		super.onDestroy();
	}


	/**
	 * Requests the item's detail and parses the response into a MegoBaseItem. It scans the custom
	 * fields for fieldType "2" with a non-empty value list. The loop does not stop at a match, so
	 * every matching field re-initializes the player fragment and the last match's first value
	 * becomes the video code. A request error calls finish(), which returns a result with a null
	 * video.
	 */
	public void callmainDetail(String boxid, String id) {
		RestApiController profilecontroller;
		profilecontroller = new RestApiController(this,
				new Response() {

					@Override
					public void onResponseObtained(Object obj, int ReqId,
							boolean isSucess) {

						Gson gson = new Gson();
						MegoBaseItem item = gson.fromJson(obj.toString(), MegoBaseItem.class);

						if(item.custom!=null && item.custom.fields!=null && item.custom.fields.size()>0){
							for(int i=0;i<item.custom.fields.size();i++){

								if(item.custom.fields.get(i).fieldType!=null
										&&  item.custom.fields.get(i).fieldType.equalsIgnoreCase("2")
										&& item.custom.fields.get(i).fieldValue!=null && item.custom.fields.get(i).fieldValue.size() >0){
									youtube_vidocode = item.custom.fields.get(i).fieldValue.get(0);


									youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
											.findFragmentById(R.id.youtubeplayerfragment);
									youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", FullScreenYoutubeVideo.this);
								}
							}
							if(youtube_vidocode!=null){
								saveProduct();
							}

						}
					}

					@Override
					public void onErrorObtained(String errorMessage, int booleans) {
						finish();
					}

				}, 4);
		profilecontroller.getNextLevelDetail(new GetNextPageDetail(id, "item",
				boxid), false, MainApplication.appStyle.themeNumber);


	}
}
