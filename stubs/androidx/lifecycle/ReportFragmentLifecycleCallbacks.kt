// Stands for ReportFragment.LifecycleCallbacks (internal to lifecycle-runtime); the lifecycle events reach the activity through the ReportFragment that FelicaCardReader.initLifecycleDispatcher adds.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ReportFragmentLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
