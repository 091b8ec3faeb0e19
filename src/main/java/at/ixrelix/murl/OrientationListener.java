package at.ixrelix.murl;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {

	public final MurlGLView view;

	public OrientationListener(MurlGLView v, Context ctx) {
		// Orientation arrives in degrees.
		super(ctx, SensorManager.SENSOR_DELAY_NORMAL);
		view = v;
	}

	@Override
	public final void onOrientationChanged(int orientation) {
		// ignore events while the view is not running
		if(!view.isRunning()) return;
		int defaultOrientation = orientation;
		// The value wraps to 0-359, so 100 becomes 10; ORIENTATION_UNKNOWN (-1) is passed as it is.
		if (view.configuration.mIsLandscapeNatural && orientation != ORIENTATION_UNKNOWN) {
			defaultOrientation = (defaultOrientation + 270) % 360;
		}
		MurlJniBridge.OrientationChanged(view.nativeHandle, defaultOrientation, view.accelerometerRotation);
	}

}
