// Stand-in for the ad SDK's type that the callback b takes (ad services are not rebuilt here).
package com.google.android.gms.ads.a;

public class a {
}
