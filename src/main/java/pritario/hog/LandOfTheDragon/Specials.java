/*
 * Pairs two strings, imgTrigger and text, set once by the constructor.
 */
package pritario.hog.LandOfTheDragon;

public class Specials {

	public String imgTrigger;
	public String text;
	
	// Constructor
	Specials(String myImgTrigger, String myText) {
		imgTrigger = myImgTrigger;
		text = myText;
	}
}
