package com.mbridge.msdk.dycreator.baseview

import android.widget.RelativeLayout

import com.ironsource.sdk.model.ErrorInfo
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.foundation.controller.ContextHolder
import com.mbridge.msdk.foundation.tools.DensityUtils
import com.mbridge.msdk.foundation.tools.LogUtils
import config.ContextConfig
import config.ContextConfigBuilder
import config.ContextSource
import descriptors.Descriptor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.internal.MainDispatcherFactory
import matching.DescriptorMatcher

import java.util.Arrays
import java.util.ServiceConfigurationError

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

internal object BaseViewUtils {

    /**
     * These name lookups take 1-based codes; codes outside the table give the string "null".
     */
    @JvmStatic
    fun queueStateName(state: Int): String = when(state) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }

    @JvmStatic
    fun overflowStrategyName(strategy: Int): String = when(strategy) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }

    @JvmStatic
    fun apiVersionName(version: Int): String = when(version) {
        1 -> "V1"
        2 -> "V2"
        else -> "null"
    }

    @JvmStatic
    fun tokenTypeFromName(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "DEFAULT_APP_CHECK_TOKEN") {
            return 1
        }
        if (name == "UNKNOWN_APP_CHECK_TOKEN") {
            return 2
        }
        throw IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$name")
    }

    @JvmStatic
    fun compactionFromName(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "AUTO") {
            return 1
        }
        if (name == "TEXT") {
            return 2
        }
        if (name == "BYTE") {
            return 3
        }
        if (name == "NUMERIC") {
            return 4
        }
        throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$name")
    }

    @JvmStatic
    fun parseCompaction(compactionName: String?): Int = compactionFromName(compactionName)

    @JvmStatic
    fun indexToLong(index: Int): Long = when(index) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun clockTypeName(type: Int): String = when(type) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }

    /**
     * Converts [dp] to pixels using the controller's context.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // The result depends on the context that ContextHolder holds at call time.
        val context = ContextHolder.getInstance().getContext()
        return DensityUtils.dpToPx(context, dp)
    }

    /**
     * Logs the three concatenated parts under [tag] and creates an [ErrorInfo] from [value].
     */
    @JvmStatic
    fun logAndCreate(suffix: String, prefix: String, message: String, tag: String, value: String): ErrorInfo {
        // The log text is suffix, prefix, message in that order; the ErrorInfo is built from value
        // alone.
        Logger.i(tag, "$suffix$prefix$message")
        return ErrorInfo(value)
    }

    /**
     * Concatenates two Strings with a specific Char at the end.
     * @param prefix The initial String to build upon.
     * @param suffix The String to be appended.
     * @param separator The Char to append at the end.
     * @return The resulting String.
     */
    @JvmStatic
    fun concatWithChar(prefix: String, suffix: String, separator: Char): String {
        // The separator goes last, so ("a", "b", '/') gives "ab/".
        return prefix + suffix + separator
    }

    /**
     * Concatenates four String objects into a single String.
     * @param s1 The first String part.
     * @param s2 The second String part.
     * @param s3 The third String part.
     * @param s4 The fourth String part.
     * @return The concatenated String.
     */
    @JvmStatic
    fun concatFour(s1: String, s2: String, s3: String, s4: String): String {
        return s1 + s2 + s3 + s4
    }

    /**
     * Concatenates five String objects into a single String.
     * @param s1 The first String part.
     * @param s2 The second String part.
     * @param s3 The third String part.
     * @param s4 The fourth String part.
     * @param s5 The fifth String part.
     * @return The concatenated String.
     */
    @JvmStatic
    fun concatFive(s1: String, s2: String, s3: String, s4: String, s5: String): String {
        return s1 + s2 + s3 + s4 + s5
    }

    /**
     * Creates a new [StringBuilder] and immediately appends the provided String.
     * @param input The String to start the builder with.
     * @return The newly created [StringBuilder].
     */
    @JvmStatic
    fun newBuilderOf(input: String): StringBuilder {
        return StringBuilder().append(input)
    }

    /**
     * Creates a new [StringBuilder] containing two concatenated Strings.
     * @param s1 The first String part.
     * @param s2 The second String part.
     * @return The newly created [StringBuilder].
     */
    @JvmStatic
    fun newBuilderPair(s1: String, s2: String): StringBuilder {
        return StringBuilder().append(s1).append(s2)
    }

    /**
     * Creates a new [StringBuilder] containing five concatenated Strings.
     * @param s1 The first String part.
     * @param s2 The second String part.
     * @param s3 The third String part.
     * @param s4 The fourth String part.
     * @param s5 The fifth String part.
     * @return The newly created [StringBuilder].
     */
    @JvmStatic
    fun newBuilderFive(
        s1: String,
        s2: String,
        s3: String,
        s4: String,
        s5: String
    ): StringBuilder {
        return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
    }

    /**
     * Appends [index] to [prefix], appends the result to [target] and starts a new builder with [postfix].
     */
    @JvmStatic
    fun appendIndexAndCreate(
        prefix: StringBuilder,
        index: Int,
        target: StringBuilder,
        postfix: String
    ): StringBuilder {
        // Both builders passed in are changed: prefix gets the index and target gets the whole of
        // prefix, e.g. prefix "x", index 2 leaves target ending in "x2".
        prefix.append(index)
        target.append(prefix.toString())
        return StringBuilder(postfix)
    }

    /**
     * Iterator over the bundled [CoroutineExceptionHandler] implementations.
     */
    @JvmStatic
    fun loadServiceHandlers(): Iterator<CoroutineExceptionHandler> {
        // Any failure while building the handler is rethrown as ServiceConfigurationError, the
        // error ServiceLoader callers expect.
        val implementations = try {
            Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler())
        } catch (exc: Throwable) {
            throw ServiceConfigurationError(exc.message, exc)
        }

        return implementations.iterator()
    }

    @JvmStatic
    fun buildConfig(context: ContextSource, builder: ContextConfigBuilder): ContextConfig {
        builder.setSource(context.getContext())
        return builder.build()
    }

    @JvmStatic
    fun addRuleForSubstring(container: String, startIndex: Int, receiver: RelativeLayout.LayoutParams, verb: Int) {
        // The rule anchor id is the hash of the tail of container, e.g. "abc" with startIndex 1
        // uses "bc".hashCode(); a startIndex past the end throws.
        receiver.addRule(verb, container.substring(startIndex).hashCode())
    }

    @JvmStatic
    fun logInfo(prefix: String, index: Int, tag: String) {
        LogUtils.info(tag, "$prefix$index")
    }

    @JvmStatic
    fun logError(prefix: String, error: Throwable, tag: String) {
        // The Throwable is formatted by its toString, which includes the class name.
        LogUtils.error(tag, "$prefix$error")
    }

    @JvmStatic
    fun logErrorMessage(error: Throwable, builder: StringBuilder, tag: String) {
        // A Throwable with no message appends the text "null".
        LogUtils.info(tag, builder.append(error.message).toString())
    }

    /**
     * Throws a [ClassCastException] when an element is present.
     */
    @JvmStatic
    fun checkNoElement(element: CoroutineContext.Element?) {
        // Only a null element passes.
        if (element != null) {
            throw ClassCastException()
        }
    }

    /**
     * Null-checks [matcher] and [descriptor] under the given parameter names, then tests [target].
     */
    @JvmStatic
    fun checkAndCall(
        matcher: DescriptorMatcher?,
        matcherName: String,
        descriptor: Descriptor?,
        descriptorName: String,
        target: Descriptor
    ): Boolean {
        // Each check throws NullPointerException naming the given parameter; the match itself is
        // made against target.
        Intrinsics.checkNotNullParameter(matcher, matcherName)
        Intrinsics.checkNotNullParameter(descriptor, descriptorName)
        return matcher!!.matches(target)
    }

    /**
     * Iterator over the bundled [MainDispatcherFactory] implementations.
     */
    @JvmStatic
    fun loadCoroutineServices(): Iterator<MainDispatcherFactory> {
        val implementations = try {
            // Same wrapping as loadServiceHandlers, for the bundled factory.
            Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory())
        } catch (exc: Throwable) {
            throw ServiceConfigurationError(exc.message, exc)
        }

        return implementations.iterator()
    }

    @JvmStatic
    fun reasonName(reason: Int): String = when(reason) {
        1 -> "SERVER_RESET"
        2 -> "OTHER"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun sourceName(source: Int): String = when(source) {
        1 -> "User"
        2 -> "Server"
        else -> "null"
    }

    @JvmStatic
    fun varianceName(variance: Int): String = when(variance) {
        1 -> "INVARIANT"
        2 -> "IN"
        3 -> "OUT"
        else -> "null"
    }

    @JvmStatic
    fun errorCodeName(code: Int): String = when(code) {
        1 -> "OK"
        2 -> "TRANSIENT_ERROR"
        3 -> "FATAL_ERROR"
        4 -> "INVALID_PAYLOAD"
        else -> "null"
    }

    @JvmStatic
    fun dataChangeName(change: Int): String = when(change) {
        1 -> "CHILD_REMOVED"
        2 -> "CHILD_ADDED"
        3 -> "CHILD_MOVED"
        4 -> "CHILD_CHANGED"
        5 -> "VALUE"
        else -> "null"
    }
}
