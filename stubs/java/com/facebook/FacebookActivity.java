// Stand-in for the Facebook SDK's login screen (no Facebook servers here): finishes at once, cancelled; a test or run supplies the result intent instead.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    /** Extra keys of the account in a RESULT_OK result intent. */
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
