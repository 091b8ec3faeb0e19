// Stand-in for Crashlytics' Settings: only its presence is read.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
}
