/*
 * Fills a list of icon-and-label rows from a list of strings, with an integer mode picking which
 * of four fixed icon tables matches the rows. getView inflates a row once and keeps its label view
 * in a ListRowHolder stored as the row's tag. On every bind it looks up the icon by position in
 * the mode's table and sets the label from items. Icons depend only on position, so items must be
 * in the same order as the table for the mode.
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

public class IconListAdapter extends BaseAdapter {

	/**
	 * Mode 0 uses the file menu icons, 1 the action icons, 2 the short action icons and 3 the main
	 * menu icons. Items must hold Strings, since getView casts each one.
	 */
	public IconListAdapter(Activity _activity, ArrayList _items, int mode) {
		this.context = _activity;
		this.inflater = _activity.getLayoutInflater();
		this.items = _items;
		this.mode=mode;
	}
	
	Context context = null;
	ArrayList items = null;
	private LayoutInflater inflater = null;
    int mode;
    
    
    
    /**
     * The main menu table has nine entries: the file menu table with an extra first icon, so
     * position 3 here shows share1 while position 3 in the file menu shows copy1.
     */
    public void setMainMenuIcons(View rowView, int position) {

		ImageView image = (ImageView) rowView.findViewById(R.id.list_image);
			
		if(position==0){
			image.setImageResource(R.drawable.wall);
		}else if(position==1){
			image.setImageResource(R.drawable.cache);
		}else if(position==2){
			image.setImageResource(R.drawable.gmail);
		}else if(position==3){
			image.setImageResource(R.drawable.share1); 
		}else if(position==4){
			image.setImageResource(R.drawable.copy1);
		}else if(position==5){
			image.setImageResource(R.drawable.move1);
		}else if(position==6){
			image.setImageResource(R.drawable.deletee);
		}else if(position==7){
			image.setImageResource(R.drawable.rename1);
		}else if(position==8){
			image.setImageResource(R.drawable.details1);
		}
	}
    
    
	/**
	 * Positions past the table, here 8 and up, set no image and leave the row's image as it is.
	 */
	public void setFileMenuIcons(View rowView, int position) {

		ImageView image = (ImageView) rowView.findViewById(R.id.list_image);
			
		if(position==0){
			image.setImageResource(R.drawable.cache);
		}else if(position==1){
			image.setImageResource(R.drawable.gmail);
		}else if(position==2){
			image.setImageResource(R.drawable.share1); 
		}else if(position==3){
			image.setImageResource(R.drawable.copy1);
		}else if(position==4){
			image.setImageResource(R.drawable.move1);
		}else if(position==5){
			image.setImageResource(R.drawable.deletee);
		}else if(position==6){
			image.setImageResource(R.drawable.rename1);
		}else if(position==7){
			image.setImageResource(R.drawable.details1);
		}
	}
	
	public void setActionIcons(View rowView, int position) {

		ImageView image = (ImageView) rowView.findViewById(R.id.list_image);
			
		if(position==0){
			image.setImageResource(R.drawable.copy1);
		}else if(position==1){
			image.setImageResource(R.drawable.move1);
		}else if(position==2){
			image.setImageResource(R.drawable.deletee); 
		}else if(position==3){
			image.setImageResource(R.drawable.rename1);
		}else if(position==4){
			image.setImageResource(R.drawable.details1);
		}
	}
	
	/**
	 * Same as the action table without rename, so details moves from position 4 to position 3.
	 */
	public void setShortActionIcons(View rowView, int position) {

		ImageView image = (ImageView) rowView.findViewById(R.id.list_image);
			
		if(position==0){
			image.setImageResource(R.drawable.copy1);
		}else if(position==1){
			image.setImageResource(R.drawable.move1);
		}else if(position==2){
			image.setImageResource(R.drawable.deletee); 
		}else if(position==3){
			image.setImageResource(R.drawable.details1);
		}
	}

	@Override
	public int getCount() {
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
		ListRowHolder holder;
		View rowView = convertView;
		
		// Only new rows are inflated and given a holder; a recycled row reuses the holder kept in
		// its tag.
		if(convertView == null){
			holder = new ListRowHolder();
			
			// All four modes inflate the same layout and find the same label view.
			if(this.mode == 0) {
				rowView = inflater.inflate(R.layout.multi_list_row, null);
				holder.label = (TextView)rowView.findViewById(R.id.textView_titllename);
			} else if(this.mode == 1) {
				rowView = inflater.inflate(R.layout.multi_list_row, null);
				holder.label = (TextView)rowView.findViewById(R.id.textView_titllename);
			} else if(this.mode == 2) {
				rowView = inflater.inflate(R.layout.multi_list_row, null);
				holder.label = (TextView)rowView.findViewById(R.id.textView_titllename);	
			} else if(this.mode == 3) {
				rowView = inflater.inflate(R.layout.multi_list_row, null);
				holder.label = (TextView)rowView.findViewById(R.id.textView_titllename);	
			}
			
			
			rowView.setTag(holder);
		}else{
			holder = (ListRowHolder)rowView.getTag();
		}
		
		
		String label = null;
		
		// Runs on every bind, new or recycled, so each reused row gets the icon and label for its
		// new position.
		if(this.mode == 0) {
			this.setFileMenuIcons(rowView, position);
			label = (String)items.get(position);
			holder.label.setText(label);
		} else	if(this.mode == 1) {
			this.setActionIcons(rowView, position);
			label = (String)items.get(position);
			holder.label.setText(label);
		} else	if(this.mode == 2) {
			this.setShortActionIcons(rowView, position);
			label = (String)items.get(position);
			holder.label.setText(label);
		} else if(this.mode == 3) {
			this.setMainMenuIcons(rowView, position);
			label = (String)items.get(position);
			holder.label.setText(label);
		}
		
		return rowView;
	}

}
