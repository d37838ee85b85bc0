/*
 * Wraps an in-app billing helper held in static fields so that static purchase entry points can
 * reach it. init must run first: it builds the helper and starts setup asynchronously, and on
 * success it queries the inventory and consumes in one batch any listed SKU found owned. A
 * purchase starts with a buyCallBack method, which launches the purchase flow on the stored
 * context cast to Activity. The host must forward activity results through activityResult so the
 * helper can deliver them. A successful purchase is consumed and its SKU is reported to native
 * code.
 */
package com.fenrotor.Game.inappbilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenrotor.Game.inappbilling.utils.IabHelper;
import com.fenrotor.Game.inappbilling.utils.IabResult;
import com.fenrotor.Game.inappbilling.utils.Inventory;
import com.fenrotor.Game.inappbilling.utils.Purchase;

import java.util.ArrayList;
import java.util.List;

import dev.norvanex.app.AppActivity;

public class QuizGameInApp {

    private static final String TAG = "CandyGameInApp";
    /**
     * Shared by all instances and static callbacks, and null until init runs. The listeners treat
     * null as disposed and return early.
     */
    private static IabHelper mHelper;
    /**
     * Each constructor call overwrites this, so the last instance created decides the context. The
     * buy methods cast it to Activity.
     */
    private static Context mContext;

    /**
     * Product ids sent to the store. Ids 1 to 5 have dedicated buy methods, while the others are
     * only looked up when consuming owned items.
     */
    private static final String SKU_PRODUCT_ID_1 = "pointscoins50";
    private static final String SKU_PRODUCT_ID_2 = "pointscoins150";
    private static final String SKU_PRODUCT_ID_3 = "pointscoin500";
    private static final String SKU_PRODUCT_ID_4 = "pointscoins1000";
    private static final String SKU_PRODUCT_ID_5 = "noads";

    private static final String SKU_PRODUCT_ID_6 = "bigsale15";
    private static final String SKU_PRODUCT_ID_7 = "bigsale65";
    private static final String SKU_PRODUCT_ID_8 = "bigsale60";
    private static final String SKU_PRODUCT_ID_9 = "pointscoins5000";
    private static final String SKU_PRODUCT_ID_10 = "pointscoins12000";
    private static final String SKU_PRODUCT_ID_11 = "pointscoins50000";

    private static final String SKU_PRODUCT_ID_12 = "pointscoins100000";
    private static final String SKU_PRODUCT_ID_13 = "pointscoins250000";

    private static final String SKU_PRODUCT_ID_14 = "bigsale5";
    private static final String SKU_PRODUCT_ID_15 = "bigsale50";

    private static final String SKU_PRODUCT_ID_20 = "com.cookie.piggy";

    // (arbitrary) request code for the purchase flow
    private static final int RC_REQUEST = 10001;

    /**
     * Only stores the context and does not create the helper, so init has to be called before any
     * purchase.
     */
    public QuizGameInApp(Context context) {
        mContext = context;
    }

