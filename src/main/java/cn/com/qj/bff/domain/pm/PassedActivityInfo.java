/*
 * Records the result for one SKU that has joined an activity: the activity id, the activity price
 * and the merchant and platform commission shares, serialized with a fixed version id.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品参加活动后的信息
 *
 */
public class PassedActivityInfo implements Serializable{
	
	
	private static final long serialVersionUID = -1234013931719349927L;
	
	/** 活动Id */
	private String activityId;

	/** 活动价格*/
	private BigDecimal activityPrice;
	
	/**商家分佣比例*/
	private String merchantProportion;
	
	/**平台分佣比例*/
	private String platformProportion;
	
	/** 商品id */
	private String skuId;

	public String getActivityId() {
		return activityId;
	}

	public BigDecimal getActivityPrice() {
		return activityPrice;
	}

	/**
	 * The commission shares are plain Strings, so no format or numeric range is checked here;
	 * parsing them into numbers is left to whoever reads them.
	 */
	public String getMerchantProportion() {
		return merchantProportion;
	}

	public String getPlatformProportion() {
		return platformProportion;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityPrice(BigDecimal activityPrice) {
		this.activityPrice = activityPrice;
	}

	public void setMerchantProportion(String merchantProportion) {
		this.merchantProportion = merchantProportion;
	}

	public void setPlatformProportion(String platformProportion) {
		this.platformProportion = platformProportion;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	@Override
	public String toString() {
		// Lists every field through its getter after Object's class-name and hash-code string.
		return "PassedActivityInfo(super=" + super.toString() + ", activityId=" + this.getActivityId() + ", activityPrice=" + this.getActivityPrice() + ", merchantProportion=" + this.getMerchantProportion() + ", platformProportion=" + this.getPlatformProportion() + ", skuId=" + this.getSkuId() + ")";
	}
	
	

	
	

}
