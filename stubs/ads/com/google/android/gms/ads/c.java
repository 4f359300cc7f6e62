// Stand-in for the ad SDK's ad view type (ad services are not rebuilt here): it shows no ads.
package com.google.android.gms.ads;

public class c {
}
