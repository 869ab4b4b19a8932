/*
 * Backs a list view with a fixed catalogue of nine app entries. The row count comes from the size
 * of the supplied list, but each row's content is chosen only by its position. getView inflates a
 * row or reuses a recycled one, keeping a holder in the row's tag, and then bindRow fills in the
 * icon, title and description.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
		Context context = null;
		/**
		 * Only the size of this list is read, so it decides how many rows appear; its elements are
		 * never used.
		 */
		ArrayList items = null;
		private LayoutInflater inflater = null;

		public AppListAdapter(Activity context, ArrayList items) {
			super();
			this.context = context;
			inflater = context.getLayoutInflater();

			this.items = items;
		}

	

		/**
		 * Looks up the image and both text views by id on every call, then sets them from a
		 * hardcoded branch for positions 0 to 8. Positions above 8 match no branch, so the row
		 * keeps whatever the layout or a previously bound recycled row shows.
		 */
		public void bindRow(View row, int position) {

			ImageView albumArt = (ImageView) row
					.findViewById(R.id.list_image);
			TextView title = (TextView) row.findViewById(R.id.title);
			TextView artist = (TextView) row.findViewById(R.id.artist);
			

			if (position == 0) {
				
				albumArt.setImageResource(R.drawable.sam);
				title.setText("TV REMOTE FOR SAMSUNG");
				artist.setText("Controls your Samsung Smart TV over WI-FI as well as across the networks.");
			

			} else if (position == 1) {
				albumArt.setImageResource(R.drawable.lgmote);
				title.setText("TV REMOTE FOR LG");
				artist
						.setText("Controls your LG Smart TV over WI-FI as well as across the networks.");

			} else if (position == 2) {
				albumArt.setImageResource(R.drawable.sonyy);
				title.setText("TV REMOTE FOR SONY");
				artist.setText("Controls your Sony Smart TV over WI-FI as well as across the networks.");

			} else if (position == 3) {
				albumArt.setImageResource(R.drawable.mouse_logo);
				title.setText("WIRELESS MOUSE KEYBOARD");
				artist.setText("Wireless mouse and keyboard for your computer. Simulates keyboard and mouse pad via local WiFi network.");
			}
			 else if (position == 4) {
					albumArt.setImageResource(R.drawable.bat);
					title.setText("Battery Info Indicator");
					artist.setText("Displays battery level, temperature, usage left, GPS Location via SMS when battery is about to die.");
				}
			 else if (position == 5) {
					albumArt.setImageResource(R.drawable.file_transfer);
					title.setText("Quick File Transfer");
					artist.setText("File and folders sharing application between Android and Windows computer devices on your local network.");
				}
			 else if (position == 6) {
					albumArt.setImageResource(R.drawable.apk_big);
					title.setText("Apk App Share");
					artist.setText("Share your Android apps with friends and take backup.");
				}
			 else if (position == 7) {
					albumArt.setImageResource(R.drawable.pana_big);
					title.setText("TV REMOTE FOR PANASONIC");
					artist.setText("Controls your Panasonic Smart TV over WI-FI as well as across the networks.");
				}
			 else if (position == 8) {
					albumArt.setImageResource(R.drawable.philips_big);
					title.setText("TV REMOTE FOR PHILIPS");
					artist.setText("Controls your Philips Smart TV over WI-FI as well as across the networks.");
				}
		}

		@Override
		public int getCount() {

			// With a list of 12 items, rows 9 to 11 are still created but get no content from
			// bindRow.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			AppRowHolder holder = null;
			
			// A new row is inflated only when no recycled view is offered. The holder is stored as
			// the tag so a recycled row can return it through getTag.
			if (row == null) {
				holder = new AppRowHolder();
				
				row = inflater.inflate(R.layout.cool_list_row, null);
				
				// bindRow never reads this holder field; it finds its views by id each time.
				holder.nameView = (TextView) row
						.findViewById(R.id.textView_titllename);
				
				row.setTag(holder);
			}
			else
			{
				 holder=(AppRowHolder) row.getTag();
			}
			

			

			// Runs for both fresh and recycled rows, so positions 0 to 8 always overwrite a
			// recycled row's earlier content.
			bindRow(row, position);
			
			
			return row;
		}

	}
