/*
 * Applies the language picked in the FancySettings language dialog. On click it vibrates and maps
 * the checked radio button lang0–lang28 to an index 0–28, stored as a string under
 * manualLangSelection. It then reads that preference back, maps it to a locale code and updates
 * the activity's resource configuration. When the index differs from fancySettings.languageIndex,
 * it records the code and a restart flag in AppState and shows the restart message. The dialog is
 * dismissed at the end of every path.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Locale;

class LanguageChangeClickListener implements View.OnClickListener{
    final FancySettings fancySettings;
    LanguageChangeClickListener(FancySettings ss){
        fancySettings=ss;
    }
    
    /*Stores the selected language and applies its locale. If it differs from the
        current language, a restart is flagged and a restart message dialog is shown.
    */
    @Override public void onClick(View v){
        // Haptic feedback of 80 ms comes first, before any preference is written.
        Vibrator vibit=fancySettings.vibrator;
        vibit.vibrate(80);
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(fancySettings);
        SharedPreferences.Editor edt=prefs.edit();
        
        // The RadioGroup is looked up inside languageDialog, so that dialog must hold its content
        // view when this runs.
        RadioGroup r=(RadioGroup) fancySettings.languageDialog.findViewById(R.id.radioSex);
        // getCheckedRadioButtonId returns -1 when nothing is checked; then no branch below matches
        // and the previously stored selection stays in place.
        int pickLanguage=r.getCheckedRadioButtonId();
        
        // Each button id lang<n> stores n as a decimal string, for example lang5 stores "5". The
        // preference holds a String, not an int, so it is parsed back below.
        if(pickLanguage==R.id.lang0){
            edt.putString("manualLangSelection",""+(0));
        }
        else if(pickLanguage==R.id.lang1){
            edt.putString("manualLangSelection",""+(1));
        }
        else if(pickLanguage==R.id.lang2){
            edt.putString("manualLangSelection",""+(2));
        }
        else if(pickLanguage==R.id.lang3){
            edt.putString("manualLangSelection",""+(3));
        }
        else if(pickLanguage==R.id.lang4){
            edt.putString("manualLangSelection",""+(4));
        }
        else if(pickLanguage==R.id.lang5){
            edt.putString("manualLangSelection",""+(5));
        }
        else if(pickLanguage==R.id.lang6){
            edt.putString("manualLangSelection",""+(6));
        }
        else if(pickLanguage==R.id.lang7){
            edt.putString("manualLangSelection",""+(7));
        }
        else if(pickLanguage==R.id.lang8){
            edt.putString("manualLangSelection",""+(8));
        }
        else if(pickLanguage==R.id.lang9){
            edt.putString("manualLangSelection",""+(9));
        }
        else if(pickLanguage==R.id.lang10){
            edt.putString("manualLangSelection",""+(10));
        }
        else if(pickLanguage==R.id.lang11){
            edt.putString("manualLangSelection",""+(11));
        }
        else if(pickLanguage==R.id.lang12){
            edt.putString("manualLangSelection",""+(12));
        }
        else if(pickLanguage==R.id.lang13){
            edt.putString("manualLangSelection",""+(13));
        }
        else if(pickLanguage==R.id.lang14){
            edt.putString("manualLangSelection",""+(14));
        }
        else if(pickLanguage==R.id.lang15){
            edt.putString("manualLangSelection",""+(15));
        }
        else if(pickLanguage==R.id.lang16){
            edt.putString("manualLangSelection",""+(16));
        }
        else if(pickLanguage==R.id.lang17){
            edt.putString("manualLangSelection",""+(17));
        }
        else if(pickLanguage==R.id.lang18){
            edt.putString("manualLangSelection",""+(18));
        }
        else if(pickLanguage==R.id.lang19){
            edt.putString("manualLangSelection",""+(19));
        }
        else if(pickLanguage==R.id.lang20){
            edt.putString("manualLangSelection",""+(20));
        }
        else if(pickLanguage==R.id.lang21){
            edt.putString("manualLangSelection",""+(21));
        }
        else if(pickLanguage==R.id.lang22){
            edt.putString("manualLangSelection",""+(22));
        }
        else if(pickLanguage==R.id.lang23){
            edt.putString("manualLangSelection",""+(23));
        }
        else if(pickLanguage==R.id.lang24){
            edt.putString("manualLangSelection",""+(24));
        }
        else if(pickLanguage==R.id.lang25){
            edt.putString("manualLangSelection",""+(25));
        }
        else if(pickLanguage==R.id.lang26){
            edt.putString("manualLangSelection",""+(26));
        }
        else if(pickLanguage==R.id.lang27){
            edt.putString("manualLangSelection",""+(27));
        }
        else if(pickLanguage==R.id.lang28){
            edt.putString("manualLangSelection",""+(28));
        }
        // commit writes synchronously, so the value is on disk before the locale is applied and
        // before the dialog closes.
        edt.commit();
        String newLanguageLabel=null;
        // Reads the selection back rather than reusing pickLanguage. If no selection was ever
        // stored, the default "100" parses to 100, which matches no label, so the locale is left
        // unchanged.
        int storedLanguage=Integer.parseInt(prefs.getString("manualLangSelection","100"));
        // Index to locale code: for example, a stored "5" parses to 5 and yields "de", while "6"
        // yields "en". This order must match the lang0–lang28 order above, or a button would apply
        // another language.
        if(storedLanguage==0){
            newLanguageLabel="ar";
        }
        else if(storedLanguage==1){
            newLanguageLabel="ca";
        }
        else if(storedLanguage==2){
            newLanguageLabel="cn";
        }
        else if(storedLanguage==3){
            newLanguageLabel="cs";
        }
        else if(storedLanguage==4){
            newLanguageLabel="da";
        }
        else if(storedLanguage==5){
            newLanguageLabel="de";
        }
        else if(storedLanguage==6){
            newLanguageLabel="en";
        }
        else if(storedLanguage==7){
            newLanguageLabel="el";
        }
        else if(storedLanguage==8){
            newLanguageLabel="es";
        }
        else if(storedLanguage==9){
            newLanguageLabel="fi";
        }
        else if(storedLanguage==10){
            newLanguageLabel="fr";
        }
        else if(storedLanguage==11){
            newLanguageLabel="iw";
        }
        else if(storedLanguage==12){
            newLanguageLabel="hu";
        }
        else if(storedLanguage==13){
            newLanguageLabel="it";
        }
        else if(storedLanguage==14){
            newLanguageLabel="jp";
        }
        else if(storedLanguage==15){
            newLanguageLabel="kp";
        }
        else if(storedLanguage==16){
            newLanguageLabel="nl";
        }
        else if(storedLanguage==17){
            newLanguageLabel="no";
        }
        else if(storedLanguage==18){
            newLanguageLabel="pl";
        }
        else if(storedLanguage==19){
            newLanguageLabel="pt";
        }
        else if(storedLanguage==20){
            newLanguageLabel="ru";
        }
        else if(storedLanguage==21){
            newLanguageLabel="se";
        }
        else if(storedLanguage==22){
            newLanguageLabel="sl";
        }
        else if(storedLanguage==23){
            newLanguageLabel="sr";
        }
        else if(storedLanguage==24){
            newLanguageLabel="ta";
        }
        else if(storedLanguage==25){
            newLanguageLabel="te";
        }
        else if(storedLanguage==26){
            newLanguageLabel="th";
        }
        else if(storedLanguage==27){
            newLanguageLabel="tr";
        }
        else if(storedLanguage==28){
            newLanguageLabel="uk";
        }
        // A null label means the index fell outside 0–28, and then neither the configuration nor
        // AppState is touched.
        if(newLanguageLabel!=null){
            // Replaces the locale in the activity's current Configuration and pushes it back with
            // the current display metrics, so resources loaded afterwards use the new language;
            // text already on screen is not reloaded.
            Resources res0=fancySettings.activityContext.getResources();
            DisplayMetrics dm=res0.getDisplayMetrics();
            Configuration conf=res0.getConfiguration();
            conf.locale=new Locale(newLanguageLabel);
            res0.updateConfiguration(conf, dm);
            // Only a stored index different from fancySettings.languageIndex triggers the restart
            // path; picking the same one just reapplies the locale and closes the dialog.
            if(storedLanguage!=fancySettings.languageIndex){
                // The AppState fields are set before the message is shown.
                AppState.languageCode=newLanguageLabel;
                AppState.restartRequired=1;
                // Shows the restart title and message through showMessageOnUi, passing the
                // activity as its first argument.
                fancySettings.showMessageOnUi(fancySettings,fancySettings.restartTitle,fancySettings.restartMessage,true,2,2,0);
            }
        }
        // Runs after every branch above, including when nothing was checked.
        fancySettings.languageDialog.dismiss();
    }
}
