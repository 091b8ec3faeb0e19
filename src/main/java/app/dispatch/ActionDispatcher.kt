/*
 * Bundles many small callbacks into one class, where the constructor's `action` number picks the
 * behaviour inside each interface method. `apply` serves the SQLite event store: it turns lock and
 * open failures into exceptions and reads transport contexts and single longs from cursors.
 * `onCompleted` reacts to resolved feature flags by switching on SDK subsystems. Action 3 chains
 * further flag checks by handing new instances with actions 17, 18 and 19 to `FeatureManager`.
 * `create` builds Firebase components from a container, and `fromBundle` restores video
 * Bundleables. The only per-instance state is `action`; everything else it touches is static
 * manager state.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log

import androidx.activity.result.ActivityResultCallback

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsManager
import com.facebook.appevents.AppEventsSettingsCallback
import com.facebook.appevents.FeatureStartTask
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.cloudbridge.CloudBridgeSettingsCallback
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.integrity.MACARuleMatchingManager
import com.facebook.appevents.integrity.ProtectedModeManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.ReportFileFilter
import com.facebook.internal.instrument.ReportUploadCallback
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.NewestFirstComparator
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject


/**
 * The meaning of `action` depends on which interface method is called. For example, 3 in `onCompleted`
 * registers the crash, error and ANR features, but 3 in `create` returns `ExecutorsRegistrar.LITE_EXECUTOR`.
 * The same number must not be assumed to mean the same thing across methods.
 */
