/*
 * Runs the connection screen: on creation it applies the saved language, inflates the layout,
 * starts the ad and device-search background tasks, shows the current Wi-Fi name, wires the scan
 * buttons and fills the current and history connection lists from shared preferences. Scanning and
 * probing are handed to AsyncTask subclasses, each built with this activity and run on the thread
 * pool from API 11. Results reach the screen through runOnUiThread helpers and dialogs. Fields
 * such as deviceList, deviceName, resultAddress and networkType are package-visible state shared
 * with those task and listener objects. appContext must be assigned in onCreate before any method
 * that reads it runs.
 */
package roid.spikesroid.computer_file_browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConnectionManager extends Activity {
	/**
	 * Set to this activity each time the no-device dialog is built, so code holding the activity
	 * can find the dialog's owner.
	 */
	Context dialogOwner;
	
	
	Vibrator vibrator;
	LinearLayout windowLayout;
	Dialog messageDialog;
	
	String updatingText=null;
	String waitText=null;
	String updatingStatusText=null;
	String placeholderText=null;
	String testFirst=null;
	String testFive=null;
	
	ProgressDialog waitDialog;
    ProgressDialog busyDialog;
	Context appContext=null;
	AdRequest adRequest;
	AdRequest spareAdRequest;
	protected AdView adView;
	/**
	 * Rows for the current-connection list, rebuilt on every loadConnectionLists call.
	 */
	private ArrayList currentConnections;
	private ArrayList oldConnections;
	/**
	 * 1 when no current device is recorded, 0 when one is; it picks adapter mode 33 or 3 in
	 * loadConnectionLists.
	 */
	int hasCurrentConnection=0;
	String[] historyConnections=null;
	
	/**
	 * When non-null, loadConnectionLists(1) shows these entries as the current connections instead
	 * of the placeholder row.
	 */
	String[] savedConnections=null;
	String staleText=null;
	String pendingText=null;
	
	String connectionStatusText=null;
	String wifiNotConnectedDetail=null;
	String noInternetText=null;
	String titleText=null;
	String greeting=null;
	String flagNo=null;
	String extraText=null;

	//store details
	String appLabel =null;
	/**
	 * Picks which URL pattern getStoreLink builds; a value matching no branch leaves storeUrl
	 * unchanged.
	 */
	String storeName="google";
	String storeUrl=null;	
	NetworkHelper netHelper;
	int networkType=0;
	String deviceName=null;
	int discoveryPort=9005;
	int packetSize=1024;
	String listTitle=null;
	int replyTimeout=700;
	int fileTransferPort=51002;
	int retryCount=0;
	InterstitialAd interstitialAd =null;
	
	/**
	 * Passed with a 1000 tick to ScanTimer each time initConnection starts a scan.
	 */
	int scanDuration=5000;
	int shortDelay=3000;
	int longDelay=6000;
	
	Button scanButton;
	/**
	 * One click listener and one touch listener are shared by both the scan button and the
	 * firewall button.
	 */
	public View.OnClickListener scanClickListener = new ConnectionButtonListener(this);
	public View.OnTouchListener scanTouchListener= new ScanButtonTouchListener(this);
	ImageButton firewallButton;
	ImageButton closeAdButton;
	
	int interstitialLoaded=0;
	int counter=0;

	int interstitialRetryCount=0;
	int bannerRetryCount=0;
	
	int refreshInterval=1000;
	/**
	 * Only the array reference is final; initConnection still overwrites element 0.
	 */
	final String[] hintLabels = {" Click Find TV ",};
	
	String resultAddress=null;
	/**
	 * The port isHostReachable actually connects to.
	 */
	int port=6161;
	int scanStep=0;
	
	
	/**
	 * Entries are read by isDeviceNew, which expects each to contain a name between "[" and "]".
	 */
	List deviceList=null;
	
	/**
	 * Needs setContentView to have run first, or findViewById returns null and the listener calls
	 * fail.
	 */
	public void bindButtons(){
	scanButton=(Button)findViewById(R.id.scanBtn);
	scanButton.setOnClickListener(scanClickListener);
	
	scanButton.setOnTouchListener(scanTouchListener);
	
	firewallButton=(ImageButton)findViewById(R.id.firewallBtn);
	firewallButton.setOnClickListener(scanClickListener);
	
	firewallButton.setOnTouchListener(scanTouchListener);
	
	}

	
	public int isHostReachable(String ip, int port, int timeOut) {
		// Reset first so that every failure path below returns 0 through the shared flag.
		AppState.hostReachable=0;
		Socket sock = new Socket();
		 try{
			    // the address always uses the port field, not the argument
			    InetSocketAddress sockaddr = new InetSocketAddress(ip, this.port);
			    // Only this connect honours timeOut; no read timeout is set, so the read below
			    // waits until a byte or end of stream arrives.
			    sock.connect(sockaddr, timeOut);
			    
			    PrintWriter out = new PrintWriter(new OutputStreamWriter(sock
						.getOutputStream()));
			   String s="0|isAvailable!@#";
			    out.print(s);
			    out.flush();
			    InputStream in = sock.getInputStream();
			    byte[] b2 = new byte[300];
			    // read blocks until at least one byte arrives, so a normal reply gives c2 of 1 to
			    // 300; end of stream gives -1 and the substring below throws into the catch,
			    // returning 0.
			    int c2 = in.read(b2);
			    String str2=new String(b2);
			    str2=str2.substring(0, c2);	
			    
			    sock.close();
			    // Success means only that some reply was read; its content is not checked.
			    AppState.hostReachable=1;
 
			    return AppState.hostReachable;
			} catch(Exception e) {
				// Closing again in the catch releases the socket when connect, write or read fails
				// part way.
				try {
					sock.close();
				} catch (Exception closing) {
				}
				return AppState.hostReachable;
			} }

	@SuppressLint("NewApi")
	public void startScan(int category){
		
		AsyncTask<Void, Void, Void> progressAnimTask;
		// category is handed to the task unchanged.
		progressAnimTask=new ProgressAnimTask(this, category);
		
		// From API 11 plain execute runs tasks one after another on a serial executor; the thread
		// pool lets this task run alongside the scan and ad tasks.
		if (Build.VERSION.SDK_INT >= 11) {
			progressAnimTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
			} else {
				progressAnimTask.execute((Void[]) null);}
	
	}
	
	@SuppressLint("NewApi")
	public void initConnection(int clearList, int manualRequestion){
		

		 // Re-reads the status strings on every scan so they follow any language change applied
		 // since the last one.
		 testFirst="one";
	 		testFive="five";
	 		wifiNotConnectedDetail=getResources().getString(
					R.string.wifi_not_connected_detail);
	 		connectionStatusText=getResources().getString(
					R.string.con_status);		
	 		noInternetText=getResources().getString(
					R.string.no_internet);	
	 		flagNo="no";
	 		titleText="Find Tv";
	 		greeting="Hello";
	 	
	 		scanStep=0;
	 		
	 		// Any nonzero clearList discards earlier results; zero keeps appending to the same
	 		// list across scans.
	 		if(clearList!=0){
				deviceList=new ArrayList();
				}
	 		
	 		hintLabels[0]="find TV";
			
	 		// The scan state value 2 is set before the timer and the UDP task start, so both see
	 		// it from their first step.
	 		SharedValues.state=2;
	 		new ScanTimer(this, scanDuration, 1000).start(); 
			
			retryCount=0;
			netHelper = new NetworkHelper(appContext);
			 // getNetworkState returning 0 means no type was found, and the active network type is
			 // used as a fallback; getNetworkType and searchDevices follow the same rule.
			 networkType=netHelper.getNetworkState();
	
			 if(networkType==0){
				 
				networkType=netHelper.getActiveNetworkType();
			 }
			AsyncTask<Void, Void, Void> udpScanTask;
			// manualRequestion is passed through to the task unchanged.
			udpScanTask=new UdpScanTask(this, manualRequestion);
			
			if (Build.VERSION.SDK_INT >= 11) {
				udpScanTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
				} else {
					udpScanTask.execute((Void[]) null);}
	
				}
	
	
	public void showMessageOnUi(Context context,String message,String error,Boolean isError,int timetype,int msgcolor,int img) {
		// Posts to the UI thread, so background tasks may call this directly.
		runOnUiThread(new ResultDialogRunnable(this, context, message, error, isError, timetype, msgcolor, img));
	}



	
	public void postMessage(String message,Context context) {
		// Same UI-thread posting as showMessageOnUi, for short text messages.
		runOnUiThread(new ToastRunnable(this, context, message));
	}
	
	
	public void showNoDeviceDialog(String header,String msg,int sideSpace, int ref){
		// A fresh dialog is built on every call, replacing the previous messageDialog reference.
		messageDialog= new Dialog(this,
				android.R.style.Theme_Light);
		
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.setContentView(R.layout.fancy_message_dialog_latest);
		
		dialogOwner=this;
			
		messageDialog.getWindow().setBackgroundDrawableResource(
				 android.R.color.transparent);
		windowLayout=(LinearLayout) messageDialog.findViewById(R.id.openedWindows);
		windowLayout.startAnimation(AnimationUtils.loadAnimation(this,R.anim.come_out_fast));
		
		Window window = messageDialog.getWindow();		
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT , WindowManager.LayoutParams.WRAP_CONTENT  );
		window.setGravity(Gravity.CENTER);	
					
		TextView titleName=(TextView) messageDialog.findViewById(R.id.TitleName);
		TextView messageName=(TextView) messageDialog.findViewById(R.id.MessageName);
		titleName.setText(header);
		
		// Each part of the message is its own SpannableString so each can carry its own colour;
		// TextUtils.concat keeps the spans when joining them.
		String devNotFound=getResources().getString(R.string.noDeviceFound) + " !!!" + "\n\n";
		SpannableString devNotFoundSS = new SpannableString(devNotFound);
		devNotFoundSS.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#eeee77")), 0, devNotFound.length(), 0);
		
		String instruction=getResources().getString(R.string.instruction)+ "\n\n";
		SpannableString instructionSS = new SpannableString(instruction);
		instructionSS.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#2e79c8")), 0, instruction.length(), 0);
		
		String windows="Windows:";
		SpannableString windowsg = new SpannableString("Windows:");
		windowsg.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#eeee77")), 0, windows.length(), 0);
		
		String lin="\nhttps://www.appmaker.example/computerfilebrowser.html"+ "\n\n";
		SpannableString linux = new SpannableString(lin);
		linux.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#2e79c8")), 0, lin.length(), 0);
		// Linkify turns the URL text into clickable spans; the LinkMovementMethod set below is
		// what makes them respond to taps.
		Linkify.addLinks(linux, Linkify.WEB_URLS);
		
		
		String macInt="Android:";
		SpannableString mac = new SpannableString(macInt);
		mac.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#eeee77")), 0, macInt.length(), 0);
		
		// Argument 1 makes getStoreLink return the store URL rather than the package name.
		String link = this.getStoreLink(1);
		String impor="\n"+link + "\n\n";
		SpannableString macInstall = new SpannableString(impor);
		macInstall.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#2e79c8")), 0, impor.length(), 0);
		Linkify.addLinks(macInstall, Linkify.WEB_URLS);
		
		
	
		String again=getResources().getString(R.string.tryAgain)+" !!!";		
		SpannableString againI = new SpannableString(again);
		againI.setSpan(new ForegroundColorSpan(Color.parseColor(
				"#eeee77")), 0, again.length(), 0);
		  messageName.setMovementMethod(LinkMovementMethod.getInstance());	
		messageName.setText(TextUtils.concat(devNotFoundSS," ",instructionSS," ",windowsg," ",linux," ",mac," ",macInstall," ",againI));
	messageName.setLinkTextColor(Color.parseColor("#FF9F60"));
		// Uses appContext, so onCreate must have run before this dialog is shown.
		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		Display newDisplay=wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT); 
		
		lp.copyFrom(messageDialog.getWindow().getAttributes());
		
		// Width is the display width minus sideSpace, e.g. 1080 - 80 gives a dialog 1000 pixels
		// wide.
		lp.width = newDisplay.getWidth()-sideSpace;
		messageDialog.getWindow().setAttributes(lp);		
		Button axn=(Button)messageDialog.findViewById(R.id.canbtn);
		
		// The dialog's only button gets a scan listener, so dismissing it can lead straight into
		// another search.
		axn.setOnClickListener(new ScanClickListener(this));

		
		messageDialog.show();
		
		}
		
	
	
	/**
	 * Returns the store URL for 1, the package name for 2, and null for any other value; appLabel
	 * is updated as a side effect.
	 */
	public String getStoreLink(int returnValue){
		
		PackageInfo pinfo = null;
		try {
			pinfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {}

		String appName = pinfo.applicationInfo.loadLabel(appContext.getPackageManager()).toString();
		String packageName=pinfo.packageName;
		
		if(storeName.equals("google")){
			storeUrl= "https://play.google.com/store/apps/details?id=" +packageName;
	    }else if(storeName.equals("slideme")){
	    	storeUrl= "http://slideme.org/app/"+packageName ;
		}else if(storeName.equals("amazon")){
	    	storeUrl="http://www.amazon.com/gp/mas/dl/android?p="+packageName;
		}else if(storeName.equals("opera")){
			
			// This store pattern uses the app label with spaces turned into underscores, e.g.
			// "File Browser" becomes "File_Browser".
			storeUrl="http://apps.opera.com/cs_us/"+appName.replaceAll(" ", "_")+".html";
			
		  }else if(storeName.equals("samsung")){
		  storeUrl="http://www.samsungapps.com/appquery/appDetail.as?appId="+packageName;
			}
		
		
		appLabel=appName;
		
		String result=null;
		if(returnValue==1){
		result= storeUrl;
		}else if(returnValue==2){
		result=packageName;
			}
	return result;
	}

	
	
	@SuppressLint("NewApi")
	public String searchDevices(String whatDev,Context context){
		
		netHelper = new NetworkHelper(context);
		 networkType=netHelper.getNetworkState();

		 if(networkType==0){
			 
			networkType=netHelper.getActiveNetworkType();
		 }
		 
		 AsyncTask<Void, Void, Void> deviceCheckTask;
		 deviceCheckTask=	new DeviceCheckTask(this, context, whatDev);
			
			if (Build.VERSION.SDK_INT >= 11) {
				deviceCheckTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
				} else {
					deviceCheckTask.execute((Void[]) null);}
			
				// Returns resultAddress as it stands when the task is launched.
				return resultAddress;
			 }

	
	
	@SuppressLint("NewApi")
	public void refreshStatus(){
		
		AsyncTask<Void, Void, Void> interstitialTask;
		// Starts the delayed interstitial task; initAds calls this after creating its interstitial
		// object.
		interstitialTask=new InterstitialDelayTask(this);
			if (Build.VERSION.SDK_INT >= 11) {
				interstitialTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
				} else {
					interstitialTask.execute((Void[]) null);}				
  }

	
	/**
	 * Returns 1 when an element equals target and 0 otherwise, so an empty array gives 0.
	 */
	public int containsString(String[] arr,String target){
		
        int found = 0; 
        for (int i=0;i<arr.length;i++) { 

			if(arr[i].equals(target)){

				found=1;
				break;
			}


        }
		return found;

	}
		
	/**
	 * Returns 0 when any of the first totalnum entries already carries currentName in brackets,
	 * else 1; totalnum must not exceed deviceList.size().
	 */
	public int isDeviceNew(int totalnum,String currentName){		
		int found=1; 
		String identifyName,includedAddress;
					
		for(int i=0;i<totalnum;i++){
				
		includedAddress=(String)deviceList.get(i);
	     // Takes the text between the first "[" and the first "]", e.g. "x[PC]y" yields "PC"; an
	     // entry without brackets makes substring throw.
	     identifyName= includedAddress.substring(includedAddress.indexOf("[") + 1, includedAddress.indexOf("]"));
	     
		if(currentName.equals(identifyName)){
		    found=0;
		break;
		}

	}
return found;
}
	

	
	public int getNetworkType(){
		
		 // Local variables shadow the fields, so unlike initConnection this lookup leaves
		 // netHelper and networkType untouched.
		 NetworkHelper netHelper = new NetworkHelper(appContext);
			int  networkType=netHelper.getNetworkState();

		 if(networkType==0){
			 
				networkType=netHelper.getActiveNetworkType();
			 }
		
		return networkType;
		
	}
	
	 /**
	  * Returns 1 to skip a reply and 0 to accept it; a null foundAddress also gives 0.
	  * foundAddress must hold at least 8 characters.
	  */
	 public int checkDeviceAddress(String foundAddress,String alertMessage){

		 int result=0;
		 
		 if(foundAddress!=null){
		 
		 String ping=foundAddress.substring(0,8);
		 // Both accepted prefixes are 8 characters long, the same length the substring takes.
		 if(ping.equals("mobtopc:")|| ping.equals("pctobom:")){
	                
		               		WifiManager wm = (WifiManager) appContext.getSystemService(WIFI_SERVICE);    
		               		// The device's own DHCP address is formatted as dotted text so it can
		               		// be compared with alertMessage as a string.
		               		String android_ip = Formatter.formatIpAddress(wm.getDhcpInfo().ipAddress);
		               		// a reply from this device itself is not a new device
		               		if(android_ip.equals(alertMessage)){
		               			result=1;
		               		}else {
		               		// Strips the 8-character prefix from the deviceName field, not from
		               		// foundAddress, so deviceName must already hold the prefixed reply.
		               		deviceName=deviceName.substring("mobtopc:".length(), deviceName.length());
		               		
		               		if(deviceName.length()==0){
		               			deviceName="unknown-device";
		               		}
		               		result=0;
		               		}
		               		
		               		 }  else { result=1; }
		
		 }

		return result;
		 
	 }
	 
	/**
	 * scanExisted 0 reads the remembered device from preferences, 1 uses savedConnections; any
	 * other value keeps the previous currentConnections.
	 */
	public void loadConnectionLists(int scanExisted){
		
		ListView CurrentConList = (ListView) findViewById(R.id.CurrentConList);
        ListView OldConList = (ListView) findViewById(R.id.OldConList);
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=preferences.edit();
        String tempcon;
        
        String none=null;
    	none=getResources().getString(
				R.string.no_active_connections);
        
        if(scanExisted==0){

       // "default" is the value returned only when the key has never been written.
       tempcon=preferences.getString("lastConnectedDevice","default");
       
      
       if(tempcon.equals("default")){
    	   hasCurrentConnection=1;
    	   
   	    // ";".split(";") yields an empty array because split drops trailing empty strings, so
   	    // every branch with scanExisted 0 starts with an empty current list.
   	    String[] result = ";".split(";");
   	    currentConnections= new ArrayList(Arrays.asList(result));
   	    
    	   // Storing the placeholder means the next call takes the branch below instead of this
    	   // one.
    	   editor.putString("lastConnectedDevice", none);
    		editor.commit();
    	   
           }else if(none.equals(tempcon)){
        	   hasCurrentConnection=1;
        	   String result[] = ";".split(";");
        	   currentConnections= new ArrayList(Arrays.asList(result));
           } else {
        	   hasCurrentConnection=0;
           	String result[] = ";".split(";");
           	currentConnections= new ArrayList(Arrays.asList(result));  } 
       
        } else if(scanExisted==1){
        	
        	if(savedConnections!=null){
        	hasCurrentConnection=0;
        	currentConnections= new ArrayList(Arrays.asList(savedConnections));
        	
        	}else { hasCurrentConnection=1;
        	
        	 // Appending ";" and splitting gives a one-element array holding just the placeholder
        	 // text.
        	 String s = none+";";
       	    String[] result = s.split(";");
       	    currentConnections= new ArrayList(Arrays.asList(result));
       	    
        	   editor.putString("lastConnectedDevice", none);
        		editor.commit();
        	}
           
        }
     
        String tempold=preferences.getString("olderConnections","default");
        
       if( tempold.equals("default")){
  	     String noHistory=null;
         noHistory=getResources().getString(
     			R.string.no_his);        
       
       String s = noHistory+";";
  	    String[] result = s.split(";");
  	     historyConnections = result;
  	    
  	  }
      else{  
     // Stored history is a ";"-separated string, e.g. "a;b" gives two rows; empty trailing pieces
     // are dropped by split.
     historyConnections = tempold.split(";");
  	  
        }
    	 oldConnections= new ArrayList(Arrays.asList(historyConnections));
       
    	 ConnectionListAdapter currentListAdapter=null;
    	 
    	  // Mode 33 is used for the placeholder list and 3 for a real connection; the history list
    	  // always uses mode 4.
    	  if(hasCurrentConnection==1){
    		  currentListAdapter= new ConnectionListAdapter(this,currentConnections,33);
    	  }else { currentListAdapter= new ConnectionListAdapter(this,currentConnections,3);}
 	        
    	  ConnectionListAdapter oldListAdapter= new ConnectionListAdapter(this,oldConnections,4);     
    	     
    	CurrentConList.setAdapter(currentListAdapter);
    	  OldConList.setAdapter(oldListAdapter);
    
    	  // Separate click listeners for the two lists let discovered and saved entries be handled
    	  // differently.
    	  CurrentConList.setOnItemClickListener(new DiscoveredDeviceClickListener(this));
    	  OldConList.setOnItemClickListener(new SavedDeviceClickListener(this));
	}
	
	/**
	 * Static, so it can run before setContentView and make the layout inflate with the chosen
	 * locale's resources.
	 */
	public static void setApplicationLanguage(Context context) 
    {            
        Locale locale = null;
        Configuration config = null;
        
        SharedPreferences automanual  = PreferenceManager.getDefaultSharedPreferences(context);         
         // readAgain is true, so defaults from the preference XML are applied on every call.
         PreferenceManager.setDefaultValues(context, R.xml.preference_settings, true);         
            // The preference is stored as a string and parsed; 0 means follow the system locale.
            if (Integer.valueOf(automanual.getString("firstTimeInstallDetection_Pref","2")).intValue()==0) { 
                
                locale = new Locale(Locale.getDefault().toString());
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
                
            } else {

            int selectedLanguageIndex = Integer.parseInt(automanual.getString("manualLangSelection",
                    "100"));
            String selectedLanguageCode = null;

            // 100 means no manual choice and falls back to the system locale; indexes 0 to 28 map
            // to fixed codes, e.g. 5 gives "de".
            if (selectedLanguageIndex != 100) {
                if(selectedLanguageIndex==0){
            selectedLanguageCode= "ar";
        }
            if(selectedLanguageIndex==1){
                    selectedLanguageCode= "ca";
                }
                if(selectedLanguageIndex==2){
                    selectedLanguageCode= "cn";
                }
                if(selectedLanguageIndex==3){
                    selectedLanguageCode= "cs";
                }
                if(selectedLanguageIndex==4){
                    selectedLanguageCode= "da";
                }
                if(selectedLanguageIndex==5){
                    selectedLanguageCode= "de";
                }
                if(selectedLanguageIndex==6){
                    selectedLanguageCode= "en";
                }
                if(selectedLanguageIndex==7){
                    selectedLanguageCode= "el";
                }
                 if(selectedLanguageIndex==8){
                    selectedLanguageCode= "es";
                }
                 if(selectedLanguageIndex==9){
                    selectedLanguageCode= "fi";
                }
                 if(selectedLanguageIndex==10){
                    selectedLanguageCode= "fr";
                }
                 if(selectedLanguageIndex==11){
                    selectedLanguageCode= "iw";
                }
                 if(selectedLanguageIndex==12){
                    selectedLanguageCode= "hu";
                }
                 if(selectedLanguageIndex==13){
                    selectedLanguageCode= "it";
                }
                 if(selectedLanguageIndex==14){
                    selectedLanguageCode= "jp";
                }
                 if(selectedLanguageIndex==15){
                    selectedLanguageCode= "kp";
                }
                 if(selectedLanguageIndex==16){
                    selectedLanguageCode= "nl";
                }
                 if(selectedLanguageIndex==17){
                    selectedLanguageCode= "no";
                }
                    if(selectedLanguageIndex==18){
                    selectedLanguageCode= "pl";
                }
                    if(selectedLanguageIndex==19){
                    selectedLanguageCode= "pt";
                }
                    if(selectedLanguageIndex==20){
                    selectedLanguageCode= "ru";
                }
                    if(selectedLanguageIndex==21){
                    selectedLanguageCode= "se";
                }
                    if(selectedLanguageIndex==22){
                    selectedLanguageCode= "sl";
                }
                    if(selectedLanguageIndex==23){
                    selectedLanguageCode= "sr";
                }
                    if(selectedLanguageIndex==24){
                    selectedLanguageCode= "ta";
                }
                    if(selectedLanguageIndex==25){
                    selectedLanguageCode= "te";
                }
                    if(selectedLanguageIndex==26){
                    selectedLanguageCode= "th";
                }
                    if(selectedLanguageIndex==27){
                    selectedLanguageCode= "tr";
                }
                    if(selectedLanguageIndex==28){
                    selectedLanguageCode= "uk";
                }

            } else {
                selectedLanguageCode=Locale.getDefault().toString();
            }

                // The code is used as the locale's language part, and updateConfiguration applies
                // it to this context's resources.
                locale = new Locale(selectedLanguageCode);
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
           
            }
        
    }
	
	public void initAds(){
		// Create an ad.
		adView = (AdView) this.findViewById(R.id.ad);
	   
		// The banner gets its own request object, kept in adRequest.
		adRequest=new AdRequest.Builder().build();		
		
		adView.loadAd(adRequest);		
	
		AdAnimationListener adlistener=new AdAnimationListener(this);
		adView.setAdListener(adlistener);		
		// Replaces the interstitial created in onCreate with a new instance before the delayed
		// task runs.
		interstitialAd = new InterstitialAd(this);
		
		refreshStatus();
			
	}
	
	@SuppressLint("NewApi")
	public void startSetup(){
		
		AsyncTask<Void, Void, Void> adDelayTask;
		adDelayTask= new AdDelayTask(this);
			// Same executor choice as startScan, so ad setup does not queue behind the scan tasks.
			if (Build.VERSION.SDK_INT >= 11) {
				adDelayTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
				} else {
					adDelayTask.execute((Void[]) null);}
		}
	
	
	@Override
	public void onBackPressed() {
		
		// A loaded interstitial is shown, but super.onBackPressed still runs afterwards, so the
		// activity closes either way.
		if (interstitialAd != null && interstitialAd.isLoaded() ){
			interstitialAd.show();
		
		}
       super.onBackPressed();

    }
		
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		// Must come before setContentView so the layout's strings come from the selected locale.
		setApplicationLanguage(this);
		setContentView(R.layout.activity_connection_manager);
	
		closeAdButton=(ImageButton)findViewById(R.id.closeAdButton123);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);	
		// Assigned before searchDevices and loadConnectionLists, which both rely on it being set.
		appContext=this;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String previousDeviceName=preferences.getString("lastConnectedDeviceWithoutIP",getResources().getString(R.string.your_computer));
	
		interstitialAd= new InterstitialAd(this);
		
		startSetup();
		
		updatingText=getResources().getString(R.string.updating);
		waitText=getResources().getString(R.string.wait);
		updatingStatusText=getResources().getString(R.string.UpdatingStatus);
		placeholderText="No Text";
		
		AppState.autoText=preferences.getString("auto_text","blank");
		// The saved "auto_text" value, or "blank" when none is stored, becomes the device to look
		// for on start.
		searchDevices(AppState.autoText,appContext);		
		
		TextView wn=(TextView)findViewById(R.id.wifiName);
		WifiManager wifiManager;
        wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);  
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();  
        // Depending on the platform, getSSID may return the name wrapped in quotes; null falls
        // back to the generic label below.
        String ssid = wifiInfo.getSSID();  
        	
	if(ssid==null){
	wn.setText("[ "+ "WiFi" + " ]");
	} else  {
		 wn.setText("[ "+ ssid + " ]");
	 }
		
		closeAdButton.setOnClickListener(new HideManagerAdClickListener(this));			
		
		 String index=preferences.getString("showFullScreenAd","1");
		 // parseInt throws on a stored value that is not a number.
		 int value=Integer.parseInt(index);

	// Buttons are bound before the lists are filled, and lists load with scanExisted 0 so they
	// show the remembered device state.
	bindButtons();
	loadConnectionLists(0);
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		
		Window window = this.getWindow();     
		 LinearLayout windowLayout2=(LinearLayout) window.findViewById(R.id.connectionscreen);
		 // The animations restart on every resume, not only on first creation.
		 windowLayout2.startAnimation(AnimationUtils.loadAnimation(this,R.anim.linear_down));
		
		Button button1=(Button)window.findViewById(R.id.scanBtn);
		button1.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake_slow_slow));

	}
	
    @Override
    public void onStart() {
        super.onStart();
        // Start and stop reports are paired with onStart and onStop so each visible period of the
        // activity is tracked once.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

	
}
