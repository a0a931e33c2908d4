/*
 * A base activity that gives subclasses a permission-result hook, a short on-screen message and a
 * way to dismiss a progress dialog. Subclasses override onPermissionChecked. It is called only for
 * request code 52, and only with the first permission's result.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The length check covers an empty grantResults array, which Android delivers when a
        // permission request is cancelled.
        if (requestCode == 52 && grantResults.length > 0) {
            onPermissionChecked(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    public void onPermissionChecked(boolean isGranted, String permission) {
    }

    /**
     * Shows a short Snackbar on the content root when it exists, and falls back to a Toast
     * otherwise.
     */
    public void showMessage(String msg) {
        View view = findViewById(android.R.id.content); // Popup at Root layout
        if (view != null) {
            // there is a root view
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * This method only dismisses the dialog; callers must create and assign progressDialog, and a
     * null value is ignored.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