class ActionDispatcher(val action: Int) : ComponentFactory, Bundleable.Creator<Bundleable>, FeatureManager.Callback, ActivityResultCallback<Any?>, TransportScheduleCallback,
        SQLiteEventStore.Function {

    /**
     * Actions 25 and 27 work as a pair. Action 25 runs the query and passes the cursor to a new
     * instance with action 27, which maps the rows. Actions 26 and 28 and the else branch each
     * read one step from a cursor they are given.
     */
    override fun apply(o: Any?): Any? {
        return when (action) {
            23 -> {
                // Actions 23 and 24 never return normally. They rethrow `o` as the cause of a
                // SynchronizationException, so the caller sees both the timeout message and the
                // underlying failure.
                throw SynchronizationException(
                    "Timed out while trying to acquire the lock.",
                    o as Throwable?
                )
            }
            24 -> {
                throw SynchronizationException("Timed out while trying to open db.", o as Throwable?)
            }
            // Action 25 needs a SQLiteDatabase. The join keeps only contexts that have at least
            // one row in `events`, and `distinct` collapses repeats. For example, three events
            // with context ids 4, 4 and 7 yield two contexts. The list comes from the action-27
            // mapper through `tryWithCursor`.
            25 -> {
                SQLiteEventStore.tryWithCursor(
                    (o as SQLiteDatabase).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    ActionDispatcher(27)
                ) as List<*>
            }
            // Action 26 reads column 0 of the next row as a long and returns 0 when no row is
            // left. The else branch reads the same value but returns null on an empty cursor, so
            // its callers can tell "no row" from a stored 0.
            26 -> {
                val cursor = o as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            // Action 27 consumes every remaining row and builds one TransportContext per row.
            // Column 0 (`_id`) is selected by the query but not read here. Columns 1 to 3 supply
            // backend name, priority and extras.
            27 -> {
                val cursor = o as Cursor
                val arrayList = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    // The stored integer is turned back into a Priority through
                    // `PriorityMapping.valueOf`, so it must be a value that mapping knows.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A NULL extras column stays null on the builder. Only a stored value is
                    // Base64-decoded, with the DEFAULT flag.
                    var decode: ByteArray? = null
                    if (string != null) {
                        decode = Base64.decode(string, Base64.DEFAULT)
                    }
                    builder.extras = decode
                    arrayList.add(builder.build())
                }
                arrayList
            }
            // Action 28 moves the cursor forward by one row and returns whether a row was there.
            // An empty result gives false.
            28 -> {
                (o as Cursor).moveToNext()
            }
            else -> {
                // Reached by any action not listed above, for example 0 or 29. It returns null for
                // an empty cursor instead of 0.
                val cursor = o as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else null
            }
        }
    }

    // Each action enables one SDK feature once its feature flag has been resolved.
    override fun onCompleted(enabled: Boolean) {
        // Any action without its own branch, including 19, runs the ANR branch at the end. Every
        // branch does nothing when `enabled` is false, except action 16.
        when (action) {
            // The three report features are only chained when the flag is on and auto-logging of
            // app events is enabled. Each `checkFeature` gets a fresh instance, whose own
            // `onCompleted` later runs the branch for 17, 18 or the else branch for 19.
            3 -> {
                if (enabled && UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, ActionDispatcher(17))
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ActionDispatcher(18))
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, ActionDispatcher(19))
                }
            }
            4 -> {
                // Each guarded branch checks `CrashShieldHandler.isObjectCrashing` before running.
                // Anything it throws is passed to `CrashShieldHandler.handleThrowable` instead of
                // escaping into the flag callback.
                if (enabled && !CrashShieldHandler.isObjectCrashing(AppEventsManager::class.java)) {
                    try {
                        // The settings callback is added before `loadAppSettingsAsync` starts the
                        // load, so it is already in the list when the load reports back.
                        FetchedAppSettingsManager.fetchedAppSettingsCallbacks.add(
                            AppEventsSettingsCallback(),
                        )
                        FetchedAppSettingsManager.loadAppSettingsAsync()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventsManager::class.java)
                    }
                }
            }
            // Actions 5, 6 and 7 only ever set their SDK flag to true. A false result leaves the
            // current value as it is.
            5 -> {
                if (enabled) {
                    FacebookSdk.hasCustomTabsPrefetching = true
                }
            }
            6 -> {
                if (enabled) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true
                }
            }
            7 -> {
                if (enabled) {
                    FacebookSdk.bypassAppSwitch = true
                }
            }
            8 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                    try {
                        // The inner catch absorbs any Exception from submitting the task to the
                        // executor. Only Throwables that are not Exceptions reach the crash-shield
                        // handler.
                        try {
                            FacebookSdk.getExecutor().execute(FeatureStartTask(6))
                        } catch (e: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, MetadataIndexer::class.java)
                    }
                }
            }
            9 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(RestrictiveDataManager::class.java)) {
                    try {
                        // The flag is set before `initialize` runs, so it is already true while
                        // initialization happens.
                        RestrictiveDataManager.enabled = true
                        RestrictiveDataManager.INSTANCE.initialize()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, RestrictiveDataManager::class.java)
                    }
                }
            }
            10 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        // The model work runs through `runOnNonUiThread` rather than directly in
                        // this callback.
                        Utility.runOnNonUiThread(FeatureStartTask(12))
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            11 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(EventDeactivationManager::class.java)) {
                    try {
                        EventDeactivationManager.enabled = true
                        EventDeactivationManager.INSTANCE.initialize()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventDeactivationManager::class.java)
                    }
                }
            }
            12 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(InAppPurchaseManager::class.java)) {
                    try {
                        // `enabled` here is an atomic holder, so it is set with `set(true)` rather
                        // than plain assignment. Tracking starts only after the flag is on.
                        InAppPurchaseManager.enabled.set(true)
                        InAppPurchaseManager.startTracking()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, InAppPurchaseManager::class.java)
                    }
                }
            }
            13 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(ProtectedModeManager::class.java)) {
                    try {
                        ProtectedModeManager.enabled = true
                        ProtectedModeManager.INSTANCE.loadStandardParams()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ProtectedModeManager::class.java)
                    }
                }
            }
            14 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(MACARuleMatchingManager::class.java)) {
                    try {
                        // Two crash-shield scopes are in play. The outer one is keyed by the class
                        // and the inner one by the singleton instance. A failure while fetching
                        // settings is recorded against the instance and does not skip the enabled
                        // check below.
                        val config = MACARuleMatchingManager.INSTANCE
                        if (!CrashShieldHandler.isObjectCrashing(config)) {
                            try {
                                val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    // `MACARules` is left unchanged when `queryAppSettings` returns
                                    // null. The check below then decides from whatever value
                                    // `MACARules` already held.
                                    MACARuleMatchingManager.MACARules = settings.MACARuleMatchingSetting
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, config)
                            }
                        }
                        // Matching is enabled only when rules are present, whether they were just
                        // fetched or were held from before. If rules are null, `enabled` is not
                        // touched.
                        if (MACARuleMatchingManager.MACARules != null) {
                            MACARuleMatchingManager.enabled = true
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, MACARuleMatchingManager::class.java)
                    }
                }
            }
            // Action 15 sends an asynchronous GET to `<application id>/cloudbridge_settings`, for
            // example `123/cloudbridge_settings`, and `CloudBridgeSettingsCallback(0)` handles the
            // reply. Only a JSONException is caught, and its stack trace is logged under
            // APP_EVENTS.
            15 -> {
                if (enabled) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        val callback = CloudBridgeSettingsCallback(0)
                        val request = GraphRequest(
                            null,
                            String.format("%s/cloudbridge_settings", FacebookSdk.getApplicationId()),
                            null,
                            HttpMethod.GET,
                            callback, 0,
                        )
                        Logger.log(
                            behavior,
                            "t2.d",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.executeAsync()
                    } catch (e: JSONException) {
                        Logger.log(
                            behavior,
                            "t2.d",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString()
                        )
                    }
                }
            }
            16 -> {
                if (enabled) {
                    // Unlike the other branches, this one also handles `enabled == false`, so
                    // codeless tracking can be switched off again.
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.isCodelessEnabled.set(true)
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, CodelessManager::class.java)
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.isCodelessEnabled.set(false)
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, CodelessManager::class.java)
                        }
                    }
                }
            }
            17 -> {
                if (enabled) {
                    // The lock on `CrashHandler.lock` serializes handler installation. Pending
                    // reports are sent first, and only when auto-logging is on. The instance check
                    // keeps a second call from wrapping the CrashHandler inside another one. The
                    // previous default handler is passed to the new one before it replaces it as
                    // the default.
                    synchronized(CrashHandler.lock) {
                        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                            CrashHandler.sendExceptionReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(
                                CrashHandler.TAG,
                                "Already enabled!"
                            )
                        } else {
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.instance =
                                CrashHandler(previousHandler)
                            Thread.setDefaultUncaughtExceptionHandler(
                                CrashHandler.instance
                            )
                        }
                    }
                    // The crash-shield part runs only when the CrashShield feature flag is on.
                    // Uploading stored reports also needs auto-logging enabled and data processing
                    // not restricted. `CrashShieldHandler.enabled` is set to true whether or not
                    // anything was uploaded.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enabled = true
                        if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                            val reportDir = InstrumentUtility.getInstrumentReportDir()
                            val reportFiles: Array<File> =
                                if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(5)) ?: arrayOf()
                            val requests = ArrayList<GraphRequest>()

                            for (reportFile in reportFiles) {
                                // Invalid reports are skipped. A JSONException while building the
                                // payload drops only that one report, and the remaining files are
                                // still processed.
                                val report = InstrumentData.Builder.load(reportFile)
                                if (report.isValid()) {
                                    val payload = JSONObject()

                                    try {
                                        // Each request body is a JSON object holding the report's
                                        // string form under `crash_shield`. It is posted to
                                        // `<application id>/instruments` with
                                        // `ReportUploadCallback(report, 3)` bound to that report.
                                        payload.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(
                                            GraphRequest.newPostRequest(
                                                null,
                                                path,
                                                payload,
                                                ReportUploadCallback(report, 3)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }

                            // All requests go out as one batch on the SDK executor. Nothing is
                            // sent when no report was valid, which also keeps the batch non-empty
                            // for `Validate`.
                            if (!requests.isEmpty()) {
                                val batch = GraphRequestBatch(requests)
                                Validate.notEmptyAndContainsNoNulls(batch)
                                GraphRequestAsyncTask(batch)
                                    .executeOnExecutor(
                                        FacebookSdk.getExecutor()
                                    )
                            }
                        }

                        CrashShieldHandler.enabled = true
                    }

                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }
            18 -> {
                if (enabled) {
                    // Error reports go through the same auto-logging and data-processing gate as
                    // crash-shield uploads. Files are found with `ReportFileFilter(6)`, and each
                    // file is read back by its name.
                    if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        val reportFiles: Array<File> =
                            if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(6))
                        val reports = ArrayList<ErrorReportData>()

                        for (reportFile in reportFiles) {
                            val report = ErrorReportData()
                            val name = reportFile.name
                            report.filename = name
                            val json = InstrumentUtility.readFile(name)
                            if (json != null) {
                                // `optLong` turns a missing timestamp key into 0 rather than null.
                                // A report is kept only if, after reading, both `errorMessage` and
                                // `timestamp` are non-null.
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage =
                                    json.optString("error_message", null)
                            }

                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }

                        // Sorting is skipped for zero or one report, since there is nothing to
                        // order. Otherwise the list is ordered with `NewestFirstComparator(9)`
                        // before it is trimmed.
                        val comparator = NewestFirstComparator(9)
                        if (reports.size > 1) {
                            Collections.sort(reports, comparator)
                        }

                        val array = JSONArray()
                        var i = 0

                        // At most 1000 reports are sent at once.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            ++i
                        }

                        // The array is sent under the `error_reports` key.
                        // `ReportUploadCallback(reports, 4)` is given the whole kept list.
                        InstrumentUtility.sendReports(
                            "error_reports",
                            array,
                            ReportUploadCallback(reports, 4)
                        )
                    }
                }
            }
            else -> {
                // The ANR branch locks on the ANRHandler class. `getAndSet(true)` lets only the
                // first enabled call send pending ANR reports and schedule the detector, and later
                // calls see true and skip both. The detector runnable starts at once and then runs
                // 500 ms after each previous run finishes.
                if (enabled) {
                    synchronized(ANRHandler::class.java) {
                        if (!CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                            try {
                                if (!ANRHandler.enabled.getAndSet(true)) {
                                    if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                        ANRHandler.sendANRReports()
                                    }
                                    if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                                        try {
                                            ANRDetector.scheduledExecutorService.scheduleWithFixedDelay(
                                                ANRDetector.anrDetectorRunnable,
                                                0L,
                                                500,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (th: Throwable) {
                                            CrashShieldHandler.handleThrowable(th, ANRDetector::class.java)
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, ANRHandler::class.java)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Component factory. The action picks which registrar builds the instance from the container.
     * Any number above 15 falls through to `FirebaseSessionsRegistrar.createSessionLifecycle`.
     */
    override fun create(container: ComponentContainer): Any? {
        // Actions 1 to 3 take the current executor from the registrar's holder, and action 4
        // returns the shared UI executor. Every other action delegates to a registrar factory
        // method with the container.
        return when (action) {
            0 -> AbtRegistrar.createAbt(container)
            1 -> ExecutorsRegistrar.BG_EXECUTOR.get()
            2 -> ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            3 -> ExecutorsRegistrar.LITE_EXECUTOR.get()
            4 -> UiExecutor.INSTANCE
            5 -> DatabaseRegistrar.createDatabase(container)
            6 -> TransportRegistrar.createDefaultTransport(container)
            7 -> TransportRegistrar.createLegacyTransport(container)
            8 -> TransportRegistrar.createTransport(container)
            9 -> FirebaseInstallationsRegistrar.createInstallations(container)
            10 -> {
                // Collects every LibraryVersion component the container provides. The publisher
                // builds its user-agent data from this set.
                val set = container.setOf(LibraryVersion::class.java)
                var registry = GlobalLibraryVersionRegistrar.INSTANCE
                // Double-checked lazy creation. The second read inside the lock keeps two threads
                // from each creating and publishing their own GlobalLibraryVersionRegistrar.
                if (registry == null) {
                    synchronized(GlobalLibraryVersionRegistrar::class.java) {
                        registry = GlobalLibraryVersionRegistrar.INSTANCE
                        if (registry == null) {
                            registry = GlobalLibraryVersionRegistrar(0)
                            GlobalLibraryVersionRegistrar.INSTANCE = registry
                        }
                    }
                }

                // Every call builds a new DefaultUserAgentPublisher, but all of them share the single
                // GlobalLibraryVersionRegistrar instance.
                DefaultUserAgentPublisher(set, registry)
            }
            11 -> FirebaseSessionsRegistrar.createSessionFirelog(container)
            12 -> FirebaseSessionsRegistrar.createSessionSettings(container)
            13 -> FirebaseSessionsRegistrar.createSessionDatastore(container)
            14 -> FirebaseSessionsRegistrar.createSessionGenerator(container)
            15 -> FirebaseSessionsRegistrar.createSessions(container)
            else -> FirebaseSessionsRegistrar.createSessionLifecycle(container)
        }
    }

    /**
     * The result must be a `CallbackManager.ActivityResultParameters`. Any other type, and also
     * null, makes the cast fail with an exception.
     */
    override fun onActivityResult(result: Any?) {
        val result = result as CallbackManager.ActivityResultParameters
        val shouldLogLogin = LoginButton.z
    }

    override fun onSchedule(error: Exception?) {
    }

    /**
     * Action 0 restores a ColorInfo. Every other action restores a VideoSize.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable? {
        return when (action) {
            // The bundle is passed through unchanged, so null handling is left to
            // `ColorInfo.fromBundle` and `VideoSize.fromBundle`.
            0 -> ColorInfo.fromBundle(bundle)
            else -> VideoSize.fromBundle(bundle)
        }
    }
}
