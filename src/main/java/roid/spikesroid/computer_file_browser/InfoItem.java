/*
 * Holds a name, a description, a url and an enabled flag, all set once in the constructor; only
 * the name can be read back.
 */
package roid.spikesroid.computer_file_browser;

public class InfoItem{
    private String name;
    private String description;
    private String url;
    private boolean enabled;
    
    public InfoItem(String fileName,String sb,String sbfile,boolean isDirectory0){
        name=fileName;
        description=sb;
        url=sbfile;
        enabled=isDirectory0;
    }
    
    public String getName(){
        return name;
    }
}
