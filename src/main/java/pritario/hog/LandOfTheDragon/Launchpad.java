/*
 * Lists the active player's locations from the asset file Txts/locs.txt, each with a score out of
 * 100 read from that player's own store. Locations are shown in file order, and listing stops
 * after the first one that is neither finished nor skipped. The player sees finished or skipped
 * locations plus the next one to play. Tapping an unfinished entry saves it as activeLoc in the
 * players store and opens Room. When Carved Window reaches 100, an end-of-game dialog appears once
 * per activity instance.
 */
package pritario.hog.LandOfTheDragon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Launchpad extends Activity {

	private TextView welcome;

	private SharedPreferences playerList;
	private SharedPreferences playerLocList;
	private TextView loc;
	private LinearLayout locList;
	private String locName;
	private Button ht2;
	/**
	 * Counts end dialogs shown; doEverything runs on create and again on every resume, so this
	 * keeps the dialog from reappearing within one instance.
	 */
	private int run = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.createPlayer).setVisibility(View.INVISIBLE);
		findViewById(R.id.btnDev).setVisibility(View.INVISIBLE);

		welcome = (TextView) findViewById(R.id.txtWelcome);
		ht2 = (Button) findViewById(R.id.btnHT2);
		ht2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ht2f")));
			}
		});

		// creates shared preference & reads playerList file to retrieve all
		// player names, then reads data from active player
		playerList = getSharedPreferences("players", Context.MODE_PRIVATE);
		// The '/' to %2F swap must match CreatePlayer exactly, or a different, empty store would
		// be opened.
		playerLocList = getSharedPreferences("locList" + playerList.getString("activePlayer", "").replace("/", "%2F"), Context.MODE_PRIVATE);

		// creates Welcome header
		welcome.setText("Welcome " + playerList.getString("activePlayer", "") + ", tap a location to play:");
		welcome.setPadding(0, 0, 0, 10);

		locList = (LinearLayout) findViewById(R.id.llPlayers);

		doEverything();
	}

	@Override
	protected void onResume() {
		super.onResume();
		doEverything();
	}

	private void doEverything() {
		Typeface type = Typeface.createFromAsset(getAssets(), "font/china.ttf");
		// Clears the previous run's entries so that resuming doesn't duplicate the list.
		locList.removeAllViews();
		
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("Txts/locs.txt")));
			locName = in.readLine();
			do {
				loc = new TextView(this);
				loc.setTypeface(type);
				// Scores are stored as fractions; 0.756 becomes 75 after multiplying by 100 and
				// truncating, and a missing score reads as 0.
				loc.setText(locName + "    " + Integer.valueOf((int) (playerLocList.getFloat(locName, 0) * 100)) + "/100");
				loc.setTextSize(28);
				loc.setTextColor(Color.BLACK);
				loc.setOnClickListener(new View.OnClickListener() {
					// Both values are copied when the listener is made, because locName is a field
					// that the loop keeps overwriting.
					String intLocName = locName;
					int tempPerc = Integer.valueOf((int) (playerLocList.getFloat(locName, 0) * 100));

					@Override
					public void onClick(View v) {
						// Finished locations stay listed but do nothing when tapped.
						if (tempPerc < 100) {
							SharedPreferences.Editor editor = playerList.edit();
							editor.putString("activeLoc", intLocName);
							editor.commit();
							startActivity(new Intent(Launchpad.this, Room.class));
							finish();
						}
					}
				});
				locList.addView(loc);
				
				if(locName.equals("Carved Window") && Integer.valueOf((int) (playerLocList.getFloat(locName, 0) * 100)) == 100 && run == 0){
					Log.e("back", "End Reached");
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setMessage("Thank you for playing Land of the Dragon by Jamie Doe. Please tell your friends!")
					.setCancelable(false)
					.setTitle("End game reached")
					.setPositiveButton("Continue",
						    new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int id) {
						        	dialog.dismiss();
						        }
						    }
						)
					.setNegativeButton("Google+",
						    new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int id) {
						        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/u/0/developer")));
						        	dialog.dismiss();
						        }
						    }
						);
					

					AlertDialog alertHM = dialog.create();
					alertHM.show();
					run++;
				}

			// keeps listing locations while the current one is finished or skipped
			} while (((Integer.valueOf((int) (playerLocList.getFloat(locName, 0) * 100)) >= 100) || playerLocList.getBoolean("Skip" + locName, false))
					&& ((locName = in.readLine()) != null));
			in.close();
		}

		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back leads to the player list instead of just closing this screen.
		startActivity(new Intent(Launchpad.this, MainActivity.class));
		finish();
	}
}
