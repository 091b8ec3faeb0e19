/*
 * Declares callbacks that mirror the activity lifecycle and activity results; MurlPlatform calls
 * onRestart, onStart, onStop and onDestroy on each registered listener.
 */
package at.ixrelix.murl;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleListener {
	public void onCreate(Bundle savedInstanceState);
	public void onRestart();
	public void onStart();
	public void onResume();
	public void onSaveInstanceState(Bundle outState);
	public void onPause();
	public void onStop();
	public void onDestroy();
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
