/*
 * Removes characters rejected by sanitizeFileName from a name field as the user types. It then
 * puts the cursor back at the end and shows a toast if anything was removed.
 */
package roid.spikesroid.computer_file_browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class SpecialCharacterFilterWatcher implements TextWatcher {
    private final EditText editText;
    final MainActivity activity;

    SpecialCharacterFilterWatcher(MainActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        String input = this.editText.getText().toString();
        if (input.length() != 0) {
            // The flag skips the change caused by our own setText below
            if (this.activity.filterNameInput == 1) {
                // The flag is cleared first, so the nested callback from setText only sets it back
                // to 1 and does not filter again. The flag is then 1 between user edits.
                this.activity.filterNameInput = 0;
                String cleaned = this.activity.sanitizeFileName(input);
                this.editText.setText(cleaned);
                // setText moves the cursor to the start, so the cursor is put back at the end.
                this.editText.setSelection(this.editText.getText().length());
                // The toast appears only when sanitizeFileName changed the length of the text.
                if (cleaned.length() != input.length()) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.special_characters), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            // With the flag at 0 the text is left as it is, and only the flag is set.
            this.activity.filterNameInput = 1;
        }
    }
}
