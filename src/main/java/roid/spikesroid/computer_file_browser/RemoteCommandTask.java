/*
 * Sends one text command to the host over the activity's clientSocket and acts on the reply. The
 * command goes out as UTF-16 on the background thread. The reply begins with a decimal length
 * followed by ">", and bytes are read until their count reaches the expected total. After that, an
 * acknowledgement is written and replyComplete is set. On the UI thread, handleResponse then
 * branches on mode from 0 to 9, updates the activity's listing, path, dialogs and flags, and often
 * starts a further runTransferTask. If the exchange did not complete, it drops the socket and
 * reconnects instead.
 */
package roid.spikesroid.computer_file_browser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Raw AsyncTask: the command text comes in through the constructor rather than the execute
 * parameters, and the result reaches onPostExecute as an Object that is cast back to String.
 */
class RemoteCommandTask extends AsyncTask {
final MainActivity activity;
  
   
      /**
       * mode chooses how handleResponse treats the reply, and cmd is the exact text sent. One
       * instance serves one exchange, since an AsyncTask can be executed only once.
       */
      RemoteCommandTask(MainActivity ma, int num,String cmd) {
                    mode = num; 
                    command = cmd;
            activity = ma;

            }	  	
  	private final String command;
  	  /**
  	   * Runs off the UI thread. Any exception ends the exchange silently and returns whatever was
  	   * gathered so far; replyComplete is then not set here, so handleResponse takes its reconnect branch.
  	   */
  	  protected String sendCommand(String... params) {
  		  
          	
          	try {
          		
      			// A missing or closed clientSocket throws here, and the catch then leads
      			// handleResponse into its reconnect branch.
      			OutputStream out = activity.clientSocket.getOutputStream();
      			// Java's UTF-16 encoder writes a two-byte big-endian byte order mark first.
      			// Writing from offset 2 drops it, so "ab" encodes to 6 bytes and 4 are sent.
      			byte[] buffer = command.getBytes("UTF-16");
      			out.write(buffer, 2, buffer.length - 2);
      			
      			InputStream in = activity.clientSocket.getInputStream();	            					
      		// Each read returns at most 20000 bytes, so longer replies arrive over several loop
      		// passes.
      		byte[] input = new byte[20000];
      		
      			 do   			{
      				 	
      			 
      			 // Blocks until data arrives or the stream ends. A result of -1 means the host
      			 // closed its side.
      			 bytesRead = in.read(input);
      				 	
      			
      			 if(bytesRead!=-1){
                
                
               // ISO-8859-1 maps every byte to one char, so char positions equal byte positions
               // and substring(0, bytesRead) keeps just this read. The rest of the buffer still
               // holds bytes from earlier reads.
               chunk = new String (input, "ISO-8859-1");
               
             
       	      chunk = carry + chunk.substring(0, bytesRead);
       	      // An odd last byte waits for the other half of its character in the next read.
       	      carry = chunk.substring(chunk.length() - chunk.length() % 2);
       	     chunk = activity.swapCharPairs(chunk);
       	    
       	    chunk = activity.decodeCharPairs(chunk);
                
      			 }
             else
            	 // The host closed the link before the whole reply came: the exchange fails.
            	 throw new EOFException();
           	       	       	  
             
             
                    
                   
                 // headerPending starts at 1, so the length header is parsed from the first chunk
                 // only.
                 if (headerPending == 1)
                    {
                    	headerPending = 0;
                    	
                    	// the first chunk starts with "<length>" of the reply
                    	String dataLength = chunk.substring(0,chunk.indexOf(">"));
                        // The header counts characters at two bytes each, so "12>" gives
                        // expectedLength 25. totalRead also counts the header's own bytes, and the
                        // loop ends only on an exact match. A first chunk with no ">" makes
                        // substring throw, which ends the exchange.
                        expectedLength = Integer.valueOf(dataLength).intValue()*2 + 1;
                        // The reply text starts after the ">". Later chunks are appended whole.
                        chunk = chunk.substring(chunk.indexOf(">") + 1, chunk.length());
                        response += chunk;	
                    }
                    else
                    {
                         response += chunk;	
                        
                    }
    
       	            
		
                totalRead += bytesRead;
                

	            
			
              } while (totalRead != expectedLength);
    			 headerPending = 1;
    	         totalRead = 0;
   			
      			// The acknowledgement is encoded the same way, without its byte order mark.
      			// replyComplete becomes 1 only after it is written, and handleResponse uses that
      			// flag to tell a finished exchange from a failed one.
      			byte[] outputTransfer = "Device received path".getBytes("UTF-16");
      			out.write(outputTransfer, 2, outputTransfer.length - 2);
      			activity.replyComplete = 1;     
          	}
      		catch (Exception rlg)
      		{
      			
      		}
			// After a failure, this is whatever text had been appended before the exception,
			// possibly the empty string.
			return response;
			
  	  }
  	  
  	  
  	  
