// Stand-in for the mobile ads SDK's AdListener: no ad network is called. See README.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
