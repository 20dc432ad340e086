/*
 * Runs one quiz game of up to 13 multiple-choice questions with a rising prize ladder and three
 * help options. onCreate restores saved per-level question positions, wires the buttons and calls
 * parseQuery. parseQuery loads five difficulty files one after another on worker threads into the
 * static AllQuery lists and then calls gameStart. Each answer tap passes through
 * showEffectOnResult to showEffectOnResult2, which updates the counters and level, animates the
 * result and, three seconds later, calls setTextInOption for the next question or ends the game.
 * The fields answere (correct slot) and checkans (chosen slot) tie setTextfield to every answer
 * check and help dialog, and onDestroy saves the positions and the money.
 */
package vpn.votka.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Vector;

import vpn.votka.millionaire.AdControllerPanel_test.CAdListener;
import vpn.votka.millionaire.modeling.AllQuery;
import vpn.votka.millionaire.modeling.AllURL;
import vpn.votka.millionaire.modeling.GenerateRandom;
import vpn.votka.millionaire.modeling.Query;
import vpn.votka.millionaire.modeling.XMLParse;

/**
 * All game state lives in instance fields, while the question lists sit in static AllQuery vectors
 * that outlive one game; onCreate empties them before reloading.
 */
public class GameActivity extends Activity {
	private TextView ques;
	private ProgressDialog pDialog;
	private Button option1;
	private Button option2;
	private Button option3;
	private Button option4;
	private Button hero;
	private Button parsent;
	private Button computerHelp;
	private Button back;
	private TextView score;
	private Button ans;
	/**
	 * True only while a question waits for an answer. Option taps clear it before handling, so a
	 * second tap during the result animation is ignored; it turns true again when the next
	 * question is shown or a second-chance retry is allowed.
	 */
	private boolean isTap;
	/**
	 * Slot 1 to 4 holding the correct answer for the current question, set by setTextfield when it
	 * shuffles the options; checkAnswere, both help dialogs and the result colours read it.
	 */
	private int answere;
	/**
	 * Slot 1 to 4 the player tapped last; it stays 0 until the first tap.
	 */
	private int checkans;
	/**
	 * Correct answers so far, moved together with total_collect; it picks the ladder row in
	 * serialChanged and the prize in sumOfYourMoney.
	 */
	private int countState;
	/**
	 * Correct answers so far, which selects the difficulty level; 13 means the game is won.
	 */
	private int total_collect;
	private int removed;
	/**
	 * Use counter for the second-chance help behind the parsent button: 1 once the help is taken,
	 * 2 or more after a wrong pick has been absorbed, at which point the button is disabled.
	 */
	private int count25;
	private String url;
	/**
	 * Result of the latest XMLParse call, written on the loader thread and copied into the
	 * matching AllQuery list on the UI thread.
	 */
	public static Vector<Query> event = new Vector<Query>();
	/**
	 * Question files in level order; parseQuery walks them by countfile, and each index feeds one
	 * AllQuery list.
	 */
	private final int files[] = new int[] { R.raw.easy, R.raw.hard, R.raw.veryhard, R.raw.hardest, R.raw.crore };
	/**
	 * The 13 prize ladder rows, index 0 for the first question.
	 */
	private final TextView txt[] = new TextView[13];
	/**
	 * Indices 0 to 3 follow herolist order, so a list position also indexes the helper's image.
	 */
	private final int[] heroImageArray = new int[5];
	private final String herolist[] = new String[] { "jillian michaels", "kate winslet", "Zuckerberg",
			"Arnold Schwarzenegger" };
	private ProgressBar p1, p2, p3, p4;
	private Button sound;
	/**
	 * One of easy, hard, very hard, hardest or crore; set from total_collect after each correct
	 * answer and read by setTextInOption and onDestroy.
	 */
	private String current_level = "easy";
	private int yourMoney = 0;
	Context context;
	/**
	 * Index into files of the file parseQuery loads next; it goes back to 0 after the last one.
	 */
	int countfile = 0;

	/**
	 * Position of the next query in the active AllQuery list; reloaded from a level's saved
	 * position when that level starts.
	 */
	private int steppos = 0;

	public final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Per-level positions: loaded from preferences in onCreate, updated to the index of the last
	 * shown query in setTextInOption, and saved plus one in onDestroy so a new game continues
	 * after the last one shown.
	 */
	private int easyn = 0;
	private int hardn = 0;
	private int vhardn = 0;
	private int hardestn = 0;
	private int croren = 0;
	// ---- previous difficulty ---- //
	private int pre = 0;
	/**
	 * True while the second-chance help is active, so the next wrong pick is absorbed in
	 * showEffectOnResult instead of ending the game.
	 */
	private boolean is25 = false;
	AdControllerPanel_test myAdController;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires requestWindowFeature before setContentView, so this call must stay
        // above it or the activity fails at startup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.game);
		myAdController = new AdControllerPanel_test();
		// Starts loading a full-screen ad; the handlers below show it only when isLoaded reports
		// true, and each close callback loads the next one.
		myAdController.LoadFullScreenAddClass(GameActivity.this);
		SharedPreferences myprefer = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Missing keys give 0, so a first run starts every level at its first query.
		easyn = myprefer.getInt("easy", 0);
		hardn = myprefer.getInt("hard", 0);
		vhardn = myprefer.getInt("veryhard", 0);
		hardestn = myprefer.getInt("hardest", 0);
		croren = myprefer.getInt("crore", 0);
		// These static lists keep their contents after a finished game and parseQuery appends with
		// addAll, so without this clearing a second game would hold every question twice.
		AllQuery.easy.removeAllElements();
		AllQuery.hard.removeAllElements();
		AllQuery.hardest.removeAllElements();
		AllQuery.veryhard.removeAllElements();
		AllQuery.crore.removeAllElements();

