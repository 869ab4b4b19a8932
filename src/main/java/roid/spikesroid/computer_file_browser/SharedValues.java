/*
 * Holds a single static int, state, shared process-wide and starting at 0.
 */
package roid.spikesroid.computer_file_browser;

public class SharedValues {

public SharedValues(){
	
}

public static int state = 0;

}
