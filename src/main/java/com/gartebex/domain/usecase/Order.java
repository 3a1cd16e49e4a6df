package com.gartebex.domain.usecase;

import android.net.Uri;
import com.gartebex.model.ClientInfo;
import io.reactivex.Completable;

/**
 * The local profile: the stored client info, the referral code kept as the note, and the session
 * (isPaid: a session key is stored; pay: log out). Declared in Java so that callers may use each
 * getter and setter as a property as well.
 */
public interface Order {
    ClientInfo getStatus();
    void setPhoto(Uri uri);
    Completable pay();
    String getAddressText();
    String getName();
    void setAddress(String address);
    String getNote();
    void setNote(String note);
    void setName(String name);
    boolean isPaid();
    boolean isTrial();
}
