/*
 * Carries one SKU's activity data as a serializable bean: identity fields, the activity price, its
 * date window, remaining stock and purchase-limit values, and a price label. Every field is set
 * and read through plain accessors with no validation, so any field may be null and no order
 * between setters is enforced.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ActivitySkuInfoDTO implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -8282441438071366480L;
	
	/** 商品id */
	private String skuNo;

	/** 活动Id */
	private String activityId;
	
	/** 活动类型 */
	private String activityType;
	
	/** 活动名称 */
	private String activityName;

	/** 活动价格 */
	private BigDecimal activityPrice;
	
	/** 活动状态 */
	private String activityStatus;
	
	/**
	 * Holds a mutable Date reference, as do the other date fields; each getter hands out that same
	 * object, so a caller that changes it changes this DTO too.
	 */
	private Date createdAt;
	
	/** 开始时间 */
	private Date startDate;
	
	/** 结束时间 */
	private Date endDate;
	
	/**预热时间*/
	private Date warmUpDate;

	/** 仓库-库存类型*/
	private String inventoryType;
	
	/**库存剩余量*/
	private Long leftInventory;
	
	/**是否限购*/
	private String isLimitFlag;
	
	/**剩余限购数量*/
	private Long leftLimitNum;
	
	/**标签内容*/
	private String priceLabel;
	

	public BigDecimal getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(BigDecimal activityPrice) {
		this.activityPrice = activityPrice;
	}
	

	public String getActivityId() {
		return activityId;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityStatus() {
		return activityStatus;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getWarmUpDate() {
		return warmUpDate;
	}

	public String getInventoryType() {
		return inventoryType;
	}

	/**
	 * Boxed Long, so null means no value was set rather than zero; unboxing a null result into a
	 * long throws NullPointerException.
	 */
	public Long getLeftInventory() {
		return leftInventory;
	}

	/**
	 * Kept as a String rather than a boolean; nothing here attaches meaning to its values or ties
	 * it to leftLimitNum.
	 */
	public String getIsLimitFlag() {
		return isLimitFlag;
	}

	public Long getLeftLimitNum() {
		return leftLimitNum;
	}

	public String getPriceLabel() {
		return priceLabel;
	}

	public String getSkuNo() {
		return skuNo;
	}
	

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setWarmUpDate(Date warmUpDate) {
		this.warmUpDate = warmUpDate;
	}

	public void setInventoryType(String inventoryType) {
		this.inventoryType = inventoryType;
	}

	public void setLeftInventory(Long leftInventory) {
		this.leftInventory = leftInventory;
	}

	public void setIsLimitFlag(String isLimitFlag) {
		this.isLimitFlag = isLimitFlag;
	}

	public void setLeftLimitNum(Long leftLimitNum) {
		this.leftLimitNum = leftLimitNum;
	}

	public void setPriceLabel(String priceLabel) {
		this.priceLabel = priceLabel;
	}

	@Override
	public String toString() {
		// Builds the text by calling each getter in turn, prefixed with Object's class-name and
		// hash-code string; the skuNo value is printed under the label skuId, so searches of
		// logged output must use that label.
		return "ActivitySkuInfoDTO(super=" + super.toString() + ", skuId=" + this.getSkuNo() + ", activityId=" + this.getActivityId() + ", activityType=" + this.getActivityType() + ", activityName=" + this.getActivityName() + ", activityPrice=" + this.getActivityPrice() + ", activityStatus=" + this.getActivityStatus() + ", createdAt=" + this.getCreatedAt() + ", startDate=" + this.getStartDate() + ", endDate=" + this.getEndDate() + ", warmUpDate=" + this.getWarmUpDate() + ", inventoryType=" + this.getInventoryType() + ", leftInventory=" + this.getLeftInventory() + ", isLimitFlag=" + this.getIsLimitFlag() + ", leftLimitNum=" + this.getLeftLimitNum() + ", priceLabel=" + this.getPriceLabel() + ")";
	}

}
