/*
 * Pairs a URL string with a request string.
 */
package syrofen.crosspromotion.beans;

public class PendingRequest {

	public String pendingUrl;
	public String pendingRequest;
}
