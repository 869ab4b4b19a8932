/*
 * Saves a non-empty password from the dialog to AppState.password and passwd_pref, then closes the
 * dialog. An empty entry only shows a toast and keeps the dialog open. If sessionPending is 1, it
 * is cleared and AppState.sessionSocket is closed, ending that session under the old password.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

final class PasswordChangeListener implements View.OnClickListener {
	private final EditText passwordInput;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	final FancySettings settings;

	PasswordChangeListener(FancySettings fancysettings, EditText edittext, SharedPreferences.Editor editor1,
			Dialog dialog1) {
		settings = fancysettings;
		passwordInput = edittext;
		editor = editor1;
		dialog = dialog1;
	}

	public void onClick(View v) {
		settings.vibrator.vibrate(80);
		String getPassword = passwordInput.getText().toString();
		if (getPassword.length() != 0) {
			AppState.password = getPassword;
			editor.putString("passwd_pref", getPassword);
			editor.commit();
			Toast.makeText(settings, "Password changed successfully...",
					Toast.LENGTH_SHORT).show();
			// sessionPending is cleared before close is attempted. A failed close is only logged,
			// and the dialog is still dismissed.
			if (AppState.sessionPending == 1) {
				AppState.sessionPending = 0;
				try {

					AppState.sessionSocket.close();

				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			dialog.dismiss();
		} else {
			Toast.makeText(settings, "Blank password not allowed",
					Toast.LENGTH_SHORT).show();
		}

	}
}