		context = this;
		TelephonyManager phonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		RelativeLayout l = (RelativeLayout) findViewById(R.id.addvi);
		myAdController.LoadBanner(GameActivity.this, l);
		ques = (TextView) findViewById(R.id.txtQuestion);
		score = (TextView) findViewById(R.id.score);
		option1 = (Button) findViewById(R.id.btnOptionOne);
		option2 = (Button) findViewById(R.id.btnOption2);
		option3 = (Button) findViewById(R.id.btnOption3);
		option4 = (Button) findViewById(R.id.btnOption4);
		parsent = (Button) findViewById(R.id.btnParsent);
		computerHelp = (Button) findViewById(R.id.computerHelp);
		back = (Button) findViewById(R.id.back);
		hero = (Button) findViewById(R.id.heroButton);
		sound = (Button) findViewById(R.id.snd);
		sound.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// MultiMedia.ismute is a shared static flag; the button icon is switched to show
				// the new state.
				if (MultiMedia.ismute) {
					MultiMedia.ismute = false;
					sound.setBackgroundResource(R.drawable.snd);
				} else {
					MultiMedia.ismute = true;
					sound.setBackgroundResource(R.drawable.sndd);
				}
			}
		});

		fillTextViewArray();
		fillHeroImageArray();

		// The url extra is handed to every XMLParse call; a missing extra leaves url null.
		url = getIntent().getStringExtra("url");
		// Loading runs asynchronously and only gameStart sets isTap, so option taps do nothing
		// until all five files are parsed.
		parseQuery();

		option1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Any playing sound is stopped on every tap, even one the isTap guard then
				// ignores.
				MultiMedia.destroy();
				if (isTap) {
					checkans = 1;
					isTap = false;
					showEffectOnResult();
				}
			}
		});
		option2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				MultiMedia.destroy();
				if (isTap) {
					checkans = 2;
					isTap = false;
					showEffectOnResult();
				}
			}
		});
		option3.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				MultiMedia.destroy();
				if (isTap) {
					checkans = 3;
					isTap = false;
					showEffectOnResult();
				}
			}
		});
		option4.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				MultiMedia.destroy();
				Log.w("is tap 1: ", "" + isTap);
				if (isTap) {
					Log.w("is tap : ", "" + isTap);
					checkans = 4;
					isTap = false;
					showEffectOnResult();
				}
			}
		});

		parsent.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// The help does the same work with or without an ad; with an ad it runs only after
				// the ad closes, and only if the question is still open (isTap) and the help is
				// unused (count25 below 1).
				if (myAdController.isLoaded()==true) {
					myAdController.show();
					myAdController.setAdListener(new CAdListener() {
						
						@Override
						public void onAdClosed() {
							myAdController.LoadFullScreenAddClass(GameActivity.this);
							if (isTap && count25 < 1) {
								MultiMedia.destroy();
								MultiMedia.play(GameActivity.this, R.raw.lifeline);
								parsent.setEnabled(false);
								if (is25 == false) {
									is25 = true;
									// count25 is 0 here, a value textfieldDisable acts on for no
									// slot, so this call raises count25 to 1; is25 carries the
									// help into showEffectOnResult.
									removeOneOptionselected(count25);
								}
							}
							// Reached with count25 at 1 after the block above, so the button
							// switches to its used image.
							if (count25 == 1) {
								parsent.setBackgroundResource(R.drawable.fiftyd);
								parsent.setEnabled(false);
							}
						}
					});
				} else {
					if (isTap && count25 < 1) {
						MultiMedia.destroy();
						MultiMedia.play(GameActivity.this, R.raw.lifeline);
						parsent.setEnabled(false);
						if (is25 == false) {
							is25 = true;
							removeOneOptionselected(count25);
						}
					}
					if (count25 == 1) {
						parsent.setBackgroundResource(R.drawable.fiftyd);
						parsent.setEnabled(false);
					}
				}

			}
		});

		// Runs without an ad and can be used once; the A to D prefixes label the options for the
		// vote bars and are overwritten when setData fills the next question.
		computerHelp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				MultiMedia.destroy();
				MultiMedia.play(GameActivity.this, R.raw.lifeline);
				computerHelp.setEnabled(false);
				audianceVote();
				computerHelp.setBackgroundResource(R.drawable.computerd);
				option1.setText("A : " + option1.getText().toString());
				option2.setText("B : " + option2.getText().toString());
				option3.setText("C : " + option3.getText().toString());
				option4.setText("D : " + option4.getText().toString());
			}

		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// yourMoney is read when the confirm text is built, which after an ad is the
				// moment the ad closes.
				if (myAdController.isLoaded()==true) {
					myAdController.show();
					myAdController.setAdListener(new CAdListener() {
						
						@Override
						public void onAdClosed() {
							myAdController.LoadFullScreenAddClass(GameActivity.this);
							backDialog("Do you really want to Pull up the " + yourMoney + " $ and leave the game? ");

						}
					});
				} else {
					backDialog("Do you really want to Pull up the " + yourMoney + " $ and leave the game? ");

				}

			}
		});

		hero.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same single-use help whether or not an ad comes first; with an ad everything
				// waits for onAdClosed.
				if(myAdController.isLoaded()==true) {
					myAdController.show();
					myAdController.setAdListener(new CAdListener() {
						
						@Override
						public void onAdClosed() {
							myAdController.LoadFullScreenAddClass(GameActivity.this);
							MultiMedia.destroy();
							MultiMedia.play(GameActivity.this, R.raw.lifeline);
							heroHelp();
							option1.setText("A : " + option1.getText().toString());
							option2.setText("B : " + option2.getText().toString());
							option3.setText("C : " + option3.getText().toString());
							option4.setText("D : " + option4.getText().toString());
							// Disabled only after the dialog opens, so the help can be taken once
							// per game.
							hero.setEnabled(false);
							hero.setBackgroundResource(R.drawable.herod);
						}
					});
				} else {
					MultiMedia.destroy();
					MultiMedia.play(GameActivity.this, R.raw.lifeline);
					heroHelp();
					option1.setText("A : " + option1.getText().toString());
					option2.setText("B : " + option2.getText().toString());
					option3.setText("C : " + option3.getText().toString());
					option4.setText("D : " + option4.getText().toString());
					hero.setEnabled(false);
					hero.setBackgroundResource(R.drawable.herod);
				
				}

			}
		});

	}

	/**
	 * Labels the telephony device ID with the phone type, e.g. a GSM phone gives "GSM: IMEI="
	 * followed by the ID; a null ID becomes "not available".
	 */
	private String getDeviceID(final TelephonyManager phonyManager) {

		String id = phonyManager.getDeviceId();
		if (id == null) {
			id = "not available";
		}

		final int phoneType = phonyManager.getPhoneType();
		switch (phoneType) {

		case TelephonyManager.PHONE_TYPE_NONE:
			return "NONE: " + id;

		case TelephonyManager.PHONE_TYPE_GSM:
			return "GSM: IMEI=" + id;

		case TelephonyManager.PHONE_TYPE_CDMA:
			return "CDMA: MEID/ESN=" + id;

		default:
			return "UNKNOWN: ID=" + id;
		}

	}

	/**
	 * The framework calls this the first time showDialog(1) runs and reuses the dialog afterwards;
	 * only id 1, the exit confirmation from the back key, is built here.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setIcon(R.drawable.back);
			alertDialog.setTitle("Do you agree................?");
			alertDialog.setMessage("Would you really want to pull up the " + yourMoney + "$ and exit the game? ");
			// The positive slot carries the No label and only dismisses; the negative slot carries
			// Yes and ends the activity.
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						GameActivity.this.finish();
					} catch (NullPointerException x) {
					}
				}

			});
			dialog = alertDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}


	/**
	 * True when the tapped slot equals the correct slot; checkans of 0 before any tap never
	 * matches, since setTextfield only sets 1 to 4.
	 */
	protected boolean checkAnswere() {
		boolean a = false;
		if (answere == checkans) {
			a = true;
		} else {
			a = false;
		}

		return a;
	}

	private void fillHeroImageArray() {
		heroImageArray[0] = R.drawable.jillian_michaels;
		heroImageArray[1] = R.drawable.kate_winslet;
		heroImageArray[2] = R.drawable.zuckerberg;
		heroImageArray[3] = R.drawable.arnold_schwarzenegger;
	}

	private void fillTextViewArray() {
		txt[0] = (TextView) findViewById(R.id.one);
		txt[1] = (TextView) findViewById(R.id.two);
		txt[2] = (TextView) findViewById(R.id.three);
		txt[3] = (TextView) findViewById(R.id.four);
		txt[4] = (TextView) findViewById(R.id.five);
		txt[5] = (TextView) findViewById(R.id.six);
		txt[6] = (TextView) findViewById(R.id.seven);
		txt[7] = (TextView) findViewById(R.id.eight);
		txt[8] = (TextView) findViewById(R.id.nine);
		txt[9] = (TextView) findViewById(R.id.ten);
		txt[10] = (TextView) findViewById(R.id.eleven);
		txt[11] = (TextView) findViewById(R.id.twelve);
		txt[12] = (TextView) findViewById(R.id.thirteen);
	}

	/**
	 * Resets the per-game counters and shows the first question; isTap is set before
	 * setTextInOption so the first question accepts taps at once.
	 */
	private void gameStart() {
		total_collect = 0;
		removed = 0;
		count25 = 0;
		isTap = true;
		countState = 0;

		yourMoney = 0;
		setTextInOption();
	}

	/**
	 * Opens a dialog listing the helpers; picking one hides the list and shows that helper's name,
	 * image and a sentence ending in a letter derived from answere.
	 */
	protected void heroHelp() {
		final Dialog dialog = new Dialog(GameActivity.this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.herohelp);
		final TextView heron = (TextView) dialog.findViewById(R.id.heroname);
		final TextView heroAnswere = (TextView) dialog.findViewById(R.id.answerHero);
		final ImageView heroImage = (ImageView) dialog.findViewById(R.id.heroImage);
		Button ok = (Button) dialog.findViewById(R.id.okHero);
		final ListView herol = (ListView) dialog.findViewById(R.id.listView1);
		final HeroAdapter adapter = new HeroAdapter(GameActivity.this);
		herol.setAdapter(adapter);

		herol.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				String aOrb;
				String said = "";
				String heroname = "";
				herol.setVisibility(View.INVISIBLE);
				// Maps the correct slot to its letter; a slot outside 1 to 4 yields "No Answer
				// Found", of which only the first character N is shown.
				if (answere == 1) {
					aOrb = "A";
				} else if (answere == 2) {
					aOrb = "B";
				} else if (answere == 3) {
					aOrb = "C";
				} else if (answere == 4) {
					aOrb = "D";
				} else {
					aOrb = "No Answer Found";
				}
				// the fourth hero names a different letter than the correct one
				if (position == 3) {
					// Example: a correct slot of 1 (A) makes this helper say D, while a correct
					// slot of 3 (C) makes it say A.
					if (String.valueOf(aOrb.charAt(0)).equalsIgnoreCase("A")) {
						said = "  I think answer is D but may be ";
					} else {
						said = "  I think answer is A but may be ";
					}
					heroname = "Arnold Schwarzenegger";
				} else if (position == 2) {
					said = "  I am pretty sure answer is ";
					heroname = "Zuckerberg";
				} else if (position == 1) {
					said = "  I think answer is ";
					heroname = "Kate winslet";
				} else if (position == 0) {
					said = "  According to me answer should be ";
					heroname = "Jillian michaels";
				}
				heron.setText(heroname);

				// Only the first character of aOrb is used, so the sentence ends with a single
				// letter and a full stop.
				heroAnswere.setText(said + " " + String.valueOf(aOrb.charAt(0)) + ".");
				// position indexes the rows in herolist order, which matches heroImageArray indices 0
				// to 3.
				heroImage.setImageResource(heroImageArray[position]);

			}
		});
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Builds simulated audience shares: each of 100 rounds adds 0.4 to one of pi1, pi2 or pi3 by
	 * random pick and 0.5 to pi4, so pi4 ends at exactly 50 and the other three share about 40.
	 */
	private void audianceVote() {
		int t, p;
		float pi1 = 0, pi2 = 0, pi3 = 0, pi4 = 0;
		final Dialog dialog = new Dialog(GameActivity.this);
		dialog.setTitle("Ask Online Audience");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fooddialog);

		TextView per1 = (TextView) dialog.findViewById(R.id.per1);
		TextView per2 = (TextView) dialog.findViewById(R.id.per2);
		TextView per3 = (TextView) dialog.findViewById(R.id.per3);
		TextView per4 = (TextView) dialog.findViewById(R.id.per4);
		p1 = (ProgressBar) dialog.findViewById(R.id.Progress1);
		p2 = (ProgressBar) dialog.findViewById(R.id.Progress2);
		p3 = (ProgressBar) dialog.findViewById(R.id.Progress3);
		p4 = (ProgressBar) dialog.findViewById(R.id.Progress4);
		Button ok = (Button) dialog.findViewById(R.id.textviewok);

		for (int i = 0; i < 100; i++) {
			// Values of getRandom(3) other than 1, 2 and 3 go to the default branch and count for
			// pi1.
			t = GenerateRandom.getRandom(3);
			switch (t) {
			case 1:
				pi1 = (float) (pi1 + 0.4);
				break;
			case 2:
				pi2 = (float) (pi2 + 0.4);
				break;
			case 3:
				pi3 = (float) (pi3 + 0.4);
				break;
			default:
				pi1 = (float) (pi1 + 0.4);
				break;
			}
			pi4 = (float) (pi4 + 0.5);
		}
		// Example: if pi1, pi2 and pi3 truncate to 14, 12 and 13, p is 14 + 12 + 50 + 13 = 89 and
		// pi1 becomes 25, so for a correct slot 1 the bars read 50, 13, 12 and 25.
		p = (int) pi2 + (int) pi1 + (int) pi4 + (int) pi3;
		// the remainder up to 100% always goes to pi1
		pi1 = (100 - p) + pi1;
		// For each correct slot 1 to 4 that slot gets pi4, the 50 share; the topped-up pi1 goes to
		// slot 4, or to slot 1 when slot 4 is correct. Any other answere leaves the bars as the
		// layout set them.
		switch (answere) {
		case 1:
			p1.setProgress((int) pi4);
			p2.setProgress((int) pi3);
			p3.setProgress((int) pi2);
			p4.setProgress((int) pi1);
			break;
		case 2:
			p1.setProgress((int) pi3);
			p2.setProgress((int) pi4);
			p3.setProgress((int) pi2);
			p4.setProgress((int) pi1);
			break;
		case 3:
			p1.setProgress((int) pi2);
			p2.setProgress((int) pi3);
			p3.setProgress((int) pi4);
			p4.setProgress((int) pi1);
			break;
		case 4:
			p1.setProgress((int) pi1);
			p2.setProgress((int) pi3);
			p3.setProgress((int) pi2);
			p4.setProgress((int) pi4);
			break;
		default:
			break;
		}

		// The labels are read back from the bars rather than from the floats, so they show the
		// truncated values.
		per1.setText(p1.getProgress() + "%");
		per2.setText(p2.getProgress() + "%");
		per3.setText(p3.getProgress() + "%");
		per4.setText(p4.getProgress() + "%");

		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Closing waits for the ad when one is ready, and the next ad starts loading in
				// its close callback.
				if (myAdController.isLoaded()==true) {
					myAdController.show();
					myAdController.setAdListener(new CAdListener() {
						
						@Override
						public void onAdClosed() {
							myAdController.LoadFullScreenAddClass(GameActivity.this);
							dialog.cancel();							
						}
					});
				} else {
					dialog.cancel();
				}

			}
		});

		dialog.show();
	}

	/**
	 * Consumes only the back key, routing it through the optional ad to the exit dialog; every
	 * other key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean z = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (myAdController.isLoaded()==true) {
				myAdController.show();
				myAdController.setAdListener(new CAdListener() {
					
					@Override
					public void onAdClosed() {
						myAdController.LoadFullScreenAddClass(GameActivity.this);
						showDialog(1);
					}
				});
			} else {
				showDialog(1);
			}
			
			break;
		default:
			z = false;
			break;
		}
		return z;
	}

	/**
	 * Loads files[countfile] on a new thread, then on the UI thread appends the result to that
	 * level's list and calls itself for the next index, so the five files load strictly one after
	 * another. After the last file it resets countfile, makes the easy list active, closes the
	 * progress dialog and starts the game.
	 */
	public void parseQuery() {
		// The progress dialog is created on the first pass only and stays up across the recursive
		// passes until the last file is in.
		if (pDialog == null) {
			pDialog = ProgressDialog.show(this, "Please wait...", "Loading Data...", false, false);
			pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#996515")));

		}
		// each pass parses one file and then calls parseQuery again for the next one
		Thread d = new Thread(new Runnable() {
			public void run() {
				// Parsing runs off the UI thread; event and countfile are then read inside
				// runOnUiThread, before countfile is advanced.
				event = XMLParse.XMLparse(context, url, files[countfile]);
				runOnUiThread(new Runnable() {
					public void run() {
						// Comparing resource ids picks the target list for the file just parsed.
						if (files[countfile] == files[0]) {
							AllQuery.easy.addAll(event);
							Log.w("get easy  ", "" + AllQuery.easy.size());
							countfile++;
							parseQuery();
						} else if (files[countfile] == files[1]) {
							AllQuery.hard.addAll(event);
							countfile++;
							parseQuery();
						} else if (files[countfile] == files[2]) {
							AllQuery.veryhard.addAll(event);
							countfile++;
							parseQuery();
						} else if (files[countfile] == files[3]) {
							AllQuery.hardest.addAll(event);
							countfile++;
							parseQuery();
						} else if (files[countfile] == files[4]) {
							AllQuery.crore.addAll(event);
							countfile = 0;
							// The active list starts as the easy list, which the first
							// setTextInOption call relies on.
							AllQuery.setAllQuery(AllQuery.easy);
							if (pDialog != null) {
								pDialog.cancel();
							}
							gameStart();
						}

					}
				});
			}
		});
		d.start();
	}

	/**
	 * Blanks the slot next to the correct one: i of 0 takes the slot before it, wrapping from 1 to
	 * 4, and i of 1 the slot after it, wrapping from 4 to 1; other values do nothing. Example:
	 * answere 1 with i 0 blanks slot 4.
	 */
	protected void removeOneOption(int i) {
		int k = answere;

		if (i == 0) {
			if (k == answere) {
				if ((k - 1) < 1) {
					k = 4;
				} else {
					k = k - 1;
				}
				textfieldDisable(k);
				i = answere;
			}
		} else if (i == 1) {
			if ((k + 1) > 4) {
				k = 1;
			} else {
				k = k + 1;
			}
			textfieldDisable(k);
		}
	}

	/**
	 * Blanks slot k and counts one use of the second-chance help, but only when k is not the
	 * correct slot; k equal to answere changes nothing.
	 */
	protected void removeOneOptionselected(int k) {

		if (k != answere) {
			textfieldDisable(k);
			count25++;
		}
	}

	/**
	 * Re-enables all four options and restores their normal background, undoing textfieldDisable
	 * and the result colours; the blanked texts are refilled by setData.
	 */
	private void resetText() {
		textfieldenaable();
		option1.setBackgroundResource(R.drawable.button);
		option2.setBackgroundResource(R.drawable.button);
		option3.setBackgroundResource(R.drawable.button);
		option4.setBackgroundResource(R.drawable.button);
	}

	/**
	 * Colours the ladder: rows below k green as passed, row k yellow as current, rows above it
	 * clear. k must be 0 to 12; countState reaches 13 only on the winning path, which shows no
	 * further question.
	 */
	private void serialChanged(int k) {
		int i;
		for (i = k; i < txt.length; i++) {
			txt[i].setBackgroundColor(Color.TRANSPARENT);
		}
		for (i = 0; i < k; i++) {
			txt[i].setBackgroundResource(R.drawable.green);
		}

		// Set after the first loop, which had cleared row k too.
		txt[k].setBackgroundResource(R.drawable.yellow);
	}

	private void setData(String op1, String op2, String op3, String op4) {
		option1.setText(op1);
		option2.setText(op2);
		option3.setText(op3);
		option4.setText(op4);
	}

	/**
	 * Shows q with its correct answer in a random slot and records that slot in answere. getAns
	 * lands in slot 4 for pos 0 and 3, slot 3 for pos 1, slot 2 for pos 2 and slot 1 for pos 4 or
	 * any other value, with the other three options reordered around it.
	 */
	private void setTextfield(Query q) {
		int pos;
		// resetText runs before setData so options blanked by a help are enabled again for the new
		// question.
		resetText();
		serialChanged(countState);
		ques.setText("  " + q.getQues());
		pos = GenerateRandom.getRandom(4);
		switch (pos) {
		case 0:
			setData(q.getOption1(), q.getOption2(), q.getOption3(), q.getAns());
			answere = 4;
			break;

		case 1:
			setData(q.getOption2(), q.getOption1(), q.getAns(), q.getOption3());
			answere = 3;
			break;

		case 2:
			setData(q.getOption1(), q.getAns(), q.getOption2(), q.getOption3());
			answere = 2;
			break;
		case 3:
			setData(q.getOption1(), q.getOption3(), q.getOption2(), q.getAns());
			answere = 4;
			break;
		case 4:
			setData(q.getAns(), q.getOption3(), q.getOption2(), q.getOption1());
			answere = 1;
			break;
		default:
			setData(q.getAns(), q.getOption3(), q.getOption2(), q.getOption1());
			answere = 1;
			break;
		}
	}

	/**
	 * Shows the next question from the active list, switching to the current level's list when the
	 * level changes, or ends the game when the active list is empty.
	 */
	private void setTextInOption() {
		Query q;
		Log.w("setTextInOption", "" + AllQuery.getAllQuery().size());
		// An empty list comes from a wrong pick, which clears it in showEffectOnResult2, or from
		// running out of questions; after a wrong pick the activity finishes, otherwise the
		// earnings stay on screen.
		if (AllQuery.getAllQuery().size() < 1) {
			ques.setText("You have earned " + yourMoney + " $");
			LinearLayout l = (LinearLayout) findViewById(R.id.gametable);
			l.setVisibility(View.INVISIBLE);

			if ((total_collect != 13) && (checkAnswere() == false)) {
				GameActivity.this.finish();
			}

			// Only the 10000000 and 50000000 ladder prizes pass this check.
			if (yourMoney > 9000000) {
				score.setText("You have earned 1 Crore $");
			}

		}
		else if (AllQuery.getAllQuery().size() == 1) {

			// Checked before the level branches, so a list holding one query gives it up and is
			// emptied whatever the level; the next call then takes the empty branch.
			q = AllQuery.getQuery(0);
			AllQuery.getAllQuery().remove(0);
			AllQuery.getAllQuery().trimToSize();
			setTextfield(q);

		} else if (current_level.equalsIgnoreCase("easy")) {
			// pre equals the index of the level about to start, so the list switch runs once per
			// level and steppos restarts from that level's saved position.
			if (pre == 0) {
				steppos = easyn;
				AllQuery.setAllQuery(AllQuery.easy);
				pre = 1;
			}

			// Wraps to the start when the saved or advanced position passes the end, e.g. a saved
			// 20 with a 20-query list starts at 0.
			if (steppos >= AllQuery.getAllQuery().size()) {
				steppos = 0;
			}
			// The shown index is stored before steppos advances, so onDestroy's plus one points at
			// the following query.
			easyn = steppos;
			q = AllQuery.getQuery(steppos);

			steppos++;
			setTextfield(q);
		} else if (current_level.equalsIgnoreCase("hard")) {
			// Same steps as the easy branch for the hard list, entered when pre is 1.
			if (pre == 1) {
				pre++;
				steppos = hardn;
				AllQuery.setAllQuery(AllQuery.hard);
			}

			if (steppos >= AllQuery.getAllQuery().size()) {
				steppos = 0;
			}
			hardn = steppos;
			q = AllQuery.getQuery(steppos);
			steppos++;
			setTextfield(q);
		} else if (current_level.equalsIgnoreCase("very hard")) {
			if (pre == 2) {
				pre++;
				steppos = vhardn;
				AllQuery.setAllQuery(AllQuery.veryhard);
			}

			if (steppos >= AllQuery.getAllQuery().size()) {
				steppos = 0;
			}
			vhardn = steppos;
			q = AllQuery.getQuery(steppos);

			steppos++;
			setTextfield(q);
		} else if (current_level.equalsIgnoreCase("hardest")) {
			if (pre == 3) {
				pre++;
				steppos = hardestn;
				AllQuery.setAllQuery(AllQuery.hardest);
			}

			if (steppos >= AllQuery.getAllQuery().size()) {
				steppos = 0;
			}
			hardestn = steppos;
			q = AllQuery.getQuery(steppos);
			steppos++;
			setTextfield(q);
		} else if (current_level.equalsIgnoreCase("crore")) {
			if (pre == 4) {
				pre++;
				steppos = croren;
				AllQuery.setAllQuery(AllQuery.crore);
			}

			if (steppos >= AllQuery.getAllQuery().size()) {
				steppos = 0;
			}
			croren = steppos;
			q = AllQuery.getQuery(steppos);
			steppos++;
			setTextfield(q);
		}
	}

	/**
	 * Colours the slot in checkans, the player's pick, with the background but; checkans outside 1
	 * to 4 does nothing.
	 */
	private void showCorrectAns(int but) {
		switch (checkans) {
		case 1:
			option1.setBackgroundResource(but);
			break;

		case 2:
			option2.setBackgroundResource(but);
			break;

		case 3:
			option3.setBackgroundResource(but);
			break;

		case 4:
			option4.setBackgroundResource(but);
			break;

		default:
			break;
		}
	}

	/**
	 * Scores the pick on a worker thread, then runs the result animation on the UI thread with
	 * Handler delays: blinking from 100 to 1600 ms, the verdict colours and sound at 2000 ms, and
	 * the next question or win screen at 3000 ms.
	 */
	private void showEffectOnResult2() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {

				if (checkAnswere()) {

					total_collect++;
					countState++;
					// Levels by correct answers: 0 to 2 easy, 3 to 5 hard, 6 to 8 very hard, 9 and
					// 10 hardest, 11 and 12 crore; e.g. the third correct answer makes
					// total_collect 3 and the next question hard.
					if (total_collect < 3) {
						current_level = "easy";
					} else if (total_collect < 6) {
						current_level = "hard";
					}

					else if (total_collect < 9) {
						current_level = "very hard";
					}

					else if (total_collect < 11) {
						current_level = "hardest";
					} else {
						current_level = "crore";
					}

					// countState already holds the new count, so the first correct answer pays
					// 5000.
					sumOfYourMoney(countState);
				} else {

					// A wrong pick negates the money and empties the active list, which sends the
					// next setTextInOption call into its game-over branch.
					yourMoney = -yourMoney;
					AllQuery.getAllQuery().removeAllElements();

				}
				runOnUiThread(new Runnable() {
					public void run() {
						showCorrectAns(R.drawable.yellow);
						// The Handler is created on the UI thread, so every posted runnable runs
						// there too.
						Handler h = new Handler();
						int dely = 100;
						// blink the chosen option three times
						for (int i = 0; i < 3; i++) {
							h.postDelayed(new Runnable() {
								public void run() {
									resetText();
								}
							}, dely);
							// Each cycle adds 600 ms: with dely starting at 100 the resets fall at
							// 100, 700 and 1300 ms and the highlights at 400, 1000 and 1600 ms,
							// all before the 2000 ms verdict.
							dely = dely + 300;
							h.postDelayed(new Runnable() {
								public void run() {
									showCorrectAns(R.drawable.yellow);

								}
							}, dely);
							dely = dely + 300;
						}

						h.postDelayed(new Runnable() {
							public void run() {
								if (checkAnswere()) {

									if (total_collect != 13) {
										// Odd totals play one sound and even ones another; a total
										// of 13 plays none here because the winner sound follows
										// at 3000 ms.
										if ((total_collect == 1) || (total_collect == 3) || (total_collect == 5)
												|| (total_collect == 7) || (total_collect == 9)
												|| (total_collect == 11)) {
											MultiMedia.destroy();
											MultiMedia.play(GameActivity.this, R.raw.rightanswer2);
										} else {
											MultiMedia.destroy();
											MultiMedia.play(GameActivity.this, R.raw.rightanswer);
										}
									}
								} else {
									if (total_collect != 13) {
										MultiMedia.destroy();
										MultiMedia.play(GameActivity.this, R.raw.wronganswer);
									}

								}
								// The chosen slot is painted as wrong first and the correct slot
								// green second, so a right pick ends up green.
								showCorrectAns(R.drawable.buttonerror);
								switch (answere) {
								case 1:
									option1.setBackgroundResource(R.drawable.green);
									break;

								case 2:
									option2.setBackgroundResource(R.drawable.green);
									break;

								case 3:
									option3.setBackgroundResource(R.drawable.green);
									break;

								case 4:
									option4.setBackgroundResource(R.drawable.green);
									break;

								default:
									break;
								}
							}
						}, 2000);

						h.postDelayed(new Runnable() {
							public void run() {

								// 13 correct answers wins: the table is hidden and
								// AllQuery.setEmpty is called instead of showing another question.
								if (total_collect == 13) {
									ques.setText("Winner : You have earned 5 Crore $!!!!");
									LinearLayout l = (LinearLayout) findViewById(R.id.gametable);
									l.setVisibility(View.INVISIBLE);
									MultiMedia.destroy();
									MultiMedia.play(GameActivity.this, R.raw.winner);
									AllQuery.setEmpty();

									score.setText(String.valueOf(yourMoney) + "  $");
								} else {
									score.setText(String.valueOf(yourMoney) + "  $");
									setTextInOption();
									// Taps are re-enabled only after the next question's texts are
									// set.
									isTap = true;
								}

							}
						}, 3000);

					}
				});

			}
		});
		t.start();
	}

	/**
	 * While the second-chance help is active (is25 and count25 below 2), a wrong pick is not
	 * scored; it blanks the chosen slot and lets the player choose again. Any other pick is scored
	 * by showEffectOnResult2.
	 */
	private void showEffectOnResult() {
		if (is25 == true && (count25 < 2)) {

			if (checkAnswere()) {
				is25 = false;
				showEffectOnResult2();

			} else {
				// isTap goes back to true because the tap handler cleared it; count25 reaching 2
				// uses up the help.
				isTap = true;
				is25 = true;
				count25++;

				if (count25 == 2) {
					is25 = false;
					parsent.setBackgroundResource(R.drawable.fiftyd);
					parsent.setEnabled(false);
				}

				// checkans differs from answere on this path, so the tapped slot is blanked and
				// count25 rises once more.
				removeOneOptionselected(checkans);

			}
		} else {
			showEffectOnResult2();
		}

	}

	/**
	 * Sets yourMoney to the ladder prize for the count of correct answers, 1 to 13, e.g. 4 gives
	 * 40000; other values leave it unchanged.
	 */
	protected void sumOfYourMoney(int countState2) {
		if (countState2 == 1) {
			yourMoney = 5000;
		}

		if (countState2 == 2) {
			yourMoney = 10000;
		}
		if (countState2 == 3) {
			yourMoney = 20000;
		}
		if (countState2 == 4) {
			yourMoney = 40000;
		}
		if (countState2 == 5) {
			yourMoney = 80000;
		}
		if (countState2 == 6) {
			yourMoney = 160000;
		}
		if (countState2 == 7) {
			yourMoney = 320000;
		}
		if (countState2 == 8) {
			yourMoney = 640000;

		}
		if (countState2 == 9) {
			yourMoney = 1250000;
		}
		if (countState2 == 10) {
			yourMoney = 2500000;
		}
		if (countState2 == 11) {
			yourMoney = 5000000;
		}
		if (countState2 == 12) {
			yourMoney = 10000000;
		}
		if (countState2 == 13) {
			yourMoney = 50000000;
		}
	}

	/**
	 * Disables and blanks slot m; values outside 1 to 4, including 0, are ignored.
	 */
	private void textfieldDisable(int m) {
		switch (m) {
		case 1:
			option1.setEnabled(false);
			option1.setText(" ");
			break;
		case 2:
			option2.setEnabled(false);
			option2.setText(" ");
			break;
		case 3:
			option3.setEnabled(false);
			option3.setText(" ");
			break;
		case 4:
			option4.setEnabled(false);
			option4.setText(" ");
			break;
		default:
			break;
		}
	}

	private void textfieldenaable() {
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
		option4.setEnabled(true);
	}

	/**
	 * Rows show herolist names with the heroImageArray image at the same position; a recycled row
	 * view is reused, but the bitmap is decoded again on every call.
	 */
	private class HeroAdapter extends ArrayAdapter<String> {
		private final Context con;

		public HeroAdapter(Context c) {
			super(c, R.layout.herolist, herolist);
			con = c;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater p = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = p.inflate(R.layout.herolist, null);
			}
			TextView textView = (TextView) v.findViewById(R.id.heronamelist);
			ImageView heroimg = (ImageView) v.findViewById(R.id.heroimagelist);
			heroimg.setImageBitmap(
					BitmapFactory.decodeResource(GameActivity.this.context.getResources(), heroImageArray[position]));

			textView.setText(herolist[position]);
			return v;
		}
	}

	/**
	 * Asks before leaving: Yes finishes the activity, No only closes the dialog.
	 */
	protected void backDialog(String x) {
		AlertDialog.Builder alert = new AlertDialog.Builder(GameActivity.this);
		alert.setIcon(R.drawable.back);
		alert.setTitle("Are you sure?");
		alert.setMessage(x);
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				GameActivity.this.finish();
			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		alert.show();
	}

	/**
	 * Saves, for the current level and every earlier one, the last shown position plus one, so the
	 * next game resumes after it; levels not reached keep their stored value. Example: leaving in
	 * hard with easyn 2 and hardn 0 stores easy 3 and hard 1.
	 */
	protected void onDestroy() {
		SharedPreferences myprefer = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = myprefer.edit();

		Log.w("", current_level.toString());
		if (current_level.equalsIgnoreCase("easy")) {
			editor.putInt("easy", easyn + 1);
		}

		if (current_level.equalsIgnoreCase("hard")) {
			editor.putInt("easy", easyn + 1);
			editor.putInt("hard", hardn + 1);
		}

		if (current_level.equalsIgnoreCase("very hard")) {
			editor.putInt("easy", easyn + 1);
			editor.putInt("hard", hardn + 1);
			editor.putInt("veryhard", vhardn + 1);
		}

		if (current_level.equalsIgnoreCase("hardest")) {
			editor.putInt("easy", easyn + 1);
			editor.putInt("hard", hardn + 1);
			editor.putInt("veryhard", vhardn + 1);
			editor.putInt("hardest", hardestn + 1);
		}
		if (current_level.equalsIgnoreCase("crore")) {
			editor.putInt("easy", easyn + 1);
			editor.putInt("hard", hardn + 1);
			editor.putInt("veryhard", vhardn + 1);
			editor.putInt("hardest", hardestn + 1);
			editor.putInt("crore", croren + 1);
		}

		// commit writes the preferences synchronously on this thread.
		editor.commit();

		// The final yourMoney, which showEffectOnResult2 negates after a wrong pick, goes to
		// AllURL.setHighscore, and the running MainActivity receives AllURL.getHighscore().
		AllURL.setHighscore(yourMoney);
		MainActivity.getInstance().setYourMoney(AllURL.getHighscore());
		super.onDestroy();
	}

}
