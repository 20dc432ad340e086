package vpn.votka.millionaire;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import com.google.android.gms.ads.AdView;

/**
 * The start: GameTestBase starts the app as Android's launcher does, and this prints what the home
 * screen shows. Run: mvn -q test -Dtest=Launch
 */
public class Launch extends GameTestBase {

	@Test
	public void start() {
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof AdView) {
			System.out.println("AdView: the banner's place (ad stand-in)");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
