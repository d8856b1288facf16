/*
 * Reading types; the name of each constant is passed as text to ChartLoadTask and on to
 * ContentApi.
 */
package vn.garlavia.tuvi2015;

public enum TuviType {
    TUVI_2015,
    TUVI_TRON_DOI
}
