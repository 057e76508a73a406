/*
 * Holds one goods line of an order as a mutable bean: its identifying codes, quantity and weight,
 * a set of price values, and member, shop and warehouse codes and names. Every method is a plain
 * getter or setter over a single field, with no checks, conversion or defaults. Any field
 * therefore stays null until something sets it, and callers must handle nulls themselves. Some
 * fields are private and carry a ColumnName label, others have no label, and from goodsOrdnum
 * onward most are public, so they can be read or written either directly or through their
 * accessors with the same effect.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Extends BaseDomain, so whatever that superclass holds travels with each instance. The class
 * declares no constructor, equals or hashCode of its own, so equality and hashing come from
 * BaseDomain or Object rather than from the fields listed here.
 */
public class OrderContractGoodsBean extends BaseDomain implements Serializable {
	/**
	 * Fixed so that serialized instances still deserialize after fields are added or removed.
	 * Changing this number makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6614786950106099296L;

    /** 商品号 **/
    @ColumnName("商品号")
	private String contractGoodsCode;
	
	/** 订单号 **/
    @ColumnName("订单号")
	private String contractBillcode;
	
	/** 包裹代码 **/
    @ColumnName("包裹代码")
	private String packageCode;
	
	/** SKU代码 **/
    @ColumnName("SKU代码")
	private String skuCode;

	/** SKU **/
	private String skuNo;

	/** 老商品号 **/
    @ColumnName("老商品号")
	private String contractGoodsOldcode;
	
	/** 商品状态0正常1被换货 **/
    @ColumnName("商品状态0正常1被换货")
	private Integer contractGoodsType;
	
	/** 商品类型：0正常1赠品2包装 3套餐 **/
    @ColumnName("商品类型：0正常1赠品2包装 3套餐")
	private String contractGoodsGtype;

	/** 购物商品性质 **/
	private String shoppingGoodsPm;
	
	/** 选购数量 **/
    @ColumnName("选购数量")
	private BigDecimal goodsCamount;

	/** 选购重量 **/
    @ColumnName("选购重量")
	private BigDecimal goodsCweight;
	

	/** 资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管） **/
    @ColumnName("资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管）")
	private String goodsOrigin;
	

	/** 资源属性0普通1虚拟 **/
    @ColumnName("资源属性0普通1虚拟")
	private String goodsPro;
	

	/** 资源类型0挂牌3竞价4商情5团购 **/
    @ColumnName("资源类型0挂牌3竞价4商情5团购")
	private String goodsType;

	/** 优惠后单价 **/
    @ColumnName("优惠后单价")
	private BigDecimal contractGoodsPrice;
	
	/** 当前价/挂牌价/原价 **/
    @ColumnName("当前价/挂牌价原价")
	private BigDecimal pricesetNprice;
	/**
	 * Unlabelled and independent of pricesetNprice: writing one never touches the other, so code
	 * that needs the two to agree must set both.
	 */
	private BigDecimal pricesetOldNprice;

	/** 销售定价/一口价 **/
    @ColumnName("销售定价/一口价")
	private BigDecimal pricesetMakeprice;
	
	/** 销售底价 **/
    @ColumnName("销售底价")
	private BigDecimal pricesetBaseprice;
	
	/** 销售考核价 **/
    @ColumnName("销售考核价")
	private BigDecimal pricesetAsprice;
	
	/** dd属性,销售方式0洽谈1不洽谈 **/
    @ColumnName("dd属性,销售方式0洽谈1不洽谈")
	private String pricesetType;
	
	/** 积分 **/
    @ColumnName("积分")
	private BigDecimal pricesetRefrice;
	/**
	 * Independent of pricesetRefrice in the same way; neither setter copies a value into the other
	 * field.
	 */
	private BigDecimal pricesetOldRefrice;

	/** 可让价 **/
    @ColumnName("可让价")
	private BigDecimal pricesetPrefprice;
	
