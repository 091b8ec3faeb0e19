// Stand-in for the datatransport CreationContextFactory.
package com.google.android.datatransport.runtime.backends;

public class CreationContextFactory {
}
