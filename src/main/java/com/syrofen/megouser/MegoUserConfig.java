package com.syrofen.megouser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.syrofen.activities.ConfigReceivedMeVo;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Use for initializing the application specific configurations values.
 */
public final  class MegoUserConfig {

	/**
	 * {@link ImageFormat}
	 * enumeration for specifying the image format for setting application icon and setting user background.
	 */
	public enum ImageFormat {JPG,PNG}
	
	/**
	 * {@link StorageType}
	 * enumeration for specifying the storage type'
	 *
	 */
	public enum StorageType{INTERNAL,EXTERNAL}

	private String appId;
	private String devId;
	private String secretKey;
	/**
	 * Only these two builder values are copied into the config object. Everything else takes
	 * effect through the writes in getCredentials.
	 */
	private final String googleKey, appIcon;
	
	private MegoUserConfig(ConfigBuilder configBuilder) {
		this.googleKey = configBuilder.googleKey;
		this.appIcon = configBuilder.appIcon;
	}

	/**
	 * Use to initialize the configuration
	 */
	public static class ConfigBuilder
	{
		private String googleKey, appIcon, appBg;
		private StorageType storage = StorageType.INTERNAL;
		private int min_password,max_password;
		private int pictureSize;
		private final Context mContext;

		/**
		 * Constructor of the class
		 * @param context application's context
		 */
		public ConfigBuilder(Context context) {
			this.mContext = context;
		}

		/**
		 * Set Google's app key.
		 * @param googleKey google's app key
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setGoogleKey(String googleKey) {
			
			this.googleKey = googleKey;
			return this ;
		}

		/**
		 * App launcher icon set as icon.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder enableResourceAppIcon() {
			// This marker string is stored as the icon path exactly as set; getCredentials passes
			// it through like any other non-empty path.
			this.appIcon = "local_resource";
			return this ;
		}
		
		/**
		 * Sets the application launcher icon.
		 * @param imageFormat {@link ImageFormat} 
		 * @param id icon id which will act as application icon.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppIcon(ImageFormat imageFormat,int id) {
			
			this.appIcon = setMeuserAppIcon(mContext,id,imageFormat);
			return this;
		}
		
		/**
		 * Sets the application icon image.
		 * @param imageFormat {@link ImageFormat}
		 * @param bmp bitmap image.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppIcon(ImageFormat imageFormat,Bitmap bmp) {
			
			this.appIcon = setMegoUserAppIcon(bmp,imageFormat); 
			return this;
		}
		
		/**
		 * Sets the application icon image.
		 * @param imageFormat {@link ImageFormat}
		 * @param drawable drawable icon.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppIcon(ImageFormat imageFormat,Drawable drawable) {
			
			this.appIcon = setMegoUserAppIcon(drawable,imageFormat); 
			return this;
		}

		/**
		 * Application's default background taken as application background.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder enableResourceAppBackground() {

			this.appBg = "local_resource";
			return this ;
		}
		
		/**
		 * Sets the application's design background.
		 * @param imageFormat {@link ImageFormat}
		 * @param id icon id.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppBackground(ImageFormat imageFormat,int... id ) {
			
			this.appBg = setMegoUserBackground(mContext,imageFormat,id);
			return this;
		}
		
		/**
		 * Sets the application's design background.
		 * @param imageFormat {@link ImageFormat}
		 * @param bitmap background image
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppBackground(ImageFormat imageFormat,Bitmap bitmap)	 {
			
			// The bitmap and drawable variants only apply when the current theme needs a
			// background; otherwise any earlier appBg value is kept. The resource id variant
			// always applies.
			if ( IsBackGroundRequired() )
				this.appBg = setMegoUserBackground(imageFormat,bitmap);
			return this;
		}

		/**
		 * Sets the application's design background.
		 * @param imageFormat {@link ImageFormat}
		 * @param drawable background drawable.
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppBackground(ImageFormat imageFormat,Drawable drawable) {			

			if ( IsBackGroundRequired() )
				this.appBg = setMegoUserBackground(imageFormat,drawable);
			return this;
		}

		/**
		 * Sets the application storage type.
		 * @param storageType {@link StorageType}
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setAppStorage(StorageType storageType) {

			this.storage = storageType;
			return this;
		}

		/**
		 * Set the password limit.
		 * @param minLength password minimum length
		 * @param maxLength password maximum length
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setPasswordValidation(int minLength,int maxLength) {

			this.min_password = minLength;
			this.max_password = maxLength;

			return this;
		}

		/**
		 * Set profile picture size.
		 * @param size
		 * @return {@link ConfigBuilder}
		 */
		public ConfigBuilder setProfilePictureSize(int size) {

			this.pictureSize = size;
			return this;
		}

