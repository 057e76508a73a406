/*
 * Shared codes for refund workflow states, order states, customer-address flags and after-sales
 * types, plus a cache key for freight templates.
 */
package cn.com.qj.bff.controller.order;

public class OrderConstants {
	public static final int REFUND_DATA_STATE_0 = 0; // 草稿
	public static final int REFUND_DATA_STATE_1 = 1; // 待供应商审核
	public static final int REFUND_DATA_STATE_2 = 2; // 代平台审核
	public static final int REFUND_DATA_STATE_3 = 3; // 代买家确认实退额
	public static final int REFUND_DATA_STATE_4 = 4; // 代供应商退款
	/**
	 * Values do not follow the workflow order: closed is 8 and completed is 6, so compare states
	 * by value, not by sequence.
	 */
	public static final int REFUND_DATA_STATE_8 = 8; //关闭
	public static final int REFUND_DATA_STATE_14 = 14; // 已拒绝
	public static final int REFUND_DATA_STATE_15 = 15; // 已同意
	public static final int REFUND_DATA_STATE_6 = 6;//已完成END
	/**
	 * The negative values mark the refund kind (refund only, return and refund) rather than a
	 * workflow step.
	 */
	public static final int REFUND_DATA_STATE_F1 = -1;//仅退款
	public static final int REFUND_DATA_STATE_F2 = -2;//退货退款
	
	
	/************************订单状态**********************/
	public static final int ORDER_DATA_STATE_0 = 0;//未支付
	public static final int ORDER_DATA_STATE_1 = 1;//已支付未完全发货
	public static final int ORDER_DATA_STATE_2 = 2;//已发全货
	public static final int ORDER_DATA_STATE_3 = 3;//已签收
	public static final int ORDER_DATA_STATE_4 = 4;//已完成
	
	
	/******************************客户地址******************************/
	//是否是服务范围内地址
	public static String FLAG_ADDRESS_RANGE_0 = "0";
	/**
	 * Address flags are the strings "0" and "1", while the default-address flags below are Integer
	 * values.
	 */
	public static String FLAG_ADDRESS_RANGE_1 = "1";
	//地址默认
	public static Integer FLAG_SELECT_0 = 0;
	public static Integer FLAG_SELECT_1 = 1;
	
	//售后类型
	public static String BACK_TYPE_0 ="0";
	/**
	 * Both after-sales types 0 and 1 are string codes, like the 21 to 23 codes that follow.
	 */
	public static String BACK_TYPE_1 ="1";
	//退货退款
	public static String BACK_TYPE_21 ="21";
	//退款
	public static String BACK_TYPE_22 ="22";
	//换货
	public static String BACK_TYPE_23 ="23"; 
	//售后类型：仅退货
	public static String REFUND_USER_TYPE_0 ="0";
	/**
	 * 缓存运费模板
	 */
	public static final String CACHE_FREIGHT_EXP_ALL = "cache_freight_exp_all";
	
	
}
