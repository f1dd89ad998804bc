/*
 * Request body for a host lookup; countryId is always preset to "mepush".
 */
package syrofen.crosspromotion.rest.outgoing;

public final class GetHostRequest {

    public String countryId="mepush";
}