  	  /**
  	   * Read-loop state kept in fields across passes: response gathers the decoded reply, and
  	   * carry holds an unpaired trailing byte for the next read.
  	   */
  	  int bytesRead = 0;
      int totalRead = 0;
      int headerPending = 1;
      int expectedLength = 0;
      String response = "";
      String chunk;
      String carry = "";
      
  		 
  		
  		 
  	      /**
  	       * Fixed at construction. handleResponse has a branch for each value from 0 to 9, and
  	       * only mode 0 makes onPreExecute show the progress dialog.
  	       */
  	      private final int mode;
  	      

  	      /**
  	       * Runs on the UI thread with the reply. Any exception inside, including index errors on
  	       * short or malformed replies, is caught and ignored, leaving the activity as it was at
  	       * that step.
  	       */
  	      protected void handleResponse(String string) {
  	    	  
  	  ProgressDialog dia = activity.secondProgressDialog;
  				
  	  	try {
  	  		
  			// secondProgressDialog is a single activity field: each onPreExecute replaces it, and
  			// each finishing task dismisses and clears it. A task that finds it null therefore
  			// skips all handling.
  			if (dia != null) {
  		        	activity.secondProgressDialog.dismiss();
  		        
  		        		activity.secondProgressDialog = null;
  		        			
  		        			// A finishing activity gets no updates, although the dialog has
  		        			// already been dismissed.
  		        			if (activity.isFinishing())
  		        	           return;
  		        	               		        			else
  		        		if (activity.replyComplete == 1)
  		        		{
  		        		       // Cleared before use, so the next task's result starts from 0 until
  		        		       // its own acknowledgement is written.
  		        		       activity.replyComplete = 0;
  		        		//.........................connect to host
  		        		if (mode == 0)     
                            {	
                            
                           
                                final TextView pathView = (TextView) activity.findViewById(R.id.completePath);
                                
                             
                           	 
                           	 
                           	 
                         
                                    // When lnkFlag is 0, the reply is a plain listing. When it is
                                    // 1, the reply answers an opened shortcut and is parsed for
                                    // its target.
                                    if (activity.lnkFlag == 0)
                                    {
                                        	                                         
                                        if (string.equals("0emptyDir!@#%^&#@!<"))
                                        {
                                                 // The empty-directory sentinel sets emptyFlag and
                                                 // resets the list instead of parsing entries.
                                                 activity.emptyFlag = 1;
                                                
                                                  //reset file list
                                                activity.refreshListView(1);
                                        }
                                        else if (string.equals("1oldVersion@#$12<"))
                                {
                                	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.get_new_version),Toast.LENGTH_LONG).show();
                                }
                                        else
                                        {                                      	
                                        	 activity.emptyFlag = 0;
                                             
                                             // The list is reset and the listing stored in
                                             // rootListing before reloadFileList rebuilds the
                                             // entries that the adapter is told about.
                                             activity.refreshListView(0);
                                             activity.rootListing = string;
                                        	  
                                        	
                                        	 // The label shows only the part after the last
                                        	 // backslash, so a currentPath of "C:\Users\docs"
                                        	 // shows "docs".
                                        	 pathView.setText(activity.currentPath.substring(activity.currentPath.lastIndexOf("\\")+1,activity.currentPath.length()));
                                        	
                                        	 activity.reloadFileList();
                                         	activity.fileAdapter.notifyDataSetChanged();
                                        	 
                                         
                                
                                        }
                                    }
                                    else if (activity.lnkFlag == 1)
                                    {
                                    	// Reset first, so the next reply is treated as a plain
                                    	// listing whatever happens below.
                                    	activity.lnkFlag = 0;
                                    	// A reply shorter than four characters makes substring
                                    	// throw, and the outer catch leaves the view unchanged.
                                    	String comHeader = string.substring(0, 4);
                                    	String comHeaderSmall = string.substring(0,2);
                                    	if (comHeader.equals("****"))
                                    	{
                                    		//the shortcut points to a file: download it
                                            
                                                 String filePath =  string.substring(5, string.length());
                                                
                                                 // filePath skips the four stars and the character
                                                 // after them. fileName keeps its backslash: for
                                                 // "C:\docs\a.txt" it is "\a.txt", and getMimeType
                                                 // receives that form.
                                                 String fileName =  filePath.substring(filePath.lastIndexOf("\\"), filePath.length());
                                                                                             
                                                 int wid = 300;
                                                 int hig = 290;
                                        		 int fl = 1;
                                        		 // This is the same waitDialog that the Back-key
                                        		 // listener and the mode 2 branch dismiss.
                                        		 activity.showWaitDialog("","",wid,hig,fl);
                                        		 activity.requestFileTransfer( filePath, fileName, activity.getMimeType(fileName),"3");
                                        		                                        		                                                                               
                                    	}
                                    	else if (comHeaderSmall.equals("!!"))
                                    	{
                                    		//leave the current listing unchanged
                                    		
                                    	}
                                    	else
                                    	{
                                  
                                    	
                                    	// "updatepath<" seperator
                                    	activity.currentPath = string.substring(0,string.indexOf("<"));
                                    	
                                    	
                                    
                                    	
                                        String complString = "";


                                      
                                                
                                      complString =  activity.currentPath.substring(activity.currentPath.lastIndexOf("\\")+1,activity.currentPath.length());
                                      
                                              pathView.setText(complString);
                                        
                                        
                                    	activity.rootListing =   string.substring(string.indexOf("<") + 1, string.length());

                                          
                                        // Empty text after the "<" is handled like the
                                        // empty-directory sentinel.
                                        if (activity.rootListing.length() != 0)
                                           {
                                        	  activity.reloadFileList();
                                        	activity.fileAdapter.notifyDataSetChanged();
                                          
                                           }
                                         else
                                         {
                                             activity.emptyFlag = 1;
                                                
                                                  //reset file list
                                                activity.refreshListView(1);
                                         }                              
                                    		
                                    	}
                                    }
                                    
                                    
                           // rerunSearch is set by mode 7, so the listing reload that follows a file
                           // operation reruns the current search once.
                           if (activity.rerunSearch == 1)
                               {
                            	   activity.rerunSearch = 0;
                            	  
                                
                           
                                   activity.searchFiles(activity.searchText);
                                    
                                
                                
                               }   
                            }    
                            else if (mode == 1)//...........................supply host info
                            {
                                   // Mode 1 answers a password check: the reply is the host's
                                   // starting path unless it is the rejection sentinel.
                                   if (!string.equals("nOtVaLiDpAsS@#$%<"))
                                    {
                                                                       
                                    // prefixSet keeps currentPrefix at the first path received;
                                    // later replies only move currentPath.
                                    if (activity.prefixSet == 0)
                                            {
                                             
                                             activity.prefixSet = 1;

                                                    activity.currentPrefix = string;
                                                    
                                             }
                                          
                                            activity.currentPath = string;

                                           
                                            // The prefix "1" with mode 0 requests that folder's
                                            // listing, which the mode 0 branch then displays.
                                            activity.runTransferTask("1" + string,0);
                                    }
                                    else
                                    {
                                     Toast.makeText(activity, activity.getResources().getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
Toast.makeText(activity, activity.getResources().getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
// A rejected password tears the connection down. The socket is closed, connectionState becomes 0,
// the not-connected label and setViewsVisible(2) apply, the home page layout shows and the action
// bar icon turns grey.
if (activity.clientSocket != null)
activity.clientSocket.close();

AppState.connectionState = 0;

((TextView)activity.findViewById(R.id.completePath)).setText(activity.getResources().getString(R.string.not_connected_new));

activity.setViewsVisible(2);

RelativeLayout homel = (RelativeLayout)activity.findViewById(R.id.homepageLayout);
                  
homel.setVisibility(View.VISIBLE);


//make comp icon grey
activity.getActionBar().setIcon(R.drawable.ic_launcher_grey);

// A pending settings visit (settingsPending 1) becomes settingsRequested 1, and the settings
// screen opens.
if (AppState.settingsPending == 1)
{
	AppState.settingsPending = 0;
	
	AppState.settingsRequested = 1;
	Intent tent = new Intent(activity.appContext, FancySettings.class);

                                     activity.appContext.startActivity(tent);
}                              
                                   }
                            }
                            else if (mode == 2)//.............file_transfer
                            {
                            	// Only this exact reply acts in mode 2: it dismisses the wait
                            	// dialog, sets connectStage to 1 and opens FancySettings. Any
                            	// other reply changes nothing here.
                            	if (string.equals("BEYOND_CASH<"))
                            	{
                            	
                            		activity.waitDialog.dismiss();
                            		AppState.connectStage = 1;
                            		Intent tent = new Intent(activity.appContext, FancySettings.class);

                                     activity.appContext.startActivity(tent);                      		
                            	}
                            	
                            }    
                            else if (mode == 3)//..............disk list
                            {
                            	RelativeLayout emptyTextLayout = (RelativeLayout)activity.findViewById(R.id.EmptyFilesLayout);
                                if (emptyTextLayout.getVisibility() == View.VISIBLE)
                                {
                                	emptyTextLayout.setVisibility(View.GONE);
                                }    
                            	final TextView pathView = (TextView) activity.findViewById(R.id.completePath);
                                pathView.setText("DISKS");
                                // ListGridToggleListener ignores taps while backPending is 1.
                                activity.backPending = 1;
                                
                                // Entries are separated by "<". For example, "C:<D:<" gives ["C:",
                                // "D:"] because split drops trailing empty strings, so numb is 2.
                                activity.diskEntries = string.split("<");
                            

                                int numb = activity.diskEntries.length;
                                
                               activity.diskAdapter = new DiskListAdapter(R.layout.galleryitem_diskgridview, R.drawable.folder,activity.appContext,numb,activity.diskEntries);
                        	
                            	
                            	// Both file views are hidden, so only the disk grid shows.
                            	activity.listView.setVisibility(View.GONE);
                                activity.gridView.setVisibility(View.GONE);
                            	activity.diskGrid.setVisibility(View.VISIBLE);
    		
                            	activity.diskGrid.setAdapter(activity.diskAdapter);
                            	
                                
                            	                     	
                            }
                            else if (mode == 4)
                            {
                            	
                            }
                            else if (mode == 5)//..........................cache operation
                            {
                                 	                              	   
 	   // File.length() is 0 for a missing file, so that case matches only a reply of "0".
 	   long size = new File(activity.destinationPath).length();
    		
 	   String len = String.valueOf(size);
    		
 	   // The host sends the expected size as decimal text. It must equal the local byte count
 	   // exactly, and refetchOnce must be 0.
 	   if (len.equals(string) && activity.refetchOnce == 0)
    		   {
    		   //copied succesfully
    		   //images need a media scan
    		   String extension = "";
    		   // The name is the part after the last backslash and the extension starts at its
    		   // last dot. "pic.JPG" gives ".JPG", which sets mediaScanNeeded. A name without a
    		   // dot leaves the extension empty.
    		   String fileName = activity.destinationPath.substring(activity.destinationPath.lastIndexOf("\\") + 1, activity.destinationPath.length());
               
               if (fileName.lastIndexOf(".") != -1)
            	   extension = fileName.substring(fileName.lastIndexOf("."), fileName.length());

            if (extension.contains(".jpg") || extension.contains(".JPG")
            		|| extension.contains(".png") || extension.contains(".PNG") || extension.contains(".bmp") ||
            		extension.contains(".BMP") || extension.contains(".gif") || extension.contains(".GIF") ||
            		extension.contains(".ico") || extension.contains(".ICO") || extension.contains(".jpeg") ||
            		extension.contains(".JPEG"))
            	
            	                activity.mediaScanNeeded = 1;            		            	
            	
    		   // Called on every size match; mediaScanNeeded is 1 only for the image extensions
    		   // listed above.
    		   activity.notifyMediaScan();
    		   }
    		   else
    		   {
    			   activity.refetchOnce = 0;
    			   //sizes differ: request the file again
    			   SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity.appContext);
                  String cacheSize = sharedPrefs.getString("cache_size_pref","307200");
    		   // The retry reuses the source fields in the form label<cacheSize?path<host>port,
    		   // with cache_size_pref defaulting to "307200", and runs as mode 2.
    		   activity.runTransferTask(activity.sourceLabel + "<" +  cacheSize + "?" + activity.sourcePath + "<" + activity.sourceHost + ">" +  activity.transferPort  ,2);
    		   }    	
                            	    
                            }    
                            else if (mode == 6)//...................
                            {
                            	Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.executed) + "...",Toast.LENGTH_LONG).show();
                            } 
                            else if ((mode == 7))
                            {
                            	 // Makes the next listing reply rerun the search; see the
                            	 // rerunSearch check in mode 0.
                            	 activity.rerunSearch = 1;
                                 // The reply's first char is the operation (1 copy, 2 move, 3
                                 // delete, 4 rename, 5 details) and the second is its status. For
                                 // example, "31" is a successful delete.
                                 String  messge = "";
                                
                                String statLetter = "";
                                
                                if (string.charAt(0) == '1')
                                	{
                                	 messge = "Copy";
                                	 // Operations 1 to 4 each reload the current folder with a
                                	 // mode 0 listing request.
                                	 activity.runTransferTask("1" + activity.currentPath , 0);
                                	}
                                else if (string.charAt(0) == '2')
                                {
                                	messge = "Move";
                                	activity.runTransferTask("1" + activity.currentPath , 0);
                                }
                                else if (string.charAt(0) == '3')
                                {
                                	// Only a delete sets pendingNavigation before the reload.
                                	activity.pendingNavigation = 1;
                                	messge = "Delete";
                                	activity.runTransferTask("1" + activity.currentPath , 0);
                                }
                                else if (string.charAt(0) == '4')
                                {
                                	messge = "Rename";
                                	activity.runTransferTask("1" + activity.currentPath , 0);
                                }
                                else if (string.charAt(0) == '5')
                                {
                                     String fileName;
                                	 // When scanState is 3, the multiple_files label is used.
                                	 // Otherwise the name comes from the first pendingFiles entry
                                	 // minus its first char, passed through stripShortcutPrefix.
                                	 if (activity.scanState != 3)
                                      {
                                    	   String newpath = activity.pendingFiles[0];
                                    		 
                                		String mess = newpath.substring(1, newpath.length());
                         			    fileName =   activity.stripShortcutPrefix(mess);
                                      }
                                     else
                                     {
                                    	
                                                                            
                                          fileName = activity.getResources().getString(R.string.multiple_files) + "...";
                                     }
                             
                                	 activity.showFileDetails(string,null,fileName,activity.scanState);
                                }
                                
                                // Status '1' is success. Status '0' is success for a rename and
                                // failure otherwise, so "40" reads Rename success and "30" Delete
                                // failed. Any other second char leaves the status empty.
                                if (string.charAt(1) == '1' )
                                	statLetter = activity.getResources().getString(R.string.success);
                                else if ((string.charAt(1) == '0') && (string.charAt(0) == '4'))
                                	statLetter = activity.getResources().getString(R.string.success);
                                else if (string.charAt(1) == '0')
                                	statLetter = activity.getResources().getString(R.string.failed);
                                
                                // Operation 5 shows its details dialog instead of a toast.
                                if (string.charAt(0) != '5')
                                Toast.makeText(activity.getApplicationContext(), messge + " " + statLetter + "...",Toast.LENGTH_LONG).show();
                               
                                // skipOverwriteDialog is dismissed after every operation,
                                // including details.
                                activity.skipOverwriteDialog.dismiss();
                                
                              
                               
                                
                                   
                           }                    
                            else if ((mode == 8))
                            {
                               
                                String  messge = "";
                                
                               
                               // In mode 8, the reply text itself is the message.
                               messge = string;
                               
                          
                                		Toast.makeText(activity.getApplicationContext(),messge + "...", Toast.LENGTH_LONG).show();
                                		 // The folder is reloaded after the message is shown.
                                		 activity.runTransferTask("1" + activity.currentPath , 0);
                                	                               
                           }
                            else if ((mode == 9))
                            {
                            	   //refresh  list
                            	activity.runTransferTask("2" + AppState.pendingPath , 1);	 
                            }
                         

  		        		}
  		        		else
  		        		{
  		        			 // replyComplete is not 1, so the exchange did not complete. Show what
  		        			 // arrived, drop the socket and reconnect.
  		        			 Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.connecting_again) + " ..." + string, Toast.LENGTH_LONG).show();
  		        			
  		        			  if (activity.clientSocket != null)
                                      {
  		        				  try{
                                         activity.clientSocket.close();
  		        				  }catch(Exception wxc){}
                                      }
                                          
  		        			// Reconnects to the stored host address. An error while closing the
  		        			// old socket is ignored, so the reconnect still runs.
  		        			activity.fetchRemoteListing(AppState.hostAddress,activity.appContext);
  		        			
  		        			  
  		        		}		
  		        	}	
  			
  		 }     
             	  catch (Exception rlg)
    		{
  		 }
    	
  	  }
      
    @Override  
    protected Object doInBackground(Object... params) {  
      // sendCommand sends the command field, whatever parameters were passed to execute.
      return sendCommand((String[]) params);  
    }  
    
    @Override  
    protected void onPostExecute(Object result) {  
      // Runs on the UI thread with the string that sendCommand returned.
      handleResponse((String) result);  
    }  
    
    @Override  
    protected void onPreExecute() {  
    	// A dialog is created for every mode so that handleResponse's null check passes, but only
    	// mode 0 shows it. It is cancelable, and cancelling dismisses it without stopping the
    	// task.
    	activity.secondProgressDialog = new ProgressDialog(activity);
        
    	activity.secondProgressDialog
                .setTitle(activity.getResources().getString(R.string.wait) + " ...");
    	activity.secondProgressDialog
                .setMessage(activity.getResources().getString(R.string.wait) + " ...");
    	activity.secondProgressDialog.setCancelable(true);
    	
    	activity.secondProgressDialog.setIndeterminate(true);
 	 if (mode == 0)
         	
          {
 		 
 		 
    activity.secondProgressDialog.show();
          }
 	 
    }  
  }
