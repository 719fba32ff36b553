/*
 * Shows the saved players from the shared "players" store, rebuilding the list on create and on
 * every resume, and opens CreatePlayer when no player exists. Tapping a name stores it as
 * activePlayer, which Launchpad uses to pick that player's store. It then opens Launchpad and
 * closes this screen.
 */
package pritario.hog.LandOfTheDragon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {

	private LinearLayout playerLayout;

	// declares other classes/objects to be used
	private SharedPreferences playerList;
	private TextView welcome;
	private TextView player;
	private Button createPlayer;
	private Button dev;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// gets children of layout for use
		playerLayout = (LinearLayout) findViewById(R.id.llPlayers);

		// run main commands
		doEverything();
	}

	@Override
	protected void onResume() {
		super.onResume();
		doEverything();
	}

	private void doEverything() {
		Typeface type = Typeface
				.createFromAsset(getAssets(), "font/china.ttf");

		// Rebuilding from scratch makes a resume after adding a player show each name once.
		playerLayout.removeAllViews();

		// creates shared preference & reads file to retrieve all player names
		playerList = getSharedPreferences("players", Context.MODE_PRIVATE);

		// goes to CreatePlayer screen
		if (playerList.getInt("numPlayers", 0) == 0) {
			// With a count of 0, CreatePlayer opens and this screen finishes, but the button setup
			// below still runs.
			startActivity(new Intent(MainActivity.this, CreatePlayer.class));
			finish();
		} else {

			// creates buttons for each player by retrieving the # from SP file
			for (int i = 1; i <= playerList.getInt("numPlayers", 0); i++) {

				// creates button
				player = new TextView(this);
				player.setTypeface(type);
				// Names are stored under keys "1" to numPlayers, as CreatePlayer writes them; a
				// missing key shows NULL.
				player.setText(playerList.getString(String.valueOf(i), "NULL"));
				player.setTextSize(32);
				player.setTextColor(Color.BLACK);
				player.setPadding(0, 10, 0, 0);
				player.setOnClickListener(new View.OnClickListener() {

					// Captured when the listener is made, since the player field is reused for
					// every row.
					String txtPlayer = player.getText().toString();

					@Override
					public void onClick(View v) {
						SharedPreferences.Editor editor = playerList.edit();
						editor.putString("activePlayer", txtPlayer);
						editor.commit();
						startActivity(new Intent(MainActivity.this,
								Launchpad.class));
						finish();
					}
				});
				playerLayout.addView(player);
			}
		}

		// Declare Buttons

		// create player button
		createPlayer = (Button) findViewById(R.id.createPlayer);
		createPlayer.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen isn't finished here; CreatePlayer starts a new MainActivity when it
				// closes.
				startActivity(new Intent(MainActivity.this, CreatePlayer.class));
			}
		});

		// dev button
		dev = (Button) findViewById(R.id.btnDev);
		dev.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://profile.example/u/0/developer")));
			}
		});
	}
}
