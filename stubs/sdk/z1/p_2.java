// Stand-in for the ad/consent SDK's request configuration: not the SDK, only the members this app uses.
package z1;

import java.util.List;

public final class p_2 {
	public final int a; // tag for child directed treatment, -1 unspecified
	public final int b; // tag for under age of consent, -1 unspecified
	public final String c; // max ad content rating
	public final List d; // test device ids
	public final o_2 e;

	public p_2(int a, int b, String c, List d, o_2 e) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
	}
}
