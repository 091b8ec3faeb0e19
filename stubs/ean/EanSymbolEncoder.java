// Stand-in for a barcode library's EAN-13 writer: hands on to zxing's EAN13Writer.
package ean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

import encoder.SymbolEncoder;
import format.Formats;
import matrix.BarcodeMatrix;

public class EanSymbolEncoder implements SymbolEncoder {
	public EanSymbolEncoder(int unused) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public BarcodeMatrix encode(String contents, int format, int width, int height, Map<?, ?> hints) {
		BarcodeFormat barcodeFormat = Formats.toFormat(format);
		return new BarcodeMatrix(new EAN13Writer().encode(contents, barcodeFormat, width, height, (Map<EncodeHintType, ?>) hints));
	}
}
