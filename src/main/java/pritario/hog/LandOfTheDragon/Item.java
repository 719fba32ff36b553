/*
 * Holds a named image placed at an x, y point; only the exact, case-sensitive text "true" makes it
 * visible.
 */
package pritario.hog.LandOfTheDragon;

public class Item {

	public float x;
	public float y;
	public String img;
	public String name;
	public boolean visible;
	
	// Constructor
	Item(String myName, String myImg, float myX, float myY, String myVisible) {
		name = myName;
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
