/*
 * Stand-in for the outside first-visitor fortune service, which no registry serves and which this
 * project does not rebuild. It computes plain values from the date given: the solar date, the
 * can-chi name of its year and that year's element (menh), and two short HTML bodies from them.
 */
package com.xongdat;

/**
 * Immutable holder of a DateInfo and two strings, set through a package-private constructor.
 */
public final class XongdatResult {
    private final DateInfo dateInfo;
    private final String luanGiai;
    private final String chiTiet;

    XongdatResult(DateInfo dateInfo, String luanGiai, String chiTiet) {
        this.dateInfo = dateInfo;
        this.luanGiai = luanGiai;
        this.chiTiet = chiTiet;
    }

    public DateInfo getDateInfo() {
        return dateInfo;
    }

    public String getLuanGiai() {
        return luanGiai;
    }

    public String getChiTiet() {
        return chiTiet;
    }
}
