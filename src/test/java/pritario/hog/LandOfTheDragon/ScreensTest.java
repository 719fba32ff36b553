/*
 * Drives the launcher, the player form and the location list through Robolectric, and checks what
 * they store in SharedPreferences and which activity they start next. The static helpers are
 * shared with RoomTest: prefs opens a named preferences file, next takes the next started intent,
 * and row and rows read the llPlayers list, which both the player list and the location list fill.
 * Players live in the players file as numPlayers plus 1-based keys, and each player's hints and
 * progress live in locList followed by the name.
 */
package pritario.hog.LandOfTheDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The player list, the new-player form and the location list. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static Intent next(Activity activity) {
		// Takes the next started intent off the shadow's queue, so each start is seen once, and
		// gives null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String row(Activity activity, int index) {
		return ((TextView) ((LinearLayout) activity.findViewById(R.id.llPlayers)).getChildAt(index)).getText().toString();
	}

	static int rows(Activity activity) {
		return ((LinearLayout) activity.findViewById(R.id.llPlayers)).getChildCount();
	}

	@Test
	public void withNoPlayersTheLauncherOpensTheForm() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(CreatePlayer.class.getName(), next(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void createStoresThePlayerAndCancelStoresNothing() {
		CreatePlayer cancelled = Robolectric.setupActivity(CreatePlayer.class);
		((EditText) cancelled.findViewById(R.id.txtName)).setText("Nobody");
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertEquals(MainActivity.class.getName(), next(cancelled).getComponent().getClassName());
		// Cancel stores nothing, not even numPlayers.
		assertFalse(prefs("players").contains("numPlayers"));

		prefs("players").edit().putInt("numPlayers", 1).putString("1", "Ann").commit();
		CreatePlayer form = Robolectric.setupActivity(CreatePlayer.class);
		((EditText) form.findViewById(R.id.txtName)).setText("Bob");
		form.findViewById(R.id.btnCreate).performClick();
		// Bob takes the next 1-based key, 2, and starts with 3 hints in locListBob.
		assertEquals(2, prefs("players").getInt("numPlayers", 0));
		assertEquals("Bob", prefs("players").getString("2", null));
		assertEquals(3, prefs("locListBob").getInt("hints", 0));
		assertEquals(MainActivity.class.getName(), next(form).getComponent().getClassName());
		assertEquals("Bob", row(Robolectric.setupActivity(MainActivity.class), 1));

		CreatePlayer slashed = Robolectric.setupActivity(CreatePlayer.class);
		((EditText) slashed.findViewById(R.id.txtName)).setText("Me/You");
		// Player names go into preference names such as locListBob, where Android refuses a slash,
		// so a slashed player must still reach the welcome line.
		slashed.findViewById(R.id.btnCreate).performClick();
		prefs("players").edit().putString("activePlayer", "Me/You").commit();
		assertEquals("Welcome Me/You, tap a location to play:",
				((TextView) Robolectric.setupActivity(Launchpad.class).findViewById(R.id.txtWelcome)).getText().toString());
	}

	@Test
	public void playerListOpensLocationsFormAndDeveloperPage() {
		prefs("players").edit().putInt("numPlayers", 2).putString("1", "Ann").putString("2", "Bob").commit();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(2, rows(main));
		assertEquals("Ann", row(main, 0));

		main.findViewById(R.id.createPlayer).performClick();
		assertEquals(CreatePlayer.class.getName(), next(main).getComponent().getClassName());
		main.findViewById(R.id.btnDev).performClick();
		Intent developer = next(main);
		assertEquals(Intent.ACTION_VIEW, developer.getAction());
		assertEquals("https://profile.example/u/0/developer", developer.getDataString());

		((LinearLayout) main.findViewById(R.id.llPlayers)).getChildAt(1).performClick();
		assertEquals("Bob", prefs("players").getString("activePlayer", null));
		assertEquals(Launchpad.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void locationListShowsProgressUpToTheFirstOpenLocation() {
		prefs("players").edit().putString("activePlayer", "Ann").commit();
		prefs("locListAnn").edit().putFloat("Temple Garden", 1f).putFloat("Apartments", 0.5f).commit();
		Launchpad pad = Robolectric.setupActivity(Launchpad.class);
		assertEquals("Welcome Ann, tap a location to play:",
				((TextView) pad.findViewById(R.id.txtWelcome)).getText().toString());
		assertEquals(2, rows(pad));
		// Progress is a fraction shown out of 100, 1 as 100/100 and 0.5 as 50/100, and the list
		// ends at Apartments, the first location not finished.
		assertEquals("Temple Garden    100/100", row(pad, 0));
		assertEquals("Apartments    50/100", row(pad, 1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((LinearLayout) pad.findViewById(R.id.llPlayers)).getChildAt(0).performClick();
		// A finished location starts nothing.
		assertNull(next(pad));
		((LinearLayout) pad.findViewById(R.id.llPlayers)).getChildAt(1).performClick();
		assertEquals("Apartments", prefs("players").getString("activeLoc", null));
		assertEquals(Room.class.getName(), next(pad).getComponent().getClassName());

		pad.findViewById(R.id.btnHT2).performClick();
		assertEquals(Intent.ACTION_VIEW, next(pad).getAction());
		pad.onBackPressed();
		assertEquals(MainActivity.class.getName(), next(pad).getComponent().getClassName());
	}

	@Test
	public void theLastLocationFinishedShowsTheEndDialogOnce() {
		prefs("players").edit().putString("activePlayer", "Ann").commit();
		// Apartments is skipped, which counts as passed, so all three locations show and the end
		// dialog is due.
		prefs("locListAnn").edit().putFloat("Temple Garden", 1f).putBoolean("SkipApartments", true)
				.putFloat("Carved Window", 1f).commit();
		// Resumes twice, after setup and after the pause, yet only one dialog is shown.
		Launchpad pad = Robolectric.buildActivity(Launchpad.class).setup().pause().resume().get();
		assertEquals(3, rows(pad));
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		end.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button's dismissal is posted to the main looper, so it runs only once the looper
		// idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://profile.example/u/0/developer", next(pad).getDataString());
		assertFalse(end.isShowing());
	}
}
