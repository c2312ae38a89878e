// Stand-in for the ad SDK's banner view, which no registry here serves: Wheel only declares a field
// of it and shows no ads, so the class alone lets the app build and run.
package com.google.android.gms.ads;

public class AdView {
}
