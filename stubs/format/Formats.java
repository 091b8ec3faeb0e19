// Stand-in for a barcode library's format table: 1-based codes for zxing's BarcodeFormat values.
package format;

import com.google.zxing.BarcodeFormat;

public class Formats {
	public static BarcodeFormat toFormat(int code) {
		return BarcodeFormat.values()[code - 1];
	}

	public static String formatName(int code) {
		return toFormat(code).name();
	}
}
