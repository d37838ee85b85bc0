// Stand-in for the ads service's initialization status.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
