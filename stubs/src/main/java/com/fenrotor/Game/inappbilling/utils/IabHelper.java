// Stand-in for the billing service (not rebuilt). It answers unpaid: setup succeeds, nothing is
// owned, and a purchase flow ends in failure. Only a test's own call to own() or pay() makes an
// item owned or a purchase succeed. Answers come on the main looper.
package com.fenrotor.Game.inappbilling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public static final String ACTION_PURCHASE = "com.fenrotor.Game.inappbilling.PURCHASE";
    public static final String EXTRA_SKU = "sku";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Inventory inventory = new Inventory();
    private final Set<String> paid = new HashSet<>();
    public final List<String> consumed = new ArrayList<>();
    private OnIabPurchaseFinishedListener pendingListener;
    private String pendingSku;
    private int pendingRequest;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /**
     * Context and key are ignored; the real helper keeps the key to verify purchase signatures,
     * which this stub never does.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook: the store reports this item as owned. */
    public void own(String sku) {
        inventory.purchases.put(sku, new Purchase(sku));
    }

    /** Test hook: the next purchase flow for this item is paid. */
    public void pay(String sku) {
        paid.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
    }

    /**
     * Does nothing, where the real helper clears its in-progress flag here.
     */
    public void flagEndAsync() {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        pendingSku = sku;
        pendingRequest = requestCode;
        pendingListener = listener;
        // Starts a plain activity with the item in an extra, where the real helper launches the
        // billing service's buy intent sender.
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku), requestCode);
    }

    /** Ends the pending purchase flow: success only for an OK result of an item paid by pay(). */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequest) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK && paid.remove(pendingSku)) {
            own(pendingSku);
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), inventory.getPurchase(pendingSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(-1005, "Purchase not paid"), null);
        }
        return true;
    }

    /**
     * Consumes on the caller's thread and posts only the answer, where the real helper consumes on
     * a background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        IabResult result = consume(purchase);
        handler.post(() -> listener.onConsumeFinished(purchase, result));
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<IabResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            results.add(consume(purchase));
        }
        handler.post(() -> listener.onConsumeMultiFinished(purchases, results));
    }

    private IabResult consume(Purchase purchase) {
        if (inventory.purchases.remove(purchase.getSku()) == null) {
            return new IabResult(8, "Item not owned: " + purchase.getSku());
        }
        consumed.add(purchase.getSku());
        return new IabResult(0, "Successful consume of sku " + purchase.getSku());
    }
}
