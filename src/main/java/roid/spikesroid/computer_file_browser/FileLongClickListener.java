/*
 * Handles a long press on a file list entry. It turns the raw entry string into a display name and
 * opens the matching menu on MainActivity. The stored entry becomes the single pending item. An
 * entry ending in ".lnk" goes to the folder menu, and other entries go to the item dialog or the
 * file menu depending on their first character. In multi-select mode, a selection of more than one
 * item opens the multi-action dialog instead.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

class FileLongClickListener implements AdapterView.OnItemLongClickListener{

	final MainActivity activity;
	FileLongClickListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
	
			String entryName = activity.fileEntries[position];
			activity.pendingFiles = new String[1];
			activity.pendingFiles[0] = entryName;
			String resolvedName;
			
			// Entries ending in ".lnk" lose three leading characters and all other entries lose
			// one, e.g. "0notes.txt" becomes "notes.txt". Each entry must hold at least one
			// character.
			if(entryName.length()>=4){
				String ext = entryName.substring(entryName.length()-4, entryName.length());
				if(ext.equals(".lnk"))
					resolvedName = entryName.substring(3, entryName.length());
					else
					resolvedName = entryName.substring(1, entryName.length());
			}
			else
				resolvedName = entryName.substring(1, entryName.length());
			
			// will identify or say if file is .lnk or folder now
			boolean pdfFile = false;
			String ext =""; 
			// A ".lnk" name keeps its suffix after stripping, so pdfFile is true exactly when the
			// entry ends in ".lnk".
			if(resolvedName.lastIndexOf(".") != -1)
			ext = resolvedName.substring(resolvedName.lastIndexOf(".")+1,resolvedName.length());
			else
			ext = "noExt";
			
			if(ext.equals("lnk")){
				pdfFile = true;
			}
			else{
				pdfFile = false;
			}
			
			// A multiSelectMode other than 0 or 1 shows nothing, but the press is still consumed.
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
				//show a Dialog
				if(activity.selectedIndices != null){

					if(activity.selectedIndices.size()>1){
						activity.showMultiActionDialog(activity.getResources().getString(R.string.choose_Action));
					}
					else{
						if(!pdfFile ){//most probably a file
							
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
			
	
		return true;// stop it from doing a normal single click also
	
	}

}
