package net.lantavio.connectgame;

import android.view.View;

import at.ixrelix.murl.MurlActivityBase;
import at.ixrelix.murl.MurlGLView;

import net.lantavio.app.FirebaseControl;
import net.lantavio.app.NotificationControl;
import net.lantavio.wordgame.R;

import render.Renderer;

/**
 * The launcher activity: a MurlActivityBase that names the plugins and creates the game view and
 * its renderer. initActivity runs in onCreate before the plugins are created.
 */
public class connectgameBase extends MurlActivityBase
{
	// What the plugins read before their onCreate: Firebase's resource ids and the activity a
	// notification opens.
	public void initActivity()
	{
		FirebaseControl.mResourceIdFirebaseDatabaseUrl = R.string.firebase_database_url;
		FirebaseControl.mResourceIdFirebaseProjectId = R.string.project_id;
		FirebaseControl.mResourceIdFirebaseRemoteConfigDefaults = R.xml.remote_config_defaults;
		NotificationControl.mMainActivityClass = connectgameBase.class;
	}

	@Override
	public String[] getPluginClassNames()
	{
		return new String[] {
			"net.lantavio.app.AdMobControl",
			"net.lantavio.app.FirebaseControl",
			"net.lantavio.app.FacebookControl",
			"net.lantavio.app.MessagingControl",
			"net.lantavio.app.NotificationControl"
		};
	}

	@Override
	public View createGameView()
	{
		MurlGLView view = new MurlGLView(this, null);
		setContentView(view);
		return view;
	}

	@Override
	public Renderer createRenderer(MurlGLView glView)
	{
		return new Renderer(glView);
	}
}
