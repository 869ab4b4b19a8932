/*
 * Feeds a list with one row per disk entry, each a colon-separated string. getView reuses rows
 * through a DiskViewHolder kept in the view tag and picks the icon and label from the type code in
 * field 2. It shows free-of-total text from fields 4 and 3 and fills a 0 to 100 bar from field 5
 * divided by field 3. The bar turns red at 90 percent or more. The row count comes from the
 * constructor, not from the array length.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DiskListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Field 0 is the drive letter, field 1 a label or "0" for none, and field 2 the type code.
	 * Types 3 and 5 also read sizes from fields 3 to 5.
	 */
	String[] diskInfos;
	/**
	 * count must not exceed diskInfos.length, or getView indexes past the array.
	 */
	int layoutId, count;
	Context context;

	public DiskListAdapter(int imageStoreLayoutId, int imageGridId,
			Context appContext, int c, String[] diskInfo2) {
		count = c;
		layoutId = imageStoreLayoutId;
		diskInfos = diskInfo2;
		context = appContext;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * f is v / 1024. Values under 1024 print as bytes. For 1536, f = 1.5 gives "1.50 KB". For
	 * 5368709120, f = 5242880, which is at least 1024 * 1024, so 5242880 / 1048576 gives "5.00
	 * GB". String.format uses the default locale, so the decimal separator can be a comma.
	 */
	public String formatSize(long v) {
		String size;
		float f = (float) v / (float) 1024;

		if (v < 1024)
			size = v + " Bytes";
		else if (f >= 1024 * 1024)
			size = String.format("%.2f", f / (1024 * 1024)) + " GB";
		else if (f >= 1024)
			size = String.format("%.2f", f / 1024) + " MB";
		else
			size = String.format("%.2f", f) + " KB";

		return size;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The position itself serves as both item and id, not the disk string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DiskViewHolder viewHolder = null;
		// Only a new row is inflated and searched with findViewById. A recycled row takes its
		// views from the holder in its tag.
		if (convertView == null) {
			viewHolder = new DiskViewHolder();
			convertView = inflater.inflate(layoutId, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.diskImage);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.diskname);
			viewHolder.progress = (ProgressBar) convertView
					.findViewById(R.id.progressBar1);
			viewHolder.usage = (TextView) convertView.findViewById(R.id.usage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DiskViewHolder) convertView.getTag();
		}
		// The icon's view id is replaced by the position. The holder still keeps the reference, so
		// recycled rows reach the icon without a lookup.
		viewHolder.icon.setId(position);
		String diskStatus = diskInfos[position];
		// Every entry needs at least three fields, and types 3 and 5 need six. Fewer fields throw
		// ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
		String[] statusList = diskInfos[position].split(":");

		if (Integer.parseInt(statusList[2]) == 3) {
			// Drive "C" gets the disk1 icon; every other drive letter gets disk2.
			if (statusList[0].equals("C"))
				viewHolder.icon.setImageResource(R.drawable.disk1);
			else
				viewHolder.icon.setImageResource(R.drawable.disk2);

			// The text in parentheses runs up to and including the first colon. So "D:Data:3:..."
			// shows "Data (D:)", and "C:0:3:..." shows "Local Disk (C:)".
			if (statusList[1].equals("0"))
				viewHolder.name.setText("Local Disk ("
						+ diskStatus.substring(0, (diskStatus.indexOf(":") + 1))
						+ ")");
			else
				viewHolder.name.setText(statusList[1] + " ("
						+ diskStatus.substring(0, (diskStatus.indexOf(":") + 1))
						+ ")");

			viewHolder.usage.setText(formatSize(Long.parseLong(statusList[4]))
					+ " " + "free of" + " "
					+ formatSize(Long.parseLong(statusList[3])));
			// For field 5 = 450 and field 3 = 500, the ratio is 0.9, the percentage is 90, and the
			// bar is red. intValue truncates, so 89.9 becomes 89 and stays blue. A total of 0
			// gives NaN (read as 0) or Infinity (read as Integer.MAX_VALUE).
			double ratio = (double) ((double) Long.parseLong(statusList[5]) / (double) Long
					.parseLong(statusList[3]));
			int ratioPercentage = new Double(Double.toString(ratio * 100))
					.intValue();
			Drawable customDrawable = null;
			if (ratioPercentage < 90)
				customDrawable = this.context.getResources().getDrawable(
						R.drawable.slider_blue);
			else
				customDrawable = this.context.getResources().getDrawable(
						R.drawable.slider_red);
			// The drawable is set on every bind because recycled rows can move between blue and
			// red.
			viewHolder.progress.setProgressDrawable(customDrawable);
			viewHolder.progress.setProgress(1);
			viewHolder.progress.setMax(100);

			// Update the progress bar
			viewHolder.progress.setProgress(ratioPercentage);
		} else if (Integer.parseInt(statusList[2]) == 5) {
			// Same layout as type 3, with the cd_rom icon and "CD ROM" used when the label is "0".
			viewHolder.icon.setImageResource(R.drawable.cd_rom);

			if (statusList[1].equals("0"))
				viewHolder.name.setText("CD ROM ("
						+ diskStatus.substring(0, (diskStatus.indexOf(":") + 1))
						+ ")");
			else
				viewHolder.name.setText(statusList[1] + " ("
						+ diskStatus.substring(0, (diskStatus.indexOf(":") + 1))
						+ ")");

			viewHolder.usage.setText(formatSize(Long.parseLong(statusList[4]))
					+ " " + "free of" + " "
					+ formatSize(Long.parseLong(statusList[3])));
			double ratio = (double) ((double) Long.parseLong(statusList[5]) / (double) Long
					.parseLong(statusList[3]));
			int ratioPercentage = new Double(Double.toString(ratio * 100))
					.intValue();
			Drawable customDrawable = null;
			if (ratioPercentage < 90)
				customDrawable = this.context.getResources().getDrawable(
						R.drawable.slider_blue);
			else
				customDrawable = this.context.getResources().getDrawable(
						R.drawable.slider_red);
			viewHolder.progress.setProgressDrawable(customDrawable);
			viewHolder.progress.setProgress(1);
			viewHolder.progress.setMax(100);

			// Update the progress bar
			viewHolder.progress.setProgress(ratioPercentage);
		}

		else if (Integer.parseInt(statusList[2]) == 2) {
			// Type 2 ignores the label and size fields, shows "Not Available" and hides the bar.
			// Type codes other than 2, 3 and 5 leave the row as it was inflated or last bound.
			viewHolder.icon.setImageResource(R.drawable.removable);
			viewHolder.name.setText("Removable Disk ("
					+ diskStatus.substring(0, (diskStatus.indexOf(":") + 1))
					+ ")");
			viewHolder.usage.setText("Not Available");
			viewHolder.progress.setVisibility(ProgressBar.INVISIBLE);
		}
		viewHolder.position = position;
		return convertView;
	}
}
