// Stand-in for the datatransport CCT backend factory: made by name from the discovery metadata.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
