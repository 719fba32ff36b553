/*
 * Runs one hidden-object location as an AndEngine activity. The location's text asset is parsed
 * into hidden items, cover items, triggers and pop-up texts, their images are packed into texture
 * atlases, and each becomes a sprite in one of four stacked scene layers, shifted right by the HUD
 * list width. Touches drive a bounded ZoomCamera through pinch-zoom and scroll detectors unless an
 * in-scene dialog is open. Finding an item removes its sprite, rebuilds the HUD list and records
 * progress in per-player shared preferences, and finding every item returns to Launchpad. The
 * engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, and each
 * step uses fields the earlier one filled.
 */
package pritario.hog.LandOfTheDragon;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to draw and handle events for the each location. Allows you to move
 * around the room and drawn and handles when items are cliked. The scene has 4
 * layers each being a different z-index and holding different objects. The
 * layers are 0 - background 1 - trigger objects 2 - hidden objects 3 -
 * covering objects Using this class it is possible to make many different
 * levels quite easily
 * 
 */
public class Room extends SimpleBaseGameActivity implements IOnSceneTouchListener,
		ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener {
	// ===========================================================
	// Constants for Layers
	// ===========================================================
	private static final int LAYER_BACKGROUND = 0;
	/**
	 * Layer indices run up from 0 so they match the child index each empty Entity gets when
	 * onCreateScene attaches LAYER_COUNT of them in order; later children draw over earlier ones,
	 * so covers sit above hidden items, which sit above triggers and the background.
	 */
	private static final int LAYER_TRIGGERS = LAYER_BACKGROUND + 1;
	private static final int LAYER_OBJECTS = LAYER_TRIGGERS + 1;
	private static final int LAYER_COVER = LAYER_OBJECTS + 1;
	/**
	 * Four layers in total, the number of empty layer entities created in onCreateScene.
	 */
	private static final int LAYER_COUNT = LAYER_COVER + 1;
	// ===========================================================
	// Constants for Camera
	// ===========================================================
	private static int CAMERA_WIDTH = 1920;
	/**
	 * The camera size also sizes the background atlas and the full-screen dialog backdrop, so a
	 * background image must fit in 1920 by 1080.
	 */
	private static int CAMERA_HEIGHT = 1080;

	/**
	 * Zoom limits applied by getNewZoomFactor: 1 shows the whole camera area and 2.5 is the
	 * closest view. Their midpoint, (2.5 - 1) / 2 + 1 = 1.75, is used in the camera's left-bound
	 * formula.
	 */
	private static final double maxZoomOut = 1;

	private static final double maxZoomIn = 2.5;
	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite background;
	/**
	 * Glow sprite placed around the hinted item; its visibility is overwritten every frame from
	 * hintVisible.
	 */
	private Sprite glowHint;
	private Sprite hint;
	private Sprite skip;
	private Sprite cancel;
	private Sprite buy;
	/**
	 * HUD text naming the items still to find; rebuilt after each find.
	 */
	private Text itemsList;
	/**
	 * Title and message of whichever in-scene dialog is open; set by createDialog or
	 * createBuyDialog and detached by the button that closes it.
	 */
	private Text t;
	private Text m;
	/**
	 * Full-screen backdrop of the open dialog, detached together with t, m and the buttons.
	 */
	private Sprite diaBack;
	private TextureRegion mRate;
	private TextureRegion mHint;
	private TextureRegion mSkip;
	private TextureRegion mCancel;
	private TextureRegion mBuy;
	private TextureRegion mDialog;
	private ZoomCamera mZoomCamera;
	/**
	 * Background file name without its last four characters; it names the asset subfolder holding
	 * the background and the hidden item images.
	 */
	private String folder;
	private Scene mScene;
	/**
	 * locList is per player and holds progress, hint count and skip flags across locations;
	 * itemList is per player and location and holds one found flag per item image; playerList
	 * holds the active player and location.
	 */
	private SharedPreferences locList;
	private SharedPreferences itemList;
	private SharedPreferences playerList;
	// hint glow
	private BitmapTextureAtlas GlowTexture;
	private ITextureRegion mGlowTextureRegion;
	// background
	private BitmapTextureAtlas mBackgroundTexture;
	private ITextureRegion mBackgroundTextureRegion;
	// hud
	private BitmapTextureAtlas mHud2Texture;
	private TextureRegion mHud2TextureRegion;
	private TextureRegion mHud2TextureRegionRight;
	private TextureRegion mHud2TextureRegionLeft;
	private BitmapTextureAtlas mHudTexture;
	private TextureRegion mHudTextureRegion;
	// Detectors
	private SurfaceScrollDetector mScrollDetector;
	private PinchZoomDetector mPinchZoomDetector;
	/**
	 * Zoom factor when the current pinch began; each pinch factor is multiplied onto this value,
	 * not onto the current zoom.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	// textures
	private ArrayList<ITextureRegion> itemTextures = new ArrayList<ITextureRegion>();
	private ArrayList<ITextureRegion> coverTextures = new ArrayList<ITextureRegion>();
	private ArrayList<ITextureRegion> triggerTextures = new ArrayList<ITextureRegion>();
	/**
	 * One atlas per object kind: hidden items, covers and triggers, each packed in a single row.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mCAtlas;
	private BitmapTextureAtlas mCnTAtlas;
	private BitmapTextureAtlas mTAtlas;
	private BitmapTextureAtlas mDialogBitmapAtlas;
	// for getting string
	private String locBackground, byeDialog, welcomeDialog;
	/**
	 * Number of pop-up texts read from the location file.
	 */
	private int numSpecialTexts;
	// font
	private Font mFont;
	private Font mtFont;
	private Font mmFont;
	// light effect
	private boolean hintVisible = false;
	/**
	 * Image name of the item the glow marks, compared with each found item's image.
	 */
	private String hintedItem;
	// hidden items to find
	private ArrayList<Item> hiddenItems = new ArrayList<Item>();
	/**
	 * Count read from the file. It does not change as items are found, so it is both the
	 * denominator of the stored completion fraction and the target for finishing the location.
	 */
	private int numOfItems;
	// covering items
	private ArrayList<Item> coverItems = new ArrayList<Item>();
	private int numOfCoverItems;
	// trigger items
	private ArrayList<Trigger> triggerItems = new ArrayList<Trigger>();
	private ArrayList<Specials> specialTexts = new ArrayList<Specials>();
	private int numOfTriggerItems;
	private float minCamX = 0;
	// width of the hud list
	private float hudSize = 200;
	private final int maxStrLen = 50;
	/**
	 * Extra margin used both to widen the list backdrop and in the camera's left-bound formula.
	 */
	private float diff = 25;
	/**
	 * Image name of the hidden item most recently revealed by a trigger. A trigger whose list
	 * contains it ignores taps, and finding that item resets it to empty.
	 */
	protected String triggeredItem = "";
	/**
	 * False while an in-scene dialog is open; onSceneTouchEvent then ignores scene touches so the
	 * camera stays where the dialog placed it.
	 */
	private boolean notDialog = true;
	/**
	 * Billing service stub, set and cleared only by mServiceConn's callbacks.
	 */
	IInAppBillingService mService;
	
	/**
	 * bindService returns before these callbacks run; mService is filled only once
	 * onServiceConnected is called and is reset to null on disconnect.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		   @Override
		   public void onServiceDisconnected(ComponentName name) {
		       mService = null;
		   }
	
		   @Override
		   public void onServiceConnected(ComponentName name, 
		      IBinder service) {
		       // Wraps the raw binder in the AIDL interface so billing calls can be made on it.
		       mService = IInAppBillingService.Stub.asInterface(service);
		   }
		};
	/**
	 * Whether the full game is owned; decided in onCreateScene from the billing query and used
	 * only to gate the Apartments location.
	 */
	private boolean fullGame = false;
	/**
	 * Result of bindService; when false, onCreateScene skips the billing query and fullGame keeps
	 * its default of false.
	 */
	private boolean bound = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// First engine lifecycle step, so the billing bind starts before resources and the scene
		// are built.
		playerList = this.getSharedPreferences("players", Context.MODE_PRIVATE);
		bound = bindService(new
				Intent("com.android.vending.billing.InAppBillingService.BIND")
						.setPackage("com.android.vending"),
				mServiceConn, Context.BIND_AUTO_CREATE);
		/*
		 * Initiate camera width
		 */
		this.mZoomCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Left bound is (hudSize * zoom - hudSize) * 0.5 - |zoom - 1.75| * diff. At zoom 1 that is
		// (200 - 200) * 0.5 - 0.75 * 25 = -18.75; the right bound 2120 covers the background drawn
		// from x 200 to 2120. zoom recomputes these bounds after each pinch.
		mZoomCamera.setBounds(
				(float) ((hudSize * mZoomCamera.getZoomFactor() - hudSize) * 0.5f
						- Math.abs((mZoomCamera.getZoomFactor() - ((maxZoomIn - maxZoomOut) / 2 + maxZoomOut))
								* diff)), 0, CAMERA_WIDTH + hudSize,
				CAMERA_HEIGHT);
		// With bounds enabled, scrolling and zooming cannot carry the view past the rectangle set
		// above.
		mZoomCamera.setBoundsEnabled(true);
		// Full screen, landscape only, with the camera area stretched to fill the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mZoomCamera);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Opened again here, as this step reads the active player and location before anything
		// else.
		playerList = this.getSharedPreferences("players", Context.MODE_PRIVATE);
		/*
		 * opens relevant shared preferences
		 */
		locList = this.getSharedPreferences("locList"
				+ playerList.getString("activePlayer", "").replace("/", "%2F"),
				Context.MODE_PRIVATE);
		// Preference names append the active player with '/' escaped to %2F, because a preference
		// name containing a path separator is rejected. itemList puts the location name first, so
		// each player and location pair keeps its own found flags.
		itemList = this.getSharedPreferences(
				playerList.getString("activeLoc", "")
						+ playerList.getString("activePlayer", "").replace("/", "%2F"),
				Context.MODE_PRIVATE);
		// Logs the active location name before its text asset is opened.
		Log.e("back2", playerList.getString("activeLoc", ""));

		/*
		 * opens relevant text file and reads it in in parts to determine
		 * background and item images
		 */
		try {
			// The location name with spaces as underscores selects Txts/<name>.txt. The file is a
			// fixed line sequence: a skipped line, the background file name, three skipped lines,
			// then counted sections of pop-up texts, hidden items, covers and triggers, the last
			// three each preceded by one skipped line. Every readLine must keep this order, or
			// later sections are read out of step.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					getAssets().open(
							"Txts/"
									+ playerList.getString("activeLoc", "")
											.replace(' ', '_') + ".txt")));
			in.readLine();
			// background
			locBackground = in.readLine();
			// Cuts the last four characters and forces .jpg: a line 'Hall.png' gives folder 'Hall'
			// and background 'Hall.jpg', loaded later from 'Hall/Hall.jpg'.
			folder = locBackground.substring(0, locBackground.length() - 4);
			locBackground = folder + ".jpg";
			Log.e("back", locBackground);
			// unused lines
			in.readLine();
			in.readLine();
			in.readLine();
			// pop up text
			numSpecialTexts = Integer.valueOf(in.readLine());
			for (int i = 0; i < numSpecialTexts; i++) {
				specialTexts.add(new Specials(in.readLine(), in.readLine()));
			}
			// hidden items
			in.readLine();
			// Each hidden item takes five lines, read in argument order; a count or coordinate
			// that is not a number throws NumberFormatException, which neither catch block below
			// handles.
			numOfItems = Integer.parseInt(in.readLine());
			for (int i = 0; i < numOfItems; i++) {
				hiddenItems.add(new Item(in.readLine(), in.readLine(), Float
						.parseFloat(in.readLine()), Float.parseFloat(in
						.readLine()), in.readLine()));
			}
			// ** covering image
			in.readLine();
			// Covers use four lines each and the fixed name "Cover"; their image path is later
			// loaded without the folder prefix, straight from gfx/.
			numOfCoverItems = Integer.parseInt(in.readLine());
			for (int i = 0; i < numOfCoverItems; i++) {
				coverItems.add(new Item("Cover", in.readLine(), Float
						.parseFloat(in.readLine()), Float.parseFloat(in
						.readLine()), in.readLine()));
			}
			// **ground image and triggered image
			in.readLine();
			// Each trigger takes four lines, then a count, then that many image names it toggles
			// when tapped.
			numOfTriggerItems = Integer.parseInt(in.readLine());
			for (int i = 0; i < numOfTriggerItems; i++) {
				Trigger temp2 = new Trigger(in.readLine(), Float.parseFloat(in
						.readLine()), Float.parseFloat(in.readLine()),
						in.readLine());
				// The count is parsed as a float and compared with an int loop index, so "2" reads
				// exactly two names.
				temp2.numTriggered = Float.parseFloat(in.readLine());
				for (int ii = 0; ii < temp2.numTriggered; ii++) {
					temp2.triggeredItems.add(in.readLine());
					Log.e(temp2.img, temp2.triggeredItems.get(ii) + "");
				}
				triggerItems.add(temp2);
			}
			in.close();

		} catch (FileNotFoundException e1) {
			// A missing or unreadable file is only logged; loading then continues with whatever
			// was read before the failure.
			e1.printStackTrace();
			Log.e("back2", "problem"
					+ playerList.getString("activeLoc", "").replace(' ', '_'));
		} catch (IOException e1) {
			e1.printStackTrace();
			Log.e("back2", "problem"
					+ playerList.getString("activeLoc", "").replace(' ', '_'));
		}

		// Three sizes of one font: 40 in white for the HUD list, 80 in black for dialog titles, 50
		// in black for dialog messages.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR,
				this.getAssets(), "china.ttf", 40, true, Color.WHITE.getARGBPackedInt());
		this.mFont.load();

		this.mtFont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(),
				"china.ttf", 80, true, Color.BLACK.getARGBPackedInt());
		this.mtFont.load();

		this.mmFont = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.getAssets(),
				"china.ttf", 50, true, Color.BLACK.getARGBPackedInt());
		this.mmFont.load();

		// Every texture asset below is looked up relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		/*
		 * Initiates hud bitmap for the helpHand button
		 */
		this.mHudTexture = new BitmapTextureAtlas(this.getTextureManager(),
				150, 50, TextureOptions.BILINEAR);
		this.mHudTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mHudTexture, this, "helpSign.png", 0, 0);
		mHudTexture.load();
		/*
		 * initiates the hud background for left listing
		 */
		this.mHud2Texture = new BitmapTextureAtlas(this.getTextureManager(),
				291, 474, TextureOptions.DEFAULT);
		this.mHud2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mHud2Texture, this, "listBack.png", 0, 0);
		mHud2Texture.load();
		/*
		 * initiates the glow effect for the hint
		 */
		this.GlowTexture = new BitmapTextureAtlas(this.getTextureManager(),
				200, 200, TextureOptions.BILINEAR);
		this.mGlowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.GlowTexture, this, "hglow.png", 0, 0);
		this.GlowTexture.load();
		/*
		 * initiates the background
		 */
		this.mBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT,
				TextureOptions.BILINEAR);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, folder + '/'
						+ locBackground, 0, 0);
		this.mBackgroundTexture.load();

		// One atlas holds the dialog backdrop at the origin and the five button images in a column
		// at x 1281, 51 pixels apart, so the backdrop must be at most 1281 wide and each button at
		// most 51 tall to avoid overlapping.
		mDialogBitmapAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				1518, 720, TextureOptions.BILINEAR);
		// Fills the whole atlas with an empty, transparent source so areas no image covers stay
		// clear.
		mDialogBitmapAtlas.addEmptyTextureAtlasSource(0, 0, 1518, 720);
		mDialog = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "dialog.png", 0, 0);
		mSkip = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "skip.png", 1281, 0);
		mHint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "hint.png", 1281, 51);
		mCancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "cancel.png", 1281, 102);
		mRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "rate.png", 1281, 153);
		mBuy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mDialogBitmapAtlas, this, "buy.png", 1281, 204);
		mDialogBitmapAtlas.load();

		/*
		 * initiates item images
		 */
		int x = 0;
		// Hidden item images are packed left to right in one row; x advances by each region's
		// width. Widths 120 and 80 place regions at x 0 and 120 and the next at 200, so the widths
		// must sum to at most 2000 and each height stay within 500.
		mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 2000, 500, TextureOptions.BILINEAR);
		mBitmapTextureAtlas.addEmptyTextureAtlasSource(0, 0, 2000, 500);
		for (int i = 0; i < this.numOfItems; i++) {
			itemTextures
					.add(BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(mBitmapTextureAtlas, this, folder
									+ '/' + hiddenItems.get(i).img, x, 0));
			x = (int) (x + itemTextures.get(i).getWidth());
		}
		mBitmapTextureAtlas.load();

		x = 0;
		// Same row packing for covers, within 2000 by 708.
		mCAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				2000, 708, TextureOptions.BILINEAR);
		mCAtlas.addEmptyTextureAtlasSource(0, 0, 2000, 708);
		for (int i = 0; i < this.numOfCoverItems; i++) {
			coverTextures.add(BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mCAtlas, this, coverItems.get(i).img, x, 0));
			x = (int) (x + coverTextures.get(i).getWidth());
		}
		mCAtlas.load();

		x = 0;
		// Same row packing for triggers; the transparent fill covers the first 2000 of the 2014
		// pixel width.
		mTAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				2014, 826, TextureOptions.BILINEAR);
		mTAtlas.addEmptyTextureAtlasSource(0, 0, 2000, 826);
		for (int i = 0; i < this.numOfTriggerItems; i++) {
			triggerTextures.add(BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mTAtlas, this, triggerItems.get(i).img, x,
							0));
			x = (int) (x + triggerTextures.get(i).getWidth());
		}
		mTAtlas.load();
	}

	@Override
	public Scene onCreateScene() {
		// Logs frame rate periodically while the scene runs.
		mEngine.registerUpdateHandler(new FPSLogger());

		// HUD entities are drawn in screen space, so the list and help button stay fixed while the
		// scene scrolls and zooms.
		final HUD hud = new HUD();
		/*
		 * initiates scene and fills each level with empty entites
		 */
		mScene = new Scene();
		// Creates the layer entities whose indices the LAYER constants refer to; every sprite
		// later attaches to one of them.
		for (int i = 0; i < LAYER_COUNT; i++) {
			mScene.attachChild(new Entity());
		}
		// With front-to-back traversal the most recently registered touch area is checked first,
		// so dialog buttons come before hidden items, which come before triggers; a handler that
		// returns false passes the touch on to the next area.
		mScene.setOnAreaTouchTraversalFrontToBack();
		// No clear colour is drawn; the background sprite covers the scene area.
		mScene.setBackgroundEnabled(false);

		/*
		 * Draws background on bottom layer
		 */
		mScene.getChildByIndex(LAYER_BACKGROUND).attachChild(
				new Sprite(hudSize, 0, mBackgroundTextureRegion,
						this.getVertexBufferObjectManager()));

		/*
		 * Draws glowHint object which is used to show the hidden object when
		 * the appropriate hint is clicked
		 */
		this.glowHint = new Sprite(0, 0, this.mGlowTextureRegion,
				this.getVertexBufferObjectManager()) {
			// Replaces the per-frame update without calling the parent, so each frame only copies
			// hintVisible into the sprite's visibility.
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				this.mVisible = hintVisible;
			}
		};
		// Sits on the background layer, so hidden items and covers draw above the glow.
		mScene.getChildByIndex(LAYER_BACKGROUND).attachChild(glowHint);
		mScene.registerTouchArea(this.glowHint);
		/*
		 * initiates the listBack, this is a base to draw the list on
		 */
		Sprite listBack;
		// Stretched to hudSize + diff + 10 = 235 wide and to the full camera height.
		listBack = new Sprite(0, 0, mHud2TextureRegion, this
				.getVertexBufferObjectManager());
		listBack.setSize(hudSize + diff + 10, CAMERA_HEIGHT);
		hud.attachChild(listBack);
		/*
		 * creates and draws a new text item to show the hidden items on screen
		 */
		String fullList = "Find:            ";
		// The list starts with "Find:" and adds each unfound item's name with underscores shown as
		// spaces, separated by runs of spaces so word wrapping breaks between entries. Items
		// already flagged found in itemList are left out.
		for (final Item txt : hiddenItems) {

			if (!itemList.getBoolean(txt.img, false)) {

				fullList = fullList + txt.name.replace('_', ' ')
						+ "            ";

			}
		}
		// Capacity is the starting string's length. Later rebuilds contain only a subset of these
		// names, because found items are removed, so they never need more room.
		itemsList = new Text(6, 115, this.mFont, fullList, fullList.length(),
				this.getVertexBufferObjectManager());
		this.itemsList.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.itemsList.setColor(1, 1, 1);
		// Wraps within 165 pixels so long names stay inside the list backdrop.
		this.itemsList.setAutoWrapWidth(hudSize - 35);
		itemsList.setAutoWrap(AutoWrap.WORDS);
		// This later colour replaces the white set above, leaving the text dark brown.
		itemsList.setColor(0.388f, 0.231f, 0.0196f);
		hud.attachChild(this.itemsList);
		/*
		 * creates a clickable help hand that opens the hint dialog
		 */
		final Sprite hudSprite = new Sprite((hudSize + diff - 138) / 2, 12,
				mHudTextureRegion, this.getVertexBufferObjectManager()) {
			// Opens the dialog only when the press began on this sprite: ACTION_DOWN enlarges it
			// and sets the flag, and ACTION_UP restores scale 1.5 before calling createDialog.
			boolean mGrabbed = false;

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					this.setScale(2);
					mGrabbed = true;
					break;
				case TouchEvent.ACTION_UP:
					if (mGrabbed) {
						mGrabbed = false;
						this.setScale(1.5f);
						createDialog();
					}
					break;
				}
				return true;
			}
		};
		hudSprite.setScale(1.5f);
		hud.attachChild(hudSprite);
		hud.registerTouchArea(hudSprite);
		/*
		 * initiates the methods for dragging and zooming
		 */
		mZoomCamera.setHUD(hud);

		// Triggers, then hidden items, then covers. This also fixes touch order: hidden items
		// register after triggers and are tested first. Covers register no touch area.
		addTriggerItems();
		addHiddenItems();
		addCoverItems();
		mScrollDetector = new SurfaceScrollDetector(this);
		mPinchZoomDetector = new PinchZoomDetector(this);
		mScene.setOnSceneTouchListener(this);
		// Sends every event of a touch to the area that received its ACTION_DOWN, so a release
		// counts on the button that was pressed.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		
		if (bound) {
			Bundle ownedItems = null;
			try {
				// Billing API version 3 query for owned in-app items, with no continuation token.
				ownedItems = mService.getPurchases(3, this.getPackageName(),
						"inapp", null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Starts at 1 so a failed or null query falls to the non-success branch below.
			int response = 1;
			if (ownedItems != null) {
				response = ownedItems.getInt("RESPONSE_CODE");
			}

			// RESPONSE_CODE 0 means the query succeeded; full_game counts as owned only when it is
			// the first SKU in the returned list.
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				if (ownedSkus != null && ownedSkus.size() > 0
						&& ownedSkus.get(0).equals("full_game")) {
					fullGame = true;
				} else {
					fullGame = false;
				}
			} else {
				// Any non-zero response, including the failed-query case, sets fullGame to true.
				fullGame = true;
			}
		}
		// Only the Apartments location is gated, checked through its background file name; when
		// bound is false, fullGame is still false here and the buy dialog opens.
		if (locBackground.equals("Apartments.jpg") && !fullGame) {
			createBuyDialog();
		}
		return mScene;
	}

	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {
		// Start, move and finish all pan the camera the same way.
		this.scroll(pDistanceX, pDistanceY);
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {
		this.scroll(pDistanceX, pDistanceY);
	}

	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		this.scroll(pDistanceX, pDistanceY);
	}

	/**
	 * Divides finger travel by zoom and flips its sign so the content follows the finger: at zoom
	 * 2, dragging 100 pixels right moves the centre 50 units left.
	 */
	private void scroll(final float pDistanceX, final float pDistanceY) {
		final float zoomFactor = this.mZoomCamera.getZoomFactor();
		final float offsetX = -pDistanceX / zoomFactor;
		final float offsetY = -pDistanceY / zoomFactor;

		// Offsets are clamped to the camera bounds set by zoom.
		this.mZoomCamera.offsetCenter(offsetX, offsetY);
	}

	@Override
	public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector,
			final TouchEvent pTouchEvent) {
		// Stored so getNewZoomFactor scales from the zoom at the start of the pinch.
		this.mPinchZoomStartedCameraZoomFactor = this.mZoomCamera
				.getZoomFactor();
	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector,
			final TouchEvent pTouchEvent, final float pZoomFactor) {
		this.zoom(pZoomFactor);
	}

	@Override
	public void onPinchZoomFinished(
			final PinchZoomDetector pPinchZoomDetector,
			final TouchEvent pTouchEvent, final float pZoomFactor) {
		this.zoom(pZoomFactor);
	}

	/**
	 * Passes touches to the zoom and scroll detectors while no dialog is
	 * shown.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// While a pinch is active the scroll detector is disabled so a two-finger gesture does not
		// also pan. It is re-enabled only on a new ACTION_DOWN, so a finger left down after the
		// pinch does not scroll until lifted and pressed again.
		if (notDialog) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if (this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				if (pSceneTouchEvent.isActionDown()) {
					this.mScrollDetector.setEnabled(true);
				}
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		}
		// Always consumes the touch, including while a dialog blocks gestures.
		return true;
	}

	/**
	 * Applies the clamped zoom, then recomputes the left bound with the formula from
	 * onCreateEngineOptions: at 2.5 it is (500 - 200) * 0.5 - 0.75 * 25 = 131.25; at 1.75 it is
	 * 75.
	 */
	private void zoom(final float pZoomFactor) {
		this.mZoomCamera
				.setZoomFactor(this.getNewZoomFactor(pZoomFactor));
		mZoomCamera.setBounds(
				(float) ((hudSize * mZoomCamera.getZoomFactor() - hudSize) * 0.5f
						- Math.abs((mZoomCamera.getZoomFactor() - ((maxZoomIn - maxZoomOut) / 2 + maxZoomOut))
								* diff)), 0, CAMERA_WIDTH + hudSize,
				CAMERA_HEIGHT);
		final float leftX = mZoomCamera.getBoundsXMin();
		// A negative left bound, such as -18.75 at zoom 1, shifts the centre right by its size.
		if (leftX < 0) {
			mZoomCamera.offsetCenter(-leftX, 0);
		}
	}

	/**
	 * A pinch that starts at 1.5 with factor 2 gives 3, clamped to 2.5; factor 0.5 gives 0.75,
	 * clamped to 1.
	 */
	private float getNewZoomFactor(float pZoomFactor) {
		float newZoomFactor = this.mPinchZoomStartedCameraZoomFactor
				* pZoomFactor;
		if (newZoomFactor < maxZoomOut) {
			newZoomFactor = (float) maxZoomOut;
		} else if (newZoomFactor > maxZoomIn) {
			newZoomFactor = (float) maxZoomIn;
		}
		return newZoomFactor;
	}

	/**
	 * Adds the hidden objects to the layer 2
	 */
	private void addHiddenItems() {
		// Builds one touchable sprite per unfound hidden item on the objects layer, each sharing
		// its Item so trigger toggles of visible show up on the next frame.
		for (final Item temp : hiddenItems) {
			Log.e("hiddenItems", temp.img);

			// Already found items get no sprite and are marked invisible, so hintDraw passes over
			// them.
			if (!itemList.getBoolean(temp.img, false)) {
				// Texture index comes from the item's position in hiddenItems at this moment,
				// matching the parallel itemTextures list.
				final Sprite sprite = new Sprite(temp.x + hudSize, temp.y,
						itemTextures.get(hiddenItems.indexOf(temp)),
						this.getVertexBufferObjectManager()) {
					boolean mGrabbed = false;
					Item mTemp = temp;

					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							// An invisible item returns false on press, so the touch falls through
							// to the trigger beneath it.
							if (mTemp.visible == true) {
								this.setScale(2);
								mGrabbed = true;
								// Unregistered at press, so later presses can no longer reach this
								// sprite.
								mScene.unregisterTouchArea(this);
							} else {
								return false;
							}
							break;
						case TouchEvent.ACTION_UP:
							Log.e("touched", mTemp.img);
							if (mGrabbed) {
								mGrabbed = false;
								this.setScale(1);
								if (mTemp.visible == true) {
									// Only a release after a press on a visible item collects it;
									// the sprite leaves the scene at once.
									this.detachSelf();
									// The texture entry is removed by index before the item
									// itself, because indexOf needs the item still present and the
									// two lists must stay parallel.
									itemTextures.remove(hiddenItems
											.indexOf(temp));
									hiddenItems.remove(temp);
									String fullList = "Find:            ";

									for (final Item txt : hiddenItems) {
										if (!itemList
												.getBoolean(txt.img, false)) {
											fullList = fullList + txt.name.replace('_', ' ')
													+ "            ";

										}
									}
									itemsList.setText(fullList);
									// Hides the glow if it was marking this item.
									if (temp.img.equals(hintedItem)) {
										hintVisible = false;
									}
									// Persists the found flag so the item is skipped when the
									// location is opened again.
									Editor itemEditor = itemList.edit();
									itemEditor.putBoolean(temp.img, true);
									itemEditor.commit();
									// Increments the location's found count, stored under location
									// + "numFound", and stores the completion fraction under the
									// bare location name. Both use the old count plus one: with 2
									// found of 8, the count becomes 3 and the fraction 3 / 8 =
									// 0.375.
									Editor listEditor = locList.edit();
									listEditor
											.putFloat(
													playerList.getString(
															"activeLoc", "")
															+ "numFound",
													locList.getFloat(
															playerList
																	.getString(
																			"activeLoc",
																			"")
																	+ "numFound",
															0) + 1);
									listEditor
											.putFloat(
													playerList.getString(
															"activeLoc", ""),
													(locList.getFloat(
															playerList
																	.getString(
																			"activeLoc",
																			"")
																	+ "numFound",
															0) + 1)
															/ numOfItems);
									listEditor.commit();
									// Finding an item named "Hint" adds one to the player's hint
									// count.
									if (temp.name.equals("Hint")) {
										Editor hintEditor = locList.edit();
										hintEditor.putInt("hints", locList
												.getInt("hints", 0) + 1);
										hintEditor.commit();
									}
									// When the found count reaches numOfItems the location ends;
									// finishLoc runs on the UI thread because touch handlers run
									// on the engine's update thread.
									if (locList
											.getFloat(playerList.getString(
													"activeLoc", "")
													+ "numFound", 0) >= numOfItems) {
										runOnUiThread(new Runnable() {
											public void run() {
												finishLoc();
											}

										});
									}
									// Each pop-up whose trigger image matches this item is shown,
									// also through the UI thread, since AlertDialog must be
									// created there.
									for (final Specials tempTxt : specialTexts) {
										if (tempTxt.imgTrigger.equals(temp.img)) {
											runOnUiThread(new Runnable() {
												public void run() {
													showDialog(tempTxt.text);
												}

											});
										}
									}
									// Clears the revealed marker so triggers that list this item
									// respond to taps again.
									if( triggeredItem.equals(mTemp.img)) {
										triggeredItem="";
									}
									return true;
								}
							} else {
								// A release with no matching press on this sprite passes the touch
								// on.
								return false;
							}
						}
						return true;
					}

					@Override
					protected void onManagedUpdate(final float pSecondsElapsed) {
						// Runs without calling the parent, so the sprite only copies its Item's
						// visible flag into alpha each frame.
						if (mTemp.visible == true) {
							this.setAlpha(1f);
						} else {
							this.setAlpha(0f);
						}
					}
				};
				// Sets the starting alpha so the first frame already matches the file's
				// visibility.
				if (temp.visible == false) {
					sprite.setAlpha(0);
				} else {
					sprite.setAlpha(1f);
				}
				mScene.getChildByIndex(LAYER_OBJECTS).attachChild(sprite);
				mScene.registerTouchArea(sprite);

			} else {
				temp.visible = false;
			}
		}

	}

	/**
	 * Cover sprites draw on the top layer but register no touch area, so they only hide what lies
	 * beneath while taps still reach registered sprites; their alpha follows the shared Item's
	 * visible flag, which triggers toggle.
	 */
	private void addCoverItems() {
		for (final Item temp : coverItems) {
			final Sprite sprite = new Sprite(temp.x + hudSize, temp.y,
					coverTextures.get(coverItems.indexOf(temp)),
					this.getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(final float pSecondsElapsed) {
					if (temp.visible == true) {
						this.setAlpha(1f);
					} else {
						this.setAlpha(0f);
					}
				}
			};
			if (temp.visible == false) {
				sprite.setAlpha(0);
			} else {
				sprite.setAlpha(1f);
			}
			mScene.getChildByIndex(LAYER_COVER).attachChild(sprite);

		}
	}

	/**
	 * Creates one sprite per trigger on the trigger layer; a tap toggles the visibility of every
	 * hidden item, trigger and cover whose image it lists.
	 */
	private void addTriggerItems() {
		Log.e("numOfTriggers", triggerItems.size() + "");
		for (final Trigger temp : triggerItems) {
			Log.e(temp.img, "added");

			final Sprite sprite = new Sprite(temp.x + hudSize, temp.y,
					triggerTextures.get(triggerItems.indexOf(temp)),
					this.getVertexBufferObjectManager()) {
				Trigger mTemp = temp;

				@Override
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// Only the release of a touch acts, so pressing and dragging changes nothing.
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						Log.e(mTemp.img, "touched");
						// If this trigger lists the item currently revealed, the tap is ignored,
						// so that item cannot be hidden again until it is found.
						if(!mTemp.triggeredItems.contains(triggeredItem)) {
							// Each listed name is matched by image against all three lists and
							// flips every match, so a listed cover that was shown disappears while
							// a listed hidden item that was hidden appears.
							for (String trigged : mTemp.triggeredItems) {
								Log.e(mTemp.img + " triggers",mTemp.triggeredItems.size()+"");
								Log.e(mTemp.img + " triggers:", trigged);
							 for (Item tempHiddenItem : hiddenItems) {
								 if (tempHiddenItem.img.equals(trigged)) {
									 tempHiddenItem.visible = !tempHiddenItem.visible;
									if (triggeredItem != null && triggeredItem.equals(trigged)) {
										Log.e("triggedNotFound",trigged);
									}
									// Records the hidden item that became visible, which then
									// blocks every trigger listing it.
									if (tempHiddenItem.visible) {
										triggeredItem = trigged;
									}
								}
							}
							for (Trigger tempTriggerItem : triggerItems) {
								if (tempTriggerItem.img.equals(trigged)) {
									tempTriggerItem.visible = !tempTriggerItem.visible;
								}
							}
							for (Item tempCoverItem : coverItems) {
								if (tempCoverItem.img.equals(trigged)) {
									tempCoverItem.visible = !tempCoverItem.visible;
								}
							}
						}
					}
						break;
					}
					// Returns false so the touch continues to areas registered earlier, such as
					// other triggers.
					return false;
				}

				@Override
				protected void onManagedUpdate(final float pSecondsElapsed) {
					// Alpha follows visible every frame, letting other triggers show or hide this
					// one.
					if (mTemp.visible == true) {
						this.setAlpha(1f);
					} else {
						this.setAlpha(0f);
					}
				}
			};
			if (temp.visible == false) {
				sprite.setAlpha(0);
			} else {
				sprite.setAlpha(1f);
			}
			mScene.getChildByIndex(LAYER_TRIGGERS).attachChild(sprite);
			mScene.registerTouchArea(sprite);
		}
	}

	/**
	 * Marks the first visible hidden item in list order. The glow is scaled by the item's size
	 * over 50 (a 100 by 50 item gives 2 and 1) and positioned so its box is centred on the item,
	 * then the camera zoom returns to 1.
	 */
	private void hintDraw() {
		for (final Item temp : hiddenItems) {
			if (temp.visible) {
				float x = itemTextures.get(hiddenItems.indexOf(temp))
						.getWidth();
				float y = itemTextures.get(hiddenItems.indexOf(temp))
						.getHeight();
				glowHint.setScale(x / 50, y / 50);
				glowHint.setX(temp.x - (glowHint.getWidth() - x) / 2 + hudSize);
				glowHint.setY(temp.y - (glowHint.getHeight() - y) / 2);
				hintedItem = temp.img;
				hintVisible = true;
				break;
			}
		}
		mZoomCamera.setZoomFactor(1);
	}

	/**
	 * Opens Launchpad and closes this activity.
	 */
	private void finishLoc() {
		startActivity(new Intent(this, Launchpad.class));
		finish();
	}

	/**
	 * Shows a non-cancelable Android dialog titled with the active location; Next only dismisses
	 * it.
	 */
	private void showDialog(String txt) {
		AlertDialog.Builder bye = new AlertDialog.Builder(this);
		bye.setMessage(txt)
				.setCancelable(false)
				.setTitle(playerList.getString("activeLoc", ""))
				.setPositiveButton("Next",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = bye.create();
		alert.show();

	}

	/**
	 * Builds the help dialog inside the scene from the backdrop, a title with the hint count, a
	 * message and up to three buttons. notDialog is set false so camera gestures stop until a
	 * button restores it.
	 */
	private void createDialog() {
		diaBack = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mDialog,
				this.getVertexBufferObjectManager());
		mScene.attachChild(diaBack);
		notDialog = false;
		// Fixed zoom and centre place the view at the scene origin where the dialog sprites are
		// drawn.
		mZoomCamera.setZoomFactor(1.02f);
		mZoomCamera.setCenter(0, 0);
		String title = locList.getInt("hints", 0) + " hints left.";
		String message;
		// The message changes with the hint count: any stored hints offer a hint, none offers the
		// rating reward.
		if (locList.getInt("hints", 0) != 0){
			message = "Would you like to use a hint or skip the location and come back later?";
		}
		else {
			message = "Tap 'Hint' to give us a 5 star rating and get 20 more hints free!";
		}
		t = new Text(582, 250, mtFont, title, this.getVertexBufferObjectManager());
		m = new Text(470, 340, mmFont, message, this.getVertexBufferObjectManager());
		t.setWidth(776);
		t.setAutoWrapWidth(776);
		t.setHorizontalAlign(HorizontalAlign.CENTER);
		m.setWidth(756);
		m.setAutoWrapWidth(756);
		m.setAutoWrap(AutoWrap.WORDS);
		mScene.attachChild(t);
		mScene.attachChild(m);
		// Skip stores "Skip" + location as true in locList and returns to Launchpad on press.
		skip = new Sprite(470, 728, mSkip, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					Editor hintEditor = locList.edit();
					hintEditor.putBoolean(
							"Skip"
									+ playerList.getString("activeLoc", "null"),
							true);
					Log.e("back",
							"Skip"
									+ playerList.getString("activeLoc", "null"));
					hintEditor.commit();
					startActivity(new Intent(Room.this, Launchpad.class));
					finish();

				}
				return true;
			}
		};
		skip.setScale(2);
		// Middle button: with hints left it uses one; with none, and only while "firstTime" is
		// unset or true, it becomes the rate button; otherwise no middle button is shown.
		if (locList.getInt("hints", 0) > 0){

			hint = new Sprite(864, 728, mHint,
					this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Places the glow, then takes one hint and tears the dialog down.
						hintDraw();
						Editor hintEditor = locList.edit();
						hintEditor.putInt("hints", locList.getInt("hints", 0) - 1);
						hintEditor.commit();
						// Detaches every dialog sprite and text and unregisters the buttons, then
						// re-enables gestures.
						mScene.detachChild(skip);
						this.detachSelf();
						mScene.detachChild(cancel);
						mScene.detachChild(diaBack);
						mScene.detachChild(t);
						mScene.detachChild(m);
						mScene.unregisterTouchArea(skip);
						mScene.unregisterTouchArea(this);
						mScene.unregisterTouchArea(cancel);
						notDialog = true;
						break;
					}
					return true;
				}
			};
		}
		else if (locList.getBoolean("firstTime",true)){
			hint = new Sprite(864, 728, mRate,
					this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						Editor hintEditor = locList.edit();
						// Sets the count to 20 rather than adding, and clears "firstTime" so the
						// rate offer appears once.
						hintEditor.putInt("hints",20);
						hintEditor.putBoolean("firstTime",false);
						hintEditor.commit();
						// Opens this package's store page in a separate activity.
						Room.this.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ Room.this.getPackageName())));
						mScene.detachChild(skip);
						this.detachSelf();
						mScene.detachChild(cancel);
						mScene.detachChild(diaBack);
						mScene.detachChild(t);
						mScene.detachChild(m);
						mScene.unregisterTouchArea(skip);
						mScene.unregisterTouchArea(this);
						mScene.unregisterTouchArea(cancel);
						notDialog = true;
						break;
					}
					return true;
				}
			};
		}
		else {
			hint = null;
		}
		if (hint != null) {
			hint.setScale(2);
		}
		// Cancel closes the dialog without changing any stored value.
		cancel = new Sprite(1258, 728, mCancel,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					mScene.detachChild(skip);
					mScene.detachChild(hint);
					this.detachSelf();
					mScene.detachChild(diaBack);
					mScene.detachChild(t);
					mScene.detachChild(m);
					mScene.unregisterTouchArea(skip);
					mScene.unregisterTouchArea(hint);
					mScene.unregisterTouchArea(this);
					notDialog = true;

					break;
				}
				return true;
			}
		};
		cancel.setScale(2);
		// Attaches and registers the buttons last, so they draw above the backdrop and are tested
		// before every scene sprite.
		mScene.attachChild(skip);
		if (hint != null) {
			mScene.attachChild(hint);
		}
		mScene.attachChild(cancel);
		mScene.registerTouchArea(skip);
		if (hint != null) {
			mScene.registerTouchArea(hint);
		}
		mScene.registerTouchArea(cancel);

	}
	/**
	 * Same dialog layout with Buy and Cancel. Cancel returns to Launchpad instead of closing, so
	 * the location stays closed until a purchase succeeds in onActivityResult.
	 */
	private void createBuyDialog() {
		diaBack = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mDialog,
				this.getVertexBufferObjectManager());
		mScene.attachChild(diaBack);
		notDialog = false;
		mZoomCamera.setZoomFactor(1.02f);
		mZoomCamera.setCenter(0, 0);
		String title = "End of Demo";
		String message = "Please buy now to unlock the rest of the 20 levels. Thank you for trying the demo!";
		t = new Text(582, 250, mtFont, title, this.getVertexBufferObjectManager());
		m = new Text(470, 340, mmFont, message, this.getVertexBufferObjectManager());
		t.setWidth(776);
		t.setAutoWrapWidth(776);
		t.setHorizontalAlign(HorizontalAlign.CENTER);
		m.setWidth(756);
		m.setAutoWrapWidth(756);
		m.setAutoWrap(AutoWrap.WORDS);
		mScene.attachChild(t);
		mScene.attachChild(m);

		
		buy = new Sprite(470, 728, mBuy, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Log.e("buying", "tapped");
					try {
						// Requests a purchase intent for full_game as an in-app item through
						// billing API version 3, with an empty developer payload.
						PendingIntent pendingIntent = mService.getBuyIntent(3, getPackageName(),
						      "full_game", "inapp", "").getParcelable("BUY_INTENT");
						try {
							// Starts the purchase screen with request code 1001, which
							// onActivityResult checks; the flag arguments are all 0.
							startIntentSenderForResult(pendingIntent.getIntentSender(),
									   1001, new Intent(),Integer.valueOf(0),Integer.valueOf(0),
									   Integer.valueOf(0));
						} catch (IntentSender.SendIntentException e) {
							e.printStackTrace();
						}
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
					break;
				}
				return true;
			}
		};
		buy.setScale(2);
		cancel = new Sprite(864, 728, mCancel,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					startActivity(new Intent(Room.this, Launchpad.class));
					finish();
					break;
				}
				return true;
			}
		};
		cancel.setScale(2);
		mScene.attachChild(buy);
		mScene.attachChild(cancel);
		mScene.registerTouchArea(buy);
		mScene.registerTouchArea(cancel);

	}

	@Override
	public void onBackPressed() {
		// After the default back handling, Launchpad is opened and this activity closed.
		super.onBackPressed();
		startActivity(new Intent(this, Launchpad.class));
		finish();

	}
	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      super.onActivityResult(requestCode, resultCode, data);
	      // Handles only the purchase started by the Buy button. On RESULT_OK the purchase JSON's
	      // productId is logged and the buy dialog is torn down, re-enabling gestures; malformed
	      // JSON leaves the dialog open.
	      if (requestCode == 1001) {
	          int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	          String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	          String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	          if (resultCode == RESULT_OK) {
	              try {
	                  JSONObject jo = new JSONObject(purchaseData);
	                  String sku = jo.getString("productId");
	                  Log.e("bought","You have bought the " + sku + ". Excellent choice, adventurer!");
	                  mScene.detachChild(buy);
	                  mScene.detachChild(cancel);
	                  mScene.detachChild(diaBack);
	                  mScene.detachChild(t);
	                  mScene.detachChild(m);
	                  mScene.unregisterTouchArea(buy);
	                  mScene.unregisterTouchArea(cancel);
	                  notDialog = true;
	              }
	              catch (JSONException e) {
	                  Log.e("bought","Failed to parse purchase data.");
	                  e.printStackTrace();
	              }
	          }
	      }
	   }
	   @Override
	   protected void onDestroy() {
	       super.onDestroy();
	       // Releases the billing service connection made in onCreateEngineOptions.
	       if (mServiceConn != null) {
	           unbindService(mServiceConn);
	       }
	   }
}
