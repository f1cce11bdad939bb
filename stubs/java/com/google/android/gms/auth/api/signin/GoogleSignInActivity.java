// Stand-in for Google Sign-In's screen (no Play services here): finishes at once, cancelled; a test or run supplies the result intent instead.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class GoogleSignInActivity extends Activity {
    /** Extra keys of the account in a result intent. */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
