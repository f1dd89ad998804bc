/*
 * Untitled dialog whose body is picked by viewId when it is created: CUSTOM_SHARE shows a grid of
 * apps that accept a plain-text send, and WOW_EARN shows a prompt that a ripple button closes.
 * onCreate sets an empty ViewStub as the content, then setCustomView points the stub at one layout
 * and inflates it, so views looked up later exist only after that inflation. Picking a share app
 * reports the grid position and its ResolveInfo through OnDialogShareResult and sets the shared
 * MewardConstants.changeOccur flag.
 */
package syrofen.crosspromotion.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import syrofen.megowards.main.R;

public class CustomDialog extends Dialog {

	private Context context;
	public final static int CUSTOM_SHARE = 1;
	private int viewId;
	private ViewStub viewStub;
	OnDialogResult onDialogResult;
	private String msg = "";
	private String header = "";
	public final static int WOW_EARN = 2;

	public CustomDialog(Context context, int theme, int viewId, String msg,
			String header, OnDialogResult onDialogResult) {
		super(context, theme);
		this.viewId = viewId;
		this.context = context;
		this.msg = msg;
		this.header = header;
		this.onDialogResult = onDialogResult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature has to be requested
		// before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewStub = new ViewStub(context);
		setContentView(viewStub);
		setCustomView();
	}

	@Override
	public void setCancelable(boolean flag) {
		// The flag is ignored and true is always passed, so the dialog stays cancelable.
		super.setCancelable(true);
	}

	private void wowprompt() {
		viewStub.setLayoutResource(R.layout.meward_prompt_wow_earn);
		viewStub.inflate();
		RippleView rippleView = (RippleView) findViewById(R.id.btn_done);
		rippleView
				.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

					@Override
					public void onComplete(RippleView rippleView) {
						dismiss();
					}
				});
	}

	private void callShare() {
		viewStub.setLayoutResource(R.layout.meward_inapp_sharedialog);
		viewStub.inflate();
		setTitle(null);
		// The grid position indexes this same list, so the item clicked and the ResolveInfo handed
		// back always match.
		final List<ResolveInfo> share_list = MewardUtility
				.getShareApp(context);
		GridView lstShare = (GridView) findViewById(R.id.lst_share);
		ShareAdpater lstAdapter = new ShareAdpater(context, share_list);
		lstShare.setAdapter(lstAdapter);
		lstShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback fires only for an OnDialogShareResult; with a null or other
				// listener the dialog simply closes.
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogShareResult) {
						MewardConstants.changeOccur = true;
						((OnDialogShareResult) onDialogResult).finishShare(
								position, share_list.get(position));
					}
				}
				dismiss();
			}
		});
	}

	private void setCustomView() {
		// Any other viewId leaves the stub uninflated and the dialog body empty.
		switch (viewId) {
		case CUSTOM_SHARE:
			callShare();
			break;
		case WOW_EARN:
			wowprompt();
			break;
		}
	}

	public interface OnDialogResult {
	}

	public interface OnDialogShareResult extends OnDialogResult {
		void finishShare(int pos, ResolveInfo info);
	}

	public interface OnDialogFinishResult extends OnDialogResult {
		void finish(String text, boolean isSuccess);
	}

	/******** Custom Adapter class *********/
	class ShareAdpater extends ArrayAdapter<ResolveInfo> {

		private PackageManager pm = null;

		ShareAdpater(Context context, List<ResolveInfo> apps) {
			super(context, R.layout.meward_inapp_sharedialog, apps);

			pm = context.getPackageManager();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View row = convertView;
			if (row == null) {
				// This uses the enclosing dialog's inflater. A recycled convertView skips
				// inflation and reuses the views kept in its tag.
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.meward_inapp_sharedialog_row,
						parent, false);

				holder = new ViewHolder();
				holder.label = (TextView) row.findViewById(R.id.label);

				holder.icon = (ImageView) row.findViewById(R.id.icon);

				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// Label and icon are loaded from the PackageManager on every bind rather than cached
			// in the holder.
			holder.label.setText(getItem(position).loadLabel(pm));
			holder.icon.setImageDrawable(getItem(position).loadIcon(pm));
			return row;
		}

		class ViewHolder {
			TextView label;
			ImageView icon;
		}
	}
}
