/*
 * Shared constants for the oc service package: two Integer flag values, five int data-state codes
 * with no code 4, a cache key name, and two String address-range flags.
 */
package cn.com.qj.bff.service.oc;

public class OcConstants {
	
	public static final Integer FLAG_ADD_CAR_0 = 0;
	public static final Integer FLAG_ADD_CAR_1 = 1;
	public static final int ORDER_DATA_STATE_0 = 0;
	public static final int ORDER_DATA_STATE_1 = 1;
	public static final int ORDER_DATA_STATE_2 = 2;
	public static final int ORDER_DATA_STATE_3 = 3;
	public static final int ORDER_DATA_STATE_5 = 5;
	
	public static final String CACHE_FREIGHT_EXP_ALL = "cache_freight_exp_all";
	
	public static String FLAG_ADDRESS_RANGE_0 = "0";
	public static String FLAG_ADDRESS_RANGE_1 = "1";
}
