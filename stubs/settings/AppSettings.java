// Stand-in for Crashlytics' settings (settings.AppSettings): only its presence is read.
package settings;

public class AppSettings {
}
