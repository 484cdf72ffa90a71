// Stand-in for Google Sign-In's GoogleSignInAccount (never made here: nobody is signed in).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    /**
     * The only constructor is private and there is no factory, so this stub can never hold an
     * account; with Google Sign-In, instances come back from a finished sign-in.
     */
    private GoogleSignInAccount(String id, String idToken, String email, String givenName, String familyName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    public String getId() { return id; }
    public String getIdToken() { return idToken; }
    public String getEmail() { return email; }
    public String getGivenName() { return givenName; }
    public String getFamilyName() { return familyName; }
    public Uri getPhotoUrl() { return photoUrl; }
}
