/*
 * Once the billing client finishes setup, queries the user's subscription purchases and passes the
 * results to an AdsLoadListener built on this listener. Response code 0 is the OK code; any other
 * setup result does nothing, and so does a disconnect.
 */
package app.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import org.lornerix.finnish.views.MainActivity;

public class SubsQueryListener implements BillingClientStateListener {
    public final MainActivity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if(billingResult.getResponseCode() == 0) {
            activity.billingClient.queryPurchasesAsync("subs", new AdsLoadListener(this));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public SubsQueryListener(MainActivity activity) {
        this.activity = activity;
    }
}
