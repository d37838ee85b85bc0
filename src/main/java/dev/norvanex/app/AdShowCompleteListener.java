/*
 * Answers the activity's ad-show-complete callback with an empty body, so nothing follows a shown
 * ad.
 */
package dev.norvanex.app;

public final class AdShowCompleteListener implements AppActivity.OnShowAdCompleteListener {

    @Override
    public final void onShowAdComplete() {
    }
}