		/**
		 * Save image and return image absolute path.
		 * @param context application's context
		 * @param id
		 * @param imageFormat {@link ImageFormat}
		 * @return absolute path as string
		 */
		private String setMeuserAppIcon(Context context,int id,ImageFormat imageFormat) {

			String path = null;
			String format = (imageFormat == ImageFormat.PNG) ? ".png" : ".jpg";
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),id); 
			path = MegoUserUtility.saveImage(context, bmp, "app_icon"+ format,true);
			// A failed or empty save is normalised to "NA". Because "NA" is not empty,
			// getCredentials still stores it as the icon path.
			if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {
				path = "NA";
			}
			return path;
		}

		/**
		 * Gets the image path from a drawable.
		 * @param drawable application icon image
		 * @param imageFormat
		 * @return absolute path as string
		 */
		private String setMegoUserAppIcon(Drawable drawable,ImageFormat imageFormat) {

			String path = null;
			String format = (imageFormat == ImageFormat.PNG) ? ".png" : ".jpg";
			Bitmap bmp = MegoUserUtility.drawableToBitmap(drawable);
			path = MegoUserUtility.saveImage(mContext, bmp, "app_icon" +format,true);
			if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {
				path = "NA";
			}
			return path;
		}
		
		/**
		 * Gets the image path from a bitmap.
		 * @param bmp application icon's bitmap
		 * @param imageFormat
		 * @return absolute path as string
		 */
		private String setMegoUserAppIcon(Bitmap bmp,ImageFormat imageFormat) {

			String path = null;
			String format = (imageFormat == ImageFormat.PNG) ? ".png" : ".jpg";
			path = MegoUserUtility.saveImage(mContext, bmp, "app_icon" + format,true);
			if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {
				path = "NA";
			}
			return path;
		}

		/**
		 * Saves each background resource and stores its path.
		 * @param context
		 * @param format
		 * @param id
		 * @return path of the last saved background
		 */
		private String setMegoUserBackground(final Context context,ImageFormat format,int... id) {

			String path = null;
			final MegoUserData data = MegoUserData.getInstance(context);
			// The loop below reads its bound back from this stored count, so it must be written
			// first and must equal id.length. With no ids the count is 0 and null is returned.
			data.setTotalBackground(id.length);
			
			String imageFormat = (format == ImageFormat.PNG) ? ".png" : ".jpg";

			for (int i = 0; i < data.getTotalBackground(); i++) {

				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),id[i]);
				// Each resource gets its own indexed file, for example user_bg0.png and
				// user_bg1.png for two PNG ids.
				path = MegoUserUtility.saveImage(context, bmp, "user_bg"+i+imageFormat,true);

				if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {		
					// A failed save leaves slot i unchanged. The returned path still comes from
					// the last iteration, so it can be null, empty or "NA" if the last save
					// failed.
					continue;
				}
				data.setUserBgPath(path, i);
			}
			return path;
		}

		private String setMegoUserBackground(ImageFormat format,Drawable drawable) {

			String path = null;
			String imageFormat = (format == ImageFormat.PNG) ? ".png":".jpg";
			Bitmap bmp = MegoUserUtility.drawableToBitmap(drawable);
			
			path = MegoUserUtility.saveImage(mContext, bmp, "user_bg"+imageFormat,true);
			if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {
				path = "NA";
			}
			return path;
		}

		private String setMegoUserBackground(ImageFormat format,Bitmap bmp) {
			String path = null;
			String imageFormat = (format == ImageFormat.PNG) ? ".png" : ".jpg"; 
			path = MegoUserUtility.saveImage(mContext, bmp, "user_bg"+imageFormat,true);
			if (path == null || path.equalsIgnoreCase("") || path.equalsIgnoreCase("NA") ) {
				path = "NA";
			}
			return path;

		}

		private boolean IsBackGroundRequired() {
			boolean flag = false;
			AuthorisedPreference preference = new AuthorisedPreference(mContext);

			// Themes 1 to 6 and 8 need a background; theme 7 and any other id, including an unset
			// one, do not.
			if ( preference.getThemeId() == 1 ) {
				return true;
			} else if ( preference.getThemeId() == 2 ) {
				return true;
			} else if ( preference.getThemeId() == 3 ) {
				return true;
			} else if ( preference.getThemeId() == 4 ) {
				return true;
			} else if ( preference.getThemeId() == 5 ) {
				return true;
			} else if ( preference.getThemeId() == 6 ) {
				return true;
			}else if ( preference.getThemeId() == 7 ) {
				return false;
			}else if ( preference.getThemeId() == 8 ) {
				return true;
			}

			return flag;
		}

		/**
		 * Initialize the values.
		 */
		private void getCredentials () {

			try {

				final MegoUserData data = MegoUserData.getInstance(mContext);

				if ( googleKey != null && !googleKey.equalsIgnoreCase("") ) {
					data.setGPlusClientId(googleKey);
				}

				if ( appIcon != null && !appIcon.equalsIgnoreCase(""))
					data.setUserAppIconPath(appIcon);

				if ( appBg != null && !appBg.equalsIgnoreCase(""))
					data.setUserBgPath(appBg);

				if ( storage == StorageType.EXTERNAL )
					data.setStorage("external");

				// The range is applied only when both bounds are in limits, for example 6 and 12
				// is stored, while 3 and 12 or 6 and 25 leaves the stored validation as it was.
				if ( min_password >= 4 && max_password <= 20 )
					data.setPassValidation(min_password, max_password);
				// Sizes of 150 or less, including the default 0, are ignored.
				if ( pictureSize != 0 && pictureSize > 150 )
					data.setPictureSize(pictureSize);
				
				// The callback fires only when a stored registration config longer than 5
				// characters already exists.
				if ( data.getRegConfig().length() > 5 )
					ConfigReceivedMeVo.getInstance().hitCallback();
			}catch(Exception e) {
				e.printStackTrace();
				System.out.println("<<<checking MegoUserConfig.ConfigBuilder.getCredentials() "+e.toString());
			}
		}

		/**
		 * Stores the configured values and builds the configuration.
		 * @return {@link MegoUserConfig}
		 */
		public MegoUserConfig build() {
			// Must run before the config is created: this is where the builder values are written
			// into MegoUserData, which the config object does not hold.
			getCredentials();		   
			return new MegoUserConfig(this);
		}

	}
}
