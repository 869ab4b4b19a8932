/*
 * Feeds a list of share targets. getView inflates share_list_row only for viewType 2 and keeps a
 * ShareRowHolder in the row tag for reuse. It sets the row icon from the row position and the
 * title from items. getItem returns null and getItemId returns 0, so callers must work by
 * position.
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

public class ShareAdapter extends BaseAdapter {
	 Context context = null;
	 ArrayList items = null;
	 private static final int LIVING_ROOM = 1;
	 private static final int OPEN_BSAN = 2;
	 private LayoutInflater inflater=null;
	 int viewType=0;
	 public ShareAdapter(Activity a, ArrayList l, int viewType) {
         context = a;
 	   	 inflater = a.getLayoutInflater();
         items = l;
         this.viewType = viewType;
	 }

	//Share Dfalt With Icon
  public void setShareIcon(View vi,int message){
   ImageView image =    (ImageView)vi.findViewById(R.id.list_image);         
		  if(message==0)
   	    {
		image.setImageResource(R.drawable.sms);
   	}
   	else if(message==1)
   	    {
		image.setImageResource(R.drawable.whatsapp);
   	}
   	else if(message==2){
   	image.setImageResource(R.drawable.gmail);	
   	}
   else if(message==3){
   	image.setImageResource(R.drawable.google_plus);
   	}
   else if(message==4){
   	image.setImageResource(R.drawable.facebook);
   	}
   else if(message==5){
   	image.setImageResource(R.drawable.twitter);
   	}
  }	
public int getCount() {
       return items.size();
}

public Object getItem(int positon) {
return null;
}

public long getItemId(int position) {
   return 0;
}

public View getView(int position, View view, ViewGroup parent) {
   View vi = view;
   
   
   ShareRowHolder holder;
   
   if (view == null) {
       // create empty view
       holder = new ShareRowHolder();

       // viewType 1 inflates nothing, so for a new row vi stays null and no tag is set.
       if(viewType==LIVING_ROOM)
       {
       
       } else if(viewType==OPEN_BSAN)
       {
       vi = inflater.inflate(R.layout.share_list_row, null);
       holder.title=(TextView)vi.findViewById(R.id.textView_titllename);

       }       
       if (vi != null)
           vi.setTag(holder);
   } else {
       // get holder from recycled view
       holder = (ShareRowHolder)view.getTag();
   }
   String stri;
   if(viewType==OPEN_BSAN)
   {
	   setShareIcon(vi, position);
       // items must hold Strings, in the same order as the icon table.
       stri = (String)items.get(position);
       holder.title.setText(stri);
   }
   
   return vi;
}
}
