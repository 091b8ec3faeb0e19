/*
 * Connects a native layer to Firebase analytics, authentication, remote config, storage downloads
 * and four Realtime Database connections. The native side calls the static entry points, which
 * reach the single live instance through sFirebaseControl. Results go back through the native
 * Reply* methods. Asynchronous operations usually reply BUSY at once and send the final status
 * when their listener fires. The activity must construct the object and call onCreate before
 * onStart; onCreate builds the services and the DatabaseConnector table. Every auth outcome ends
 * in AuthUser, which caches the user, reports the login state and repoints the per-user database.
 * Database writes and reads take a connector reference that the matching result handler releases.
 */
package net.lantavio.app;

import accesstoken.AccessTokenStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import at.ixrelix.murl.MurlActivityBase;
import at.ixrelix.murl.LifecycleListener;

import com.facebook.AccessToken;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.AuthStateListenerTask;
import com.google.firebase.auth.DeleteUserCallback;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInCallback;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoConnectionTask;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.DoubleNode;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.LongNode;
import com.google.firebase.database.snapshot.PathIndex;
import com.google.firebase.remoteconfig.EmptyResultContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.CallListenerTask;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.StorageTaskRunnable;
import com.google.firebase.storage.StorageTaskScheduler;
import com.google.firebase.storage.internal.Slashes;
import com.google.firebase.storage.internal.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.FirebaseLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lifecycle callbacks must arrive with onCreate before onStart, because onStart dereferences mAuth
 * and mAuthListener, which only onCreate assigns.
 */
public class FirebaseControl implements LifecycleListener {

    /**
     * Set by the Activity constructor through a cast. It serves as the lifecycle scope for task
     * listeners and as the source of resources and the files directory.
     */
    private MurlActivityBase mActivity;

    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseStorage mStorage;
	
	private FirebaseAuth mAuth;

	/**
	 * Created in onCreate, added to mAuth in onStart and removed in onStop, so auth state
	 * callbacks only arrive between start and stop.
	 */
	private FirebaseAuth.AuthStateListener mAuthListener;

	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	
	/**
	 * The project id string read in onCreate. It prefixes the generated database URLs and is
	 * passed to GetUserDatabaseUrl.
	 */
	private String mDatabasePrefix;
	
 	/**
 	 * These resource ids are static and must be assigned before onCreate runs, since onCreate
 	 * resolves all three of them through the activity's resources.
 	 */
 	public static int mResourceIdFirebaseDatabaseUrl;

 	public static int mResourceIdFirebaseProjectId;

 	public static int mResourceIdFirebaseRemoteConfigDefaults;

 	/**
 	 * Set by the Activity constructor. Most static entry points return early or return a neutral
 	 * value while it is null.
 	 */
 	public static FirebaseControl sFirebaseControl;

	/**
	 * Indexed by FirebaseDatabaseType.mValue and sized by NUM_DATABASE_TYPES, so it holds four
	 * slots. It stays null until onCreate, and IsDataBaseIndexValid dereferences it.
	 */
	private static DatabaseConnector[] mDataBaseConnectors;

	/**
	 * When true, AuthUser sends each authenticated user's uid to analytics as the user id.
	 */
	private boolean mIsSetUserIdEnabled = false;

	/**
	 * The URL the user connector should point at. AuthUser, SetUserDatabaseUrl and, lazily,
	 * ConnectToUserDatabase set it.
	 */
	private String mUserDatabaseNewUrl;

	/**
	 * The URL the user connector currently points at. A difference from mUserDatabaseNewUrl makes
	 * ConnectToUserDatabase repoint the connector.
	 */
	private String mUserDatabaseCurrentUrl;

	public static String mDatabaseSuffix = ".europe-west1.firebasedatabase.app";

	/**
	 * When true, the base database uses the URL resource instead of one built from prefix and
	 * suffix.
	 */
	public static boolean mUseConfigDatabaseUrl = true;

	/**
	 * The mValue codes double as connector array indices. NUM_DATABASE_TYPES is only the count:
	 * its index 4 fails IsDataBaseIndexValid.
	 */
	public enum FirebaseDatabaseType {
		DATABASE_TYPE_BASE(0),
		DATABASE_TYPE_LEAGUE(1),
		DATABASE_TYPE_LEAGUE_EVENT(2),
		DATABASE_TYPE_USER(3),
		NUM_DATABASE_TYPES(4);

		private final int mValue;

		FirebaseDatabaseType(int value) {
			mValue = value;
		}
	}

	/**
	 * Leaves mActivity and sFirebaseControl untouched, so an instance built this way is not
	 * reachable from the static entry points.
	 */
	public FirebaseControl() {
	}

	/**
	 * Publishes this instance for the static entry points. The activity must be a
	 * MurlActivityBase, or the cast throws ClassCastException.
	 */
	public FirebaseControl(Activity activity) {

		sFirebaseControl = this;

		mActivity = (MurlActivityBase) activity;
	}

	@Override
	public void onStart() {
		// Adds the listener to the auth instance's listener list and schedules an
		// AuthStateListenerTask for it on the listener executor, then attempts a login.
		FirebaseAuth auth = mAuth;
		FirebaseAuth.AuthStateListener authListener = mAuthListener;
		auth.authStateListeners.add(authListener);
		auth.listenerExecutor.execute(new AuthStateListenerTask(auth, authListener, 0));
		LoginUser();
	}

