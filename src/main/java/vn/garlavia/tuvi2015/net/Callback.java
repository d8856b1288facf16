/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package vn.garlavia.tuvi2015.net;

public interface Callback {
    void call();
}
