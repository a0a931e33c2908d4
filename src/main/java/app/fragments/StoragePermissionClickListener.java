/*
 * Saves the wallpaper to the device on click when write-storage permission is already granted.
 * Without the permission, the click only asks for it with request code 2.
 */
package app.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.bible.support.AppUtils;

/**
 * OnClickListener to save wallpaper to device.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;

    public StoragePermissionClickListener(WallpaperFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        //Check for WRITE_EXTERNAL_STORAGE permission
        boolean hasWritePermission = (fragment.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED);

        //Request WRITE_EXTERNAL_STORAGE permission
        if(!hasWritePermission)
        {
            // WallpaperFragment.onRequestPermissionsResult handles code 2 and saves the screenshot
            // once the permission is granted, so a first tap can still end in a save.
            fragment.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }

        if(hasWritePermission)
        {
            //Store image
            AppUtils.saveScreenshot(fragment.imageContainer, fragment.getContext());
        }
    }
}
