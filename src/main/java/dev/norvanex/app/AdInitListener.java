/*
 * Receives the Mobile Ads SDK's initialization-complete callback and ignores it, so no work
 * follows once initialization ends.
 */
package dev.norvanex.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
