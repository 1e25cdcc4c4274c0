// Stand-in for the ad/consent SDK's request configuration builder: not the SDK, only the members
// this app uses.
package g0;

import java.util.ArrayList;

public final class f_2 {
	public int k = -1; // tag for child directed treatment
	public int l = -1; // tag for under age of consent
	public Object j; // max ad content rating
	public Object m = new ArrayList<String>(); // test device ids
	public Object n; // personalization state

	/** Sets the max ad content rating. */
	public void h(String rating) {
		j = rating;
	}
}
