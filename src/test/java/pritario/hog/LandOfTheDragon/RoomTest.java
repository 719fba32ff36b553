/*
 * Drives the Room activity from outside and checks its scene, its preferences and the activity it
 * starts next. enter stores the active player and location, routes the Play billing bind to a
 * local binder and starts Room into the room field, which scene, layer, findList and sceneText
 * read, so enter must run first in each test. Touches are built as MotionEvents and dispatched to
 * the first view under the content frame; tap converts a scene point to the surface first, while
 * tapHelp, drag and pinch use surface points as they are.
 */
package pritario.hog.LandOfTheDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pritario.hog.LandOfTheDragon.ScreensTest.next;
import static pritario.hog.LandOfTheDragon.ScreensTest.prefs;
import static pritario.hog.LandOfTheDragon.ScreensTest.rows;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.StandInBillingService;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The location scene, driven by MotionEvents on its surface. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	/**
	 * Scene children while no dialog is open; a dialog attaches its entities after these, with its
	 * text at LAYERS + 1.
	 */
	private static final int LAYERS = 4;
	private Room room;
	/**
	 * Suffix of the per-player preference names, as in Temple GardenAnn and locListAnn; set it
	 * before calling enter.
	 */
	private String player = "Ann";

	private Room enter(String location, IInAppBillingService.Stub billing) {
		// commit writes at once, so Room finds these values when setupActivity creates it.
		prefs("players").edit().putString("activePlayer", player).putString("activeLoc", location).commit();
		// A bindService for the Play billing intent now connects to billing; the stub's
		// asInterface can only turn a binder of this process back into the interface.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "Billing"), billing);
		room = Robolectric.setupActivity(Room.class);
		return room;
	}

	private Room enter(String location) {
		return enter(location, new StandInBillingService(RuntimeEnvironment.getApplication()));
	}

	private Scene scene() {
		return room.getEngine().getScene();
	}

	private Entity layer(int index) {
		return scene().getChildByIndex(index);
	}

	private String findList() {
		return ((Text) room.getEngine().getCamera().getHUD().getChildByIndex(1)).getText().toString();
	}

	private String sceneText(int index) {
		return ((Text) scene().getChildByIndex(index)).getText().toString();
	}

	/** Pointers as x, y pairs on the surface; the action's pointer is the last. */
	private void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			// Sets the action's pointer index to the last pointer: with two pointers
			// ACTION_POINTER_DOWN (5) becomes 5 | 1 << 8 = 261, and getActionIndex then reads 1.
			action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	/** Taps where the camera now shows this point of the scene. */
	private void tap(float sceneX, float sceneY) {
		ZoomCamera camera = room.getEngine().getCamera();
		// Inverse of Engine.dispatch, which takes sceneX = centerX + (x - width / 2) / zoom; with
		// centre 960, zoom 2 and width 1920, scene x 1060 lands at (1060 - 960) * 2 + 960 = 1160
		// on the surface.
		float x = (sceneX - camera.getCenterX()) * camera.getZoomFactor() + camera.getWidth() / 2;
		float y = (sceneY - camera.getCenterY()) * camera.getZoomFactor() + camera.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void tapHelp() {
		// Surface coordinates as they are: Engine offers a touch to the HUD unconverted before the
		// scene, so this point holds wherever the camera is.
		touch(MotionEvent.ACTION_DOWN, 112, 37);
		touch(MotionEvent.ACTION_UP, 112, 37);
	}

	private void drag(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX, 1000);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 1000);
		touch(MotionEvent.ACTION_MOVE, toX, 990);
		touch(MotionEvent.ACTION_UP, toX, 990);
	}

	private void pinch(float spread) {
		// Pointer 0 stays at 900 and pointer 1 goes from 100 to 100 * spread to its right, so the
		// gap between them grows by the factor spread; pointer 1 lifts first.
		touch(MotionEvent.ACTION_DOWN, 900, 1000);
		touch(MotionEvent.ACTION_POINTER_DOWN, 900, 1000, 1000, 1000);
		touch(MotionEvent.ACTION_MOVE, 900, 1000, 900 + 100 * spread, 1000);
		touch(MotionEvent.ACTION_POINTER_UP, 900, 1000, 900 + 100 * spread, 1000);
		touch(MotionEvent.ACTION_UP, 900, 1000);
	}

	@Test
	public void sceneLoadsTheLocationWithoutItemsFound() {
		// Key is already found for Ann, so it is missing from the find list and layer 2 holds
		// three items.
		prefs("Temple GardenAnn").edit().putBoolean("Key.png", true).commit();
		enter("Temple Garden");
		assertEquals(LAYERS, scene().getChildCount());
		assertEquals(1920, layer(0).getChildByIndex(0).getWidth(), 0);
		assertEquals(1, layer(1).getChildCount());
		assertEquals(3, layer(2).getChildCount());
		assertEquals(1, layer(3).getChildCount());
		assertEquals("Find:            Hint            Old Coin            Scroll            ", findList());

		// Android refuses a path separator in a preference name, and the player's name is part of
		// these names, so this checks that a slashed name still loads.
		player = "Me/You";
		assertEquals(LAYERS, enter("Temple Garden").getEngine().getScene().getChildCount());
	}

	@Test
	public void backReturnsToTheLocationList() {
		enter("Temple Garden").onBackPressed();
		assertEquals(Launchpad.class.getName(), next(room).getComponent().getClassName());
		assertTrue(room.isFinishing());
	}

	@Test
	public void findingEveryShownItemFinishesTheLocation() {
		// Scroll is found and counted, so finding Key makes two of the four items Hint, Old Coin,
		// Scroll and Key, and progress 0.5; the Hint item then adds one hint.
		prefs("locListAnn").edit().putInt("hints", 3).putFloat("Temple GardennumFound", 1).commit();
		prefs("Temple GardenAnn").edit().putBoolean("Scroll.png", true).commit();
		enter("Temple Garden");
		tap(560, 260);
		assertEquals("Find:            Hint            Old Coin            ", findList());
		assertEquals(2, layer(2).getChildCount());
		assertTrue(prefs("Temple GardenAnn").getBoolean("Key.png", false));
		assertEquals(0.5f, prefs("locListAnn").getFloat("Temple Garden", 0), 0);

		tap(960, 460);
		assertEquals(4, prefs("locListAnn").getInt("hints", 0));
		// Old Coin is the last item shown, so finding it leaves for the list, which shows this
		// location full and the next one open.
		tap(1360, 660);
		assertEquals(Launchpad.class.getName(), next(room).getComponent().getClassName());
		Activity pad = Robolectric.setupActivity(Launchpad.class);
		assertEquals("Temple Garden    100/100", ScreensTest.row(pad, 0));
		assertEquals(2, rows(pad));
	}

	@Test
	public void triggerShowsItsItemAndHidesItsCover() {
		enter("Temple Garden");
		Entity scroll = layer(2).getChildByIndex(3);
		Entity cover = layer(3).getChildByIndex(0);
		tap(1760, 360);
		assertEquals(4, layer(2).getChildCount());
		assertEquals(0, scroll.getAlpha(), 0);

		// Tapping the trigger shows the scroll and makes the cover in layer 3 transparent; only
		// now does the scroll count as found.
		tap(1150, 875);
		assertEquals(1, scroll.getAlpha(), 0);
		assertEquals(0, cover.getAlpha(), 0);
		tap(1760, 360);
		assertEquals(3, layer(2).getChildCount());
		assertFalse(findList().contains("Scroll"));
		assertEquals("The scroll tells of a dragon asleep under the temple.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void dragAndPinchMoveTheCameraWithinBoundsButNotUnderADialog() {
		enter("Temple Garden");
		ZoomCamera camera = room.getEngine().getCamera();
		// Moving the finger 100 left is expected to put the centre at 1060, and the 1000-pixel
		// drag after it only at 1160.
		drag(1000, 900);
		assertEquals(1060, camera.getCenterX(), 0.01);
		assertEquals(540, camera.getCenterY(), 0.01);
		drag(1000, 0);
		assertEquals(1160, camera.getCenterX(), 0.01);
		// Spread 2 doubles the pointers' gap and gives zoom 2; spread 4 is expected to stop at
		// 2.5.
		pinch(2);
		assertEquals(2, camera.getZoomFactor(), 0.01);
		pinch(4);
		assertEquals(2.5, camera.getZoomFactor(), 0.01);

		tapHelp();
		float centerX = camera.getCenterX();
		drag(1000, 500);
		pinch(2);
		assertEquals(centerX, camera.getCenterX(), 0);
		assertEquals(1.02, camera.getZoomFactor(), 0.001);
	}

	@Test
	public void helpDialogUsesAHintCancelsOrSkips() {
		prefs("locListAnn").edit().putInt("hints", 3).commit();
		enter("Temple Garden");
		tapHelp();
		assertEquals(LAYERS + 6, scene().getChildCount());
		assertEquals("3 hints left.", sceneText(LAYERS + 1));
		// The dialog's buttons lie on y 753 at x 570, 964 and 1358; the middle one spends a hint,
		// closes the dialog and shows layer 0's second child at x 535.
		tap(964, 753);
		assertEquals(2, prefs("locListAnn").getInt("hints", 0));
		assertEquals(LAYERS, scene().getChildCount());
		Entity glow = layer(0).getChildByIndex(1);
		assertTrue(glow.mVisible);
		assertEquals(535, glow.getX(), 0);

		tapHelp();
		tap(1358, 753);
		assertEquals(LAYERS, scene().getChildCount());
		assertEquals(2, prefs("locListAnn").getInt("hints", 0));

		tapHelp();
		// 570 skips: a Skip key is stored, and since a skipped location counts as passed the list
		// shows two rows.
		tap(570, 753);
		assertTrue(prefs("locListAnn").getBoolean("SkipTemple Garden", false));
		assertEquals(Launchpad.class.getName(), next(room).getComponent().getClassName());
		assertEquals(2, rows(Robolectric.setupActivity(Launchpad.class)));
	}

	@Test
	public void withNoHintsRateGivesTwentyOnceThenOnlySkipAndCancel() {
		prefs("locListAnn").edit().putInt("hints", 0).commit();
		enter("Temple Garden");
		tapHelp();
		// With no hints the middle button rates instead, granting 20 hints and opening this
		// package's store page.
		tap(964, 753);
		assertEquals(20, prefs("locListAnn").getInt("hints", 0));
		Intent store = next(room);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=pritario.hog.LandOfTheDragon", store.getDataString());

		prefs("locListAnn").edit().putInt("hints", 0).commit();
		tapHelp();
		// Next time one entity fewer is added and the middle tap leaves hints at 0, so the reward
		// comes once.
		assertEquals(LAYERS + 5, scene().getChildCount());
		tap(964, 753);
		assertEquals(0, prefs("locListAnn").getInt("hints", 0));
		tap(1358, 753);
		assertEquals(LAYERS, scene().getChildCount());
	}

	@Test
	public void demoGateBuysFullGameOrReturnsToTheList() {
		ZoomCamera camera = enter("Apartments").getEngine().getCamera();
		assertEquals("End of Demo", sceneText(LAYERS + 1));
		float centerX = camera.getCenterX();
		drag(1000, 500);
		assertEquals(centerX, camera.getCenterX(), 0);

		tap(570, 753);
		// The gate's left button starts the binder's buy intent for result 1001, carrying the sku
		// full_game.
		IntentForResult purchase = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(1001, purchase.requestCode);
		assertEquals("full_game", purchase.intent.getStringExtra("ITEM_ID"));
		shadowOf(room).receiveResult(purchase.intent, Activity.RESULT_OK,
				new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"full_game\"}"));
		assertEquals(LAYERS, scene().getChildCount());

		// Nothing is owned yet, so the gate opens again; its middle button returns to the list.
		enter("Apartments");
		tap(964, 753);
		assertEquals(Launchpad.class.getName(), next(room).getComponent().getClassName());
	}

	@Test
	public void ownedFullGameOpensNoDemoGate() {
		enter("Apartments", new StandInBillingService(RuntimeEnvironment.getApplication()) {
			@Override
			public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
				Bundle owned = super.getPurchases(apiVersion, packageName, type, token);
				owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("full_game");
				return owned;
			}
		});
		assertEquals(LAYERS, scene().getChildCount());
	}
}
