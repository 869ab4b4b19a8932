/*
 * Handles a long press on an entry the same way FileLongClickListener does, choosing the folder
 * menu, item dialog, file menu or multi-action dialog from the entry and the multi-select state.
 * Before that, it also clears transferList and stores the entry's full path in deviceAddress.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

//Listener
class PathLongClickListener implements AdapterView.OnItemLongClickListener{
	final MainActivity activity;
	PathLongClickListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String entryName = activity.fileEntries[position];
		activity.pendingFiles = new String[1];
		activity.pendingFiles[0] = entryName;
		activity.transferList = "";
		activity.deviceAddress = activity.pendingFiles[0];
		activity.deviceAddress = activity.deviceAddress.substring(1,activity.deviceAddress.length());
		// The first character is dropped and the rest is joined to currentPath with a backslash.
		// For example, "1a.txt" under "C:\docs" gives "C:\docs\a.txt". Only one character is
		// dropped even for ".lnk" entries, unlike for resolvedName.
		activity.deviceAddress = activity.currentPath+"\\"+activity.deviceAddress;
		String resolvedName;
		
		if(entryName.length()>=4){
			String ext = entryName.substring(entryName.length()-4, entryName.length());
			if(ext.equals(".lnk"))
				resolvedName = entryName.substring(3, entryName.length());
				else
				resolvedName = entryName.substring(1, entryName.length());
		}
		else
			resolvedName = entryName.substring(1, entryName.length());
		
		boolean pdfFile = false;
		String ext = ""; 
		if(resolvedName.lastIndexOf(".") != -1)
		ext = resolvedName.substring(resolvedName.lastIndexOf(".")+1, resolvedName.length());
		else
		ext = "noExt";
		
		if(ext.equals("lnk")){
			pdfFile = true;
		}
		else{
			pdfFile = false;
		}
		
		if(activity.multiSelectMode == 0){
			
			if(!pdfFile){
				
				String name =  activity.fileEntries[position];
				if(name.charAt(0) == '0'){
					activity.showItemDialog(resolvedName);
				}
				else{
					activity.showFileMenu(resolvedName);
				}
				
			}
			else{
				activity.showFolderMenu(resolvedName);
			}
	
		}
		else if(activity.multiSelectMode == 1){
			// With selectedIndices null in multi-select mode, no menu or dialog is shown, yet the
			// press is still consumed.
			if(activity.selectedIndices != null){

				if(activity.selectedIndices.size()>1){
					activity.showMultiActionDialog(activity.getResources().getString(R.string.choose_Action));
				}
				else{
					if(!pdfFile){//most probably a file
						
						String name =  activity.fileEntries[position];
						if(name.charAt(0) == '0'){
							activity.showItemDialog(resolvedName);
						}
						else{
							activity.showFileMenu(resolvedName);
						}
					
					}
				
					else{
					activity.showFolderMenu(resolvedName);
					}
				}


			}
			
			
			
		}
		
		// Returning true consumes the press so no ordinary click follows.
		return true;
	}

}
