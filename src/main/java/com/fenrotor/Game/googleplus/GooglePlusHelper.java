/*
 * Shares a screenshot image with a text message through a share intent aimed at a single app
 * package, from an activity that lives only for that attempt. On creation it checks Google Play
 * Services availability and, when it is missing, shows either the library's error dialog or a
 * plain fallback dialog. It then inserts the screenshot file into the media store so the intent
 * can carry a content URI rather than a file path, and launches the share intent for a result. The
 * activity finishes when a request result returns or when a dialog is cancelled.
 */
package com.fenrotor.Game.googleplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ShareCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class GooglePlusHelper extends Activity implements DialogInterface.OnCancelListener {
	private static final String STATE_SHARING = "state_sharing";

	/**
	 * Used to identify the request for sharing.
	 */
	private static final int REQUEST_CODE_INTERACTIVE_POST = 1;

	/**
	 * Used to identify the request when, a Play Services error dialog is shown
	 * to the user.
	 */
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;

	/**
	 * Dialog id passed to showDialog. onCreateDialog builds the matching dialog for it, and it is
	 * kept separate from the request codes above.
	 */
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;

	private static final String LABEL_VIEW_ITEM = "VIEW_ITEM";

	protected static final String TAG = "GooglePlusShare";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (available != ConnectionResult.SUCCESS) {
			// showDialog does not stop the flow, so sharing still starts on the next line whatever
			// the availability result is.
			showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
		}
		googlePlusShare();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_GET_GOOGLE_PLAY_SERVICES:
			int available = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			// Availability is checked again because the dialog may be built later than the first
			// check. Returning null means no dialog is shown.
			if (available == ConnectionResult.SUCCESS) {
				return null;
			}
			// Recoverable errors get the library's dialog, which starts a resolution with request
			// code 2 whose result comes back to onActivityResult. This activity is also that
			// dialog's cancel listener.
			if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
				return GooglePlayServicesUtil.getErrorDialog(available, this,
						REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES, this);
			}
			return new AlertDialog.Builder(this)
					.setMessage("Sign in with Google is not available")
					.setCancelable(true).setOnCancelListener(this).create();
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		switch (request) {
		case REQUEST_CODE_INTERACTIVE_POST:
			if (response != RESULT_OK) {
				Log.e(TAG, "Failed to create interactive post");
			}
			break;
		case REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES:
			if (response != RESULT_OK) {
				Log.e(TAG, "Unable to sign the user in.");
				finish();
			}

			break;
		}
		finish();
	}

	private void googlePlusShare() {
		String url = null;

		try {
			// insertImage copies the file into the media store and returns its content URI string.
			// If the file is missing it throws FileNotFoundException, url stays null and the
			// intent carries no stream.
			url = MediaStore.Images.Media.insertImage(getContentResolver(),
					getScreenShotImage().getAbsolutePath(), null, null);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		// The text, the JPEG type and the optional image URI go into one share intent, which
		// setPackage restricts to a single receiving app.
		Intent shareIntent = ShareCompat.IntentBuilder.from(this)
				.setText(
						"Yeah!!!. Lot of goodies to win and make money rain 2. Check out https://play.google.com/store/apps/details?id=com.elixir.makemoneyrain!!!  :) :D")
				.setType("image/jpeg").setStream(url == null ? null : Uri.parse(url)).getIntent()
				.setPackage("com.google.android.apps.plus");
		startActivityForResult(shareIntent, REQUEST_CODE_INTERACTIVE_POST);

	}

	public File getScreenShotImage() {
		// The path is the external storage root plus a fixed file name. The file is neither
		// created nor checked here.
		String path = Environment.getExternalStorageDirectory() + "/"
				+ "screenshot" + ".PNG";
		File imagePath = new File(path);
		return imagePath;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Log.e(TAG, "Unable to sign the user in.");
		finish();
	}

}
