// Stand-in for the ad/consent SDK's logger: not the SDK, only the member this app calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ts {
	private ts() {}

	/** Logs a warning from the ads code. */
	public static void g(String message) {
		Log.w("Ads", message);
	}
}
