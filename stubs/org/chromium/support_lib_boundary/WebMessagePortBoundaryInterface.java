// Stand-in for the WebView support library's boundary interface of a message port: only its type is used.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
