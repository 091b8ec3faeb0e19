/*
 * Packs many unrelated roles into one class: SQL query binding, transport backend lookup, text
 * classifier choice, card shadow padding, gradient color stops, pager window insets, web message
 * ports, font results, operation state, fragment activity lookup, URL launch, analytics routing,
 * ad reward and init callbacks, and Crashlytics task continuations. Each constructor picks a role
 * by filling the untyped slots `first` and `second`, and often sets a numeric `type`. Each method
 * casts those slots to what its own role expects. A method called on an instance built for another
 * role fails at the cast. Only `then(result)` and the Int constructor branch on `type`.
 */
package app.roles

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.webkit.WebMessagePort
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.provider.FontRequestWorker
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.core.provider.RequestFailedRunnable
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager.widget.ViewPager
import androidx.work.Operation
import androidx.work.impl.utils.futures.SettableFuture

import com.facebook.FacebookSdk
import com.facebook.internal.LatchedValueTask
import com.google.ads.mediation.mintegral.MintegralConstants
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.CreationContextFactory
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.UnsentReportsJob
import com.google.firebase.crashlytics.internal.settings.Settings
import com.mbridge.msdk.foundation.same.net.Aa
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.SDKInitStatusListener

import dagger.internal.Factory
import delivery.PendingDelivery

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

import javax.inject.Provider

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

