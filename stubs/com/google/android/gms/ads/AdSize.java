// Stand-in for Google's ad service (com.google.android.gms.ads), which is not to be had here:
// the banner size, with nothing in it.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
