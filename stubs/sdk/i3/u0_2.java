// Stand-in for the ad/consent SDK's consent information: not the SDK, only the members this app uses.
// An update request finds that consent is not required here: it stores consent_status 1 in the
// preferences and reports itself available.
package i3;

import android.content.Context;
import android.content.SharedPreferences;

public final class u0_2 {
	/** Holds the preferences the consent state is kept in. */
	public static final class Store {
		public final SharedPreferences b;

		Store(SharedPreferences b) {
			this.b = b;
		}
	}

	public final Store a;
	public final Object d = new Object(); // guards e
	public boolean e; // available: a consent state has been obtained

	public u0_2(Context context) {
		a = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
	}

	/** Asks for the current consent state. */
	public void requestUpdate() {
		a.b.edit().putInt("consent_status", 1).apply();
		synchronized (d) {
			e = true;
		}
	}
}
