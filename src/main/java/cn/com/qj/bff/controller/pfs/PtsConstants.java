/*
 * Holds the prefix joined with a member code to form menuOpcode.
 */
package cn.com.qj.bff.controller.pfs;

public class PtsConstants {
    // 栏目操作编码前缀
    public static final String TG_INFO_MENU_OP_CODE = "index2";
}
