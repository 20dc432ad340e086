// Stand-in for the mobile ads SDK's AdSize: no ad network is called. See README.
package com.google.android.gms.ads;

public final class AdSize {
	/** A full-width banner; the stand-in holds it 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
