/*
 * Casts the Play services task result to nullable dynamic link data and passes it to the
 * presenter.
 */
package com.gartebex.ui.main

class SuccessListener<TResult>(private val activity: MainActivity) : com.google.android.gms.tasks.OnSuccessListener<TResult> {
    override fun onSuccess(t: TResult) {
        val data = t as com.google.firebase.dynamiclinks.PendingDynamicLinkData?
        activity.presenter.handleDynamicLink(data)
    }
}
