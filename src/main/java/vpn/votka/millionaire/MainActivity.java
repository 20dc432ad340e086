/*
 * Home screen of the game: shows the saved money total, a banner ad, and buttons that start a
 * game, open the rules, open the app's store page or exit. The start and rules buttons show the
 * interstitial if it is ready and move on once it is closed; otherwise they move on at once,
 * playing the intro sound in both cases. The money total is AllURL's highscore. It is read from
 * SharedPreferences at creation and written back on pause and on destroy.
 */
package vpn.votka.millionaire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import vpn.votka.millionaire.modeling.AllURL;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements View.OnClickListener {

	AdControllerPanel_test myAdController;
	private TextView yourMoney;
	int highscore = 0;
	private Button startGame;
	private Button playonline;
	private Button exit;
	private Button newRules;
	private Context context;
	/**
	 * Set in onCreate so other classes can reach the home activity through getInstance; it is null
	 * before the first creation.
	 */
	private static MainActivity instance = null;

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Adds a prefix naming the phone type to the telephony device id. For example, a GSM phone
	 * with id 123 gives "GSM: IMEI=123", and a null id becomes "not available".
	 */
	String getDeviceID(TelephonyManager phonyManager) {
		String rId;

		String id = phonyManager.getDeviceId();
		if (id == null)
			id = "not available";

		int phoneType = phonyManager.getPhoneType();
		switch (phoneType) {
		case TelephonyManager.PHONE_TYPE_NONE:
			rId = "NONE: " + id;
			break;

		case TelephonyManager.PHONE_TYPE_GSM:
			rId = "GSM: IMEI=" + id;
			break;

		case TelephonyManager.PHONE_TYPE_CDMA:
			rId = "CDMA: MEID/ESN=" + id;
			break;

		default:
			rId = "UNKNOWN: ID=" + id;
			break;
		}
		return rId;
	}

	/**
	 * Only the exit button reaches this handler, because onCreate later replaces the startGame and
	 * newRules listeners with anonymous ones, so the newRules branch here does not run.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.exit) {
			finish();
		}

		if (view.getId() == R.id.newRules) {
			Intent myintent = new Intent(this, Rules.class);
			myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myintent);
		}

	}

	private final String PREFS_NAME = "MyPrefsFile";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.home);

		myAdController = new AdControllerPanel_test();
		// Starts loading the interstitial early so it may be ready by the time a button is
		// pressed.
		myAdController.LoadFullScreenAddClass(this);

		TelephonyManager phonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.addLayout1);
		myAdController.LoadBanner(this, mainLayout);

		this.context = this;

		instance = this;

		AllURL.image = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.kalam);

		MultiMedia.ismute = false;

		// The highscore is cleared and then set from the stored "money" value, which is 0 on first
		// run.
		AllURL.resetHighscore();

		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		int highscore = settings.getInt("money", 0);
		AllURL.setHighscore(highscore);

		startGame = (Button) findViewById(R.id.btnStartGame);
		playonline = (Button) findViewById(R.id.playonline);
		exit = (Button) findViewById(R.id.exit);
		newRules = (Button) findViewById(R.id.newRules);
		yourMoney = (TextView) findViewById(R.id.showscore);

		setYourMoney(AllURL.getHighscore());

		startGame.setOnClickListener(this);
		exit.setOnClickListener(this);
		newRules.setOnClickListener(this);

		// Replaces the listener set just above. When an interstitial is ready it is shown and the
		// game starts only after it closes; the close handler also loads a fresh interstitial for
		// the next press.
		startGame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (myAdController.isLoaded()) {
					myAdController.show();
					myAdController
							.setAdListener(new AdControllerPanel_test.CAdListener() {
								public void onAdClosed() {
									myAdController
											.LoadFullScreenAddClass(MainActivity.this);
									MultiMedia.destroy();
									MultiMedia.play(MainActivity.this,
											R.raw.intro);
									Intent myintent = new Intent(
											MainActivity.this, GameActivity.class);
									myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									myintent.putExtra("url", "");
									startActivity(myintent);
								}

							});

				}

				else {
					MultiMedia.destroy();
					MultiMedia.play(MainActivity.this, R.raw.intro);
					Intent myintent = new Intent(MainActivity.this,
							GameActivity.class);
					myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					myintent.putExtra("url", "");
					startActivity(myintent);
				}

			}
		});

		// Opens the store page for this app's package. If no activity can handle the URI,
		// startActivity throws and a toast is shown instead.
		playonline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {

					Uri uri = Uri
							.parse("https://market.android.com/details?id="
									+ getPackageName());
					Intent i = new Intent(Intent.ACTION_VIEW, uri);

					startActivity(i);
				} catch (Exception e) {
					Toast.makeText(context, "Connection Error",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		// Same ad-then-navigate flow as the start button, but it opens Rules.
		newRules.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (myAdController.isLoaded()) {
					myAdController.show();
					myAdController
							.setAdListener(new AdControllerPanel_test.CAdListener() {
								public void onAdClosed() {
									myAdController
											.LoadFullScreenAddClass(MainActivity.this);
									MultiMedia.destroy();
									MultiMedia.play(MainActivity.this,
											R.raw.intro);									
									Intent gameIntent = new Intent(
											MainActivity.this, Rules.class);
									gameIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									gameIntent.putExtra("url", "");
									startActivity(gameIntent);
								}

							});

				}else
				
				{
					MultiMedia.destroy();
					MultiMedia.play(MainActivity.this, R.raw.intro);
					Intent gameIntent = new Intent(MainActivity.this,
							Rules.class);
					gameIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gameIntent.putExtra("url", "");					
					startActivity(gameIntent);
				}

			}
		});

	}

	@Override
	protected void onPause() {
		// Save data here too: once paused, the process may be killed without onDestroy.
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
		editor.putInt("money", AllURL.getHighscore());
		editor.commit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Save data
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The score is written here and in onPause; commit() blocks until the write finishes.
		editor.putInt("money", AllURL.getHighscore());
		editor.commit();

		MultiMedia.destroy();
		super.onDestroy();
	}

	protected void onResume() {
		// Refreshes the label each time the activity comes back to the front, so a total changed
		// in AllURL elsewhere is shown.
		setYourMoney(AllURL.getHighscore());
		super.onResume();
	}

	public void setYourMoney(int st) {
		// With 2500 the label reads "You Have Earned 2500 $".
		this.yourMoney.setText("You Have Earned " + st + " $");
	}

}