	/** 内部价 **/
    @ColumnName("内部价")
	private BigDecimal pricesetInsideprice;

	/** 订单商品备注 **/
    @ColumnName("订单商品备注")
	private String contractGoodsRemark;
	
	/** 租户ID **/
    @ColumnName("租户ID")
	private String tenantCode;
	
	/** 会员标识 **/
	private String memberCode;

	/** 限购量 **/
	private Integer countsLimit;

	/** 交易会员代码 **/
	private String memberBcode;

	/** 交易商品名 **/
	private String goodsName;

	/** 交易商品副名 **/
	private String goodsProperty1;

	/** 下单数量 **/
	public BigDecimal goodsOrdnum;

	/** 下单重量*/
	public BigDecimal goodsOrdweight;

	/** 交易资源操作数量 **/
	public BigDecimal goodsNum;

	/** 交易商品重量 **/
	public BigDecimal goodsWeight;

	/** 资源标识 **/
	public String ginfoCode;

	/** 购物车可让价*/
	public BigDecimal contractGoodsPefprice;

	/**
	 * 客户代码
	 */
	public String memberCcode;

	/**
	 * 客户名
	 */
	public String memberCname;



	/**
	 * 店铺代码
	 */
	public String channelCode;
	/**
	 * 店铺名
	 */
	public String channelName;

	/**
	 * 仓库代码
	 */
	public String mschannelCode;
	/**
	 * 仓库名
	 */
	public String mschannelName;
	/** 交易会员名 **/
	public String memberBname;
	/** app标识 **/
	public String appmanageIcode;

	/**
	 *实际支付金额
	 */
	public BigDecimal contractGoodsInmoney;

	/**
	 * 订单实付金额
	 */
	public BigDecimal contractGoodsMoney;

	/**
	 * goodsNo and goodsCode are separate strings. Nothing here derives either one from skuCode,
	 * skuNo or ginfoCode.
	 */
	public String goodsNo;

	public String goodsCode;

	/**
	 * Kept apart from goodsName and goodsProperty1, and filled only by its own setter or by direct
	 * assignment.
	 */
	public String skuName;

	/**
	 * One of several name fields, alongside memberBname and memberCname; each is set separately,
	 * and none falls back to another when null.
	 */
	public String memberName;

	/**
	 * Unlike the public fields around it, brandCode and brandName can only be reached through
	 * their accessors.
	 */
	private String brandCode;

	private String brandName;


	/**
	 * skuNo has no ColumnName label, unlike skuCode, and the two are set independently.
	 */
	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getContractGoodsCode() {
		return contractGoodsCode;
	}

	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getContractGoodsOldcode() {
		return contractGoodsOldcode;
	}

	public void setContractGoodsOldcode(String contractGoodsOldcode) {
		this.contractGoodsOldcode = contractGoodsOldcode;
	}

	/**
	 * Returns a boxed Integer. Unboxing a null into an int, for example in a comparison with 1,
	 * throws NullPointerException, so check for null first.
	 */
	public Integer getContractGoodsType() {
		return contractGoodsType;
	}

	public void setContractGoodsType(Integer contractGoodsType) {
		this.contractGoodsType = contractGoodsType;
	}

