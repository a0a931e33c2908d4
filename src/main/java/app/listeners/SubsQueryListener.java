package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzp;

import java.util.concurrent.Future;

import org.lornerix.finnish.views.MainActivity;

/**
 * Queries subscriptions of type "subs" on the activity's billing client when a() gets a result
 * whose a field is 0; other results are ignored.
 */
public class SubsQueryListener implements c.a.a.a.d_2 {
    public final MainActivity activity;

    @Override
    public void a(c.a.a.a.f_2 billingResult) {
        if(billingResult.a == 0) {
            c.a.a.a.b_2 client = activity.billingClient;
            AdsLoadListener listener = new AdsLoadListener(this);
            // The cast assumes the billing client is a c_2; any other implementation throws
            // ClassCastException here.
            c.a.a.a.c_2 clientImpl = (c.a.a.a.c_2) client;
            c.a.a.a.f_2 result;
            if (!clientImpl.a()) {
                result = c.a.a.a.n.g;
            } else if (TextUtils.isEmpty("subs")) {
                zza.zzk("BillingClient", "Please provide a valid SKU type.");
                result = c.a.a.a.n.d;
            } else {
                // A scheduled query reports to the listener itself
                if ((Future) clientImpl.b(new c.a.a.a.i(clientImpl, "subs", listener), 30000L, new c.a.a.a.r(listener),
                        Looper.myLooper() == null ? clientImpl.c : new Handler(Looper.myLooper())) != null) {
                    return;
                }
                // Reached only when scheduling returned null; the listener is then called once,
                // directly, with one of two fixed results chosen by clientImpl.a.
                result = clientImpl.a != 0 && clientImpl.a != 3 ? c.a.a.a.n.e : c.a.a.a.n.g;
            }
            listener.a(result, zzp.zzg());
        }
    }

    public SubsQueryListener(MainActivity activity) {
        this.activity = activity;
    }
}
