/*
 * Carries one SKU's purchase details (codes, quantity, weight, price, seller and tenant) along
 * with the promotion and coupon data attached to it. Every member is a plain field with a getter
 * and setter that only read or assign. Nothing is validated or derived, and unset fields stay
 * null. Lists and the PmCheckBean are stored and returned by reference, so a change made through
 * either side is shared.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkuBean extends BaseDomain implements Serializable{
    private static final long serialVersionUID = 787709025077180966L;
    private String userPhone;
    //是否有优惠卷
    private  String CoupListFlag;
    //返回优惠券列表
    private List<PmPromotionInDomain> coupList;
   
    @ColumnName("SKU编号")
    private String skuCode;
    @ColumnName("SKU货品编号")
    private String skuNo;
    
    private String noCoup;
    /**
     * The label defines 0 as selected and 1 as not selected, so a value of 1 means the SKU is
     * unchecked. Being an Integer, it can also be null.
     */
    @ColumnName("选择0选择1未选择")
    private Integer shoppingGoodsCheck;
     
    
    @ColumnName("分类代码")
    private String classtreeCode;

    @ColumnName("商铺分类代码")
    private String classtreeShopcode;
  
    /**
     * Quantity is a BigDecimal, so fractional amounts such as 1.5 are held exactly. Nothing
     * rejects zero or negative values.
     */
    @ColumnName("购买数量")
    private BigDecimal goodsNum;
  
    @ColumnName("购买重量")
    private BigDecimal goodsWeight;
    
    @ColumnName("品牌CODE")
    private String brandCode;
      
    @ColumnName("类型代码")
    private String pntreeCode;
     
    /**
     * The current price and the points value are both BigDecimal and unchecked. Either may be null
     * when the caller did not supply it.
     */
    @ColumnName("当前价/挂牌价")
    private BigDecimal pricesetNprice;
     
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;

    /**
     * memberCode holds the seller or merchant and memberCcode the supplier, per their labels; the
     * two are set independently.
     */
    @ColumnName("卖家/商家代码")
    private String memberCode;
      //供应商代码
    @ColumnName("供应商代码")
    private String memberCcode;
    //是否需要验证
    private String isSkillCheck;
     
    private String goodsType;
    // 商品营销信息列表
    List<PmPromotionInDomain> pmlist;
    //商品营销信息
    PmCheckBean pmCheckBean;
    
    
    
    @ColumnName("租户ID")
    private String tenantCode;
    
    private String checkSku;
    private String channelCode;
    
    
    
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	
 
	public String getCoupListFlag() {
		return CoupListFlag;
	}
	public void setCoupListFlag(String coupListFlag) {
		// The field name starts with a capital C while the parameter starts with a lowercase c.
		// The names differ, so this assignment reaches the field without needing this.
		CoupListFlag = coupListFlag;
	}
	public List<PmPromotionInDomain> getCoupList() {
		return coupList;
	}
	/**
	 * coupList and pmlist are separate fields of the same element type. Setting one leaves the
	 * other unchanged, and the list passed in is kept as the caller's own object.
	 */
	public void setCoupList(List<PmPromotionInDomain> coupList) {
		this.coupList = coupList;
	}
	public String getNoCoup() {
		return noCoup;
	}
	public void setNoCoup(String noCoup) {
		this.noCoup = noCoup;
	}
	public String getIsSkillCheck() {
		return isSkillCheck;
	}
	public void setIsSkillCheck(String isSkillCheck) {
		this.isSkillCheck = isSkillCheck;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this bean's
	 * promotion list. It is null until set.
	 */
	public List<PmPromotionInDomain> getPmlist() {
		return pmlist;
	}
	public void setPmlist(List<PmPromotionInDomain> pmlist) {
		this.pmlist = pmlist;
	}
	public String getMemberCcode() {
		return memberCcode;
	}
	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}
	/**
	 * Returns the stored PmCheckBean reference. Changes made to it are seen by every holder of
	 * this SkuBean.
	 */
	public PmCheckBean getPmCheckBean() {
		return pmCheckBean;
	}
	public void setPmCheckBean(PmCheckBean pmCheckBean) {
		this.pmCheckBean = pmCheckBean;
	}
	public String getClasstreeCode() {
		return classtreeCode;
	}
	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}
	public String getClasstreeShopcode() {
		return classtreeShopcode;
	}
	public void setClasstreeShopcode(String classtreeShopcode) {
		this.classtreeShopcode = classtreeShopcode;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getCheckSku() {
		return checkSku;
	}
	public void setCheckSku(String checkSku) {
		this.checkSku = checkSku;
	}
	public Integer getShoppingGoodsCheck() {
		return shoppingGoodsCheck;
	}
	public void setShoppingGoodsCheck(Integer shoppingGoodsCheck) {
		this.shoppingGoodsCheck = shoppingGoodsCheck;
	}
	public String getSkuCode() {
		return skuCode;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	public String getSkuNo() {
		return skuNo;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	/**
	 * Returns the quantity exactly as set. A caller multiplying it by pricesetNprice must handle
	 * either value being null.
	 */
	public BigDecimal getGoodsNum() {
		return goodsNum;
	}
	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}
	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}
	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getPntreeCode() {
		return pntreeCode;
	}
	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}
	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}
	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}
	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}
	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	/**
	 * tenantCode is a plain String set by the caller; this class neither defaults nor checks it.
	 */
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
