// Stand-in for a barcode library's writer interface: encodes contents in a format (a Formats code).
package encoder;

import java.util.Map;

import matrix.BarcodeMatrix;

public interface SymbolEncoder {
	BarcodeMatrix encode(String contents, int format, int width, int height, Map<?, ?> hints);
}
