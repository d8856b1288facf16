/*
 * Stand-in for the outside first-visitor fortune service, which no registry serves and which this
 * project does not rebuild. It computes plain values from the date given: the solar date, the
 * can-chi name of its year and that year's element (menh), and two short HTML bodies from them.
 */
package com.xongdat;

public final class XongdatApi {
    private static final String[] CAN = {
        "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"
    };
    private static final String[] CHI = {
        "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"
    };
    private static final String[] ELEMENT = { "Mộc", "Kim", "Thủy", "Hỏa", "Thổ" };

    private XongdatApi() {
    }

    /** month is one-based. */
    public static XongdatResult fetch(int day, int month, int year) {
        int can = Math.floorMod(year + 6, 10);
        int chi = Math.floorMod(year + 8, 12);
        // The year's element: can pairs count 1 to 5, chi groups 0 to 2, the sum taken modulo 5.
        String element = ELEMENT[(can / 2 + 1 + chi % 6 / 2) % 5];
        String date = day + "/" + month + "/" + year;
        String canChi = CAN[can] + " " + CHI[chi];

        DateInfo info = new DateInfo("<b>Dương lịch:</b> " + date,
                "<b>Năm:</b> " + canChi, "<b>Mệnh:</b> " + element);
        String luanGiai = "<p>Ngày " + date + ", năm " + canChi + ", mệnh " + element + ".</p>"
                + "<p><a href=\"#chi-tiet\">Xem chi tiết</a></p>";
        String chiTiet = "<p>Can " + CAN[can] + ", chi " + CHI[chi] + ", hành " + element + ".</p>"
                + "<p><a href=\"#luan-giai\">Xem luận giải</a></p>";
        return new XongdatResult(info, luanGiai, chiTiet);
    }
}
