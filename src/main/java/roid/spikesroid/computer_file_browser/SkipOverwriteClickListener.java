/*
 * Runs a pending transfer once the user has chosen whether to skip or overwrite existing files.
 * The checkbox choice is saved as skip_overwrite_pref and becomes flag "1" or "2" in the command
 * that buildTransferCommand makes from transferList, with mode choosing the variant. Modes 1 and 2
 * run the command at once with executeCommand, then show warning controls or send the follow-up;
 * modes 3 and 5 send it with code 7. transferList is emptied at the end.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

class SkipOverwriteClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final CheckBox skipOverwriteCheckbox;
	private final SharedPreferences.Editor editor;
	private final int mode;
	private final Button skipButton;
	private final TextView sTxt;
	private final Button retryButton;
	private final Button cancelButton;
	private final TextView overwriteRunning;
	private final ImageButton spinner;
	private final TextView infoMsg;

	SkipOverwriteClickListener(MainActivity activity, CheckBox skipOverwriteCheckbox, SharedPreferences.Editor editor, int mode, Button skipButton, TextView sTxt, Button retryButton, Button cancelButton, TextView overwriteRunning, ImageButton spinner, TextView infoMsg) {
		this.activity = activity;
		this.skipOverwriteCheckbox = skipOverwriteCheckbox;
		this.editor = editor;
		this.mode = mode;
		this.skipButton = skipButton;
		this.sTxt = sTxt;
		this.retryButton = retryButton;
		this.cancelButton = cancelButton;
		this.overwriteRunning = overwriteRunning;
		this.spinner = spinner;
		this.infoMsg = infoMsg;
	}

	@Override
	public void onClick(View v) {

		activity.vibrator.vibrate(80);

		String flagValue = null;
		// Checked stores true and uses flag "1"; unchecked stores false and uses flag "2".
		if (skipOverwriteCheckbox.isChecked()) {
			editor.putBoolean("skip_overwrite_pref", true);
			flagValue = "1";
		} else {
			if (!skipOverwriteCheckbox.isChecked()) {
				editor.putBoolean("skip_overwrite_pref", false);
				flagValue = "2";
			}
		}
		editor.commit();

		// Preset to {"1", ""} so that modes 3 and 5, which never call executeCommand, still reach
		// the spinner branch below.
		activity.commandResult = new String[2];
		activity.commandResult[0] = "1";
		activity.commandResult[1] = "";
		if (mode == 1) {
			String runCmd = "h" + activity.buildTransferCommand(activity.transferList, activity.currentPath, flagValue, 1);
			System.out.println("CMD:" + runCmd);
			activity.commandResult = activity.executeCommand(runCmd);
			// A first element of "0" marks failure: the checkbox and skip button give way to the
			// warning text, retry and cancel buttons.
			if (activity.commandResult[0].equals("0")) {
				skipOverwriteCheckbox.setVisibility(View.GONE);
				skipButton.setVisibility(View.GONE);
				sTxt.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				overwriteRunning.setText("Warning...");
			} else {
				// On success, commandResult[1] holds the follow-up command, which is sent with
				// code 7.
				activity.sendCommand(activity.commandResult[1], 7);
			}
		} else if (mode == 2) {
			String runCmd = "h" + activity.buildTransferCommand(activity.transferList, activity.currentPath, flagValue, 2);
			activity.commandResult = activity.executeCommand(runCmd);
			if (activity.commandResult[0].equals("0")) {
				skipOverwriteCheckbox.setVisibility(View.GONE);
				skipButton.setVisibility(View.GONE);
				sTxt.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				overwriteRunning.setText(activity.getResources().getString(R.string.warning) + "...");
			} else {
				// A follow-up equal to "h" is treated as finished: a move-success toast shows and
				// the dialog closes instead of sending.
				if (!activity.commandResult[1].equals("h")) {
					activity.sendCommand(activity.commandResult[1], 7);
				} else {

					Toast.makeText(activity, activity.getResources().getString(R.string.move_success), Toast.LENGTH_SHORT).show();
					activity.skipOverwriteDialog.dismiss();
				}
			}
		} else if (mode == 3) {
			overwriteRunning.setText(activity.getResources().getString(R.string.special_characters) + "...");
			// Modes 3 and 5 pass an empty destination path, while modes 1 and 2 pass currentPath.
			String runCmd = "h" + activity.buildTransferCommand(activity.transferList, "", flagValue, 3);
			activity.sendCommand(runCmd, 7);
		} else if (mode == 5) {
			overwriteRunning.setText(activity.getResources().getString(R.string.please_wait) + "...");
			String runCmd = "h" + activity.buildTransferCommand(activity.transferList, "", flagValue, 5);
			// With scanState 3, multi-select is left before the command is sent.
			if (activity.scanState == 3) {
				activity.exitMultiSelect();
			}
			activity.sendCommand(runCmd, 7);
		}

		// Runs for the preset "1" in modes 3 and 5 and for a "1" result in modes 1 and 2; a "0"
		// leaves the warning controls showing without a spinner.
		if (activity.commandResult[0].equals("1")) {
			spinner.setVisibility(View.VISIBLE);
			skipOverwriteCheckbox.setVisibility(View.GONE);
			infoMsg.setVisibility(View.GONE);
			skipButton.setVisibility(View.GONE);
			spinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
		}

		// Emptied whatever the outcome, so a later tap builds its command from an empty list.
		activity.transferList = "";
	}
}
