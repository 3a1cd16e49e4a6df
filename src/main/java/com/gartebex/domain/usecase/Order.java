package com.gartebex.domain.usecase;

import android.net.Uri;
import com.gartebex.model.ClientInfo;
import io.reactivex.Completable;

/**
 * The local profile: the stored client info, the referral code, and the session (isSignedIn: a
 * session key is stored; logout: log out). Declared in Java so that callers may use each getter
 * and setter as a property as well.
 */
public interface Order {
    ClientInfo getClientInfo();
    void setPhoto(Uri uri);
    /**
     * The only member returning Completable; every other member returns directly.
     */
    Completable logout();
    String getPhoneNumber();
    String getName();
    void setName(String name);
    String getReferralCode();
    void setReferralCode(String referralCode);
    void setEmail(String email);
    boolean isSignedIn();
    boolean isTrial();
}
