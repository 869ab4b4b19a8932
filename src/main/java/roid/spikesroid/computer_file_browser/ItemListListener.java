/*
 * Single-method callback for a loaded list. HotspotClientListCallback reads the list as InfoItems.
 */
package roid.spikesroid.computer_file_browser;

import java.util.ArrayList;

/**
 * Receives the list of InfoItems that MainActivity.runLoadTask found.
 */
interface ItemListListener {
	void onItemsLoaded(ArrayList items);
}