	@Override
	public void onStop() {

		// The null check lets onStop run safely even if onCreate never created the listener.
		if(mAuthListener != null)
			mAuth.authStateListeners.remove(mAuthListener);
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
 	public void onCreate(Bundle savedInstanceState)
 	{
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        FirebaseApp app = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        app.checkNotDeleted();
        FirebaseOptions config = app.options;
        String bucketName = config.storageBucket;
        FirebaseStorage fbStorage = null;
        if(bucketName == null) {
            fbStorage = FirebaseStorage.getInstanceImpl(app, null);
        } else {
            try {
                app.checkNotDeleted();
                // A bucket that cannot be encoded is logged and turned into
                // IllegalArgumentException, which aborts onCreate before auth and databases are
                // set up.
                fbStorage = FirebaseStorage.getInstanceImpl(app, Util.normalize("gs://" + config.storageBucket));
            } catch (UnsupportedEncodingException parseError) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucketName, parseError);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        mStorage = fbStorage;

		mAuth = FirebaseAuth.getInstance();
		
		// The listener wraps this instance; onStart registers it.
		mAuthListener = new FirebaseAuthStateListener(this);

		FirebaseRemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
		mFirebaseRemoteConfig = remoteConfig;

		// Read the remote config defaults from the XML resource
		int defaultsResourceId = mResourceIdFirebaseRemoteConfigDefaults;
		Context context = remoteConfig.context;
		HashMap<String, String> defaultsMap = new HashMap<>();
		try {
			Resources resources = context.getResources();
			if (resources == null) {
				Log.e("FirebaseRemoteConfig",
						"Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				// Reads the defaults resource as pairs of <key> and <value> inside <entry>
				// elements.
				XmlPullParser xml = resources.getXml(defaultsResourceId);
				int eventType = xml.getEventType();
				String currentTag = null;
				String key = null;
				String value = null;
				// A START_TAG records the current tag, and TEXT goes to key or value according to
				// that tag. The END_TAG of an entry stores the pair and resets both. For example,
				// <entry><key>k</key><value>v</value></entry> yields {k=v}. With a duplicate key
				// the later entry wins.
				for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
					if (eventType == XmlPullParser.START_TAG) {
						currentTag = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						// An entry lacking either part is dropped with a warning. Resetting key
						// and value keeps a half entry from leaking into the next one.
						if (xml.getName().equals("entry")) {
							if (key != null && value != null) {
								defaultsMap.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig",
										"An entry in the defaults XML has an invalid key and/or value tag.");
							}
							key = null;
							value = null;
						}
						// Clearing the tag on every END_TAG means text between elements is never
						// assigned to a key or value.
						currentTag = null;
					} else if (eventType == XmlPullParser.TEXT && currentTag != null) {
						switch (currentTag) {
							case "key":
								key = xml.getText();
								break;
							case "value":
								value = xml.getText();
								break;
							default:
								Log.w("FirebaseRemoteConfig",
										"Encountered an unexpected tag while parsing the defaults XML.");
								break;
						}
					}
				}
			}
		} catch (XmlPullParserException | IOException parseError) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseError);
		}
		// Stores the parsed pairs as a JSON config in the defaults cache. GetRemoteConfigForKey
		// falls back to this cache when the active config lacks a key.
		try {
			ConfigContainer.Builder defaultsBuilder = ConfigContainer.newBuilder();
			defaultsBuilder.builderConfigsJson = new JSONObject(defaultsMap);
			ConfigContainer defaultsConfig = defaultsBuilder.build();
			remoteConfig.defaultConfigsCache.put(defaultsConfig).onSuccessTask(DirectExecutor.INSTANCE, new EmptyResultContinuation(25));
		} catch (JSONException jsonError) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonError);
		}

		// Reading through sFirebaseControl relies on the constructor having set it to this
		// instance.
		mDatabasePrefix = sFirebaseControl.mActivity.getResources().getString(mResourceIdFirebaseProjectId);
		
		mDataBaseConnectors = new DatabaseConnector[FirebaseDatabaseType.NUM_DATABASE_TYPES.mValue];
		
 		DatabaseConnector baseConnector = new DatabaseConnector();
		// Only the base database may take its URL from the resource. The league databases are
		// always built from prefix and suffix.
		if(mUseConfigDatabaseUrl)
		{
			baseConnector.SetDatabasePath(sFirebaseControl.mActivity.getResources().getString(mResourceIdFirebaseDatabaseUrl));
		}
		else
		{
			baseConnector.SetDatabasePath("https://" + mDatabasePrefix + mDatabaseSuffix);
		}
	 	mDataBaseConnectors[FirebaseDatabaseType.DATABASE_TYPE_BASE.mValue] = baseConnector;

		DatabaseConnector leagueConnector = new DatabaseConnector();
		// The league event database follows the same pattern with "-league-event".
		leagueConnector.SetDatabasePath("https://" + mDatabasePrefix + "-league" + mDatabaseSuffix);
		mDataBaseConnectors[FirebaseDatabaseType.DATABASE_TYPE_LEAGUE.mValue] = leagueConnector;

		DatabaseConnector leagueEventConnector = new DatabaseConnector();
		leagueEventConnector.SetDatabasePath("https://" + mDatabasePrefix + "-league-event" + mDatabaseSuffix);
		mDataBaseConnectors[FirebaseDatabaseType.DATABASE_TYPE_LEAGUE_EVENT.mValue] = leagueEventConnector;

		// The user connector starts without a path. ConnectToUserDatabase sets it once a user id
		// is known.
		mDataBaseConnectors[FirebaseDatabaseType.DATABASE_TYPE_USER.mValue] = new DatabaseConnector();
		
		// Runs last, because its callback reports through sFirebaseControl.
		FetchServerTimeOffset();
	}

	/**
	 * Each static on* method only forwards its arguments to the matching handle* method. Some pass
	 * an explicit instance; the handlers of the others use sFirebaseControl.
	 */
	public static void onFacebookLinkComplete(FirebaseControl firebaseControl, AuthCredential credential, Task task) {
		firebaseControl.handleFacebookLinkResult(credential, task);
	}

	public static void onRemoteConfigFetchComplete(Task task) {
		handleRemoteConfigFetch(task);
	}

	public static void onUserDeleteComplete(FirebaseControl firebaseControl, AuthCredential credential, Task task) {
		firebaseControl.handleUserDeleteResult(credential, task);
	}

	public static void onPushDataComplete(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		handlePushDataResult(commId, type, error, ref);
	}

	public static void onDownloadProgress(FileDownloadTask.TaskSnapshot snapshot) {
		handleDownloadProgress(snapshot);
	}

	public static void onSignInWithCredentialComplete(FirebaseControl firebaseControl, Task task) {
		firebaseControl.handleSignInWithCredentialResult(task);
	}

	public static void onLoginUserComplete(FirebaseControl firebaseControl, Task task) {
		firebaseControl.handleLoginUserResult(task);
	}

	public static void onCreateLeagueDataComplete(long commId, String data, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		handleCreateLeagueDataResult(commId, data, type, error, ref);
	}

	public static void onUpdateDataComplete(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		handleUpdateDataResult(commId, type, error, ref);
	}

	public static void onAuthStateChanged(FirebaseControl firebaseControl, FirebaseAuth firebaseAuth) {
		firebaseControl.handleAuthStateChanged(firebaseAuth);
	}

	public static void onDownloadComplete(File targetFile, String directoryPath, String resourceFileName, FileDownloadTask.TaskSnapshot snapshot) {
		handleDownloadComplete(targetFile, directoryPath, resourceFileName, snapshot);
	}

	public static void onSendDataComplete(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		handleSendDataResult(commId, type, error, ref);
	}

	/**
	 * On success the given data string is sent as the payload instead of a plain status. Both
	 * branches release the connection that DoCreateLeagueData took.
	 */
	private static void handleCreateLeagueDataResult(long commId, String data, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		if (error != null) {
			FirebaseLog.error("Firebase DoCreateLeagueData " + error.toString());
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
		} else {
			sFirebaseControl.ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, data);
		}
		sFirebaseControl.DisconnectFromDatabase(type);
	}

	/**
	 * Clearing mDownloadTask first makes a later DoCancelDownloadFile return 0.
	 */
	private static void handleDownloadComplete(File targetFile, String directoryPath, String resourceFileName, FileDownloadTask.TaskSnapshot snapshot) {
		if (sFirebaseControl == null) {
			return;
		}
		sFirebaseControl.mDownloadTask = null;
		// Renames the temporary "<name>.download" file to the requested name in the same
		// directory. For example, "pack.zip.download" becomes "pack.zip", and the code reports
		// status 0 with 1.0; a failed rename reports status 3.
		if (targetFile.renameTo(new File(directoryPath, resourceFileName))) {
			sFirebaseControl.ReplyDownloadFile(0, 1.0f);
		} else {
			sFirebaseControl.ReplyDownloadFileError(3, "renameTo failed: " + resourceFileName);
		}
	}

	private static void handleDownloadProgress(FileDownloadTask.TaskSnapshot snapshot) {
		if (sFirebaseControl == null) {
			return;
		}
		// Reports status 1 with the downloaded fraction. For example, 512 of 2048 bytes gives
		// 0.25. A totalBytes of 0 gives NaN or Infinity from float division.
		sFirebaseControl.ReplyDownloadFile(1, ((float) snapshot.bytesDownloaded) / ((float) snapshot.task.totalBytes));
	}

	private static void handleRemoteConfigFetch(Task task) {
		if (task.isSuccessful()) {
			sFirebaseControl.mFirebaseRemoteConfig.activate();
			sFirebaseControl.ReplyRemoteConfigFetched(true);
			return;
		}
		// A FirebaseRemoteConfigFetchThrottledException failure is handled like success. Any other
		// failure is only logged, so the false sent by DoFetchRemoteConfigValues stays the last
		// reported state.
		if (task.getException() instanceof FirebaseRemoteConfigFetchThrottledException) {
			sFirebaseControl.mFirebaseRemoteConfig.activate();
			sFirebaseControl.ReplyRemoteConfigFetched(true);
		} else {
			Log.e("Murl", "FirebaseControl.DoFetchRemoteConfigValues error: ", task.getException());
		}
	}

	/**
	 * A push write maps to ERROR or SUCCESS, and the disconnect balances the connect made in
	 * DoPushData.
	 */
	private static void handlePushDataResult(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		if (error != null) {
			FirebaseLog.error("FirebaseControl.DoPushData error " + error.toString());
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
		} else {
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue);
		}
		sFirebaseControl.DisconnectFromDatabase(type);
	}

	/**
	 * The same outcome mapping applies to the full overwrite issued by DoSendData.
	 */
	private static void handleSendDataResult(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		if (error != null) {
			FirebaseLog.error("FirebaseControl.DoSendData error " + error.toString());
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
		} else {
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue);
		}
		sFirebaseControl.DisconnectFromDatabase(type);
	}

	/**
	 * The same outcome mapping applies to the merge issued by DoUpdateData.
	 */
	private static void handleUpdateDataResult(long commId, FirebaseDatabaseType type, DatabaseError error, DatabaseReference ref) {
		if (error != null) {
			FirebaseLog.error("FirebaseControl.DoUpdateData error " + error.toString());
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
		} else {
			sFirebaseControl.ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue);
		}
		sFirebaseControl.DisconnectFromDatabase(type);
	}

	private void handleLoginUserResult(Task task) {
		if (task.isSuccessful()) {
			// A successful task with no result sends no authentication message at all.
			if (task.getResult() == null) {
				return;
			}
			AuthUser(((AuthResult) task.getResult()).getUser(), null);
			return;
		}
		// A failure without an exception still reports an error, as "error_" with an empty text.
		AuthUser(null, task.getException() != null ? task.getException().getMessage() : "");
	}

	private void handleSignInWithCredentialResult(Task task) {
		if (task.isSuccessful()) {
			// Uses the signed-in user of the task result. Login status is reported before the
			// authentication message.
			ReplyLoginStatusChanged();
			AuthUser(((AuthResult) task.getResult()).getUser(), null);
			return;
		}
		AuthUser(null, task.getException() != null ? task.getException().getMessage() : "");
	}

	private void handleUserDeleteResult(AuthCredential credential, Task task) {
		// Sign-in with the credential happens whether or not the delete succeeded.
		SignInWithCredential(credential);
	}

	/**
	 * A successful link keeps the current uid and adds Facebook as a provider.
	 * ReplyFirstFacebookLogin is sent even when the task carried no result.
	 */
	private void handleFacebookLinkResult(AuthCredential credential, Task task) {
		if (task.isSuccessful()) {
			if (task.getResult() != null) {
				AuthUser(((AuthResult) task.getResult()).getUser(), null);
			}
			ReplyFirstFacebookLogin();
			return;
		}
		// Any failure other than FirebaseAuthUserCollisionException falls back to a plain credential
		// sign-in.
		if (!(task.getException() instanceof FirebaseAuthUserCollisionException)) {
			SignInWithCredential(credential);
			return;
		}
		FirebaseUser user = GetCurrentUser();
		// On a FirebaseAuthUserCollisionException failure, the current user is handed on and
		// completion goes to TaskCompleteListener. With no user, nothing further happens and no reply
		// is sent.
		if (user != null) {
			FirebaseAuth instance = FirebaseAuth.getInstance(user.getApp());
			Preconditions.checkNotNull(user);
			// Deletes the current user and passes the credential to a TaskCompleteListener with
			// mode 1, unlike the mode 0 that SignInWithFacebook uses for the link step.
			instance.authServer.delete(user, new DeleteUserCallback(instance, user))
					.addOnCompleteListener(new TaskCompleteListener(this, credential, 1));
		}
	}

	private void handleAuthStateChanged(FirebaseAuth firebaseAuth) {
		// firebaseAuth.currentUser may be null, which AuthUser reports as "user_null".
		AuthUser(firebaseAuth.currentUser, null);
	}

	/**
	 * Does nothing when a user is already known; in that case the auth listener reports the state.
	 * Without a user, a Facebook token leads to linking or sign-in, and its absence leads to
	 * anonymous sign-in.
	 */
	private void LoginUser()
	{
	 	FirebaseUser user = GetCurrentUser();

 	 	if(user == null)
	 	{
		 	AccessToken accessToken = AccessTokenStore.getCurrent();

			if(accessToken != null)
			{
				SignInWithFacebook(accessToken);
			}
			else
			{
				FirebaseAuth auth = mAuth;
				FirebaseUser user2 = auth.currentUser;
				Task task;
				// Reuses an existing anonymous user as an already completed task with isNewUser
				// cleared, so it is not reported as new. Otherwise it starts a fresh anonymous
				// sign-in.
				if (user2 != null && user2.isAnonymous()) {
					DefaultFirebaseUser anonymousUser = (DefaultFirebaseUser) auth.currentUser;
					anonymousUser.isNewUser = false;
					task = Tasks.forResult(new DefaultAuthResult(anonymousUser));
				} else {
					task = auth.authServer.signInAnonymously(auth.app, new SignInCallback(auth), auth.tenantId);
				}
				// Both anonymous paths complete in AuthTaskListener with mode 0, while
				// SignInWithCredential uses mode 1.
				task.addOnCompleteListener(mActivity, new AuthTaskListener(this, 0));
			}			
    	}
	}

	/**
	 * Pins a connector so it stays connected between operations. Returns false without an instance
	 * or for index 4.
	 */
	public static boolean OpenStaticConnection(int databaseIndex)
    {
		if(sFirebaseControl == null)
			return false;

		// An index outside 0..4 throws ArrayIndexOutOfBoundsException from values() before any
		// validity check runs.
		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];

		if(!sFirebaseControl.IsDataBaseIndexValid(type))
			return false;

    	return mDataBaseConnectors[type.mValue].OpenStaticConnection();
	}

	public static void CloseStaticConnection(int databaseIndex)
    {
		if(sFirebaseControl == null)
			return;

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];

		if(!sFirebaseControl.IsDataBaseIndexValid(type))
			return;

     	mDataBaseConnectors[type.mValue].CloseStaticConnection();
	}

    /**
     * Takes one connection reference for the type. Synchronized on the instance, like the user
     * connect and disconnect paths.
     */
    private synchronized boolean ConnectToDatabase(FirebaseDatabaseType type)
    {
    	boolean result = false;

		if(!IsDataBaseIndexValid(type))
			return result;

		switch (type)
		{
		case DATABASE_TYPE_BASE:
		case DATABASE_TYPE_LEAGUE:
		case DATABASE_TYPE_LEAGUE_EVENT:
			result = mDataBaseConnectors[type.mValue].Connect();
			break;
		case DATABASE_TYPE_USER:
			// The user database is not connected directly, because its URL depends on the
			// signed-in user.
			result = ConnectToUserDatabase();
			break;
		default:
			break;
		}

    	return result;
	}

	/**
	 * Each call adds one reference to the user connector. A new or changed URL repoints and pins
	 * the connector, and the pin's Connect raises the count to 1. An unchanged URL only increments
	 * the count. Returns true after any valid connect.
	 */
	private synchronized boolean ConnectToUserDatabase()
	{
		FirebaseDatabaseType type = FirebaseDatabaseType.DATABASE_TYPE_USER;
		if(!IsDataBaseIndexValid(type))
			return false;

		DatabaseConnector userDatabaseConnector = mDataBaseConnectors[type.mValue];

		// Computes the URL lazily from prefix and current user id when no one has supplied it.
		if (mUserDatabaseNewUrl == null || mUserDatabaseNewUrl.isEmpty())
			mUserDatabaseNewUrl = GetUserDatabaseUrl(mDatabasePrefix, GetFirebaseUserId());

		// SetDatabasePath clears the pin, so OpenStaticConnection below always takes a fresh
		// reference on the new URL.
		if (userDatabaseConnector.GetReference() == null || !mUserDatabaseNewUrl.equals(mUserDatabaseCurrentUrl)) {
			userDatabaseConnector.SetDatabasePath(mUserDatabaseNewUrl);
			userDatabaseConnector.OpenStaticConnection();
			mUserDatabaseCurrentUrl = mUserDatabaseNewUrl;
		}
		else
			userDatabaseConnector.Connect();

		return true;
	}
	
	/**
	 * Only forwards to the connector. Callers must pair it with a successful ConnectToDatabase of
	 * the same type.
	 */
	final synchronized void DisconnectFromDatabase(FirebaseDatabaseType type)
	{
		if(!IsDataBaseIndexValid(type))
			return;

     	mDataBaseConnectors[type.mValue].Disconnect();
	}

	/**
	 * Appends the JSON object under a newly generated child key of path. Replies FAILED_TO_CONNECT
	 * without a user; otherwise it replies BUSY, and DataWriteListener with mode 2 delivers the
	 * final status later.
	 */
	static public void DoPushData(long commId, int databaseIndex, String path, String dataString)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		// The user check runs first, so no connection reference is taken when the reply is
		// FAILED_TO_CONNECT.
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			// Default Gson reads every JSON number as a Double, so 3 arrives as 3.0.
			// LogEventWithJsonParams keeps integers as Long.
			Gson gson = new Gson();

			// Create Json object that represents data
			Map<String, Object> map = gson.fromJson(dataString, new TypeToken<Map<String, Object>>(){}.getType());

			// Push data and set handler a callback to be notified of the result and disconnect from database
			sFirebaseControl.GetDatabaseReference(type).getReference(path).push()
					.setValue(map, new DataWriteListener(commId, type, 2));
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Replaces the whole node at path with the parsed object, using DataWriteListener mode 1. An
	 * empty dataString parses to null, and setValue with null clears that location.
	 */
	static public void DoSendData(long commId, int databaseIndex, String path, String dataString)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			Gson gson = new Gson();

			// Create Json object that represents data
			Map<String, Object> map = gson.fromJson(dataString, new TypeToken<Map<String, Object>>(){}.getType());

			// Write data and set handler a callback to be notified of the result and disconnect from database
			sFirebaseControl.GetDatabaseReference(type).getReference(path)
					.setValue(map, new DataWriteListener(commId, type, 1));
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Merges only the given keys into the node at path, leaving siblings untouched, and uses
	 * DataWriteListener mode 0.
	 */
	static public void DoUpdateData(long commId, int databaseIndex, String path, String dataString)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			Gson gson = new Gson();

			// Create Json object that represents data
			Map<String, Object> map = gson.fromJson(dataString, new TypeToken<Map<String, Object>>(){}.getType());

			// Update data and set handler a callback to be notified of the result and disconnect from database
			sFirebaseControl.GetDatabaseReference(type).getReference(path)
					.updateChildren(map, new DataWriteListener(commId, type, 0));
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Reads the node at path once, replies with its value converted to a string, and then releases
	 * the connection.
	 */
	static public void DoReceiveData(long commId, int databaseIndex, String path)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			// Query data and set handler a callback to be notified of the result and disconnect from database
			sFirebaseControl.GetDatabaseReference(type).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

					// Only maps, lists, longs and strings count as data. A missing node, a Boolean
					// or a Double all reply SUCCESS_NO_DATA.
					Object value = dataSnapshot.node.node.getValue();

					// A map is sent as a JSON object. For example, {a=1} becomes {"a":1}.
					if(value instanceof Map)
					{
						Map<String, Object> map = (Map<String, Object>) value;
						String strValue = new Gson().toJson(map);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof ArrayList)
					{
						// A list, which the database returns for nodes keyed 0,1,2…, is sent as a
						// JSON array.
						ArrayList<Map<String, Object>> arr = (ArrayList<Map<String, Object>>) value;
						String strValue = new Gson().toJson(arr);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof Long)
					{
						// A Long is sent as its decimal text. For example, 42 becomes "42".
						Long longValue = (Long) value;
						String strValue = Long.toString(longValue);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof String)
					{
						String strValue = (String) value;
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else
					{
						// No data was found
						ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS_NO_DATA.mValue);
					}
					// The disconnect follows every onDataChange reply, matching the connect above.
					sFirebaseControl.DisconnectFromDatabase(type);
				}

				@Override
				public void onCancelled(@NonNull DatabaseError databaseError) {
					FirebaseLog.error("FirebaseControl.DoReceiveData error " + databaseError.toString());
					ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
					sFirebaseControl.DisconnectFromDatabase(type);
				}
			});
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Sends no reply. An unknown commId, or no user, leaves everything unchanged.
	 */
	static public void DoDetachListener(long commId, int databaseIndex)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.IsDataBaseIndexValid(type))
		{
			// Detaching also releases the connection reference that DoAddListener took.
			mDataBaseConnectors[type.mValue].DetachListener(commId);
		}
	}

	/**
	 * Keeps the listener active. Every later change of the node sends another reply with the same
	 * commId. The connection reference is held until DoDetachListener or a cancellation.
	 */
	static public void DoAddListener(long commId, int databaseIndex, String path)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			DatabaseConnector databaseConnector = mDataBaseConnectors[type.mValue];
			FirebaseDatabase database = sFirebaseControl.GetDatabaseReference(type);
			Query query = database.getReference(path);

			// Repeats the value conversion of DoReceiveData, but without a disconnect, since the
			// listener stays registered.
			ValueEventListener listener = new ValueEventListener() {

				@Override
				public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

					Object value = dataSnapshot.node.node.getValue();

					if(value instanceof Map)
					{
						Map<String, Object> map = (Map<String, Object>) value;
						String strValue = new Gson().toJson(map);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof ArrayList)
					{
						ArrayList<Map<String, Object>> arr = (ArrayList<Map<String, Object>>) value;
						String strValue = new Gson().toJson(arr);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof Long)
					{
						Long longValue = (Long) value;
						String strValue = Long.toString(longValue);
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else if(value instanceof String)
					{
						String strValue = (String) value;
						ReplyReceivedData(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS.mValue, strValue);
					}
					else
					{
						// No data was found
						ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_SUCCESS_NO_DATA.mValue);
					}
				}

				@Override
				public void onCancelled(@NonNull DatabaseError databaseError) {
					FirebaseLog.error("FirebaseControl.DoAddListener error " + databaseError.toString());
					ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_ERROR.mValue);
					// Detaching drops the stored entry too, so a later DoDetachListener does not
					// disconnect a second time.
					databaseConnector.DetachListener(commId);
				}
			};
			// Registers the listener on the query's repo for ongoing value events.
			query.addEventRegistration(new ValueEventRegistration(query.repo, listener, query.getSpec()));

			// Stores path and listener under commId so that DetachListener can remove the
			// registration later.
			databaseConnector.AddListener(commId, path, listener);
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Creates a league and the creator's lookup entry in one multi-path update, so both paths are
	 * written together or not at all.
	 */
	static public void DoCreateLeagueData(final long commId, int databaseIndex, String leaguePath, String dataString, final String firebaseUserId)
	{
		if (sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		final FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			Gson gson = new Gson();

			// Create Json object that represents league data
			Map<String, Object> map = gson.fromJson(dataString, new TypeToken<Map<String, Object>>(){}.getType());
			// push().getKey() only generates a unique key locally; nothing is written at this
			// point.
			String leagueId = sFirebaseControl.GetDatabaseReference(type).getReference(leaguePath + "/leagues/active").push().getKey();
			map.put("UUID", leagueId);

			Object timeRange = map.get("TimeRange");

			// Create Json object that represents league lookup data
			Map<String, Object> lookupMap = new HashMap<>();
			// The lookup entry maps the new league id to the league's TimeRange, which is null if
			// the data has none.
			lookupMap.put(leagueId, timeRange);

			// Create correctly formed Json object for update call
			Map<String, Object> update =  new HashMap<>();
			// For leaguePath "eu" and id "-N1", this writes eu/leagues/active/-N1 and sets
			// eu/lookup/active/<userId> to {"-N1": TimeRange}. That replaces the user's entire
			// lookup entry.
			update.put("/leagues/active/" + map.get("UUID"), map);
			update.put("/lookup/active/" + firebaseUserId, lookupMap);

			// Update data and set handler a callback to be notified of the result and disconnect from database
			sFirebaseControl.GetDatabaseReference(type).getReference(leaguePath).updateChildren(update,
					new LeagueWriteListener(commId, leagueId, type, 0));
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Looks for an active league whose NumMembers lies between the bounds 1 and 24.
	 * LeagueQueryListener then joins it or replies SUCCESS_NO_DATA.
	 */
	static public void DoAddLeagueMemberData(final long commId, int databaseIndex, final String leaguePath, String dataString) {

		if(sFirebaseControl == null)
			return;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		final FirebaseDatabaseType type = FirebaseDatabaseType.values()[databaseIndex];
		if(user != null && sFirebaseControl.ConnectToDatabase(type))
		{
			final String activeLeagues = leaguePath + "/leagues/active";

			// Create Json object that represents member data
			Gson gson = new Gson();
			final Map<String, Object> memberMap = gson.fromJson(dataString, new TypeToken<Map<String, Object>>(){}.getType());

			final FirebaseDatabase database = sFirebaseControl.GetDatabaseReference(type);
			Query activeLeaguesQuery = database.getReference(activeLeagues);

			// Order the active leagues by "NumMembers"
			Validation.validatePathString("NumMembers");
			// The steps below build the query parameters one at a time: order by the NumMembers
			// child, end at 24, start at 1, one result. Each step copies the previous QueryParams
			// and validates it.
			if (activeLeaguesQuery.orderByCalled)
				throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
			Path orderPath = new Path("NumMembers");
			if (orderPath.size() == 0)
				throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
			// Ordering by a child path means leagues without NumMembers sort before all numbers
			// and so fall outside the start bound.
			PathIndex pathIndex = new PathIndex(orderPath);
			Repo repo = activeLeaguesQuery.repo;
			Path queryPath = activeLeaguesQuery.path;
			QueryParams orderedParams = activeLeaguesQuery.params.copy();
			orderedParams.index = pathIndex;
			Utilities.hardAssert("Validation of queries failed.", orderedParams.isValid());

			// Upper bound of 24 members
			EmptyNode priority = EmptyNode.Empty();
			// The end bound is inclusive, so a league with 24 members still matches and one with
			// 25 does not.
			DoubleNode endValue = new DoubleNode(24.0, priority);
			if (orderedParams.hasEnd())
				throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
			Utilities.hardAssert(true);
			Utilities.hardAssert(!((Object) endValue instanceof LongNode));
			QueryParams endParams = orderedParams.copy();
			endParams.indexEndValue = endValue;
			endParams.indexEndName = null;
			Query.validateQueryEndpoints(endParams);
			Query.validateLimit(endParams);
			Utilities.hardAssert(endParams.isValid());
			Utilities.hardAssert("Validation of queries failed.", endParams.isValid());

			// Lower bound of 1 member
			DoubleNode startValue = new DoubleNode(1.0, priority);
			// The start bound of 1 excludes leagues with 0 members.
			if (endParams.hasStart())
				throw new IllegalArgumentException("Can't call startAt(), startAfte(), or equalTo() multiple times");
			Utilities.hardAssert(true);
			Utilities.hardAssert(!((Object) startValue instanceof LongNode));
			QueryParams startParams = endParams.copy();
			startParams.indexStartValue = startValue;
			startParams.indexStartName = null;
			Query.validateQueryEndpoints(startParams);
			Query.validateLimit(startParams);
			Utilities.hardAssert(startParams.isValid());
			Utilities.hardAssert("Validation of queries failed.", startParams.isValid());

			// Limit to one league
			if (startParams.hasLimit())
				throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
			// Only one league is returned, so a member joins at most one league per call.
			QueryParams limitParams = startParams.copy();
			limitParams.limit = 1;
			limitParams.viewFrom = 1;

			// The result is handled once by LeagueQueryListener, which also owns the matching
			// disconnect.
			new Query(repo, queryPath, limitParams, true).addListenerForSingleValueEvent(
					new LeagueQueryListener(database, activeLeagues, commId, type, memberMap, leaguePath));
			// LeagueQueryListener sends the final status.
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_BUSY.mValue);
		}
		else
			ReplyCommStatus(commId, FirebaseCommStatus.STATUS_COMM_FAILED_TO_CONNECT.mValue);
	}

	/**
	 * Replies false first, so the native side sees a pending fetch. The true reply comes only
	 * after a successful or throttled fetch, in handleRemoteConfigFetch.
	 */
	public static void DoFetchRemoteConfigValues(final long commId)
	{
		// Contact Firebase to get custom values
		sFirebaseControl.ReplyRemoteConfigFetched(false);
		ConfigFetchHandler configFetcher = sFirebaseControl.mFirebaseRemoteConfig.fetchHandler;

		// The handler's custom headers are copied into a new map, so adding the fetch-type header
		// leaves the handler's own map unchanged.
		Map<String, String> customHeaders = new HashMap<>(configFetcher.customHttpHeaders);
		customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE" + "/" + 1);
		// The fetch continues from the fetched-config cache task, and FetchContinuation carries
		// the commId.
		Task fetch = configFetcher.fetchedConfigsCache.get();
		FetchContinuation fetchContinuation = new FetchContinuation(configFetcher, commId, customHeaders);

		// RemoteConfigFetchListener is scoped to the activity.
		fetch.continueWithTask(configFetcher.executor, fetchContinuation).onSuccessTask(DirectExecutor.INSTANCE, new EmptyResultContinuation(26))
				.addOnCompleteListener(sFirebaseControl.mActivity, new RemoteConfigFetchListener());
	}

	/**
	 * Returns the value from the activated config, otherwise from the defaults, otherwise "". The
	 * cache reads block the calling thread.
	 */
	public static String GetRemoteConfigForKey(String key)
	{
		if(sFirebaseControl == null)
			return "";
		
		// Get value for key from current settings set
		ConfigGetParameterHandler config = sFirebaseControl.mFirebaseRemoteConfig.getHandler;
		String value = null;
		// JSONObject.getString coerces non-string values, so a numeric 5 comes back as "5". A
		// missing key throws and leaves value null.
		ConfigContainer activeConfig = config.activatedConfigsCache.getBlocking();
		if (activeConfig != null) {
			try {
				value = activeConfig.configsJson.getString(key);
			} catch (JSONException activeError) {
			}
		}

		// Listeners are notified only when the key was found in the activated config, and they
		// receive that same container.
		if (value != null) {
			ConfigContainer fetchedConfig = config.activatedConfigsCache.getBlocking();
			if (fetchedConfig != null) {
				synchronized(config.listeners) {
					Iterator iter = config.listeners.iterator();
					while(iter.hasNext()) {
						BiConsumer listener = (BiConsumer) iter.next();
						config.executor.execute(new CallListenerTask(listener, key, fetchedConfig, 11));
					}
				}
			}
		}

		// If value not found in current settings go to defaults
		if (value == null) {
			// Falls back to the defaults that onCreate parsed from XML.
			ConfigContainer defaultsConfig = config.defaultConfigsCache.getBlocking();
			if (defaultsConfig != null) {
				try {
					value = defaultsConfig.configsJson.getString(key);
				} catch (JSONException defaultsError) {
				}
			}
			// Returns "" for an unknown key. Callers cannot tell a missing key from an empty
			// value.
			if (value == null) {
				Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key '" + key + "'.");
				return "";
			}
		}
		return value;
	}

	/**
	 * Handles every auth outcome. It caches the user, sends a Facebook status and an
	 * authentication message, and repoints the user database for a new user.
	 */
	private void AuthUser(FirebaseUser user, String errorMsg)
	{
		// Overwritten even on error, where user is null, so GetCurrentUser then falls back to
		// mAuth.currentUser.
		mCurrentUser = user;
		boolean isFacebookUser = false;

		// Errors send only "error_<message>" and no Facebook status.
		if (errorMsg != null)
			ReplyAuthenticationMsg("error_" + errorMsg);
		else
		{
			if (user != null)
			{ 
				// The uid is sent to analytics only while SetUserIdEnabled is on.
				if(mIsSetUserIdEnabled)
					mFirebaseAnalytics.recorder.setUserId(((DefaultFirebaseUser)user).defaultAuthUserInfo.uid);

				List<? extends UserInfo> profileList = user.getProviderData();

				// Stops at the first facebook.com profile, but only while FacebookControl reports
				// a login. The user counts as a Facebook user only if that profile's uid equals
				// FacebookControl's user id.
				for (UserInfo profile : profileList) {

					if(profile != null && profile.getProviderId().equals("facebook.com") && FacebookControl.IsLoggedIn())
					{
						if(profile.getUid().equals(FacebookControl.GetUserId()))
							isFacebookUser = true;
						break;
					}
				}
				                    
				// The Facebook status is sent before the authentication message. The message is
				// checked in order: anonymous first, then Facebook, then others.
				ReplyFacebookLoginStatus(isFacebookUser);
				
				if (user.isAnonymous())
					ReplyAuthenticationMsg("success_anonymous");
				else if (isFacebookUser)
					ReplyAuthenticationMsg("success_facebook");
				else
					ReplyAuthenticationMsg("success_others");
			}
			else 
			{
				ReplyAuthenticationMsg("user_null");
				ReplyFacebookLoginStatus(false);
			}
		}

		// With user null, GetCurrentUser falls back to mAuth.currentUser, so the id may still be that
		// user's or the literal "(null)".
		mUserDatabaseNewUrl = GetUserDatabaseUrl(mDatabasePrefix, GetFirebaseUserId());

		// Only a new URL repoints and pins the user connection; the same user again adds no count.
		if(user != null && !mUserDatabaseNewUrl.equals(mUserDatabaseCurrentUrl))
			ConnectToUserDatabase();
	}
	
	public void SignInWithFacebook(AccessToken accessToken)
	{
	 	// 1- Create facebook credential by accessToken.
		String token = accessToken.token;
		// Wraps the token in a credential.
		FacebookAuthCredential credential = new FacebookAuthCredential(token);

		FirebaseUser user = GetCurrentUser();

	 	if(user != null )
	 	{	 		
			// 2- Link credential to user
			TaskCompleteListener linkListener = new TaskCompleteListener(this, credential, 0);
			Preconditions.checkNotNull(credential);
			FirebaseAuth instance = FirebaseAuth.getInstance(user.getApp());
			// Linking keeps the current uid, so an anonymous user's data stays with the account.
			// The result goes to TaskCompleteListener with mode 0.
			instance.linkWithCredential(user, credential).addOnCompleteListener(mActivity, linkListener);
     	}
		else
			SignInWithCredential(credential);
	}
	
	/**
	 * Passes the result to AuthTaskListener with mode 1.
	 */
	private void SignInWithCredential(AuthCredential credential)
	{
		// 3- Login with credential.
		mAuth.signInWithCredential(credential).addOnCompleteListener(mActivity, new AuthTaskListener(this, 1));
	}	
	
	/**
	 * Returns 1 for no instance, no user or an empty uid, and 0 otherwise.
	 */
	public static int IsFirebaseUserIdNull()
	{
		if (sFirebaseControl == null)
			return 1;
		
		FirebaseUser user = sFirebaseControl.GetCurrentUser();
		// The cast requires the DefaultFirebaseUser implementation.
		if ( user == null || ((DefaultFirebaseUser) user).defaultAuthUserInfo.uid.isEmpty())
			return 1;
		
		return 0;
	}

	/**
	 * Implemented in native code. Its result must be non-null, because AuthUser and
	 * ConnectToUserDatabase call equals on it.
	 */
	public static native String GetUserDatabaseUrl(String prefix, String userId);

	public static native void ReplyAuthenticationMsg(String msg);

	public static native void ReplyFacebookLoginStatus(boolean isFacebookConnected);
	
	/**
	 * Never returns null. "sFirebaseControl null" and "(null)" stand for the missing cases, and
	 * they reach GetUserDatabaseUrl unchanged.
	 */
	public static String GetFirebaseUserId()
	{
		if(sFirebaseControl == null)
			return "sFirebaseControl null";

		FirebaseUser user = sFirebaseControl.GetCurrentUser();
		
		if(user != null)
			return ((DefaultFirebaseUser) user).defaultAuthUserInfo.uid;
		
		return "(null)";
	}

	public static native void ReplyFirstFacebookLogin();

	public static native void ReplyCommStatus(long commId, int commStatus);

	public static native void ReplyReceivedData(long commId, int commStatus, String dataString);

	public static native void ReplyDownloadFile(int downloadStatus, float pct);

	public static native void ReplyDownloadFileError(int downloadStatus, String msg);

	public static native void ReplyRemoteConfigFetched(boolean success);

	public static native void ReplyServerTimeOffset(double offset);
	
	public static native void ReplyLoginStatusChanged();

	/**
	 * Only reports false to the native side; the Firebase session is left signed in.
	 */
	public void SignOutFromFacebook()
	{
		ReplyFacebookLoginStatus(false);
	}

	/**
	 * Refreshed from mAuth.currentUser only while the cache is null. AuthUser overwrites it on every
	 * auth result.
	 */
	private FirebaseUser GetCurrentUser()
	{
		if(mCurrentUser == null)
			mCurrentUser=mAuth.currentUser;
		return mCurrentUser;
	}

	/**
	 * Returns null for an invalid type and also until Connect has created the database. Callers
	 * therefore connect first.
	 */
	private FirebaseDatabase GetDatabaseReference(FirebaseDatabaseType type)
	{
		FirebaseDatabase database = null;
		if(!IsDataBaseIndexValid(type))
			return null;

		// For the user type this is the database of whatever URL was last set.
		database = mDataBaseConnectors[type.mValue].GetReference();
	    	
		return database;
	}

	//////////////////////////////////////////////////////////////////////
	//                                                                  //
	//                     DOWNLOAD RESOURCE FILE                       //
	//                                                                  //
	//////////////////////////////////////////////////////////////////////


	private StorageTask mDownloadTask = null;
	
	/**
	 * Returns 0 without an instance or an active task. It returns 1 only when the task accepts the
	 * requested state change.
	 */
	public static int DoCancelDownloadFile()
	{
		if(sFirebaseControl == null || sFirebaseControl.mDownloadTask == null)
			return 0;
		
		return sFirebaseControl.mDownloadTask.tryChangeState(new int[]{1<<8, 1<<5}, true)? 1 : 0;
	}	
	
	/**
	 * Returns 1 once a download is queued. It returns 0 without an instance or user, with an empty
	 * filename, or when the temporary file cannot be created. Progress and result arrive through
	 * the ReplyDownloadFile methods. The status codes used are 0 done, 1 progress, 2 canceled and
	 * 3 error.
	 */
	public static int DoDownloadResourceFile(final String filePath, final String filename, final long commId)
	{
		if (sFirebaseControl == null)
			return 0;

		FirebaseUser user = sFirebaseControl.GetCurrentUser();

		if(user == null)
			return 0;

		// Captured before the download starts, so the failure message reports the space available
		// at request time.
		long usableSpace = sFirebaseControl.mActivity.getFilesDir().getUsableSpace();
		long freeSpace = sFirebaseControl.mActivity.getFilesDir().getFreeSpace();

		if(sFirebaseControl.GetCurrentUser() != null)
		{
			FirebaseStorage objStorage = sFirebaseControl.mStorage;

			// Build the reference to the "packages" folder of the storage bucket
			Preconditions.checkArgument(!TextUtils.isEmpty("packages"), "location must not be null or empty");
			// Builds a reference to the "packages" folder at the bucket root. Without a bucket
			// name it throws IllegalStateException.
			String location = "packages".toLowerCase();
			if (location.startsWith("gs://") || location.startsWith("https://") || location.startsWith("http://"))
				throw new IllegalArgumentException("location should not be a full URL.");
			String bucketName = objStorage.bucketName;
			if (TextUtils.isEmpty(bucketName))
				throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
			Uri bucketUri = new Uri.Builder().scheme("gs").authority(bucketName).path("/").build();
			Preconditions.checkNotNull(bucketUri, "uri must not be null");
			Preconditions.checkArgument(TextUtils.isEmpty(bucketName) || bucketUri.getAuthority().equalsIgnoreCase(bucketName),
					"The supplied bucketname does not match the storage bucket of the current instance.");
			Preconditions.checkArgument(bucketUri != null, "storageUri cannot be null");
			Preconditions.checkArgument(true, "FirebaseApp cannot be null");
			Preconditions.checkArgument(!TextUtils.isEmpty("packages"), "childName cannot be null or empty");
			String childPath = Slashes.normalizeSlashes("packages");
			Uri.Builder uriBuilder = bucketUri.buildUpon();
			String encodedChildPath;
			if (TextUtils.isEmpty(childPath)) {
				encodedChildPath = "";
			} else {
				// Uri.encode escapes "/" as "%2F", and restoring it keeps nested child names as
				// path segments.
				String encoded = Uri.encode(childPath);
				Preconditions.checkNotNull(encoded);
				encodedChildPath = encoded.replace("%2F", "/");
			}
			Uri packagesUri = uriBuilder.appendEncodedPath(encodedChildPath).build();
			StorageReference storageReference = new StorageReference(packagesUri, objStorage);

			if(!filePath.isEmpty())
				storageReference = storageReference.child(filePath);

			if(!filename.isEmpty())
				storageReference = storageReference.child(filename);
			else
				return 0;
			
			// Temporary and final files both live directly in the app's files directory.
			String directoryPath = sFirebaseControl.mActivity.getFilesDir().getPath();

			// path to where we want to save the file
	    	File targetFile;
			try {
				targetFile = new File(directoryPath, filename + ".download");
				// createNewFile returns false without error when the file exists, so an existing
				// temporary file is reused.
				targetFile.createNewFile();
			} catch (IOException e) {
				sFirebaseControl.ReplyDownloadFileError(3, "new File failed: " + e.getMessage());
				e.printStackTrace();
				return 0;
			}

	    	// Local temp file has been created
			FirebaseControl control = FirebaseControl.sFirebaseControl;
			// Downloads into the ".download" file, so the final name appears only after
			// handleDownloadComplete renames it.
			StorageTask downloadTask =
					new FileDownloadTask(storageReference, Uri.fromFile(targetFile));
			// The task is queued only if it accepts the state change.
			if (downloadTask.tryChangeState(2)) {
				StorageTaskScheduler.DOWNLOAD_QUEUE_EXECUTOR.execute(new StorageTaskRunnable(downloadTask, 23));
			}

			// Carries the final name and directory that the rename needs.
			DownloadSuccessListener successListener = new DownloadSuccessListener(targetFile, directoryPath, filename, 2);
			Preconditions.checkNotNull(successListener);
			downloadTask.successManager.addListener(null, null, successListener);

			DownloadProgressListener progressListener = new DownloadProgressListener();
			Preconditions.checkNotNull(progressListener);
			downloadTask.progressManager.addListener(null, null, progressListener);

			// Runs on failure. A canceled task reports status 2 with 0.0; any other error reports
			// status 3 with the captured space values. Both paths clear the task and delete the
			// temporary file.
			OnFailureListener failureListener = exception -> {
				FirebaseControl currentControl = sFirebaseControl;
				if (currentControl == null)
					return;
				if (currentControl.mDownloadTask != null && currentControl.mDownloadTask.isCanceled()) {
					sFirebaseControl.ReplyDownloadFile(2, 0.0f);
				} else {
					sFirebaseControl.ReplyDownloadFileError(3, "us: " + usableSpace + " fs: " + freeSpace + " " + exception.getMessage());
				}
				FirebaseControl.sFirebaseControl.mDownloadTask = null;
				targetFile.delete();
			};
			Preconditions.checkNotNull(failureListener);
			downloadTask.failureManager.addListener(null, null, failureListener);

			// The task is published last, after all listeners are attached.
			control.mDownloadTask = downloadTask;
		}
		
		return 1;
	}

	/**
	 * A cache of the signed-in user, read through GetCurrentUser and overwritten by AuthUser.
	 */
	private FirebaseUser mCurrentUser = null;

	/**
	 * Reads the client-to-server clock offset once from the default app database, outside the
	 * connector reference counting.
	 */
	private void FetchServerTimeOffset()
	{
		FirebaseApp app = FirebaseApp.getInstance();
		app.checkNotDeleted();
		String dbUrl = app.options.databaseUrl;
		if (dbUrl == null) {
			app.checkNotDeleted();
			String projectId = app.options.projectId;
			if (projectId == null) {
				throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
			}
			app.checkNotDeleted();

			dbUrl = "https://" + projectId + "-default-rtdb.firebaseio.com";
		}
		FirebaseDatabase database = FirebaseDatabase.getInstance(app, dbUrl);
		DatabaseReference reference = database.getReference(".info/serverTimeOffset");
		reference.addListenerForSingleValueEvent(new ValueEventListener() {

			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
				// The offset arrives in milliseconds and is reported in seconds. For example, 1500
				// becomes 1.5. A null value sends no reply.
				Double offset = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Double.class);
				if (offset != null) {
					sFirebaseControl.ReplyServerTimeOffset(offset / 1000.0);
				}
			}

			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) {
				FirebaseLog.error("FirebaseControl.FetchServerTimeOffset Listener was cancelled");
			}
		});
	}

	/**
	 * Manages one database URL with a reference count and a pin flag. The first Connect at count
	 * zero schedules a RepoConnectionTask with mode 2. The Disconnect that brings the count to
	 * zero, while the connector is not pinned, schedules one with mode 1.
	 */
	public static class DatabaseConnector {

		/**
		 * Created lazily by Connect and dropped by SetDatabasePath.
		 */
		private FirebaseDatabase mDatabase;

		private String mDatabasePath;

		/**
		 * The number of Connect calls not yet matched by Disconnect, including one held by the
		 * pin. It has no floor, so pairing calls is what returns it to zero.
		 */
		private int mDatabaseRefCount = 0;

		/**
		 * While true, the count reaching zero schedules nothing.
		 */
		private boolean mKeepConnection = false;

		/**
		 * A static field, so every connector shares it, and each constructor replaces it with a
		 * fresh map. A commId therefore names a listener across all database types and must be
		 * unique among them.
		 */
		private static HashMap<Long, ListenerData> mListeners = null;

		/**
		 * onCreate builds four connectors, so the map that remains is the one created last.
		 */
		public DatabaseConnector() {
			mListeners = new HashMap<Long, ListenerData>();
		}

		/**
		 * Clears the pin and the count, and schedules the mode 1 task on the old repo. The new
		 * database is created only on the next Connect.
		 */
		public void SetDatabasePath(String dbPath)
		{
			// Close any connections if needed
			if(mDatabase != null)
			{
				mKeepConnection = false;
				mDatabaseRefCount = 0;
				mDatabase.ensureRepo();
				Repo repo = mDatabase.repo;
				repo.scheduleNow(new RepoConnectionTask(repo, 1));
			}
			// Set new database path
 			mDatabase = null;
 			mDatabasePath = dbPath;
		}

		public FirebaseDatabase GetReference()
		{
			return mDatabase;
		}

		/**
		 * The first call pins and takes one reference. Further calls return true without adding
		 * another. For example, Open, Open, Close leaves the count at 0.
		 */
		public boolean OpenStaticConnection()
		{
			if(!mKeepConnection)
			{
				mKeepConnection = true;
				return Connect();
			}
			return true;
		}

		/**
		 * Releases the single reference the pin took. It is a no-op when not pinned.
		 */
		public void CloseStaticConnection()
		{
			if(mKeepConnection)
			{
				mKeepConnection = false;
				Disconnect();
			}
		}

		/**
		 * Always returns true. From count 0 the task is scheduled and the count becomes 1; a
		 * second call only raises it to 2.
		 */
		public boolean Connect()
		{
			
			if(mDatabase == null)
			{
				// The instance for the stored path comes from the default app.
				mDatabase = FirebaseDatabase.getInstance(FirebaseApp.getInstance(), mDatabasePath);

				mDatabase.ensureRepo();

				Repo repo = mDatabase.repo;
				repo.scheduleNow(new RepoConnectionTask(repo, 2));
			}
			else if (mDatabaseRefCount == 0)
			{
				mDatabase.ensureRepo();
				Repo repo = mDatabase.repo;
				repo.scheduleNow(new RepoConnectionTask(repo, 2));
			}
			mDatabaseRefCount++;
			return true;
		}

		public void Disconnect()
		{
			// Decrements before testing, so the reference being released is already excluded when
			// the code checks for zero.
			mDatabaseRefCount--;

			if(mDatabase != null)
			{
				if(mDatabaseRefCount == 0 && !mKeepConnection)
				{
					mDatabase.ensureRepo();
					Repo repo = mDatabase.repo;
					repo.scheduleNow(new RepoConnectionTask(repo, 1));
				}
			}
		}

		/**
		 * Removes every stored listener and releases one reference per entry. Because the map is
		 * shared, it clears entries from all connectors. Without a database it only empties the
		 * map.
		 */
		public void DetachListeners()
		{
			if (mDatabase != null) {
				Iterator iter = mListeners.values().iterator();
				while(iter.hasNext())
				{
					ListenerData listenerData = (ListenerData) iter.next();
					if (listenerData != null) {
						mDatabase.getReference(listenerData.mPath).removeEventListener(listenerData.mHandle);
					}

					// The release happens even for a null entry, matching the one reference
					// DoAddListener took per listener.
					Disconnect();
				}
			}
			mListeners.clear();
		}

		/**
		 * A repeated commId replaces the earlier entry, and that earlier listener can then no
		 * longer be removed through this map.
		 */
		public void AddListener(long commId, String path, ValueEventListener handle)
		{
			mListeners.put(Long.valueOf(commId), new ListenerData(path, handle));
		}

		/**
		 * Returns true and releases one reference only when the id is stored and the database
		 * exists. Otherwise it returns false and keeps the entry.
		 */
		public boolean DetachListener(long commId)
		{
			boolean result = false;
			
			if(mListeners.containsKey(Long.valueOf(commId)) && mDatabase != null)
			{
				ListenerData listenerData = mListeners.get(Long.valueOf(commId));
				if(listenerData != null)
				{
					mDatabase.getReference(listenerData.mPath).removeEventListener(listenerData.mHandle);
				}
				Disconnect();

 				mListeners.remove(Long.valueOf(commId));
				result = true;
			}

			return result;
		}

		/**
		 * Keeps the path with the listener, because removing the listener needs a reference to the
		 * same location.
		 */
		public static class ListenerData {
			public ValueEventListener mHandle;
			public String mPath;
			
			public ListenerData(String path, ValueEventListener handle) {
				super();
				mPath = path;
				mHandle = handle;
			}
		}
	}

	/**
	 * The mValue codes go to the native side. A typical sequence is BUSY followed by SUCCESS,
	 * SUCCESS_NO_DATA or ERROR. FAILED_TO_CONNECT means no user or a failed connect.
	 */
	public enum FirebaseCommStatus {
		STATUS_COMM_IDLE(0),
		STATUS_COMM_BUSY(1),
		STATUS_COMM_SUCCESS(2),
		STATUS_COMM_SUCCESS_NO_DATA(3),
		STATUS_COMM_ERROR(4),
		STATUS_COMM_FAILED_TO_CONNECT(5);

		final int mValue;

		FirebaseCommStatus(int value) {
			mValue = value;
		}
	}

	/**
	 * Accepts mValue in [0, length). For example, 3 passes and 4 fails. It needs onCreate to have
	 * created the array.
	 */
	private boolean IsDataBaseIndexValid(FirebaseDatabaseType type) {

		if (type.mValue >= 0) {
			return type.mValue < mDataBaseConnectors.length;
		}
		return false;
	}

	/**
	 * Logs the event with an empty parameter bundle. Returns 1 even when no instance exists.
	 */
	public static int LogEvent(String event) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			Bundle param = new Bundle();
			control.mFirebaseAnalytics.recorder.logEvent(event, param);
		}
		return 1;
	}

	/**
	 * Returns 1 after logging the event, or 0 without an instance.
	 */
	public static int LogEventWithJsonParams(String event, String jsonParams) {

		int res = 0;
		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			// LONG_OR_DOUBLE keeps 3 as Long 3 and reads 2.5 as Double.
			Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
			Map<String, Object> jsonParamsMap = gson.fromJson(jsonParams, new TypeToken<Map<String, Object>>() {
			}.getType());
			Bundle param = new Bundle();
			Iterator iter = jsonParamsMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = (Map.Entry) iter.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				// For example, {"lvl":3,"win":true,"name":"x"} yields putLong, putBoolean and
				// putString respectively.
				if (value instanceof Boolean)
					param.putBoolean(key, ((Boolean) value).booleanValue());
				else if (value instanceof Long)
					param.putLong(key, ((Long) value).longValue());
				else if (value instanceof Double)
					param.putDouble(key, ((Double) value).doubleValue());
				else if (value instanceof String)
					param.putString(key, (String) value);
				else {
					// Nested objects, arrays and JSON null are stored as an empty string.
					param.putString(key, "");
				}
			}

			control.mFirebaseAnalytics.recorder.logEvent(event, param);
			res = 1;
		}
		return res;
	}

	/**
	 * The flag goes straight to the analytics recorder.
	 */
	public static void SetAnalyticsCollectionEnabled(boolean isEnabled) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			control.mFirebaseAnalytics.recorder.setAnalyticsCollectionEnabled(Boolean.valueOf(isEnabled));
		}
	}

	public static void SetUserProperty(String name, String value) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			// An empty value is passed as null.
			if (value.isEmpty()) {
				control.mFirebaseAnalytics.recorder.setUserProperty(name, null);
			} else {
				control.mFirebaseAnalytics.recorder.setUserProperty(name, value);
			}
		}
	}

	/**
	 * Sets the id directly, whatever the SetUserIdEnabled flag says.
	 */
	public static void SetUserId(String userId) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			control.mFirebaseAnalytics.recorder.setUserId(userId);
		}
	}

	public static void SetUserIdEnabled(boolean enabled) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			control.mIsSetUserIdEnabled = enabled;
			// Enabling sends the current uid at once if there is a user. Disabling clears the
			// analytics user id with null.
			if (enabled) {
				FirebaseUser user = control.GetCurrentUser();
				if (user != null) {
					sFirebaseControl.mFirebaseAnalytics.recorder.setUserId(((DefaultFirebaseUser) user).defaultAuthUserInfo.uid);
					return;
				}
				return;
			}
			control.mFirebaseAnalytics.recorder.setUserId(null);
		}
	}

	/**
	 * Takes effect on the next ConnectToUserDatabase, which repoints because the URL differs.
	 * AuthUser overwrites it with the computed URL on every auth result.
	 */
	public static void SetUserDatabaseUrl(String url) {

		FirebaseControl control = sFirebaseControl;
		if (control != null) {
			control.mUserDatabaseNewUrl = url;
		}
	}
}
