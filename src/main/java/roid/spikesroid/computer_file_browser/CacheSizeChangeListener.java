/*
 * Handles the cache size dialog's confirm button. Only a whole number from 300 to 1024 is
 * accepted: it is saved as text, shown in the settings333 label, confirmed by a toast, and the
 * dialog closes. Any other entry shows the allowed-range toast and leaves the dialog open for
 * another try.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

final class CacheSizeChangeListener implements View.OnClickListener {
	private final EditText sizeInput;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	final FancySettings settings;

	CacheSizeChangeListener(FancySettings fancysettings, EditText edittext,
			SharedPreferences.Editor editor1, Dialog dialog1) {
		settings = fancysettings;
		sizeInput = edittext;
		editor = editor1;
		dialog = dialog1;
	}

	public void onClick(View v) {
		settings.vibrator.vibrate(80);
		String s = sizeInput.getText().toString();
		int newcacheSize = 0;
		if (s.length() != 0) {

			// Blank, non-numeric or too large text stays 0 and fails the range check.
			try {
				newcacheSize = Integer.valueOf(s);
			} catch (NumberFormatException e) {
			}
		}

		if (newcacheSize >= 300 && newcacheSize <= 1024) {
			// For an entry of 512, cache_size_pref gets "524288" and the label shows 524288 / 1024
			// = 512 MB. The range check keeps the product far from int overflow.
			int bytes = newcacheSize * 1024;
			String cacheSizeText = String.valueOf(bytes);
			String cacheinMB = String.valueOf(bytes / 1024);
			TextView text = (TextView) settings.findViewById(R.id.settings333);
			text.setText((new StringBuilder())
					.append(settings.getResources().getString(
							R.string.current_cache_size)).append(" (")
					.append(cacheinMB).append(" MB)").toString());
			editor.putString("cache_size_pref", cacheSizeText);
			// commit writes synchronously, so the value is stored before the dialog closes.
			editor.commit();

			Toast.makeText(
					settings,
					(new StringBuilder())
							.append(settings.getResources().getString(
									R.string.cache_changeed)).append("...")
							.toString(), Toast.LENGTH_SHORT).show();
			dialog.dismiss();

		} else {
			Toast.makeText(
					settings,
					(new StringBuilder())
							.append(settings.getResources()
									.getString(R.string.cache_between)).toString(),
					Toast.LENGTH_SHORT).show();

		}

	}
}
