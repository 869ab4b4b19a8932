/*
 * Builds the rows of the remote file list from arrays held on the activity. Each entry in
 * fileEntries starts with a type character, '0' for a folder or '1' for a file, followed by the
 * name. getView chooses an icon from that character and the lowercased extension, strips the
 * prefix for display, and colors the name for multi-select and search. Thumbnails come from
 * activity.thumbnailCache keyed by displayNames, and checkbox state comes from selectedItems. All
 * these arrays must therefore hold at least itemCount entries, aligned by position.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class FileListAdapter extends BaseAdapter {

	final MainActivity activity;
	private LayoutInflater inflater;
	/**
	 * layoutId is the row layout inflated for new rows, and folderIcon is the drawable shown for
	 * folder entries.
	 */
	int layoutId,folderIcon;
	
	public FileListAdapter(final MainActivity activity,int layoutId,int folderIcon){
		super();
		this.activity=activity;
		
		this.inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId=layoutId;
		this.folderIcon=folderIcon;
	}
	 
	@Override
	public int getCount() {
		// The row count comes from activity.itemCount, not from an array length. The activity must
		// change it together with fileEntries and then call notifyDataSetChanged.
		return activity.itemCount;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position only; the data itself stays in the activity's arrays.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileRowHolder rowHolder;
		View rowView=convertView; 
		 
	// A new row is inflated once and its child views are cached in the tag. A recycled row reuses
	// those cached views instead of looking them up again.
	if(convertView == null)
		{ 
			rowHolder=new FileRowHolder(activity);
		
			rowView = inflater.inflate(layoutId, null);
			rowHolder.thumbImage=(ImageView)rowView.findViewById(R.id.thumbImage);
			rowHolder.playIcon=(ImageView)rowView.findViewById(R.id.play);
			rowHolder.shortcutArrow=(ImageView)rowView.findViewById(R.id.shortcut_arrow);
			rowHolder.filenameView=(TextView)rowView.findViewById(R.id.filename);
			rowHolder.detailsView=(TextView)rowView.findViewById(R.id.filedetails);
			rowHolder.checkBox=(CheckBox)rowView.findViewById(R.id.itemCheckBox);
			rowView.setTag(rowHolder);
		} 
		else
		{
			rowHolder=(FileRowHolder) rowView.getTag();
		} 
		
		
		// The ids are set to the row position on every bind, because a recycled view still carries
		// the id of the row it showed before.
		rowHolder.checkBox.setId(position);
		rowHolder.thumbImage.setId(position);
		// A new click listener is attached on every bind.
		rowHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this));
		// A recycled row may still show the play icon or the shortcut arrow, so both are hidden
		// before the icon is chosen.
		rowHolder.playIcon.setVisibility(View.GONE);
		rowHolder.shortcutArrow.setVisibility(View.GONE);
		//If file is a foler
		String extension_type="";
		if(activity.fileEntries[position].charAt(0)=='0'){
			rowHolder.thumbImage.setImageResource(folderIcon);
		}
		//If file is a normal file
		else if(activity.fileEntries[position].charAt(0)=='1'){	
			//get file extension type
			String lowerName=activity.fileEntries[position].toLowerCase(Locale.getDefault());
			// The extension is taken from the whole lowercased entry, so "1Photo.JPG" gives
			// ".jpg". Without a dot the extension stays empty and the file gets the unknown icon.
			int index = lowerName.lastIndexOf(".");
			if(index!=-1){
				extension_type = lowerName.substring(index, lowerName.length());
			}
			if(extension_type.equals(".jpg")||extension_type.equals(".png")||extension_type.equals(".bmp")||
					extension_type.equals(".gif")||extension_type.equals(".ico")||extension_type.equals(".jpeg")){
				
				// Images show their cached thumbnail if one exists, otherwise a generic image
				// icon. A null cache counts as no thumbnail.
				Bitmap thumb = null;
				if(activity.thumbnailCache!=null){
					thumb=(Bitmap) activity.thumbnailCache.get(activity.displayNames[position]);
				}
				if (thumb == null) {
			        rowHolder.thumbImage.setImageResource(R.drawable.image);
			    } else {
			    	rowHolder.thumbImage.setImageBitmap(thumb);
			    }
				
			}
			else if(extension_type.equals(".mp4")||extension_type.equals(".3gp")||extension_type.equals(".avi")||extension_type.equals(".wmv")||
					extension_type.equals(".mov")||extension_type.equals(".mpeg")||extension_type.equals(".flv")||extension_type.equals(".mkv")){
				// When no thumbnail is cached, .3gp falls back to the audio icon and the other
				// video types to the video icon.
				if(extension_type.equals(".3gp")){
					Bitmap thumb = null;
					if(activity.thumbnailCache!=null){
						thumb=(Bitmap) activity.thumbnailCache.get(activity.displayNames[position]);
					}
					if (thumb == null) {
				        rowHolder.thumbImage.setImageResource(R.drawable.audio);
				    } else {
				    	rowHolder.thumbImage.setImageBitmap(thumb);
				    }
				}
				else{
					Bitmap thumb = null;
					if(activity.thumbnailCache!=null){
						thumb=(Bitmap) activity.thumbnailCache.get(activity.displayNames[position]);
					}
					if (thumb == null) {
				        rowHolder.thumbImage.setImageResource(R.drawable.video);
				    } else {
				    	rowHolder.thumbImage.setImageBitmap(thumb);
				    }
				}
			}
			else if(extension_type.equals(".exe")){
				rowHolder.thumbImage.setImageResource(R.drawable.exe);
			}
			else if(extension_type.equals(".lnk")){
				// For .lnk entries the second character chooses the drawing: '1' uses the plain
				// shortcut icon, and '2' passes the third character and the arrow view to
				// setFileIcon.
				if(activity.fileEntries[position].charAt(1)=='1'){
					rowHolder.thumbImage.setImageResource(R.drawable.shortcut);
				}
				else if(activity.fileEntries[position].charAt(1)=='2'){
					activity.setFileIcon(rowHolder.thumbImage,rowHolder.shortcutArrow,activity.fileEntries[position].charAt(2));
				}
			}
			else if(extension_type.equals(".cpp")){
				rowHolder.thumbImage.setImageResource(R.drawable.cpp);
			}
			else if(extension_type.equals(".zip")||extension_type.equals(".rar")){
				if(extension_type.equals(".zip")){
					rowHolder.thumbImage.setImageResource(R.drawable.zip);
				}
				else{
					rowHolder.thumbImage.setImageResource(R.drawable.rar);
				}
			}
			else if(extension_type.equals(".mp3")||extension_type.equals(".wav")||extension_type.equals(".wma")||
					extension_type.equals(".m4p")||extension_type.equals(".m4a")||extension_type.equals(".amr")||
					extension_type.equals(".aac")||extension_type.equals(".ogg")||extension_type.equals(".mmf")||
					extension_type.equals(".ra")||extension_type.equals(".rm")||extension_type.equals(".mid")||extension_type.equals(".dcf")){
				rowHolder.thumbImage.setImageResource(R.drawable.audio);
			}
			else if(extension_type.equals(".doc")||extension_type.equals(".docx")||extension_type.equals(".rtf")){
				rowHolder.thumbImage.setImageResource(R.drawable.word);
			}
			else if(extension_type.equals(".ppt")||extension_type.equals(".pptx")){
				rowHolder.thumbImage.setImageResource(R.drawable.ppt);
			}
			else if(extension_type.equals(".xls")||extension_type.equals(".xlsx")){
				rowHolder.thumbImage.setImageResource(R.drawable.excel);
			}
			else if(extension_type.equals(".pdf")){
				rowHolder.thumbImage.setImageResource(R.drawable.pdf);
			}
			else if(extension_type.equals(".txt")){
				rowHolder.thumbImage.setImageResource(R.drawable.text);
			}
			else if(extension_type.equals(".xml")){
				rowHolder.thumbImage.setImageResource(R.drawable.xml);
			}
			else if(extension_type.equals(".db")){
				rowHolder.thumbImage.setImageResource(R.drawable.db);
			}
			else if(extension_type.equals(".ini")){
				rowHolder.thumbImage.setImageResource(R.drawable.ini);
			}
			else if(extension_type.equals(".bat")){
				rowHolder.thumbImage.setImageResource(R.drawable.batt);
			}
			else if(extension_type.equals(".java")){
				rowHolder.thumbImage.setImageResource(R.drawable.java);
			}
			else if(extension_type.equals(".js")){
				rowHolder.thumbImage.setImageResource(R.drawable.js);
			}
			else if(extension_type.equals(".jar")){
				rowHolder.thumbImage.setImageResource(R.drawable.jar);
			}
			else if(extension_type.equals(".html")||extension_type.equals(".htm")){
				rowHolder.thumbImage.setImageResource(R.drawable.html);
			}
			else if(extension_type.equals(".apk")){
				rowHolder.thumbImage.setImageResource(R.drawable.droid);
			}
			else if(extension_type.equals(".c")){
				rowHolder.thumbImage.setImageResource(R.drawable.c);
			}
			else{
				rowHolder.thumbImage.setImageResource(R.drawable.unknown);
			}
			
		}
		String data=activity.fileEntries[position];
		// Shortcuts drop a three-character header and the ".lnk" suffix, so "12xMovie.lnk" shows
		// "Movie". Every other entry, folders included, drops only the type character.
		if(extension_type.equals(".lnk")){
			data=data.substring(3,data.length()-4);
			rowHolder.filenameView.setText(data);
		}
		else{
			data=data.substring(1,data.length());
			rowHolder.filenameView.setText(data);
		}
		// The text color is reset on every bind, so a recycled row does not keep an earlier
		// highlight.
		rowHolder.filenameView.setTextColor(Color.parseColor("#cecece"));
		// In multi-select mode, rows listed in selectedPositions are drawn yellow. A null array,
		// as after a reset, skips the check.
		if(activity.multiSelectMode==1&&activity.selectedPositions!=null){
			for(int i=0;i<activity.selectedPositions.length;i++){
				if(activity.selectedPositions[i]==position){
					rowHolder.filenameView.setTextColor(Color.parseColor("#e6e600"));	
				}
			}
		}
		// The checkbox state is read by position each time, so it survives view recycling.
		rowHolder.checkBox.setChecked(activity.selectedItems[position]);
		// Search mode colors the first case-insensitive match of searchText in magenta. For
		// example, "Report.txt" searched for "port" is colored from index 2 to 6. Empty search
		// text leaves the plain name.
		if(activity.searchMode==1){
			int forcolored_txt;
			String temp=data;
			forcolored_txt=temp.toLowerCase(Locale.getDefault()).indexOf(activity.searchText.toLowerCase(Locale.getDefault()));
			if(activity.searchText.length()!=0){
				SpannableString word = new SpannableString(temp);
			    word.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00FF")), forcolored_txt, forcolored_txt + activity.searchText.length(),0);
			    rowHolder.filenameView.setText(word);
			}
		}
		rowHolder.position=position;
		return rowView;
	
	}

	

}
