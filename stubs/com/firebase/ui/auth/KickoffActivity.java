// Stand-in for FirebaseUI Auth's com.firebase.ui.auth.KickoffActivity (not served here): the sign-in screen.
// The person enters a name and an email address; the screen signs that user in to the FirebaseAuth stand-in and returns RESULT_OK.
// Leaving without a name (Back) returns RESULT_CANCELED and signs nobody in. The manifest must declare this activity.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class KickoffActivity extends Activity {
    static final String EXTRA_THEME = "com.firebase.ui.auth.theme";
    static final String EXTRA_LOGO = "com.firebase.ui.auth.logo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }
        EditText name = new EditText(this);
        name.setHint("Your name");
        name.setSingleLine(true);
        layout.addView(name);
        EditText email = new EditText(this);
        email.setHint("Email");
        email.setSingleLine(true);
        email.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> signIn(name.getText().toString().trim(), email.getText().toString().trim()));
        layout.addView(signIn);
        setContentView(layout);
    }

    /** The same name always gives the same uid, so signing in again finds the same account. */
    private void signIn(String displayName, String email) {
        if (displayName.isEmpty()) {
            return;
        }
        String uid = UUID.nameUUIDFromBytes(displayName.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uid, displayName, email, System.currentTimeMillis()));
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_SIGNED_IN, true));
        finish();
    }
}
