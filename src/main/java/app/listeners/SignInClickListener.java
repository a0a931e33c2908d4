package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.outline.StringUtils;
import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MainActivity;

/**
 * Builds the sign-in provider list and launches the sign-in flow through signInLauncher.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {

        // Sign in with FirebaseUI
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mainActivity.getString(R.string.google_client_id))
                .requestEmail()
                .build();
        c.d.a.a.e_2.a_2 defaultProviderConfig = new c.d.a.a.e_2.a_2.c_2().a();
        c.d.a.a.e_2.a_2 otherProviderConfig = new c.d.a.a.e_2.a_2.d_2().a();
        Bundle bundle = new Bundle();
        // The extra provider is only added when its ID is in one of the two sets. Otherwise the
        // IllegalArgumentException at the end is thrown.
        if (c.d.a.a.e_2.a.contains("twitter.com") || c.d.a.a.e_2.b.contains("twitter.com")) {
            c.d.a.a.k.c("twitter.com", "The provider ID cannot be null.");
            c.d.a.a.k.c("Twitter", "The provider name cannot be null.");
            // These bundle keys give the generic OAuth provider's ID, display name and button
            // layout.
            bundle.putString("generic_oauth_provider_id", "twitter.com");
            bundle.putString("generic_oauth_provider_name", "Twitter");
            bundle.putInt("generic_oauth_button_id", R.layout.fui_idp_button_twitter);
            c.d.a.a.e_2.a_2 twitterConfig = new c.d.a.a.e_2.a_2("twitter.com", bundle, null);
            // The order here is the order the configs are handed on.
            c.d.a.a.e_2.a_2[] providerConfigs = new c.d.a.a.e_2.a_2[]{defaultProviderConfig, otherProviderConfig, twitterConfig};
            List list = Arrays.asList(providerConfigs);
            c.d.a.a.e_2 auth = c.d.a.a.e_2.a(c.e.c.i.d());
            ArrayList arrayList = new ArrayList();
            Set<String> providers = c.d.a.a.e_2.a;
            c.d.a.a.k.c(list, "idpConfigs cannot be null");
            // A list holding only "anonymous" is rejected with IllegalStateException. Three
            // configs are always passed, so this branch is always taken.
            if (list.size() != 1 || !((c.d.a.a.e_2.a_2) list.get(0)).c_4.equals("anonymous")) {
                arrayList.clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    c.d.a.a.e_2.a_2 providerConfig = (c.d.a.a.e_2.a_2) it.next();
                    // A repeated config, by its equals, throws IllegalArgumentException naming its
                    // provider ID.
                    if (arrayList.contains(providerConfig)) {
                        StringBuilder startStringBuilder = StringUtils.builderOf("Each provider can only be set once. ");
                        String str = providerConfig.c_4;
                        String message = StringUtils.appendAndBuild(startStringBuilder, str, " was set twice.");
                        throw new IllegalArgumentException(message);
                    }
                    arrayList.add(providerConfig);
                }
                // An empty list falls back to a single default config.
                if (arrayList.isEmpty()) {
                    arrayList.add(new c.d.a.a.e_2.a_2.c_2().a());
                }
                auth.f.b();
                Context applicationContext = auth.f.d;
                c.e.c.i firebaseApp = auth.f;
                firebaseApp.b();
                c.d.a.a.m.a.c_2 authUIArguments = new c.d.a.a.m.a.c_2(firebaseApp.e, arrayList, null, R.style.FirebaseUI, R.drawable.app, null, null, true, true, false, false, false, null, null, null);
                Intent intent = c.d.a.a.n.c_2.n(applicationContext, KickoffActivity.class, authUIArguments);
                // The result comes back through the launcher's callback. Returning skips the
                // throws below.
                activity.signInLauncher.a(intent, null);
                return;
            }
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }
        throw new IllegalArgumentException("Unknown provider: twitter.com");
    }

    public SignInClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