	/**
	 * The field is a String while contractGoodsType is an Integer. A line of type 1 therefore
	 * matches "1".equals(getContractGoodsGtype()), not a numeric comparison with 1.
	 */
	public String getContractGoodsGtype() {
		return contractGoodsGtype;
	}

	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}

	public BigDecimal getPricesetOldNprice() {
		return pricesetOldNprice;
	}

	public void setPricesetOldNprice(BigDecimal pricesetOldNprice) {
		this.pricesetOldNprice = pricesetOldNprice;
	}

	public BigDecimal getPricesetOldRefrice() {
		return pricesetOldRefrice;
	}

	public void setPricesetOldRefrice(BigDecimal pricesetOldRefrice) {
		this.pricesetOldRefrice = pricesetOldRefrice;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	/**
	 * Quantities are BigDecimal, so compare them with compareTo. equals treats 2 and 2.00 as
	 * different because their scales differ.
	 */
	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public BigDecimal getGoodsCweight() {
		return goodsCweight;
	}

	public void setGoodsCweight(BigDecimal goodsCweight) {
		this.goodsCweight = goodsCweight;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * Stored exactly as passed, with no rounding or rescaling, so 9.9 and 9.90 keep their separate
	 * scales here.
	 */
	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}

	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}

	/**
	 * Returns the same field as pricesetOldNprice's neighbour but never reads it. A caller that
	 * wants a fallback to the older value must apply it itself.
	 */
	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetMakeprice() {
		return pricesetMakeprice;
	}

	public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public BigDecimal getPricesetBaseprice() {
		return pricesetBaseprice;
	}

	public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
		this.pricesetBaseprice = pricesetBaseprice;
	}

	public BigDecimal getPricesetAsprice() {
		return pricesetAsprice;
	}

	public void setPricesetAsprice(BigDecimal pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}

	public String getPricesetType() {
		return pricesetType;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public BigDecimal getPricesetPrefprice() {
		return pricesetPrefprice;
	}

	public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
		this.pricesetPrefprice = pricesetPrefprice;
	}

	public BigDecimal getPricesetInsideprice() {
		return pricesetInsideprice;
	}

	public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
		this.pricesetInsideprice = pricesetInsideprice;
	}

	public String getContractGoodsRemark() {
		return contractGoodsRemark;
	}

	public void setContractGoodsRemark(String contractGoodsRemark) {
		this.contractGoodsRemark = contractGoodsRemark;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * A null limit and a limit of 0 are distinct states. Unboxing a null limit throws
	 * NullPointerException.
	 */
	public Integer getCountsLimit() {
		return countsLimit;
	}

	public void setCountsLimit(Integer countsLimit) {
		this.countsLimit = countsLimit;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsProperty1() {
		return goodsProperty1;
	}

	public void setGoodsProperty1(String goodsProperty1) {
		this.goodsProperty1 = goodsProperty1;
	}

	/**
	 * goodsOrdnum is public, so this getter and direct field access return the same value. The
	 * setter accepts null, zero or negative amounts without complaint.
	 */
	public BigDecimal getGoodsOrdnum() {
		return goodsOrdnum;
	}

	public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
		this.goodsOrdnum = goodsOrdnum;
	}

	public BigDecimal getGoodsOrdweight() {
		return goodsOrdweight;
	}

	public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
		this.goodsOrdweight = goodsOrdweight;
	}

	/**
	 * goodsNum is independent of goodsCamount and goodsOrdnum. Setting one quantity leaves the
	 * others unchanged.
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

	public String getGinfoCode() {
		return ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	/**
	 * Separate from pricesetPrefprice. Nothing here copies or compares the two values.
	 */
	public BigDecimal getContractGoodsPefprice() {
		return contractGoodsPefprice;
	}

	public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
		this.contractGoodsPefprice = contractGoodsPefprice;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * The warehouse code is held apart from the shop code in channelCode, and the two may be set
	 * independently.
	 */
	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	/**
	 * Neither money field is computed here. With contractGoodsPrice 10 and goodsCamount 3, both
	 * contractGoodsInmoney and contractGoodsMoney stay null until a setter or a direct write fills
	 * them.
	 */
	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}

	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}

	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}

	/**
	 * Overwrites any earlier value without regard to contractGoodsInmoney; keeping the two
	 * consistent is up to the caller.
	 */
	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getSkuName() {
		return skuName;
	}

	/**
	 * skuName is public, so a direct write and this setter have the same effect.
	 */
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getBrandCode() {
		return brandCode;
	}

	/**
	 * Like every setter here, it stores the reference as given, and null clears the field.
	 */
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
