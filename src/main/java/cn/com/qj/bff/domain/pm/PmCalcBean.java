/*
 * Holds the inputs and results of one promotion calculation: promotion identity, money, quantity
 * and weight totals, the discount amount and kind, freight, discount messages and a gift list. It
 * also keeps a reference to a PmCheckBean carrying the checking context, while its own tenantCode
 * and logisMoney stay separate from that bean's. Values are stored as given, with no arithmetic or
 * validation here.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PmCalcBean extends BaseDomain implements Serializable {
	/**
	 * Fixed serialization version id; changing it breaks reading instances written earlier.
	 */
	private static final long serialVersionUID = 787709025077180966L;
	 /**
	  * Package-private like pmCheckBean, so same-package code may set it without setAve; as a
	  * primitive boolean it is false until set.
	  */
	 boolean ave;
	 /**
	  * Defaults to false and is not linked to residualCost; setting either one leaves the other
	  * unchanged.
	  */
	 private boolean residualCostFlag;
	 private BigDecimal residualCost;

	 /**
	  * The annotation text marks 0 as activity and 1 as coupon; the field itself is a String, so
	  * other values are not rejected.
	  */
	 @ColumnName("0活动1卷")
	 private String promotionInType;
     //营销编码
	 @ColumnName("营销基本编号")
	 private String pbCode;
     //营销名称
	 @ColumnName("营销名称")
	 private String pbName;
     //营销Code
	 @ColumnName("营销Code")
	 private String promotionCode;
	 //名称
	 private String promotionName;
	 //总商品金额
	 private BigDecimal sumAveMoney;
	 //买家应付款
	 private BigDecimal sumMoney;
	 //实际付款
	 private BigDecimal sumRefMoney;

	 //购买数量
	 private BigDecimal sumNum;
	 //购买商品总重量
	 private BigDecimal sumWeight;
	 //满减减额、礼品满多少送
	 private BigDecimal disMoney;
	 //0减额 1礼品
	 private Integer discType;
	 /**
	  * A shared reference, not a copy: changes made through the returned PmCheckBean are seen by
	  * every holder of it.
	  */
	 PmCheckBean pmCheckBean;
	 /**
	  * Independent of the logisMoney inside pmCheckBean; neither setter updates the other.
	  */
	 private BigDecimal logisMoney;
	 private String disMsg;
	 private String disNextMsg;
	 /**
	  * Null until setGiftList is called; the getter returns the stored list, not a copy.
	  */
	 private List<PmGoodsBean> giftList;
	 private String tenantCode;

	public boolean isAve() {
		return ave;
	}

	public boolean isResidualCostFlag() {
		return residualCostFlag;
	}

	public void setResidualCostFlag(boolean residualCostFlag) {
		this.residualCostFlag = residualCostFlag;
	}

	public BigDecimal getResidualCost() {
		return residualCost;
	}

	public void setResidualCost(BigDecimal residualCost) {
		this.residualCost = residualCost;
	}

	public void setAve(boolean ave) {
		this.ave = ave;
	}

	public String getPromotionInType() {
		return promotionInType;
	}

	public void setPromotionInType(String promotionInType) {
		this.promotionInType = promotionInType;
	}

	public String getPbCode() {
		return pbCode;
	}

	public void setPbCode(String pbCode) {
		this.pbCode = pbCode;
	}

	public String getPbName() {
		return pbName;
	}

	public void setPbName(String pbName) {
		this.pbName = pbName;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public BigDecimal getSumAveMoney() {
		return sumAveMoney;
	}

	public void setSumAveMoney(BigDecimal sumAveMoney) {
		this.sumAveMoney = sumAveMoney;
	}

	public List<PmGoodsBean> getGiftList() {
		return giftList;
	}

	public void setGiftList(List<PmGoodsBean> giftList) {
		this.giftList = giftList;
	}

	public String getDisNextMsg() {
		return disNextMsg;
	}

	public void setDisNextMsg(String disNextMsg) {
		this.disNextMsg = disNextMsg;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getDisMsg() {
		return disMsg;
	}

	public void setDisMsg(String disMsg) {
		this.disMsg = disMsg;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public BigDecimal getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(BigDecimal sumMoney) {
		this.sumMoney = sumMoney;
	}

	public BigDecimal getSumRefMoney() {
		return sumRefMoney;
	}

	public void setSumRefMoney(BigDecimal sumRefMoney) {
		this.sumRefMoney = sumRefMoney;
	}

	public BigDecimal getSumNum() {
		return sumNum;
	}

	public void setSumNum(BigDecimal sumNum) {
		this.sumNum = sumNum;
	}

	public BigDecimal getSumWeight() {
		return sumWeight;
	}

	public void setSumWeight(BigDecimal sumWeight) {
		this.sumWeight = sumWeight;
	}

	public BigDecimal getDisMoney() {
		return disMoney;
	}

	public void setDisMoney(BigDecimal disMoney) {
		this.disMoney = disMoney;
	}

	/**
	 * Boxed Integer using the field comment's 0 and 1 codes; null when unset, so compare with
	 * equals or check for null before unboxing.
	 */
	public Integer getDiscType() {
		return discType;
	}

	public void setDiscType(Integer discType) {
		this.discType = discType;
	}

	public PmCheckBean getPmCheckBean() {
		return pmCheckBean;
	}

	public void setPmCheckBean(PmCheckBean pmCheckBean) {
		this.pmCheckBean = pmCheckBean;
	}

	public BigDecimal getLogisMoney() {
		return logisMoney;
	}

	public void setLogisMoney(BigDecimal logisMoney) {
		this.logisMoney = logisMoney;
	}
}
