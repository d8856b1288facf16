/*
 * Enum of two content kinds with lowercase constant names.
 */
package vn.garlavia.tuvi2015.net;

public enum ContentType {
    hinh_anh,
    ky_tu
}
