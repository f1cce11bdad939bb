// Stand-in for the Facebook SDK (not rebuilt here): the signed-in account that GraphRequest.newMeRequest reads.
package com.facebook;

public final class AccessToken {
    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }
}
