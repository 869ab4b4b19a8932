/*
 * Listens for UDP announcements and collects the devices that reply. onPreExecute builds
 * busyDialog and shows it only in mode 1. For network type 2 or hotspot mode, doInBackground reads
 * datagrams whose payload is a device name until ScanTimer sets scanStep to 1 or a receive times
 * out, then sets SharedValues.state from the count. onPostExecute copies the found entries into
 * savedConnections, or reports that there are no devices or no network, and then reloads the
 * lists.
 */
package roid.spikesroid.computer_file_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

class UdpScanTask extends AsyncTask<Void, Void, Void> {

    private final int mode;
    final ConnectionManager manager;

    UdpScanTask(ConnectionManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        manager.busyDialog = new ProgressDialog(manager);
        manager.busyDialog.setTitle(manager.updatingText);
        manager.busyDialog.setMessage(manager.waitText+" !!!"+"\n"+manager.updatingStatusText);
        manager.busyDialog.setCancelable(true);
        manager.busyDialog.setIndeterminate(true);
        if (1 == mode) {
            manager.busyDialog.show();
        }
    }

    protected Void scanNetwork(Void... args) {
        try {
	    Thread.sleep(1);
			
		if ((manager.networkType == 2) || (1 == AppState.hotspotMode)) {
			// The index math keeps the first p5 + 3 characters: for this literal p1 = 3, p2 = 1
			// and p4 = 1, so p5 = 5 and discoveryIp is all 8 characters.
			String address = "127.0.0.";
			
			int p1 = address.indexOf(".");
			int p2 = address.substring(p1 + 1, address.length()).indexOf(".");
			int p3 = p1 + p2;
			int p4 = address.substring(p3 + 2, address.length()).indexOf(".");
			int p5 = p3 + p4;
			String discoveryIp = address.substring(0, p5 + 3);
			byte[] buffer = new byte[manager.packetSize];
			DatagramPacket incomingDatagramPacket = new DatagramPacket(buffer, buffer.length);
			DatagramSocket datagramSocket = null;
			try {
				datagramSocket = new DatagramSocket(manager.discoveryPort);
				// onScanFinished treats a non-null activeSocket as a sign that a socket was
				// opened; this task does not clear it after closing.
				AppState.activeSocket = datagramSocket;
				if (null != datagramSocket) {
					// receive blocks for at most scanDuration ms. If no packet comes, the
					// resulting SocketTimeoutException, which is an IOException, ends the loop
					// through the catch below.
					datagramSocket.setSoTimeout(manager.scanDuration);
					// scanStep is checked only after a packet arrives, so with no traffic the loop
					// ends only by the timeout.
					do {
						datagramSocket.receive(incomingDatagramPacket);
						String tempText = new String(buffer, 0, incomingDatagramPacket.getLength());
						InetAddress senderAddress = incomingDatagramPacket.getAddress();
						int senderPort = incomingDatagramPacket.getPort();
						manager.deviceName = new String(buffer, 0, incomingDatagramPacket.getLength());
						String senderIp = senderAddress.getHostAddress();
						// A sender is skipped when checkDeviceAddress returns 1, or, when the list
						// exists, when isDeviceNew does not return 1. Each kept sender is stored
						// as "name [ip]", the form the click listeners parse.
						if (1 != manager.checkDeviceAddress(manager.deviceName, senderIp)) {
							if (null != manager.deviceList) {
								if (1 == manager.isDeviceNew(manager.deviceList.size(), senderIp)) {
									manager.deviceList.add(manager.deviceName + " " + "[" + senderIp + "]");
									// retryCount counts the added devices; onScanFinished copies
									// exactly that many entries from deviceList.
									manager.retryCount++;
									if (mode == 1) {
										manager.postMessage(manager.deviceName + " " + "[" + senderIp + "]", manager);
									}
								}
							} else {
								manager.deviceList = new ArrayList();
								manager.deviceList.add(manager.deviceName + " " + "[" + senderIp + "]");
								manager.retryCount++;
								if (mode == 1) {
									manager.postMessage(manager.deviceName + " " + "[" + senderIp + "]", manager);
								}
							}
						}
					}
					while (manager.scanStep != 1);
				}
			} catch (SocketException e) {
				e.printStackTrace();
				System.out.println("SocketException Error ...");
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("IOException Error ...");
			}
			// Closing here frees discoveryPort for the next scan, whichever way the loop ended.
			if (!(null == datagramSocket)) {
				datagramSocket.close();
			}
		} else if (manager.networkType == 1) {
			SharedValues.state = 0;
			manager.hintLabels[0] = manager.wifiNotConnectedDetail;
		} else if (manager.networkType == 0) {
			SharedValues.state = 0;
			manager.hintLabels[0] = manager.flagNo;
		}
		// When no device has been counted, placeholderText replaces any hint set just above for
		// network types 1 and 0.
		if (manager.retryCount > 0) {
			SharedValues.state = 1;
		} else if (manager.retryCount == 0) {
				manager.hintLabels[0] = manager.placeholderText;
			SharedValues.state = 0;
		}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
    }

    protected void onScanFinished(Void result) {
        // The whole update, including the list reload, runs only while busyDialog is still set;
        // onPreExecute creates it in every mode.
        if (manager.busyDialog != null) {
        	try {
        		manager.busyDialog.dismiss();
            	manager.busyDialog = null;
        	} catch (Exception ex) {
        		
        	}
			
 			if(!manager.isFinishing() && AppState.activeSocket != null){
	            if ((manager.networkType== 2) || (1 == AppState.hotspotMode)) {
	                if (manager.retryCount != 0) {
	                    // For example, two added devices give a two-element array holding the
	                    // first two deviceList entries.
	                    manager.savedConnections = new String[manager.retryCount];
	                    for (int i = 0; i < manager.retryCount; i++) {
	                        manager.savedConnections[i] = (String) manager.deviceList.get(i);
	                    }
	                } else {
	                	manager.savedConnections = null;
	                	manager.listTitle = manager.getResources().getString(R.string.active_conections);
	                	// savedConnections is left null, which makes DiscoveredDeviceClickListener
	                	// ignore taps.
	                	manager.showNoDeviceDialog(manager.listTitle, manager.placeholderText, 20, 117);
	                }
	            }
	            else if (manager.networkType== 0) {
	            	manager.showMessageOnUi(manager,manager.connectionStatusText, manager.noInternetText, false, 0, 1, 0);
	            }
	            else if (manager.networkType== 1) {
	            	manager.showMessageOnUi(manager,manager.connectionStatusText, manager.wifiNotConnectedDetail, false, 0, 1, 0);
	            }
 			}
           manager.loadConnectionLists(1);	            
        }
    }

    @Override
    protected Void doInBackground(Void... args) {
        return scanNetwork(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        onScanFinished(result);
    }
}
