/*
 * Screen that fills a list with nine app rows. A tap goes through AppSelectListener to openApp,
 * which builds a package id from a number and opens its store page. If no app handles the store
 * link, it opens the web page instead.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The screen that lists the maker's other apps; a row opens that app's store page.
 */
public class CoolApps extends Activity {
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_cool_apps);
		ListView list = (ListView) findViewById(R.id.appList);
		// Nine empty strings, one per row.
		list.setAdapter(new AppListAdapter(this, new ArrayList<Object>(Collections.nCopies(9, ""))));
		list.setOnItemClickListener(new AppSelectListener(this));
	}

	/** The store page of app number code, or its web page without a store app. */
	void openApp(int code) {
		// For example, code 4 gives "com.exampledev.app4".
		String id = "com.exampledev.app" + code;
		// A market: link needs an installed store app. Without one, startActivity throws
		// ActivityNotFoundException and the web URL is opened instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
