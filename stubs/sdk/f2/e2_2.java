// Stand-in for the ad/consent SDK's ads singleton: not the SDK, only the members this app uses.
package f2;

import java.util.ArrayList;

import z1.p_2;

public final class e2_2 {
	private static e2_2 instance;

	public final Object a = new Object(); // guards b
	public p_2 b = new p_2(-1, -1, null, new ArrayList<String>(), null); // request configuration

	public static synchronized e2_2 a() {
		if (instance == null) instance = new e2_2();
		return instance;
	}
}