    // Called when consumption is complete
    static IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
            // Both lists are read by the same index, so results must hold one entry per purchase
            // in matching order.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                IabResult result = results.get(i);

                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                // Both branches only log, so nothing is granted for items consumed after the
                // startup inventory query.
                if (result.isSuccess()) {


                    Log.d(TAG, "Consumption successful. Provisioning.");
                    Log.d(TAG, "consumption succesful " + result);

                } else {
                    Log.d(TAG, "Error while consuming: " + result);
                }
                Log.d(TAG, "End consumption flow.");
            }
        }
    };

    // Called when consumption is complete
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // Logs only. The SKU was already reported through onPurchaseSuccess right after
            // consumeAsync was called, so a failed consume does not undo that report.
            if (result.isSuccess()) {


                Log.d(TAG, "Consumption successful. Provisioning.");
                Log.d(TAG, "consumption succesful " + result);

            } else {
                Log.d(TAG, "Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Receives the outcome of launchPurchaseFlow once activityResult has forwarded it to the
     * helper.
     */
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // A failure only logs and returns, so nothing is consumed or reported.
            if (result.isFailure()) {


                Log.d(TAG, "Error purchasing: " + result.toString());


                return;
            }
            // Consumes the purchase so the same SKU can be bought again. It then reports the SKU
            // to native code without waiting for consumption to finish.
            getmHelper().consumeAsync(purchase, mConsumeFinishedListener);
            Log.d(TAG, "Purchase successful.");
            onPurchaseSuccess(purchase.getSku());
        }

    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after setup succeeds. It gathers owned items among the listed SKUs and consumes
        // them together, clearing items owned from earlier sessions without granting them again.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {

                return;
            }
            // getPurchase returns null for SKUs that are not owned, so each lookup below adds only
            // owned items.
            List<Purchase> purchases = new ArrayList<Purchase>();

            Purchase ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_1);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_2);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_3);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_4);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_5);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_6);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }
            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_7);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_8);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_9);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_10);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_11);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_4);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_12);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_13);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);

            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_14);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);
            }

            ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_15);
            if (ProdOneBill != null) {
                purchases.add(ProdOneBill);
            }

			// These two SKUs are not fixed here. They are fetched at run time from
			// AppActivity.getFirebaseStringValue under the given keys.
			ProdOneBill = inventory.getPurchase(AppActivity.getFirebaseStringValue("promo_mega_android_ID"));
			if (ProdOneBill != null) {
				purchases.add(ProdOneBill);
			}

			ProdOneBill = inventory.getPurchase(AppActivity.getFirebaseStringValue("promo_level_screen_android_ID"));
			if (ProdOneBill != null) {
				purchases.add(ProdOneBill);
			}

			ProdOneBill = inventory.getPurchase(SKU_PRODUCT_ID_20);
			if (ProdOneBill != null) {
				purchases.add(ProdOneBill);
			}



            // The batch consume runs only when something is owned, so the multi-consume listener
            // never sees an empty list.
            if (purchases.size() > 0) {
                getmHelper().consumeAsync(purchases, mConsumeMultiFinishedListener);
            }


            Log.d(TAG, "Query inventory was successful.");
        }
    };

    /**
     * Replaces any existing helper and then starts setup. The returned helper is not ready for
     * purchases until setup finishes asynchronously.
     */
    public IabHelper init() {

        // Create the helper, passing it our context and the public key to verify signatures with
        setmHelper(new IabHelper(mContext, base64EncodedPublicKey));

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting Setup");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                // On setup failure no inventory is queried, but mHelper stays set to the new
                // helper.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.

                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;


                if (result.isSuccess()) {
                    if (mHelper != null) {
                        // flagEndAsync is called before each new async operation, both here and in
                        // the buy methods, ending any operation the helper still marks as running.
                        mHelper.flagEndAsync();
                    }
                    mHelper.queryInventoryAsync(mInventoryListener);
                }
            }
        });
        return mHelper;
    }

    /**
     * Launches the flow for product 1 with request code 10001 and an empty payload. The result
     * arrives in mPurchaseFinishedListener through activityResult.
     */
    public static void buyCallBack1() {
        Log.d(TAG, "Buy callback 1");
        if (getmHelper() == null) {
            Log.d(TAG, "Buy callback helper null");
        }

        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }


        getmHelper().launchPurchaseFlow((Activity) mContext, SKU_PRODUCT_ID_1, RC_REQUEST,
                mPurchaseFinishedListener, "");
    }

    /**
     * Same flow as buyCallBack1 but for product 2. buyCallBack3 to buyCallBack5 differ only in the
     * SKU.
     */
    public static void buyCallBack2() {
        Log.d(TAG, "Buy callback 2");
        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }
        getmHelper().launchPurchaseFlow((Activity) mContext, SKU_PRODUCT_ID_2, RC_REQUEST,
                mPurchaseFinishedListener, "");
    }

    public static void buyCallBack3() {
        Log.d(TAG, "Buy callback 3");
        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }
        getmHelper().launchPurchaseFlow((Activity) mContext, SKU_PRODUCT_ID_3, RC_REQUEST,
                mPurchaseFinishedListener, "");
    }

    public static void buyCallBack4() {
        Log.d(TAG, "Buy callback 4");
        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }
        getmHelper().launchPurchaseFlow((Activity) mContext, SKU_PRODUCT_ID_4, RC_REQUEST,
                mPurchaseFinishedListener, "");

    }

    public static void buyCallBack5() {
        Log.d(TAG, "Buy callback 5");
        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }
        getmHelper().launchPurchaseFlow((Activity) mContext, SKU_PRODUCT_ID_5, RC_REQUEST,
                mPurchaseFinishedListener, "");
    }

    /**
     * Buys any SKU the caller passes, such as one of the remotely fetched ids, and hands the
     * string to the store as given.
     */
    public static void buyCallBackWithID(String id) {
        Log.d(TAG, "Buy buyCallBackWithID " + id);
        if (getmHelper() != null) {
            getmHelper().flagEndAsync();
        }
        getmHelper().launchPurchaseFlow((Activity) mContext, id, RC_REQUEST,
                mPurchaseFinishedListener, "");
    }


    /**
     * Static accessor used by the listeners and buy methods. It returns null before init.
     */
    public static IabHelper getmHelper() {
        return mHelper;
    }

    public static void setmHelper(IabHelper helper) {
        mHelper = helper;
    }

    /**
     * Hands the host activity's result to the helper, which is how a launched purchase flow
     * reports back. init must have run because mHelper is dereferenced directly.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {


        // Pass on the activity result to the helper for handling
        mHelper.handleActivityResult(requestCode, resultCode, data);
    }



    /**
     * Implemented in native code. It receives the SKU of each successful purchase, for example
     * pointscoins50 after buyCallBack1.
     */
    public static native void onPurchaseSuccess(String itemName);


    //base64EncodedPublicKey from Google Developers Console - In App Billing
    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
