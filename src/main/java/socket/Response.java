package socket;

/**
 * Callback for request results; object is either parsed JSON or a cached String.
 */
public interface Response {

	/**
	 * will be bind when response comes from communicator
	 *
	 * @param object
	 * @param responseType - response type
	 * @param iscache - if response is come from cache or server
	 */
	void onResponseObtained(Object object, int responseType, boolean iscache);

	/**
	 * will be bind when an error comes from communicator
	 *
	 * @param message - error message
	 * @param responseType - response type
	 */
	void onErrorObtained(String message, int responseType);

}
