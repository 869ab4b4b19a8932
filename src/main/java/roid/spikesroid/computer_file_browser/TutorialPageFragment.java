/*
 * Supplies one page of a tutorial with seven layouts, indices 0 to 6. newInstance stores the index
 * in the arguments, onCreate reads it and saves the hosting activity in the static appContext, and
 * onCreateView inflates the matching layout and wires any extra controls. Page 3 gets a video
 * button, and page 6 gets a shaking arrow and the finish button handled by
 * CompleteGuideClickListener, which also relies on appContext.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TutorialPageFragment extends Fragment{
    int pageIndex;
    View pageView;
    /**
     * Static, so it is shared by all pages and by CompleteGuideClickListener. Each onCreate
     * overwrites it with the current activity, and it is null until a page has been created.
     */
    static Context appContext;
    
    /**
     * The index is put under "val" in the Bundle handed to setArguments; onCreate reads it back
     * under the same key.
     */
    static TutorialPageFragment newInstance(int i){ 
        TutorialPageFragment it=new TutorialPageFragment();
        Bundle bun=new Bundle();
        bun.putInt("val",i);
        it.setArguments(bun);
        return it;
    }
        
    //Creation callback: reads the page index from the arguments and keeps the hosting activity.
    @Override public void onCreate(Bundle sis){
        super.onCreate(sis);
        // Without arguments, the page falls back to index 1.
        pageIndex=getArguments()!=null ? getArguments().getInt("val"):1;
        // Stored before onCreateView runs, so the page 3 and page 6 code below can load animations
        // and system services from it.
        appContext=getActivity();
    }

    //Builds the view of the page.
    @Override public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        //Inflate the layout of the current page
        if(pageIndex==0){
            // Each index selects one layout. An index outside 0–6 matches no branch, so pageView
            // keeps its earlier value, which is null on a first call.
            pageView=inflater.inflate(R.layout.fragment_image0,container,false);
        }
        if(pageIndex==1){
            pageView=inflater.inflate(R.layout.fragment_image1,container,false);
        }
        if(pageIndex==2){
            pageView=inflater.inflate(R.layout.fragment_image2,container,false);
        }
        if(pageIndex==3){
            pageView=inflater.inflate(R.layout.fragment_image3,container,false);
            ImageButton video=(ImageButton) pageView.findViewById(R.id.vidLink);
            video.setOnClickListener(
                new View.OnClickListener(){
                    @Override public void onClick(View v){
                        // The vibrator is looked up through appContext at click time, so the click
                        // uses whichever activity created the most recent page.
                        Vibrator vibit=(Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
                        vibit.vibrate(80);
                        Intent emailIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:"+"dc5qOGjGHhI"));
                        emailIntent.putExtra("VIDEO_ID","dc5qOGjGHhI");
                        appContext.startActivity(emailIntent);
                    }
                }
            );
        }
        if(pageIndex==4){
            pageView=inflater.inflate(R.layout.fragment_image4,container,false);
        }
        if(pageIndex==5){
            pageView=inflater.inflate(R.layout.fragment_image5,container,false);
        }
        if(pageIndex==6){
            pageView=inflater.inflate(R.layout.fragment_image6,container,false);
            ImageView animatedArrow=(ImageView) pageView.findViewById(R.id.arrow);
            // The arrow starts the shake_slow_y animation as soon as the view is built.
            animatedArrow.startAnimation(AnimationUtils.loadAnimation(appContext,R.anim.shake_slow_y));
            ImageButton finishTutorialButton=(ImageButton) pageView.findViewById(R.id.completeGuide);
            finishTutorialButton.setOnClickListener(
                new CompleteGuideClickListener(this)
            );
        }
        return pageView;
    }
}
