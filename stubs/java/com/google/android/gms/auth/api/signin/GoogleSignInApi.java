// Stand-in for Google Sign-In (not rebuilt here): sign-in through the stand-in GoogleSignInActivity; the account comes back in the result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), GoogleSignInActivity.class);
    }

    /** No session is kept on the device: signing out always succeeds. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    /** A success when the intent carries an account id, else a cancelled result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(GoogleSignInActivity.EXTRA_ID) == null) {
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(GoogleSignInActivity.EXTRA_ID),
                data.getStringExtra(GoogleSignInActivity.EXTRA_NAME), data.getStringExtra(GoogleSignInActivity.EXTRA_EMAIL));
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }
}
