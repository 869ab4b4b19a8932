/*
 * Marks the tutorial as done on click. Both preference flags are stored as the string "1" through
 * TutorialPageFragment's static appContext and committed synchronously, and then the hosting
 * activity is finished.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class CompleteGuideClickListener implements View.OnClickListener{
    final TutorialPageFragment fragment;
    CompleteGuideClickListener(TutorialPageFragment fragment0){
        fragment=fragment0;
    }
    
    @Override
    public void onClick(View v){
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(TutorialPageFragment.appContext);
        SharedPreferences.Editor edt=prefs.edit();
        edt.putString("initialGuideCompletedFlag",""+1);
        edt.putString("firstTimeInstallDetection_Pref",""+1);
        edt.commit();
        fragment.getActivity().finish();
    }
}
