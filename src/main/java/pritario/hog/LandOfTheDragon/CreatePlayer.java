/*
 * Shows a form for entering a new player name. Accept appends the name to the shared "players"
 * store under the next numeric key, creates that player's own store holding three hints, then
 * returns to MainActivity. Cancel returns without saving.
 */
package pritario.hog.LandOfTheDragon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class CreatePlayer extends Activity {
	
	private Button accept;
	private Button decline;
	private EditText name;

	final CreatePlayer handle = this;
	private SharedPreferences locList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newplayer);
		
		final SharedPreferences playerList = getSharedPreferences("players", Context.MODE_PRIVATE);
		
		accept = (Button) findViewById(R.id.btnCreate);
		decline = (Button) findViewById(R.id.btnCancel);
		name = (EditText) findViewById(R.id.txtName);

		accept.setOnClickListener(new View.OnClickListener() {
			// creates new player save in player list
			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = playerList.edit();
				editor.putInt("numPlayers", playerList.getInt("numPlayers", 0) + 1);
				// The count is read again before commit, so it still holds the old value: with two
				// players, numPlayers becomes 3 and the name goes under key "3", matching
				// MainActivity's loop over keys 1 to n.
				editor.putString(String.valueOf(playerList.getInt("numPlayers", 0) + 1), name.getText().toString());
				editor.commit();
				
				// creates new locList save for new player; a '/' can't stand in a file name, so it is written %2F
				locList = getSharedPreferences("locList" + name.getText().toString().replace("/", "%2F"), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor1 = locList.edit();
				editor1.putInt("hints", 3);
				editor1.commit();
				
				startActivity(new Intent(CreatePlayer.this, MainActivity.class));
				// Finishing removes this form from the back stack, so pressing back in
				// MainActivity doesn't reopen it.
				finish();
			}
		});

		decline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(CreatePlayer.this, MainActivity.class));
				finish();
			}
		});

	}
}
