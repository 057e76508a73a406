/*
 * Pairs a SKU id with an activity id, the activity price and a purchase quantity, held in plain
 * fields with unchecked accessors.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuActivityRelation implements Serializable {
  private static final long serialVersionUID = 5967019788508471551L;

  private String skuId;

  private String activityId;

  private BigDecimal activityPrice;

  private Long purchaseQuantity;

  public String getSkuId() {
    return this.skuId;
  }

  public String getActivityId() {
    return this.activityId;
  }

  public BigDecimal getActivityPrice() {
    return this.activityPrice;
  }

  public Long getPurchaseQuantity() {
    return this.purchaseQuantity;
  }

  public void setSkuId(String skuId) {
    this.skuId = skuId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setActivityPrice(BigDecimal activityPrice) {
    this.activityPrice = activityPrice;
  }

  public void setPurchaseQuantity(Long purchaseQuantity) {
    this.purchaseQuantity = purchaseQuantity;
  }

  /**
   * The class extends Object, so super.toString() yields the class name, '@' and the hex identity
   * hash, for example "...SkuActivityRelation@1b6d3586". Null fields print as "null".
   */
  public String toString() {
    return "SkuActivityRelation(super=" + super.toString() + ", skuId=" + getSkuId() + ", activityId=" + getActivityId() +
        ", activityPrice=" + getActivityPrice() + ", purchaseQuantity=" + getPurchaseQuantity() + ")";
  }
}
