/*
 * Shared constants for payment trades: data-state and split-flag codes as Integers; trade state,
 * channel mode, payment document type and notification state codes as Strings; map key names; a
 * base fund-account type; and a 30-day refund span.
 */
package cn.com.qj.bff.domain.pay;

/**
 * Codes come in both Integer and String form, so compare them with equals against a value of the
 * same type; Integer 1 never equals the String "1".
 */
public class PteConstants {
    /**
     * 支付交易数据状态 未支付
     */
    public static final  Integer    DATA_STATE_0         = 0;
    /**
     * 支付交易数据状态 支付中
     */
    public static final  Integer    DATA_STATE_1         = 1;
    /**
     * 支付交易数据状态 支付成功
     */
    public static final  Integer    DATA_STATE_2         = 2;
    /**
     * 支付交易数据状态 已存在待支付订单
     */
    public static final  Integer    DATA_STATE_3         = 3;
    /**
     * 支付交易数据状态 存在账单生成中
     */
    public static final  Integer    DATA_STATE_4         = 4;
    /**
     * 支付交易数据状态 已存在待支付订单
     */
    public static final  Integer    DATA_STATE_5         = 5;
    
    /**
     * The failure data state is -1, apart from the 0 to 6 progress codes.
     */
    public static final  Integer DATA_STATE_FAIL = -1;
    /**
     * 支付交易数据状态 账单支付中
     */
    public static final  Integer DATA_STATE_6         = 6;
    
    /**
     * 支付交易状态 支付中
     */
    public static final  String PAY_STATE_1          = "1";
    /**
     * 支付交易状态 支付成功
     */
    public static final  String PAY_STATE_2          = "2";
    /**
     * 支付交易状态 支付失败
     */
    public static final  String PAY_STATE_3          = "3";
    /**
     * 渠道方式（0：在线支付,1线下支付）
     */
    public static final  String FCHANNEL_MODE_0    = "0"; 
    /**
     * Offline payment channel mode.
     */
    public static final  String FCHANNEL_MODE_1    = "1";

    /**
     * 是否拆单（0未拆，1已拆）
     */
    public static final  Integer PTE_SPLIT_FLAG_0      = 0;
    /**
     * Split flag: order already split.
     */
    public static final  Integer PTE_SPLIT_FLAG_1      = 1;
    /**
     * 支付单据类型 （AN子母单，AB母单）
     */
    public static final  String PAYMENT_TYPE_AN          = "AN";
    /**
     * Parent-only payment document type.
     */
    public static final  String PAYMENT_TYPE_AB          = "AB";

    /**
     * 支付交易状态同步通知状态 未通知
     */
    public static final  String PTRADE_NOTSTATUS_0        = "0";
    /**
     * 支付交易状态同步通知状态 正在通知中
     */
    public static final  String PTRADE_NOTSTATUS_1        = "1";
    /**
     * 支付交易状态同步通知状态 通知结束不在通知
     */
    public static final  String PTRADE_NOTSTATUS_2        = "2";

    /**
     * These key strings have to match, character for character, wherever the same entries are
     * stored and read.
     */
    public static final String PteMptradpde_key = "pteMptradpde_key";
    public static final String PteMptradpdeInfo_key = "pteMptradpdeInfo_key";
    
    public static final String PtePtradpdeMpg_key = "ptePtradpdeMpg_key";
    public static final String PtePtradpdeMpgpa_key = "ptePtradpdeMpgpa_key";

    /**
     * Unlike the other keys, this value starts with an uppercase letter, so use the constant
     * instead of retyping it.
     */
    public static final String PtePtfchannel_key = "PtePtfchannel_key";

    public static final String PtePtfchannelInfo_key = "ptePtfchannelInfo_key";

    /**
     * Base fund-account type code, kept as a two-character String with a leading zero.
     */
    public static final String BASE_FACCOUNT_TYPE ="01";

    /**
     * Refund day span, declared long so it can be used directly in millisecond or day arithmetic.
     */
    public static final long REFUND_DIFF_DAY = 30L;
}