class MultiRole : SupportSQLiteQuery, OnApplyWindowInsetsListener, Operation, SDKInitStatusListener, RewardItem, Factory<Any>, Continuation<Any?, Any?>,
        SuccessContinuation<Any?, Any?> {
    /**
     * Role code set by every constructor. Only the Int constructor and `then(result)` branch on
     * it: code 28 selects the settings path in `then`.
     */
    @JvmField
    var type: Int

    /**
     * Role-specific payload, such as the SQL string, the Context, the Rect scratch, the callback,
     * the Intent or the gradient colors. Null when the role needs none.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second role-specific payload, such as bind arguments, the backend map cache, the Handler,
     * the future or the view. Null often means "not set yet".
     */
    @JvmField
    var second: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Leaves `second` null so that `getBackendFactory` treats the backend map as not yet loaded.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        second = null
        first = context
    }

    /**
     * Takes the same three values as the first constructor in reverse order. Swapping the two
     * constructors puts the payloads into the wrong slots.
     */
    constructor(second: Any?, first: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
    }

    // Binds each argument at its 1-based index.
    override fun bindTo(program: SupportSQLiteProgram) {
        // A null argument array binds nothing, so a query built from a plain string runs with no
        // parameters.
        val args = second as Array<Any?>?
        if (args != null) {
            val length = args.size
            var i = 0
            while (i < length) {
                val o = args[i]
                // The counter advances before binding, so the element at array index 0 binds at
                // SQL index 1, as SQLite parameters require.
                i++
                if (o == null) {
                    program.bindNull(i)
                    continue
                }
                if (o is ByteArray) {
                    program.bindBlob(i, o)
                    continue
                }
                if (o is Float) {
                    // Widening keeps the float's binary value, so 0.1f binds as
                    // 0.10000000149011612 rather than 0.1.
                    program.bindDouble(i, o.toDouble())
                    continue
                }
                if (o is Double) {
                    program.bindDouble(i, o)
                    continue
                }
                if (o is Long) {
                    program.bindLong(i, o)
                    continue
                }
                if (o is Int) {
                    program.bindLong(i, o.toLong())
                    continue
                }
                if (o is Short) {
                    program.bindLong(i, o.toLong())
                    continue
                }
                if (o is Byte) {
                    program.bindLong(i, o.toLong())
                    continue
                }
                if (o is String) {
                    program.bindString(i, o)
                    continue
                }
                // Boolean is the last accepted type. Any other value, for example a Char, throws,
                // and the message reports the 1-based index.
                if (o !is Boolean) {
                    throw IllegalArgumentException("Cannot bind " + o + " at index " + i
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string")
                }
                // SQLite has no boolean type, so true binds as 1 and false as 0.
                program.bindLong(i, if (o) 1L else 0L)
            }
        }
    }

    // Reads the backend names from the discovery service's metadata once, then instantiates the requested one.
    fun getBackendFactory(name: String): CctBackendFactory? {
        // The map is built once and cached in `second`, even when it is empty. Later calls skip
        // the metadata read, so backends that appear afterwards are not picked up.
        if (second as Map<*, *>? == null) {
            val context = first as Context
            var bundle: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(ComponentName(context,
                            TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA)
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys with the 8-character prefix "backend:" count.
                    // Key "backend:a.B" with value "cct, x" maps both "cct" and "x" to "a.B".
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                // Blank pieces such as the gap in "cct,,x" are skipped. A name
                                // listed under two keys keeps whichever key the bundle iteration
                                // reaches last.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        // An unknown backend name returns null without a log line.
        val className: String = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // The class must extend CctBackendFactory and have a no-argument constructor.
            // `asSubclass` throws ClassCastException, which none of the catches below handle.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                    .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Returns a classifier stored in `second` if there is one. Otherwise it asks the TextView's
     * context for the system service, falling back to NO_OP when that service is absent. `first`
     * must be a TextView, as the TextView constructor sets.
     */
    fun getTextClassifier(): TextClassifier {
        val classifier = second as TextClassifier?
        if (classifier == null) {
            val systemService: TextClassificationManager? = (first as TextView).context
                    .getSystemService(TextClassificationManager::class.java)
            if (systemService != null) {
                return systemService.textClassifier
            }
            return TextClassifier.NO_OP
        }
        return classifier
    }

    constructor(cardView: CardView) {
        type = 3
        second = cardView
    }

    /**
     * Stores the shadow bounds, then sets the real padding to shadow plus content padding. A left
     * shadow of 4 with a content padding of 8 gives a left padding of 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (second as CardView).mShadowBounds.set(left, top, right, bottom)
        val cardView: CardView = second as CardView
        CardView.superSetPadding(cardView, left + cardView.mContentPadding.left, top + cardView.mContentPadding.top,
                right + cardView.mContentPadding.right, bottom + cardView.mContentPadding.bottom)
    }

    constructor(startColor: Int, endColor: Int) {
        type = 4
        // Two stops placed at the ends of the gradient.
        first = intArrayOf(startColor, endColor)
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        type = 4
        // The center color sits exactly halfway.
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * `positions` needs at least as many entries as `colors`, or the copy loop throws. Extra
     * positions are ignored.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        type = 4
        val size: Int = colors.size
        first = IntArray(size)
        second = FloatArray(size)

        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i]
            (second as FloatArray)[i] = positions[i]
        }
    }

    constructor(viewPager: ViewPager) {
        type = 10
        second = viewPager
        // A single Rect is reused as scratch by every `onApplyWindowInsets` call, so calls must
        // not overlap.
        first = Rect()
    }

    // Applies the insets to the pager, then keeps the smallest insets any child consumed.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        var current: WindowInsetsCompat = windowInsets
        val insets: WindowInsets? = current.toWindowInsets()
        if (insets != null) {
            // The pager applies the insets to itself first. The result is rewrapped only when the
            // platform returns a different object.
            val applied: WindowInsets? = ViewCompat.Api20Impl.onApplyWindowInsets(view, insets)
            if (applied != insets) {
                current = WindowInsetsCompat.toWindowInsetsCompat(applied, view)
            }
        }

        val impl: WindowInsetsCompat.Impl = current.mImpl
        // Consumed insets return at once, and no child sees them.
        if (impl.isConsumed()) {
            return current
        }
        val bounds: Rect = first as Rect
        // The minima start from the pager's own system window insets.
        bounds.left = impl.getSystemWindowInsets().left
        bounds.top = current.getSystemWindowInsetTop()
        bounds.right = impl.getSystemWindowInsets().right
        bounds.bottom = impl.getSystemWindowInsets().bottom

        run {
            var i = 0
            val childCount: Int = (second as ViewPager).childCount
            while (i < childCount) {
                val childAt: View = (second as ViewPager).getChildAt(i)
                var childInsets: WindowInsetsCompat = current
                val unwrapped: WindowInsets? = current.toWindowInsets()
                var dispatched: WindowInsets? = null
                // Every child receives the same `current` insets, not what an earlier sibling left
                // over.
                if (unwrapped != null && ViewCompat.Api20Impl.dispatchApplyWindowInsets(childAt, unwrapped)
                                .also { dispatched = it } != unwrapped) {
                    childInsets = WindowInsetsCompat.toWindowInsetsCompat(dispatched!!, childAt)
                }
                val childImpl: WindowInsetsCompat.Impl = childInsets.mImpl
                // Each side keeps the smallest value seen. If the pager's top is 48 and one child
                // consumes the top down to 0, the result's top is 0.
                bounds.left = Math.min(childImpl.getSystemWindowInsets().left, bounds.left)
                bounds.top = Math.min(childInsets.getSystemWindowInsetTop(), bounds.top)
                bounds.right = Math.min(childImpl.getSystemWindowInsets().right, bounds.right)
                bounds.bottom = Math.min(childImpl.getSystemWindowInsets().bottom, bounds.bottom)
                i++
            }
        }

        // Only the system window part changes. Other inset types pass through as they are in
        // `current`.
        return current.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    constructor(port: WebMessagePort) {
        type = 11
        // Keeps the framework port in `first`. The proxy constructor below uses `second` instead.
        first = port
    }

    constructor(handler: InvocationHandler?) {
        type = 11
        // Wraps the handler as a proxy of the boundary interface.
        second = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePortBoundaryInterface::class.java,
                handler
        )
    }

    fun onTypefaceResult(result: FontRequestWorker.TypefaceResult) {
        val code: Int = result.mResult
        // Code 0 takes the value path. Any other code is handed to RequestFailedRunnable. Both run the
        // callback on the stored Handler, not the caller's thread.
        if (code == 0) {
            // Expects `first` to be the FontRequestCallback and `second` the Handler, as the
            // three-argument constructor can set them.
            val callback: FontRequestCallback = first as FontRequestCallback
            (second as Handler).post(
                    PendingDelivery(
                            this,
                            callback,
                            result.mTypeface,
                            2
                    )
            )
        } else {
            val callback: FontRequestCallback = (first as FontRequestCallback)
            (second as Handler).post(RequestFailedRunnable(this, callback, code))
        }
    }

    /**
     * LiveData receives every state through `postValue`, so observers see it asynchronously on the
     * main thread. The future completes only on SUCCESS or FAILURE and stays pending for
     * IN_PROGRESS.
     */
    fun setState(state: Operation.State) {
        (first as MutableLiveData).postValue(state)
        if (state is Operation.State.SUCCESS) {
            (second as SettableFuture).set(state)
        } else if (state is Operation.State.FAILURE) {
            (second as SettableFuture).setException(state.mThrowable)
        }
    }

    constructor(fragment: android.app.Fragment) {
        type = 14
        second = fragment
    }

    /**
     * The androidx fragment in `first` wins. The platform fragment in `second` is used only when
     * `first` is null, and null comes back when both are empty.
     */
    fun getActivity(): Activity? {
        return if (first as Fragment? != null) {
            (first as Fragment).activity
        } else if (second as android.app.Fragment? != null) {
            (second as android.app.Fragment).activity
        } else null
    }

    constructor(fragment: Fragment) {
        type = 14
        first = fragment
    }

    constructor(callable: Callable<*>) {
        type = 15
        // The latch is created before the task is submitted, so it exists when the task starts on
        // the Facebook executor. The work begins while this constructor is still running.
        second = CountDownLatch(1)
        FacebookSdk.getExecutor().execute(FutureTask(LatchedValueTask(0, this, callable)))
    }

    constructor(i: Int) {
        type = i
        // Codes 18, 19, 20 and 25 leave both slots null, and 23 gets an empty HashMap. Every other
        // code, including ones used by other constructors, takes the operation-state path below.
        when (i) {
            19 -> {

            }
            20 -> {

            }
            18 -> {

            }
            23 -> second = HashMap<Any?, Any?>()
            25 -> {
            }
            else -> {
                first = MutableLiveData()
                second = SettableFuture()
                // Every type not listed above starts with a fresh future and the initial state
                // Operation.IN_PROGRESS.
                setState(Operation.IN_PROGRESS)
            }
        }
    }

    constructor(textView: TextView) {
        type = 1
        first = textView
    }

    /**
     * Stores the SQL text under type 9 with no arguments, so `getSql` returns `s` and `bindTo`
     * binds nothing.
     */
    constructor(s: String) : this(9, s, null)

    constructor(binder: IBinder, extras: Bundle?) {
        type = 0
        // The binder is wrapped so messages can be sent to it. The extras stay in `second`
        // unchanged.
        first = Messenger(binder)
        second = extras
    }

    /**
     * Sets the URI on the stored Intent itself, so it stays there for later launches. `second`
     * supplies the optional start options bundle.
     */
    fun launchUrl(context: Context, uri: Uri?) {
        (first as Intent).data = uri
        ContextCompat.startActivity(context, first as Intent, second as Bundle?)
    }

    fun onMessageTriggered(id: Int, bundle: Bundle) {
        bundle.toString()
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
        // A message without "name" is dropped.
        val name: String? = bundle.getString("name")
        if (name != null) {
            // A missing "params" bundle becomes an empty one, so the receiver always gets a
            // non-null bundle.
            var params: Bundle? = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: AnalyticsEventReceiver?

            if ("clx" == params.getString("_o")) {
                receiver = first as AnalyticsEventReceiver?
            } else {
                receiver = second as AnalyticsEventReceiver?
            }
            receiver?.onEvent(name, params)
        }
    }

    /**
     * Builds a new registry on every call. It reads a Context and a CreationContextFactory from
     * the two providers at that moment.
     */
    override fun get(): Any {
        return MetadataBackendRegistry(
                (first as Provider<*>).get() as Context,
                (second as Provider<*>).get() as CreationContextFactory
        )
    }

    override fun getType(): String {
        return (first as RewardInfo).rewardName
    }

    /**
     * A non-numeric or null amount yields 0 with a warning. "10" gives 10, while "ten" gives 0.
     */
    override fun getAmount(): Int {
        return try {
            Integer.parseInt((first as RewardInfo).rewardAmount)
        } catch (e: Exception) {
            Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
            0
        }
    }

    // Calls the SDK's hidden method by reflection before reporting success.
    override fun onInitSuccess() {
        // Any Throwable from the reflective call is printed and swallowed, so success is still
        // reported to the callback.
        try {
            val aa = Aa()
            val declaredMethod: Method = Aa::class.java.getDeclaredMethod("b", String::class.java)
            declaredMethod.setAccessible(true)
            declaredMethod.invoke(aa, "Y+H6DFttYrPQYcIBiQKwJQKQYrN=")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        (first as InitializationCompleteCallback).onInitializationSucceeded()
    }

    override fun onInitFail(message: String) {
        // Wraps the SDK's message in adapter error code 105 before passing it on. The same error
        // is also logged.
        val adError: AdError = MintegralConstants.createAdapterError(105, message)
        (first as InitializationCompleteCallback).onInitializationFailed(adError.message)
        Log.w(MintegralMediationAdapter.TAG, adError.toString())
    }

    override fun getSql(): String {
        return first as String
    }

    /**
     * Acts as both stages of sending cached reports. Any type other than 28 submits a job to the
     * controller's background worker. Type 28 receives the settings and does the sending.
     */
    override fun then(result: Any?): Task<Any?> {
        when (type) {
            28 -> {
                // Null settings resolve to null without sending, so cached reports wait for a
                // later run.
                return if (result as Settings? == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    Tasks.forResult(null)
                } else {
                    // The controller is reached through the job's continuation, whose `second`
                    // must hold it.
                    CrashlyticsController.logAnalyticsAppExceptionEvents(
                            ((second as UnsentReportsJob).continuation as MultiRole).second as CrashlyticsController)
                    val controller = ((second as UnsentReportsJob).continuation as MultiRole).second as CrashlyticsController
                    // Reports are sent on the executor in `first`. Then `unsentReportsHandled` is
                    // completed, and `trySetResult` has no effect if it was already set.
                    controller.reportingCoordinator.sendReports(null, first as Executor)
                    controller.unsentReportsHandled.trySetResult(null)
                    Tasks.forResult(null)
                }
            }
            else -> {
                // The incoming result must be a Boolean or null. It is passed into the job
                // unchanged.
                return (second as CrashlyticsController).backgroundWorker.submitTask(UnsentReportsJob(2, this, result as Boolean?))
            }
        }
    }

    /**
     * Ignores the finished task and returns the Callable's result. An exception thrown by `call`
     * fails the continuation task.
     */
    override fun then(task: Task<Any?>): Any? {
        return (first as Callable<*>).call()
    }

}
