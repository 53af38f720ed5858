/*
 * Builds Hilt's component chain on demand: the supplier hands out an AppInjector, whose retained
 * builder makes a RetainedInjector, whose activity builder records an activity and wraps it in an
 * ActivityInjector. Each level exists only once the level above is asked for it, and the retained
 * level owns the lifecycle that Hilt reads through getActivityRetainedLifecycle.
 */
package di

import android.app.Activity
import android.content.Context
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

// The Hilt components, written by hand (no annotation processing): the application's, and the
// activity-retained and activity components that ActivityComponentManager asks it for.
class AppComponentSupplier(val context: Context) : ComponentSupplier {
    /**
     * Every call returns a new AppInjector; nothing is cached here.
     */
    override fun get(): Any = AppInjector()
}

class AppInjector : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Each build of this builder yields a new RetainedInjector, with a lifecycle of its own.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { RetainedInjector() }
}

class RetainedInjector : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private val lifecycle: ActivityRetainedLifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        var activity: Activity? = null
        // activity must be called before build, or the !! throws NullPointerException; every
        // activityComponentBuilder call makes a fresh builder, so an activity set on one is not
        // seen by another.
        override fun activity(activity: Activity) = apply { this.activity = activity }
        override fun build(): ActivityComponent = ActivityInjector(activity!!)
    }
}

class ActivityInjector(val activity: Activity) : ActivityComponent, GeneratedComponent
