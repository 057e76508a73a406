/*
 * Member qualification codes, each pairing a code string with its display name; DEALER is the only
 * constant.
 */
package cn.com.qj.bff.common.enumc;

/**
 * 会员资质
 */
public enum MemQua {
    DEALER("dealer", "经销商");

    private final String code;
    private final String name;

    MemQua(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
