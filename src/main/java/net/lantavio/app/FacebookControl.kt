/*
 * Connects native code to the Facebook SDK: native code calls the static companion functions,
 * which act on the one instance held in sFacebookControl, and results go back through the external
 * Reply functions. The activity constructor must run first to set sFacebookControl and mActivity.
 * DoInitializeFacebook then builds the event logger and callback manager on the UI thread and sets
 * mIsInitialized, which gates the lifecycle hooks and the logging calls. Login and game-request
 * dialogs report through mCallbackManager, which onActivityResult feeds, while the two waiting
 * flags mark a dialog still open. Graph requests run through executeAsync, and the query functions
 * return 1 once a request is queued and 0 when no current token exists.
 */
package net.lantavio.app

import accesstoken.AccessTokenStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import at.ixrelix.murl.MurlActivityBase
import at.ixrelix.murl.LifecycleListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginActivityResultCallback
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.model.GameRequestContent
import com.facebook.share.widget.GameRequestDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import text.StringConcat
import util.BundleUtils

/**
 * Every lifecycle hook that does work returns early until initializeFacebookSdk has set
 * mIsInitialized, so events arriving before initialization are dropped.
 */
class FacebookControl : LifecycleListener {

    private lateinit var mAppEventsLogger: AppEventsLogger
    private lateinit var mCallbackManager: CallbackManager
    /**
     * Set by DoLogInWithPermissions and cleared by each login callback; while it is true,
     * CheckLoginStatus sends nothing, so an onStart during the login UI reports no early status.
     */
    private var mWaitingForLogin = false
    /**
     * True from SendGameRequest until a dialog callback or the next onResume clears it, whichever
     * comes first, so exactly one ReplyGameRequest is sent per dialog.
     */
    private var mWaitingForGameRequest = false
    /**
     * Set only at the end of initializeFacebookSdk, after mAppEventsLogger and mCallbackManager
     * are assigned, so code that checks it can read those lateinit fields.
     */
    private var mIsInitialized = false
    private lateinit var mActivity: MurlActivityBase

    /**
     * Leaves mActivity unassigned and does not register in sFacebookControl, so any member that
     * reads mActivity throws UninitializedPropertyAccessException on such an instance.
     */
    constructor() {
    }

    /**
     * Each construction overwrites sFacebookControl, so the companion functions always act on the
     * most recently built instance; the cast throws ClassCastException for an activity that is not
     * a MurlActivityBase.
     */
    constructor(activity: Activity) {
        sFacebookControl = this
        mActivity = activity as MurlActivityBase
    }

    /**
     * Runs on the UI thread through DoInitializeFacebook; the login callback is registered before
     * mIsInitialized is set, so onActivityResult never forwards to a manager without it.
     */
    fun initializeFacebookSdk() {
        AppEventsLoggerImpl.activateApp(mActivity.application, null)
        mAppEventsLogger = AppEventsLogger(mActivity.application)

        mCallbackManager = CallbackManagerImpl()
        val loginManager = LoginManager.getInstance()
        val callbackManager = mCallbackManager
        val loginCallback = object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                // Cancel reports not logged in with no error text, the same reply CheckLoginStatus
                // gives when no token exists.
                ReplyLogin(false, false, null)
                sFacebookControl!!.mWaitingForLogin = false
            }

            override fun onError(error: FacebookException) {
                ReplyLogin(false, false, error.toString())
                sFacebookControl!!.mWaitingForLogin = false
                // Unlike onCancel, an error also calls LoginManager.logOut after the reply.
                LoginManager.getInstance().logOut()
            }

