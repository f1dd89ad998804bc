/*
 * Callback contract through which each request result or error returns with its numeric request
 * type.
 */
package syrofen.crosspromotion.socket;

public interface Response {

	 void onResponseObtained(final Object jsonObject, int responseType, boolean ismewards);
	 void onErrorObtained(final String error, int responseType);
}
