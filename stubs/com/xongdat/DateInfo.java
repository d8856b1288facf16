/*
 * Stand-in for the outside first-visitor fortune service, which no registry serves and which this
 * project does not rebuild. It computes plain values from the date given: the solar date, the
 * can-chi name of its year and that year's element (menh), and two short HTML bodies from them.
 */
package com.xongdat;

public final class DateInfo {
    private final String solarDate;
    private final String lunarDate;
    private final String menh;

    DateInfo(String solarDate, String lunarDate, String menh) {
        this.solarDate = solarDate;
        this.lunarDate = lunarDate;
        this.menh = menh;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getMenh() {
        return menh;
    }
}
