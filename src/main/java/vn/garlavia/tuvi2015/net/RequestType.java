/*
 * Constants whose name() is sent as the method field of API requests.
 */
package vn.garlavia.tuvi2015.net;

public enum RequestType {
    CONFIG,
    MESSAGE,
    NEWS,
    TU_VI
}
