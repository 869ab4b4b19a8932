/*
 * Shows the guide one page at a time. Each Next tap swaps a new TutorialPageFragment into the
 * guidePage container, and the current index is kept in page.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The guide: the seven TutorialPageFragment pages, one after another; page 6 ends it.
 */
public class ShowGuidePage extends Activity {
	static final int PAGES = 7;
	int page = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guideNext).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPage(page + 1);
			}
		});
		showPage(0);
	}

	void showPage(int index) {
		page = index;
		// commitNow applies the replacement at once, so the new page is in place before the
		// button's visibility is set.
		getFragmentManager().beginTransaction().replace(R.id.guidePage, TutorialPageFragment.newInstance(index)).commitNow();
		// With PAGES at 7, indexes 0 to 5 keep Next visible and index 6 hides it, so a tap can
		// never push page past 6.
		findViewById(R.id.guideNext).setVisibility(index < PAGES - 1 ? View.VISIBLE : View.GONE);
	}
}
