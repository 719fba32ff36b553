/*
 * Holds an image at an x, y point and a visibility flag that only the exact text "true" sets. It
 * also holds a float count starting at zero and an initially empty list of names.
 */
package pritario.hog.LandOfTheDragon;

import java.util.ArrayList;

public class Trigger {

	public float x;
	public float y;
	public String img;
	public float numTriggered;
	public boolean visible;
	public ArrayList<String> triggeredItems = new ArrayList<String>();

	// Constructor
	Trigger(String myImg, float myX, float myY, String myVisible) {
		img = myImg;
		x = myX;
		y = myY;
		if(myVisible.equals("true")){
			visible = true;
		}
		else{
			visible = false;
		}
	}
}
