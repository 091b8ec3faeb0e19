// Stand-in for Firebase Storage (obfuscated success listener): kind 2 hands a finished download (its
// temporary file, folder and final name) to FirebaseControl.onDownloadComplete.
package m7;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.b_2;

import java.io.File;

import net.lantavio.app.FirebaseControl;

public final class a_2 implements OnSuccessListener<Object> {
	private final File file;
	private final String directory;
	private final String name;
	private final int kind;

	public a_2(File file, String directory, String name, int kind) {
		this.file = file;
		this.directory = directory;
		this.name = name;
		this.kind = kind;
	}

	@Override
	public void onSuccess(Object snapshot) {
		if (kind == 2)
			FirebaseControl.onDownloadComplete(file, directory, name, (b_2) snapshot);
	}
}