            override fun onSuccess(loginResult: LoginResult) {
                ReplyLogin(true, false, null)
                sFacebookControl!!.mWaitingForLogin = false

                // Firebase sign-in gets the new access token only after native code has been told
                // of the success.
                FirebaseControl.sFirebaseControl.SignInWithFacebook(loginResult.accessToken)
            }
        }
        // Always passes here because mCallbackManager was just assigned a CallbackManagerImpl.
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // Route results of the login request code to the login callback
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        // onActivityResult forwards every result to mCallbackManager, which looks up this map by
        // request code, so only login results reach loginCallback.
        callbackManager.callbacks.put(requestCode, LoginActivityResultCallback(loginManager, loginCallback))

        mIsInitialized = true
        // Always reports true; no path in this method replies false.
        ReplyInitialized(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Reports the login status on every start after initialization, including returns from other
     * activities.
     */
    override fun onStart() {
        if(!mIsInitialized)
            return

        CheckLoginStatus()
    }

    /**
     * A dialog that returns without any callback is reported as a cancel: null ids and null error.
     * Checked on resume, which comes after onActivityResult has delivered any callback.
     */
    override fun onResume() {
        if(!mIsInitialized)
            return

        if(mWaitingForGameRequest) {
            sFacebookControl!!.mWaitingForGameRequest = false
            ReplyGameRequest(null, null)
        }
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onRestart() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(!mIsInitialized)
            return

        // The callback manager picks the login callback or a game-request callback by request
        // code; results with a code nobody registered are not handled here.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Skipped during a login. Sends isExpired() as the expired flag, while Firebase is told logged-in
     * only for a present token whose isExpired() is false, the same test IsLoggedIn uses.
     */
    private fun CheckLoginStatus() {
        if(mWaitingForLogin)
            return

        // Example: a stored token that has expired gives ReplyLogin(true, true, null) and then
        // ReplyFacebookLoginStatus(false); no token gives ReplyLogin(false, false, null) and
        // false.
        val accessToken = AccessTokenStore.getCurrent()
        if (accessToken != null) {
            // User is logged in
            ReplyLogin(true, accessToken.isExpired(), null)
        }
        else
            ReplyLogin(false, false, null)

        FirebaseControl.ReplyFacebookLoginStatus(accessToken != null && !accessToken.isExpired())
    }

    private fun DoLogInWithPermissions(permissions: Array<String>) {
        // The spread copies the array into a list that is used both for the checks and for the
        // LoginConfiguration.
        val permissionList : Collection<String> = listOf(*permissions)
        val loginManager = LoginManager.getInstance()
        val activity = mActivity
        for (i in permissionList) {
            // Checked before any login call, so a rejected permission throws FacebookException
            // without launching the login UI.
            if (LoginManager.isPublishPermission(i)) {
                throw FacebookException(StringConcat.concat("Cannot pass a publish or manage permission (", i, ") to a request for read authorization"))
            }
        }
        // Set only after every permission passes the check, so a throw above leaves the flag false
        // and later status checks still run.
        mWaitingForLogin = true
        val loginConfig = LoginConfiguration(permissionList)
        // Only logs a warning. The login still runs through the ActivityStartActivityDelegate
        // wrapper around the activity.
        if (activity is ActivityResultRegistryOwner) {
            Log.w(LoginManager.TAG, "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().")
        }
        val loginClient = loginManager.createLoginRequestWithConfig(loginConfig)
        val startActivityDelegate = LoginManager.ActivityStartActivityDelegate(activity)
        // The login result comes back through onActivityResult to the callback registered in
        // initializeFacebookSdk, which clears mWaitingForLogin.
        loginManager.startLogin(startActivityDelegate, loginClient)
    }

    /**
     * Sends a DELETE for the request id path; with no current token, or a null or empty id,
     * nothing is sent.
     */
    private fun DeleteGameRequest(requestId: String?) {
        val accessToken = AccessTokenStore.getCurrent()
        if (accessToken != null) {
            if (requestId != null && !requestId.isEmpty()) {
                GraphRequest(
                    accessToken,
                    requestId, null, HttpMethod.DELETE,
                    object : GraphRequest.Callback {
                        override fun onCompleted(response: GraphResponse?) {
                            if (response != null) {
                                val data = response.rawResponse
                                if (data != null && !data.isEmpty()) {
                                    // The raw JSON reply is parsed into a map and its success
                                    // field is read; nothing is reported back to native code
                                    // either way.
                                    val jsonType = object : com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.type
                                    val gson = Gson()
                                    val map = gson.fromJson<Map<String, Object>>(data, jsonType)
                                    val success = map["success"] as Boolean
                                    if (!success)
                                    {
                                        val errorName = map["error"].toString()
                                    }
                                }
                            }
                        }
                    }, 0).executeAsync()
            }
        }
    }

    companion object {
        @JvmField
        var sFacebookControl : FacebookControl? = null

        @JvmStatic
        external fun ReplyInitialized(success: Boolean)

        @JvmStatic
        external fun ReplyLogin(success: Boolean, expired: Boolean, error: String?)

        @JvmStatic
        external fun ReplyGameRequest(requestIds: Array<String>?, error: String?)

        @JvmStatic
        external fun ReplyReceiveMeInfos(json: String)

        @JvmStatic
        external fun ReplyReceiveFriendList(json: String)

        @JvmStatic
        fun DoInitializeFacebook() {
            sFacebookControl!!.mActivity.runOnUiThread { sFacebookControl!!.initializeFacebookSdk() }
        }

        // Deletes the pending game requests that were sent from this app
        @JvmStatic
        fun DoCheckGameRequestedToMe(): Int {
            if(sFacebookControl == null)
                return 0

            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                // Asks for all requests sent to the current user; the caller only gets 1 for
                // queued or 0 for no instance or no token, never the result of the deletions.
                GraphRequest(
                    accessToken,
                    "/me/apprequests", null, HttpMethod.GET,
                    object : GraphRequest.Callback {
                        override fun onCompleted(response: GraphResponse?) {
                            // The instance is checked again because the callback runs later, after
                            // the request was queued.
                            if(sFacebookControl == null || response == null)
                                return
                            val data = response.rawResponse
                            if (data == null || data.isEmpty())
                                return

                            var responseMap: Map<String, Object>? = null
                            val jsonType = object : com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.type
                            val gson = Gson()
                            responseMap = gson.fromJson<Map<String, Object>>(data, jsonType)
                            if (responseMap != null && responseMap.containsKey("data")) {
                                // Example: a data entry with id "r1" whose application.id equals
                                // the app's facebook_app_id resource leads to
                                // DeleteGameRequest("r1"); entries without an application object
                                // are skipped.
                                val dataList = responseMap.get("data") as ArrayList<LinkedTreeMap<String, Any?>>?
                                if (dataList != null) {
                                    for(i in dataList) {
                                        val application = i.get("application") as LinkedTreeMap<String, Any?>?
                                        if(application != null) {
                                            val id = application.get("id") as String
                                            // The app id to match comes from the string resource
                                            // named facebook_app_id, looked up in the package name
                                            // given here.
                                            if(id == sFacebookControl!!.mActivity.getString(sFacebookControl!!.mActivity.getResources().getIdentifier("facebook_app_id", "string", "net.lantavio.wordgame"))) {
                                                val requestId = i.get("id") as String
                                                sFacebookControl!!.DeleteGameRequest(requestId)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, 0).executeAsync()

                return 1
            }
            else
                return 0
        }

        @JvmStatic
        fun DoReceiveMeInfos(fields: String): Int {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                val parameters: Bundle = BundleUtils.bundleOf("fields", fields)
                GraphRequest(
                    accessToken,
                    "/me", parameters, HttpMethod.GET,
                    object : GraphRequest.Callback {
                        override fun onCompleted(response: GraphResponse?) {
                            if (response != null) {
                                val data = response.rawResponse
                                if (data != null && !data.isEmpty())
                                {
                                    // The raw JSON body is passed on unparsed, so native code must
                                    // handle Graph API errors found in it.
                                    ReplyReceiveMeInfos(data)
                                    return
                                }
                            }
                            // An empty string tells native code that no usable response arrived.
                            ReplyReceiveMeInfos("")
                        }
                    }, 0).executeAsync()

                return 1
            }
            else
                return 0
        }


        @JvmStatic
        fun DoReceiveFriendList(fields: String): Int {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                val parameters: Bundle = BundleUtils.bundleOf("fields", fields)
                GraphRequest(
                    accessToken,
                    "/me/friends", parameters, HttpMethod.GET,
                    object : GraphRequest.Callback {
                        override fun onCompleted(response: GraphResponse?) {
                            if (response != null) {
                                val data = response.rawResponse
                                if (data != null && !data.isEmpty())
                                {
                                    ReplyReceiveFriendList(data)
                                    return
                                }
                            }
                            ReplyReceiveFriendList("")
                        }
                    }, 0).executeAsync()

                return 1
            }
            else
                return 0
        }


        @JvmStatic
        fun LogEvent(eventName: String) {
            if(sFacebookControl == null || !sFacebookControl!!.mIsInitialized)
                return

            // Calls are skipped while CrashShieldHandler reports this logger as crashing. Any
            // Throwable is handed to CrashShieldHandler instead of reaching the caller.
            val loggerImpl = sFacebookControl!!.mAppEventsLogger.loggerImpl
            if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                try {
                    loggerImpl.logEvent(null, eventName)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, loggerImpl)
                }
            }
        }

        @JvmStatic
        fun LogEventWithParam(eventName: String, paramName: String, paramValue: String) {
            if(sFacebookControl == null || !sFacebookControl!!.mIsInitialized)
                return

            sFacebookControl!!.mAppEventsLogger.loggerImpl.logEvent(BundleUtils.bundleOf(paramName, paramValue), eventName)
        }

        @JvmStatic
        fun LogEventWithJsonParams(eventName: String, json: String): Int {
            if(sFacebookControl == null || !sFacebookControl!!.mIsInitialized)
                return 0

            val jsonType = object : com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.type
            // LONG_OR_DOUBLE makes JSON integers parse as Long and other numbers as Double, which
            // decides the Bundle type below.
            val gson = GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create()
            val map = gson.fromJson<Map<String, Object>>(json, jsonType)
            val bundle = Bundle()
            // Example: {"level":3,"score":2.5,"won":true,"name":"x","tags":[1]} becomes level=3L,
            // score="2.5", won=1L, name="x" and tags="", since arrays and objects fall to the
            // empty-string case.
            for ((key, value) in map) {
                if (value is Boolean) {
                    if(value)
                        bundle.putLong(key, 1L)
                    else
                        bundle.putLong(key, 0L)
                }
                else if (value is Long)
                    bundle.putLong(key, value)
                else if (value is Double)
                    bundle.putString(key, value.toString())
                else if (value is String)
                    bundle.putString(key, value.toString())
                else
                    bundle.putString(key, "")
            }

            sFacebookControl!!.mAppEventsLogger.loggerImpl.logEvent(bundle, eventName)
            return 1
        }

        @JvmStatic
        fun IsLoggedIn(): Boolean {
            val accessToken = AccessTokenStore.getCurrent()
            return accessToken != null && !accessToken.isExpired()
        }

        @JvmStatic
        fun LogInWithPermissions(permissions: Array<String>) {
            if(sFacebookControl == null)
                return

            sFacebookControl!!.DoLogInWithPermissions(permissions)
        }

        @JvmStatic
        fun LogOut() {
            LoginManager.getInstance().logOut()
            FirebaseControl.sFirebaseControl.SignOutFromFacebook()
        }

        @JvmStatic
        fun GetUserId(): String? {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                return accessToken.userId
            }
            else
                return null
        }

        @JvmStatic
        fun GetAppId(): String? {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                return accessToken.applicationId
            }
            else
                return null
        }

        @JvmStatic
        fun SetLimitAnalyticsData(limit: Boolean) {
            if(sFacebookControl == null)
                return

            sFacebookControl!!.mActivity.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("limitEventUsage", limit).apply()
        }

        @JvmStatic
        fun IsAnalyticsDataLimited(): Int {
            if(sFacebookControl == null)
                return 0

            if(FacebookSdk.getLimitEventAndDataUsage(sFacebookControl!!.mActivity))
                return 1
            else
                return 0
        }

        @JvmStatic
        fun GetPermissions(): Array<String>? {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                val permissionList = accessToken.permissions
                return permissionList.toTypedArray()
            }
            else
                return null
        }

        @JvmStatic
        fun GetDeclinedPermissions(): Array<String>? {
            val accessToken = AccessTokenStore.getCurrent()
            if (accessToken != null) {
                val permissionList = accessToken.declinedPermissions
                return permissionList.toTypedArray()
            }
            else
                return null
        }

        @JvmStatic
        fun SendGameRequest(message: String, title: String) {
            if(sFacebookControl == null)
                return

            val gameRequestContent = GameRequestContent(GameRequestContent.Builder().apply {
                this.message = message
                this.title = title
                // APP_NON_USERS limits the friend picker to people who do not use the app yet.
                filters = GameRequestContent.Filters.APP_NON_USERS
            })

            // Set before the dialog is shown so onResume can detect a return without a callback.
            // Every callback path clears it before replying.
            sFacebookControl!!.mWaitingForGameRequest = true
            // Results come back under DEFAULT_REQUEST_CODE through onActivityResult and the shared
            // callback manager.
            val gameRequestDialog = GameRequestDialog(sFacebookControl!!.mActivity, GameRequestDialog.DEFAULT_REQUEST_CODE)
            val callbackManager = sFacebookControl!!.mCallbackManager
            val callback = object : FacebookCallback<GameRequestDialog.Result> {
                override fun onCancel() {
                    sFacebookControl!!.mWaitingForGameRequest = false
                    ReplyGameRequest(null, null)
                }

                override fun onError(error: FacebookException) {
                    sFacebookControl!!.mWaitingForGameRequest = false
                    ReplyGameRequest(null, error.toString())
                }

                override fun onSuccess(result: GameRequestDialog.Result) {
                    val requestIds = result.requestIds
                    // The request ids list is copied into an array for native code before the flag
                    // is cleared.
                    val strings = requestIds.toTypedArray()
                    sFacebookControl!!.mWaitingForGameRequest = false
                    ReplyGameRequest(strings, null)
                }
            }
            // Always passes, since initializeFacebookSdk assigns a CallbackManagerImpl. Calling this
            // before initialization throws UninitializedPropertyAccessException instead.
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // Only the first callback manager registered on the dialog is used
            val registeredManager = gameRequestDialog.callbackManager
            if (registeredManager == null) {
                gameRequestDialog.callbackManager = callbackManager
            } else if (registeredManager !== callbackManager) {
                Log.w("FacebookDialog", "You're registering a callback on a Facebook dialog with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.")
            }
            // Registers the callback in the shared manager under this dialog's request code; it
            // must come before show, or the result would arrive with no callback to take it.
            gameRequestDialog.registerCallbackImpl(callbackManager, callback)
            gameRequestDialog.show(gameRequestContent)
        }
    }
}
