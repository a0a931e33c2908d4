/*
 * Handles the billing client's purchase-query result. It sets the shared BibleCatalog.audioPlaying
 * flag to true when at least one purchase came back and to false otherwise, and only then sets up
 * the ad banner in the host's activity.
 */
package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Objects;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MainActivity;

public final class AdsLoadListener implements PurchasesResponseListener {

    public final SubsQueryListener host;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResponseCode, List purchaseList) {

        SubsQueryListener subsQueryListener = host;
        Objects.requireNonNull(subsQueryListener);
        // Reset first so a null or empty list leaves the flag false; an empty list after an
        // earlier non-empty one clears it.
        BibleCatalog.audioPlaying = false;
        if (purchaseList != null && purchaseList.size() > 0) {
            BibleCatalog.audioPlaying = true;
        }
        // The banner view is looked up by id in the activity held by the host listener and passed
        // to setupAds with the static MainActivity.appContext.
        AppUtils.setupAds((AdView) subsQueryListener.activity.findViewById(R.id.adView), MainActivity.appContext);
    }

    public AdsLoadListener(SubsQueryListener subsQueryListener) {
        this.host = subsQueryListener;
    }

}
