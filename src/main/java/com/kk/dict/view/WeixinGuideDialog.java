/*
 * Full-screen guide that shows the WeChat official account QR code. A tap closes it. A long press
 * copies the bundled asset image into the photo gallery, opens WeChat if it is installed, shows a
 * toast only in that case, and closes. AppUtils.shouldUseMediaStore picks the storage route: a
 * MediaStore insert, or a file under the app root directory followed by a media scan broadcast.
 * show and showGuide just forward to showFullScreen.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WeixinGuideDialog implements View.OnClickListener, View.OnLongClickListener {
	private Dialog dialog;
	private Context context;
	private View bgView;

	public WeixinGuideDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_wxaccount_guide);
		dialog.setCancelable(true);
		bgView = dialog.findViewById(R.id.guide_bg);
		bgView.setOnClickListener(this);
		bgView.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(bgView)) {
			dismiss();
		}
	}

	public void showFullScreen() {
		// Skips when already showing; the window is resized before every show.
		if (dialog != null && !dialog.isShowing()) {
			fitWindowToScreen();
			dialog.show();
		}
	}

	// Other screens call showFullScreen by these names.
	public void show() {
		showFullScreen();
	}

	public void showGuide() {
		showFullScreen();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Zero decor padding and MATCH_PARENT in both directions make the window fill the screen.
	 */
	private void fitWindowToScreen() {
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	@Override
	public boolean onLongClick(View v) {
		saveQrcode();
		// The image is saved whether or not WeChat is installed; the toast appears only when
		// WeChat opened.
		boolean hasWeixin = shareToWeixin();
		if (hasWeixin) {
			Toast.makeText(context, "公众号二维码已保存到相册", Toast.LENGTH_LONG).show();
		}
		dismiss();
		// Returning true consumes the long press, so the tap handler does not also fire.
		return true;
	}

	public void saveQrcode() {
		if (AppUtils.shouldUseMediaStore()) {
			saveQrcodeToMediaStore();
		} else {
			saveQrcodeToFile();
		}
	}

	private void saveQrcodeToMediaStore() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DESCRIPTION, "快快查字典公众号二维码");
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "kkc_qrcode.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.TITLE, "kkc_qrcode.png");
		// The insert creates the gallery entry first; a null Uri means nothing is written.
		Uri uri = context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if (uri != null) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = context.getResources().getAssets()
						.open("wx_guide_qrcode.jpg");
				out = context.getContentResolver().openOutputStream(uri);
				AppUtils.copyStream(in, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each stream is closed in its own try, so a failing close does not skip the
				// other.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void saveQrcodeToFile() {
		// Fixed name, so each save overwrites the last; getRootDir must end with a separator for
		// this concatenation.
		String filePath = AppConstants.getRootDir() + "download/qrcode.jpg";
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().getAssets()
					.open("wx_guide_qrcode.jpg");
			out = new FileOutputStream(new File(filePath));
			AppUtils.copyStream(in, out);
			// The scan runs only when opening and copying did not throw.
			scanMediaFile(new File(filePath));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void scanMediaFile(File file) {
		// The scan broadcast is sent only for a file that exists.
		if (file.exists()) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			mediaScanIntent.setData(uri);
			context.sendBroadcast(mediaScanIntent);
		}
	}

	private boolean shareToWeixin() {
		// Uses the application context; the app is registered only long enough to open WeChat,
		// then unregistered and detached.
		final IWXAPI api = WXAPIFactory.createWXAPI(AppConstants.appContext, "YOUR_WEIXIN_APP_ID", false);
		if (api.isWXAppInstalled()) {
			api.registerApp("YOUR_WEIXIN_APP_ID");
			api.openWXApp();
			api.unregisterApp();
			api.detach();
			return true;
		}
		return false;
	}
}
