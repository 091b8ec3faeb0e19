// Stand-in for a barcode library's bit matrix: wraps the zxing BitMatrix the encoder made.
package matrix;

import com.google.zxing.common.BitMatrix;

public class BarcodeMatrix {
	public final BitMatrix bits;

	public BarcodeMatrix(BitMatrix bits) {
		this.bits = bits;
	}
}
