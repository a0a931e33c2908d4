/*
 * Describes one tab: its title, an icon resource, and optionally the Fragment class to show and
 * the arguments for it. The three constructors fill in progressively more fields. Any field a
 * constructor does not take is set to null, so code that reads fragmentClass or arguments must
 * handle null.
 */
package app.model;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class TabItem {
    public String title;
    public int iconRes;
    @Nullable
    public Class<?> fragmentClass;
    @Nullable
    public Bundle arguments;

    public TabItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        fragmentClass = null;
        arguments = null;
    }

    public TabItem(String title, int iconRes, Class<?> fragmentClass) {
        this.title = title;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        arguments = null;
    }

    public TabItem(String title, int iconRes, Class<?> fragmentClass, Bundle arguments) {
        this.title = title;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }


}
