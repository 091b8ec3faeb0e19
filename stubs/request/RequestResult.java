// Stand-in for a request's result (request.RequestResult): code 0 with a value, or a failure code.
package request;

public class RequestResult {
	public final int code;
	public final Object value;

	public RequestResult(int code, Object value) {
		this.code = code;
		this.value = value;
	}
}
