/*
 * Dispatches taps on the navigation drawer by position. It marks the row checked, then opens
 * another screen, shows a dialog, or asks MainActivity to send a request to the connected
 * computer. Each request position first checks AppState.connectionState. When it is not 1, it
 * shows a not-connected message naming the last device stored in the default shared preferences.
 * Several request positions first leave the disk grid when backPending is 1. After any position,
 * including unhandled ones, the drawer is closed.
 */
package roid.spikesroid.computer_file_browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	
	final MainActivity activity;
	MenuItemClickListener(MainActivity ctx){
		activity = ctx;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Keeps the tapped row shown as checked in the drawer list.
		activity.drawerList.setItemChecked(position, true);
		
		// menuItems holds resource names, which getIdentifier turns into a string id in the app's
		// package before the text is loaded.
		String menuItemClicked = activity.getResources().getString(activity.getResources().getIdentifier(activity.menuItems[position], "string", activity.appContext.getPackageName()));
		
		menuItemClicked = menuItemClicked+" Clicked ...";
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// The defaults are "Your Device" when no device name is stored and "default" when no past
		// addresses are stored, which position 0 treats as having none.
		String deviceLastName = pref.getString("lastConnectedDeviceWithoutIP", "Your Device");
		String deviceAddressList = pref.getString("olderConnections", "default");
		
		if(position == 0){
			
			// Past addresses are stored as one ';'-separated string. For example, "A;B;A" splits
			// into three items, which are then passed through removeDuplicates before display.
			String[] temp = deviceAddressList.split(";");
			ArrayList<String> arrayList= new ArrayList<String>();
			
			for(int i=0;i<temp.length;i++){
				arrayList.add(temp[i]);
			}
			
			ArrayList<String> tempList = activity.removeDuplicates(arrayList);
			String[] tempArray = new String[tempList.size()];
			
			for(int i=0;i<tempList.size();i++){
				tempArray[i] = tempList.get(i);
			}
			
			// Only the bare default value leads to ConnectionManager. Any stored address list
			// opens the scan dialog with those addresses instead.
			if(tempArray[0].equals("default") && tempArray.length == 1){
				Intent intent1 = new Intent(activity.appContext, ConnectionManager.class); 
				activity.appContext.startActivity(intent1);
				
			}
			else{
			
				activity.showScanDialog(500, 500, tempArray);
			
			}
			
			
		}
		else if(position == 1){
			// Request positions share this guard: a request is made only while connectionState is
			// 1.
			if(AppState.connectionState == 1){
			// The code string and the int are fixed per menu item; positions 3 to 6 use 1 with
			// codes "5" to "8".
			activity.runTransferTask("4", 3);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290,0);
				
			}
		}
		
		else if(position == 2){
			Intent fancySettings = new Intent(activity.appContext,FancySettings.class);
			activity.appContext.startActivity(fancySettings);
		}
		
		else if(position == 3){
			if(AppState.connectionState == 1){
			// When backPending is 1, the disk grid is hidden, views are restored through
			// setViewsVisible(1) and the flag is reset, so the request starts from the normal
			// listing rather than the grid.
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			activity.runTransferTask("5", 1);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
				
			}
		}
		
		else if(position == 4){
			if(AppState.connectionState == 1){
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			activity.runTransferTask("6", 1);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		
		else if(position == 5){
			if(AppState.connectionState == 1){
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			activity.runTransferTask("7", 1);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		
		else if(position == 6){
			if(AppState.connectionState == 1){
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			activity.runTransferTask("8", 1);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 7){
			if(AppState.connectionState == 1){
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			
			// transferFlag, refetchOnce and the wait dialog are all set before requestFileTransfer
			// is called.
			AppState.transferFlag = 1;
			activity.refetchOnce = 1;
			activity.showWaitDialog("", "", 300, 290, 1);
			String picName = "__#@(JKBAC123.jpg";
				// Same request shape as position 8 below, with a different file name and the code
				// "9" instead of "k".
				activity.requestFileTransfer(activity.currentPrefix+"\\"+picName, "W"+picName, "image/jpeg", "9");
				
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 8){
			if(AppState.connectionState == 1){
			if(activity.backPending == 1){
			activity.diskGrid.setVisibility(View.GONE);
			activity.setViewsVisible(1);
			activity.backPending = 0;
			}
			// Same preparation as position 7: the transfer flag, refetchOnce and the wait dialog
			// are all set before the request.
			AppState.transferFlag = 1;
			activity.refetchOnce = 1;
			activity.showWaitDialog("", "", 300, 290, 1);
			String picName = "__nothing.jpg";
				
				// The remote path joins currentPrefix and the name with a backslash, and the local
				// name gets a leading "W". With prefix "C:" this gives "C:\__nothing.jpg" and
				// "W__nothing.jpg".
				activity.requestFileTransfer(activity.currentPrefix+"\\"+picName, "W"+picName, "image/jpeg", "k");
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 9){
			if(AppState.connectionState == 1){
				activity.runTransferTask("a", 4);
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 10){
			if(AppState.connectionState == 1){
				// Positions 10 to 13 ask for confirmation first. They pass the code, 4 and the
				// prompt text to showConfirmDialog instead of sending at once.
				activity.showConfirmDialog("b", 4, activity.getResources().getString(R.string.ns_menu_snippet8));
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
			
		}
		else if(position == 11){
			if(AppState.connectionState == 1){
			activity.showConfirmDialog("c", 4, activity.getResources().getString(R.string.ns_menu_snippet9));
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 12){
			if(AppState.connectionState == 1){
			activity.showConfirmDialog("d", 4, activity.getResources().getString(R.string.ns_menu_snippet10));
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		else if(position == 13){
			if(AppState.connectionState == 1){
			activity.showConfirmDialog("e", 4, activity.getResources().getString(R.string.ns_menu_snippet11));
			}
			else{
				activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), deviceLastName+" "+activity.getResources().getString(R.string.computer_not_connected)+"...", 300, 290, 0);
			}
		}
		
		else if(position == 14){
			// storeName selects how the app page opens. Google and Samsung try a store-specific
			// URI first and fall back to the plain link from loadAppLink(1) on
			// ActivityNotFoundException; any other store goes straight to that link.
			if(activity.storeName.equals("google")){
				try {
						// loadAppLink(2) supplies the part appended to the store URI, while
						// loadAppLink(1) supplies a complete link that is parsed as is.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.loadAppLink(2))));
					} catch (ActivityNotFoundException e) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.loadAppLink(1))));
				}
			}
			else if(activity.storeName.equals("samsung")){
				try {
					
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/"+activity.loadAppLink(2))));
				}
				catch(ActivityNotFoundException e){
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.loadAppLink(1))));
				}
			}
			else{//for other app stores
				//ActivityNotFound can be called here, too
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.loadAppLink(1))));
			}
			
		}
		else if(position == 15){
			activity.showShareAppDialog();
		}
		
		else if(position == 16){//cool apps
			if(activity.storeName.equals("google")){
				try {
					
					// Opens the store search; if no app handles market URIs, the same search opens
					// as a web page.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev")));
				}
				catch(ActivityNotFoundException e){
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=exampledev")));
				}
			}
			else{
				 // For stores other than Google, the in-app CoolApps screen is shown instead.
				 Intent intent = new Intent(activity.appContext, CoolApps.class); 
             	 activity.appContext.startActivity(intent);
			}
			
		}
		
		else if(position == 17){// guide page
			Intent guidePg = new Intent(activity.appContext,ShowGuidePage.class);
			activity.appContext.startActivity(guidePg);
		}
		
		else if(position == 18){// send feedback from the app to the email
			PackageInfo pInfo= null;
			try {
				// The app label used in the mail subject comes from this package's own
				// PackageInfo.
				pInfo =activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			String labelApp = pInfo.applicationInfo.loadLabel(activity.appContext.getPackageManager()).toString();
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@app.example"});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, labelApp+" Feedback");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n<Your views about this app>");
			// The message/rfc822 type targets email apps. The feedback address, the subject
			// "<label> Feedback" and a placeholder body are prefilled.
			emailIntent.setType("message/rfc822");
			activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));
			
		}
			//close the drawer
		
		activity.drawerLayout.closeDrawer(activity.drawerList);
		
	}
	
}
