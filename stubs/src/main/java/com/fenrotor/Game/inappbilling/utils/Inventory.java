// Stand-in for the billing service's inventory: the purchases owned, by sku.
package com.fenrotor.Game.inappbilling.utils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
