/*
 * On API levels 19 to 22, uses reflection to reach InputMethodManager's private served view, its
 * handler field and finishInputLocked, so a focused view that has been detached stops being held
 * by the manager. fixInputMethodLeak resolves these members once and then registers lifecycle
 * callbacks that attach a ServedViewCleaner to the view tree of each created activity. The cleaner
 * follows focus and listens for the focused view to detach. On detach it queues itself as an idle
 * handler on the current thread's message queue. When that queue goes idle, it holds the handler
 * object's monitor and either re-arms on the served view, moves focus to the decor view, or
 * finishes the input connection.
 */
package com.gartebex.countdown.inputfix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object AnalyticsInitializer {

    /**
     * Works around InputMethodManager keeping a reference to the served view after it
     * has been detached (API 19 to 22).
     */
    fun fixInputMethodLeak(application: Application) {
        // The range is inclusive, so 19, 20, 21 and 22 pass; 18 and 23 upward return without
        // registering anything.
        if (Build.VERSION.SDK_INT in 19..22) {
            val inputMethodManager = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // android.view.inputmethod.InputMethodManager fields to cleanup.
            val servedViewField: Field
            val hField: Field
            val finishInputLockedMethod: Method
            // Any member that cannot be resolved aborts the whole setup, so on that device no
            // callbacks are registered and no cleaner ever runs.
            try {
                servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView").apply {
                    isAccessible = true
                }
                hField = InputMethodManager::class.java.getDeclaredField("mH").apply {
                    isAccessible = true
                }

                finishInputLockedMethod = InputMethodManager::class.java.getDeclaredMethod("finishInputLocked").apply {
                    isAccessible = true
                }

                InputMethodManager::class.java.getDeclaredMethod("focusIn", View::class.java).apply {
                    isAccessible = true
                }
            } catch (unexpected: NoSuchMethodException) {
                // Do nothing if any field is not found.
                timber.log.Timber.e(unexpected, "Unexpected reflection exception")
                return
            } catch (unexpected: NoSuchFieldException) {
                timber.log.Timber.e(unexpected, "Unexpected reflection exception")
                return
            }

            // Only activity creation is handled; the other lifecycle callbacks are no-ops.
            application.registerActivityLifecycleCallbacks(
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                        // Each activity gets its own cleaner, but all of them share the one
                        // manager and the same reflected members.
                        val servedViewCleaner = ServedViewCleaner(inputMethodManager, hField, servedViewField, finishInputLockedMethod)
                        activity.window
                                .decorView
                                .rootView
                                .viewTreeObserver
                                .addOnGlobalFocusChangeListener(servedViewCleaner)
                    }
                    override fun onActivityStarted(activity: Activity) = Unit
                    override fun onActivityResumed(activity: Activity) = Unit
                    override fun onActivityPaused(activity: Activity) = Unit
                    override fun onActivityStopped(activity: Activity) = Unit
                    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
                    override fun onActivityDestroyed(activity: Activity) = Unit
                }
            )
        }
    }

    /**
     * One object acts as focus listener, attach-state listener and idle handler, so removing and
     * re-adding "this" keeps it registered at most once in each role.
     */
    internal class ServedViewCleaner(
            private val inputMethodManager: InputMethodManager,
            private val mHField: Field,
            private val mServedViewField: Field,
            private val finishInputLockedMethod: Method
    ) : MessageQueue.IdleHandler, View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {

        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            // When focus moves to nothing, the listener stays on the previously focused view, so
            // that view is still watched for detach.
            if (newFocus == null) return
            if (oldFocus != null) {
                oldFocus.removeOnAttachStateChangeListener(this)
            }
            // A cleanup queued for an earlier detach is dropped, because focus now sits on a view
            // that is still present.
            Looper.myQueue().removeIdleHandler(this)

            newFocus.addOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(view: View) = Unit
        /**
         * The detach listener is one-shot here. Removing any queued copy before adding it again
         * leaves exactly one pending idle run per detach burst.
         */
        override fun onViewDetachedFromWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            Looper.myQueue().removeIdleHandler(this)
            Looper.myQueue().addIdleHandler(this)
        }

        /**
         * Returning false takes the handler off the queue after this single run; a later detach
         * queues it again.
         */
        override fun queueIdle(): Boolean {
            try {
                val imm = inputMethodManager
                // If the manager's handler field reads as null, there is nothing to lock on, so
                // the cleanup is skipped.
                val h = mHField[imm] ?: return false
                synchronized(h) {
                    val servedView = mServedViewField[inputMethodManager] as View?
                    if (servedView != null) {
                        // Any visibility other than GONE is treated as still attached, e.g.
                        // INVISIBLE keeps the view served.
                        val viewAttachedToWindow = servedView.windowVisibility != View.GONE
                        if (viewAttachedToWindow) {
                            // The view is still attached; listen for its next detach.
                            servedView.removeOnAttachStateChangeListener(this)
                            // Removing before adding avoids stacking duplicate registrations when
                            // the same view is seen again.
                            servedView.addOnAttachStateChangeListener(this)
                        } else {
                            // The view was detached. Finish the input
                            // connection (and thus release servedView).

                            var context = servedView.context
                            var activity: Activity? = null
                            // Unwraps ContextWrapper layers until an Activity appears. It stops at
                            // an Application, at a context that is not a wrapper, or at a wrapper
                            // whose base is itself. For example, a theme wrapper around an
                            // activity yields that activity after one step.
                            while (activity == null) {
                                if (context is Application) {
                                    break
                                } else if (context is Activity) {
                                    activity = context
                                } else if (context is ContextWrapper) {
                                    val baseContext = context.baseContext
                                    if (baseContext === context) {
                                        break
                                    }
                                    context = baseContext
                                } else {
                                    break
                                }
                            }
                            // With a live window, moving focus off the detached view lets the
                            // manager serve another view.
                            if (activity != null && activity.window != null) {
                                val decorView = activity.window.peekDecorView()
                                // peekDecorView does not create the decor view; this line assumes
                                // it already exists.
                                val windowAttached = decorView.windowVisibility != View.GONE
                                if (windowAttached) {
                                    // Move the focus to the decor view.
                                    decorView.requestFocusFromTouch()
                                } else {
                                    // The decor view is also gone, so the input connection is
                                    // ended directly through the reflected method.
                                    finishInputLockedMethod.invoke(inputMethodManager)
                                }
                            } else {
                                // Can't get Window, just call into InputMethodManager.
                                finishInputLockedMethod.invoke(inputMethodManager)
                            }
                        }
                    }
                }
            } catch (unexpected: IllegalAccessException) {
                // Reflection failures are logged and swallowed; the handler is still removed
                // because the method returns false below.
                timber.log.Timber.e(unexpected, "Unexpected reflection exception")
            } catch (unexpected: InvocationTargetException) {
                timber.log.Timber.e(unexpected, "Unexpected reflection exception")
            }

            return false
        }
    }
}
