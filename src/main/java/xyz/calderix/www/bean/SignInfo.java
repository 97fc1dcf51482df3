/*
 * Holds a sign-in summary parsed by Gson. There is one field for each day of the month and one for
 * each reward, and each is a String read through its own getter.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 签到信息：d01 至 d31 为本月每天的签到状态，sign3 至 sign21 为连续签到奖励的领取状态
 */

public class SignInfo {
    /**
     * todaySign, allSignNum and signDays match JSON keys by name and stay Strings.
     */
    private String todaySign;
    private String allSignNum;
    private String signDays;
    /**
     * d01 to d31 map to keys of the same names; the zero padding matters, since a key d1 would not
     * fill d01.
     */
    private String d01;
    private String d02;
    private String d03;
    private String d04;
    private String d05;
    private String d06;
    private String d07;
    private String d08;
    private String d09;
    private String d10;
    private String d11;
    private String d12;
    private String d13;
    private String d14;
    private String d15;
    private String d16;
    private String d17;
    private String d18;
    private String d19;
    private String d20;
    private String d21;
    private String d22;
    private String d23;
    private String d24;
    private String d25;
    private String d26;
    private String d27;
    private String d28;
    /**
     * A key absent from the response, as may happen for d29 to d31, leaves its field null, so
     * those getters can return null.
     */
    private String d29;
    private String d30;
    private String d31;
    /**
     * Only four reward fields exist; a threshold other than 3, 7, 14 or 21 needs a new field and
     * getter.
     */
    private String sign3;
    private String sign7;
    private String sign14;
    private String sign21;

    public String getTodaySign() {
        return todaySign;
    }

    public String getAllSignNum() {
        return allSignNum;
    }

    public String getSignDays() {
        return signDays;
    }

    /**
     * No getter takes a day number; a caller that maps day 5 to a value must pick getD05 itself.
     */
    public String getD01() {
        return d01;
    }

    public String getD02() {
        return d02;
    }

    public String getD03() {
        return d03;
    }

    public String getD04() {
        return d04;
    }

    public String getD05() {
        return d05;
    }

    public String getD06() {
        return d06;
    }

    public String getD07() {
        return d07;
    }

    public String getD08() {
        return d08;
    }

    public String getD09() {
        return d09;
    }

    public String getD10() {
        return d10;
    }

    public String getD11() {
        return d11;
    }

    public String getD12() {
        return d12;
    }

    public String getD13() {
        return d13;
    }

    public String getD14() {
        return d14;
    }

    public String getD15() {
        return d15;
    }

    public String getD16() {
        return d16;
    }

    public String getD17() {
        return d17;
    }

    public String getD18() {
        return d18;
    }

    public String getD19() {
        return d19;
    }

    public String getD20() {
        return d20;
    }

    public String getD21() {
        return d21;
    }

    public String getD22() {
        return d22;
    }

    public String getD23() {
        return d23;
    }

    public String getD24() {
        return d24;
    }

    public String getD25() {
        return d25;
    }

    public String getD26() {
        return d26;
    }

    public String getD27() {
        return d27;
    }

    public String getD28() {
        return d28;
    }

    public String getD29() {
        return d29;
    }

    public String getD30() {
        return d30;
    }

    public String getD31() {
        return d31;
    }

    /**
     * Each reward getter returns its status String exactly as parsed.
     */
    public String getSign3() {
        return sign3;
    }

    public String getSign7() {
        return sign7;
    }

    public String getSign14() {
        return sign14;
    }

    public String getSign21() {
        return sign21;
    }
}
