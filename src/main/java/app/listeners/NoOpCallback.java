/*
 * Purchase-update listener that ignores every update it receives; one shared instance is held in
 * the static field.
 */
package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class NoOpCallback implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }

    public static final NoOpCallback instance = new NoOpCallback();
}
