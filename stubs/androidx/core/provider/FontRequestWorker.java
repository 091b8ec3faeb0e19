// Stand-in for androidx FontRequestWorker's TypefaceResult: result code 0 with the typeface, or a failure
// code.
package androidx.core.provider;

public final class FontRequestWorker {
	private FontRequestWorker() {
	}

	public static final class TypefaceResult {
		public final int mResult;
		public final Object mTypeface;

		public TypefaceResult(int result, Object typeface) {
			this.mResult = result;
			this.mTypeface = typeface;
		}
	}
}
