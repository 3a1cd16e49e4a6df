// Stand-in for the in-app update library's InAppUpdateManager: there is no store to ask, so no update is ever available.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private boolean resumeUpdates = true;

    private InAppUpdateManager() {
    }

    @SuppressWarnings("MethodName")
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    /** Finds no newer version, so neither a flexible nor an immediate update flow is started. */
    public void checkForAppUpdate() {
    }
}
