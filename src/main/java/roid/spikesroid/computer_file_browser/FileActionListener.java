/*
 * Acts on a choice from a file-action menu for the first pending file. Every tap first rebuilds
 * transferList as the current folder path, a backslash and the file name, then the position picks
 * the action: 0 (copy) and 1 (move) arm the paste bar and set lockState, 2 and 4 open the
 * skip-or-overwrite dialog, and 3 opens the rename dialog. The menu dialog is dismissed last,
 * whatever was chosen.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

class FileActionListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    private final Dialog dialog;
    FileActionListener(MainActivity main, Dialog dialog) {
        activity = main;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
    {
        int kf=position;

        activity.transferList="";


        activity.transferList=activity.pendingFiles[0];
        // Drops the entry's first character; an empty entry makes substring throw.
        activity.transferList = activity.transferList.substring(1,activity.transferList.length());
        activity.transferList = activity.stripShortcutPrefix(activity.transferList);

        // With currentPath "C:\Docs" and a stripped name "a.txt" this gives "C:\Docs\a.txt".
        activity.transferList = (activity.currentPath + "\\") + activity.transferList;

        // Positions beyond 4 leave transferList as the bare path, with no wrapping.
        if(kf==0)
        {
            RelativeLayout t=(RelativeLayout)activity.findViewById(R.id.temp);
            RelativeLayout t1=(RelativeLayout)activity.findViewById(R.id.pasteHere);

            t.setVisibility(View.GONE);
            t1.setVisibility(View.VISIBLE);

            Button b=(Button)activity.findViewById(R.id.PasteHere);
            b.setText("Paste Here");

            activity.lockState=1;
            //mov or copy
            //lockState is 1 for copy
            //packetize transferlist
            activity.transferList="1"+activity.transferList+">";



        }
        else if(kf==1)
        {
            RelativeLayout t=(RelativeLayout)activity.findViewById(R.id.temp);
            RelativeLayout t1=(RelativeLayout)activity.findViewById(R.id.pasteHere);

            t.setVisibility(View.GONE);
            t1.setVisibility(View.VISIBLE);

            Button b=(Button)activity.findViewById(R.id.PasteHere);
            b.setText("Move Here");

            // Move wraps the path exactly as copy does; only lockState 2 and the button text set
            // it apart.
            activity.lockState=2;
            //mov or copy
            //lockState is 2 for move
            //packetize transferlist
            activity.transferList="1"+activity.transferList+">";

        }
        else if(kf==2)
        {
            //packetize transferlist
            activity.transferList="1"+activity.transferList+">";

            activity.showSkipOverwriteDialog("", "", 300, 290, 3);


        }
        else if(kf==3)
        {
            //Rename
            activity.transferList="4"+activity.transferList+">";


            String root="";
            String ext="";
            // Splits the name after the last backslash into root and extension, dropping the
            // trailing ">". For "4C:\Docs\a.txt>" root is "a" and ext is ".txt"; a dot only in a
            // folder name, as in "4C:\v.1\a>", fails the test, so root is "a" and ext stays empty.
            if(activity.transferList.lastIndexOf(".")>activity.transferList.lastIndexOf("\\"))
            {
                root=activity.transferList.substring(activity.transferList.lastIndexOf("\\")+1,activity.transferList.lastIndexOf("."));
                ext=activity.transferList.substring(activity.transferList.lastIndexOf("."),activity.transferList.length()-1);
            }
            else
            {
                root=activity.transferList.substring(activity.transferList.lastIndexOf("\\")+1,activity.transferList.length()-1);
            }


            activity.showRenameDialog(activity.transferList,root,ext,0,1);

        }
        else if(kf==4) {
            // scanState is set to 1 before the same "1" wrapping and a type 5 dialog, whereas
            // position 2 leaves scanState alone and asks for type 3.
            activity.scanState = 1;
            activity.transferList = "1" + activity.transferList + ">";

            activity.showSkipOverwriteDialog("", "", 300, 290, 5);
        }


        dialog.dismiss();
    }
}
