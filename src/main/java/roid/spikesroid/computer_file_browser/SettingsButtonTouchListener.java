/*
 * Gives FancySettings feature buttons a pressed look on touch. onTouch picks the button by view id
 * and sets the feature_bar1 drawable on ACTION_DOWN, or a transparent background on ACTION_CANCEL
 * or ACTION_MOVE; other actions leave the background as it is. It returns false, so the touch is
 * not consumed and the view's own click handling still runs.
 */
package roid.spikesroid.computer_file_browser;

import android.view.MotionEvent;
import android.view.View;

class SettingsButtonTouchListener implements View.OnTouchListener{
    final FancySettings fancySettings;
    SettingsButtonTouchListener(FancySettings ss){
        fancySettings=ss;
    }
    
    /*On touching, various feature buttons get highlighted borders.
        When the gesture is cancelled or the finger moves, the buttons
        go back to a transparent background.
    */
    @Override public boolean onTouch(View v,MotionEvent m){
        // The view id chooses which FancySettings button field to restyle; a view whose id is not
        // listed below passes through the switch untouched.
        switch (v.getId()){
            // The background is set on the field, not on v, so the field must refer to this very
            // view for the highlight to appear under the finger.
            case R.id.settingsBackBtn:
                // Down sets the highlight, and the first move or a cancel clears it; an up with no
                // move in between leaves feature_bar1 in place.
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settingsBackButton.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settingsBackButton.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settingsBackButton.setBackgroundResource(android.R.color.transparent);
            // Each case needs its break; without it the switch would fall into the next case and
            // restyle a second button on the same event.
            break;
            // From here on, each case repeats the same three-action rule for one id and its
            // matching Button field.
            case R.id.settings2Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings2Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings2Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings2Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings3Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings3Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings3Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings3Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings33Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings33Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings33Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings33Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings333Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings333Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings333Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings333Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings4Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings4Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings4Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings4Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings44Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings44Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings44Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings44Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings88Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings88Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings88Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings88Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings15Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings15Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings15Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings15Button.setBackgroundResource(android.R.color.transparent);
            break;
            case R.id.settings16Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings16Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings16Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings16Button.setBackgroundResource(android.R.color.transparent);
            break;
            // A new button needs its own case like this one, plus a matching field in
            // FancySettings.
            case R.id.settings17Btn:
                if(m.getAction()==MotionEvent.ACTION_DOWN) fancySettings.settings17Button.setBackgroundResource(R.drawable.feature_bar1);
                else if(m.getAction()==MotionEvent.ACTION_CANCEL) fancySettings.settings17Button.setBackgroundResource(android.R.color.transparent);           
                else if(m.getAction()==MotionEvent.ACTION_MOVE) fancySettings.settings17Button.setBackgroundResource(android.R.color.transparent);
            // This break only leaves the switch; the return below runs for every id.
            break;
        }
        // Returning false leaves the event unconsumed, so each button's OnClickListener still
        // fires on release; returning true would suppress clicks on all these buttons.
        return false;
    }
}
