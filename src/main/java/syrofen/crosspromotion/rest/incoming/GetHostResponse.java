/*
 * Holds a host reply as two strings read by their field names.
 */
package syrofen.crosspromotion.rest.incoming;

public final class GetHostResponse {

    public String erlang;
    public String ip;
}
