// Stand-in for the Cast framework's com.google.android.gms.cast.framework.CastButtonFactory (not served here).
// With no Cast devices the media route buttons keep their empty route selector, so they stay hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        return menu.findItem(menuResourceId);
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
