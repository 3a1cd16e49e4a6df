// Stand-in for Firebase's FirebaseDynamicLinks: there is no link service, so only a link set with setPendingLink is returned (until it is set to null).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static Uri pendingLink;

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The deep link that getDynamicLink hands out, as if the app had been opened through it; null for none. */
    public static synchronized void setPendingLink(Uri link) {
        pendingLink = link;
    }

    /** Succeeds with the pending link, or with null when there is none. */
    public synchronized Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        PendingDynamicLinkData data = pendingLink == null ? null : new PendingDynamicLinkData(pendingLink);
        return Tasks.forResult(data);
    }
}
