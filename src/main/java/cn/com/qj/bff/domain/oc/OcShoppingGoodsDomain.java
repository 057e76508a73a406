/*
 * Holds one goods line of a shopping cart as a mutable bean. It records who sells, supplies and
 * buys the goods, the channel, the goods' classification, specs and properties, the chosen and
 * available quantities and weights, the price levels, the warehouse and area, and the organization
 * and operator behind the entry. State is only the private fields, and each public method is a
 * plain get or set of one field. No method checks, defaults, converts or derives a value, so calls
 * can come in any order and nothing is filled in for the caller. A price setting, a list of stair
 * prices and a list of promotions are attached as nested objects held by reference.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceStairDomain;
import cn.com.qj.bff.domain.pm.PromotionForOcReDomain;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**   
  * 描述：订单中心-进购物车商品信息表信息BEAN
  */
public class OcShoppingGoodsDomain extends BaseDomain implements Serializable {
	
	/**
	 * Fixed stream version id for Java serialization. Keeping it unchanged lets instances
	 * serialized before a field is added still deserialize, with the new field coming back null or
	 * 0. Changing it makes those earlier serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5081647276702379407L;
	
	/**
	 * Auto-increment key per its label. It is an Integer, so it can stay null until a caller sets
	 * it, which a primitive int could not express.
	 */
	@ColumnName("自增列")
	private Integer shoppingGoodsId;
	@ColumnName("购物车代码")
	private String 	shoppingCode;
	@ColumnName("用户信息代码")
	private String   shoppingpackgeCode;
	/**
	 * Three parties are told apart by one letter: the plain memberCode/memberName pair is the
	 * seller, the C pair the supplier and the B pair the buyer. Each code and name is set on its
	 * own, and nothing here keeps a code and its name consistent.
	 */
	@ColumnName("卖家代码")
	private String 	memberCode;
	@ColumnName("卖家名称")
	private String 	memberName;
	@ColumnName("供应商代码")
	private String 	memberCcode;
	@ColumnName("供应商名称")
	private String 	memberCname;
	@ColumnName("买家代码")
	private String 	memberBcode;
	@ColumnName("买家名称")
	private String 	memberBname;
	@ColumnName("代码")
	private String 	shoppingGoodsCode;
	/**
	 * Two channel pairs are held side by side: mschannel carries the channel labelled 频道, and
	 * channel carries the distribution channel. They are independent fields.
	 */
	@ColumnName("频道代码")
	private String 	mschannelCode;		
	@ColumnName("频道名称")
	private String 	mschannelName;	
	@ColumnName("分销渠道代码")
	private String 	channelCode;
	@ColumnName("分销渠道名称")
	private String 	channelName;
    private String    freightTemCode;
    /**
     * Purchase limit per its label, kept as a primitive int. A line that never had it set reads 0
     * rather than null, so a reader cannot tell an unset limit from an explicit 0 using this field
     * alone.
     */
    @ColumnName("限购数量")
	private int countsLimit;
	private String pmMessage;
	private String ginfoCode;            
	/**
	 * The marketing classification name, the class and the default marketing code are plain
	 * strings, each set independently.
	 */
	@ColumnName("营销分类名称")
	private String 	shoppingGoodsPmname;	
	@ColumnName("营销分类")
	private String 	shoppingGoodsPmclass;
	@ColumnName("默认营销代码")
	private String 	shoppingGoodsPm;
	/**
	 * Selection flag whose label gives 0 for selected and 1 for not selected. As an Integer it can
	 * also be null, which matches neither code, so readers have to handle a third case.
	 */
	@ColumnName("选择0选择1未选择")
	private Integer    shoppingGoodsCheck;
	private String       spuCode;
	private String         skuCode;
	private String  skuName;
	/**
	 * Labelled as the original list number. It is separate from spuCode and skuCode above, which
	 * carry no label.
	 */
	@ColumnName("原始码单号")
	private String 	goodsCode;
	@ColumnName("商品名称")
	private String 	goodsName;
	/**
	 * There are two quantity and weight pairs. goodsCamount/goodsCweight hold what the buyer
	 * chose. shoppingGoodsAmount/shoppingGoodsWeight hold what the label calls the selectable
	 * amount shown when the goods entered the cart. Nothing here checks one against the other, so
	 * a chosen 12 against a selectable 10 is stored as given.
	 */
	@ColumnName("选购数量")
	private BigDecimal 	goodsCamount;
	@ColumnName("选购重量")
	private BigDecimal 	goodsCweight;
	@ColumnName("可选购数量（进购物车时显示的量）")
	private BigDecimal 	shoppingGoodsAmount;
	@ColumnName("可选购重量（进购物车时显示的量）")
	private BigDecimal 	shoppingGoodsWeight;
	/**
	 * Origin code kept as a String, so it is compared as text such as "1", not as the number 1.
	 * Per the label, 0 is Excel import, 1 warehouse consignment, 2 ERP and 3 warehouse
	 * supervision.
	 */
	@ColumnName("资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管）")
	private String 	goodsOrigin;
	/**
	 * Per the label, 0 is ordinary and 1 is virtual. It is stored as text like the origin code.
	 */
	@ColumnName("资源属性0普通1虚拟")
	private String  goodsPro;
	/**
	 * Per the label, the resource type codes are 0 listed, 3 bidding, 4 merchant and 5 group buy.
	 * The label names no meaning for 1 or 2.
	 */
	@ColumnName("资源类型0挂牌3竞价4商家5团购")
	private String 	goodsType;
	/**
	 * classtreeCode holds the general category and classtreeShopcode the shop's own category. The
	 * two are independent strings.
	 */
	@ColumnName("分类代码")
	private String 	classtreeCode;
	@ColumnName("商铺分类代码")
	private String 	classtreeShopcode;
	@ColumnName("发品牌CODE")
	private String 	brandCode;
	@ColumnName("品牌名称")
	private String 	brandName;
	/**
	 * pntreeCode and pntreeName describe the broad product category, and partsnameName gives the
	 * product name within it.
	 */
	@ColumnName("品类代码")
	private String 	pntreeCode;		
	@ColumnName("品名大类")
	private String 	pntreeName;		
	@ColumnName("品名")
	private String 	partsnameName;		
	@ColumnName("产地")
	private String 	productareaName;
	@ColumnName("材质")
	private String 	goodsMaterial;		
	@ColumnName("资源描述")
	private String 	goodsRemark;
	/**
	 * goodsSpec and goodsProperty are each followed by numbered variants 1 to 5. All twelve are
	 * free text, with no link between a base field and its numbered ones.
	 */
	@ColumnName("规格")
	private String 	goodsSpec;
	@ColumnName("规格1")
	private String 	goodsSpec1;		
	@ColumnName("规格2")
	private String 	goodsSpec2;	
	@ColumnName("规格3")
	private String 	goodsSpec3;	
	@ColumnName("规格4")
	private String 	goodsSpec4;		
	@ColumnName("规格5")
	private String 	goodsSpec5;	
	@ColumnName("物资属性")
	private String 	goodsProperty;	
	@ColumnName("物资属性1")
	private String 	goodsProperty1;		
	@ColumnName("物资属性2")
	private String 	goodsProperty2;		
	@ColumnName("物资属性3")
	private String 	goodsProperty3;	
	@ColumnName("物资属性4")
	private String 	goodsProperty4;	
	@ColumnName("物资属性5")
	private String 	goodsProperty5;
	/**
	 * Minimum purchase amount per its label. It is not compared with goodsCamount anywhere in this
	 * class.
	 */
	@ColumnName("最小购买量")
	private BigDecimal 	goodsMinnum;
	/**
	 * From here to goodsOrdweight, amounts come in number and weight pairs: plain, supply, listing
	 * application, listed, group-buy cap and order. The weight of a pair is not derived from its
	 * number and goodsOneweight. A caller wanting number × unit weight, for example 5 × 2.4 =
	 * 12.0, has to compute it and set it.
	 */
	@ColumnName("单重")
	private BigDecimal 	goodsOneweight;
	@ColumnName("重量")
	private BigDecimal 	goodsWeight;
	@ColumnName("数量")
	private BigDecimal 	goodsNum;
	@ColumnName("可供数量")
	private BigDecimal 	goodsSupplynum;
	@ColumnName("可供重量")
	private BigDecimal 	goodsSupplyweight;
	@ColumnName("挂牌申请数量")
	private BigDecimal 	goodsAhnum;
	@ColumnName("挂牌申请重量")
	private BigDecimal 	goodsAhweight;
	@ColumnName("挂牌数量")
	private BigDecimal 	goodsHangnum;
	@ColumnName("挂牌重量")
	private BigDecimal 	goodsHangweight;
	@ColumnName("团购上限数量")
	private BigDecimal 	goodsTopnum;
	@ColumnName("团购上限重量")
	private BigDecimal 	goodsTopweight;
	@ColumnName("订货数量")
	private BigDecimal 	goodsOrdnum;
	@ColumnName("订货重量")
	private BigDecimal 	goodsOrdweight;		
	/**
	 * Unit names for the number and weight fields above. They are stored as text only, and no unit
	 * conversion happens here.
	 */
	@ColumnName("数量单位")
	private String 	partsnameNumunit;
	@ColumnName("重量单位")
	private String 	partsnameWeightunit;
	/**
	 * There are seven price levels per their labels: current or listing, fixed sale, floor,
	 * assessment, refusal, concession and internal. All are independent nullable BigDecimals, and
	 * no ordering between them is enforced here.
	 */
	@ColumnName("当前价/挂牌价")
	private BigDecimal 	pricesetNprice;		
	@ColumnName("销售定价/一口价")
	private BigDecimal 	pricesetMakeprice;
	@ColumnName("销售底价")
	private BigDecimal 	pricesetBaseprice;
	@ColumnName("销售考核价")
	private BigDecimal 	pricesetAsprice;
	/**
	 * Sale mode stored as a String code among the prices. Per the label, 0 means negotiable and 1
	 * means not negotiable.
	 */
	@ColumnName("dd属性,销售方式0洽谈1不洽谈")
	private String  pricesetType;
	@ColumnName("拒绝价")
	private BigDecimal 	pricesetRefrice;
	@ColumnName("可让价")
	private BigDecimal 	pricesetPrefprice;
	@ColumnName("内部价")
	private BigDecimal 	pricesetInsideprice;
	/**
	 * Warehouse and area each have a code and a name, and each of the four strings is set on its
	 * own.
	 */
	@ColumnName("仓库名称")
	private String 	warehouseName;
	@ColumnName("地区名称")
	private String 	areaName;
	@ColumnName("地区代码")
	private String 	areaCode;
	@ColumnName("仓库代码")
	private String 	warehouseCode;
	@ColumnName("采购合同号")
	private String 	goodsContract;
	/**
	 * There are two picture references: dataPic holds the URL and dataPicpath the physical path.
	 */
	@ColumnName("图片地址URL")
	private String 	dataPic;
	@ColumnName("图片物理地址")
	private String 	dataPicpath;
	@ColumnName("appcode")
	private String 	appmanageIcode;
	/**
	 * Tenant id, stored as a String.
	 */
	@ColumnName("租户ID")
	private String 	tenantCode;
	/**
	 * Price type code. It travels alongside mpMpriceDomain and the stair price list but is set
	 * separately from both.
	 */
	@ColumnName("价格类型")
	private String 	mpriceType;
	//阶层价格
	private List<MpMpriceStairDomain> mpMpriceStairDomainList;
	//商品价格设置
	@ColumnName("价格设置")
	private MpMpriceDomain mpMpriceDomain;
	/**
	 * Has no label, and no code here defines its values.
	 */
	private String shoppingType;
	
	private String goodsShowno;//	平台商品编号
	/**
	 * skuShowno and skuNo sit beside goodsShowno and goodsNo as further numbers. All four are
	 * unrelated strings here.
	 */
	private String skuShowno;
	private String goodsNo;//	外部编号
	private String skuNo;//外部编号
	/**
	 * Promotions attached to the line, held as the very list the caller passed in. It is null when
	 * never set and stays empty if an empty list was given, so readers must handle both cases.
	 */
	private List<PromotionForOcReDomain> pmPromotionList;
	/**
	 * Status as an Integer, so it may be null as well as hold a code.
	 */
	@ColumnName("状态")
	private Integer dataState;
	@ColumnName("条码")
	private String skuBarcode;
	@ColumnName("订单性质")
	private String contractProperty;
	/**
	 * From here to userName, the fields hold the customer, company, department, employee and
	 * operator codes and names. Each is an independent string, and departCode and employeeCode
	 * carry no label.
	 */
	@ColumnName("客户代码")
	private String custrelCode;		// 客户代码
	@ColumnName("公司代码")
	private String companyCode;		// 公司代码
	@ColumnName("公司简称")
	private String companyShortname;// 公司简称
	private String departCode;			// 部门代码
	@ColumnName("部门代码")
	private String departShortname;		// 部门名称
	private String employeeCode;		// 职员代码
	@ColumnName("员工名称")
	private String employeeName;	// 职员名称
	@ColumnName("操作员代码")
	private String userCode;			// 数据操作记录--用户编码
	@ColumnName("操作员名称")
	private String userName;			// 数据操作记录--用户名称
	/**
	 * Code and name of the user holding title to the goods, per the labels. They are kept apart
	 * from the seller, supplier and buyer pairs.
	 */
	@ColumnName("物权用户代码")
	private String	memberMcode;
	@ColumnName("物权用户名称")
	private String	memberMname;
	/**
	 * Held as a mutable java.util.Date reference, so the same object is shared with whoever set or
	 * read it.
	 */
	@ColumnName("下单后多少天预计交货")
	private Date goodsDay;
	@ColumnName("预计交货时间说明")
	private String goodsDayinfo;
	@ColumnName("资源类别")
	private String goodsClass;
	/**
	 * Stored as a String flag. Per the label, 0 means inside the delivery range and 1 means
	 * outside it.
	 */
	@ColumnName("是否配送范围：0 在配送范围 1 不在配送范围")
	private String flagAddressRange;
	/**
	 * An Integer with no label, and no codes for it are defined here. It is null until set.
	 */
	private Integer flagAddCar;

	/**
	 * Returns 0 on a fresh instance because the field is a primitive int. There is no null case.
	 */
	public int getCountsLimit() {
		return countsLimit;
	}

	/**
	 * Accepts any int, including negatives. No limit check is made here.
	 */
	public void setCountsLimit(int countsLimit) {
		this.countsLimit = countsLimit;
	}

	public String getFreightTemCode() {
		return freightTemCode;
	}

	public void setFreightTemCode(String freightTemCode) {
		this.freightTemCode = freightTemCode;
	}

	public String getPmMessage() {
		return pmMessage;
	}

	public void setPmMessage(String pmMessage) {
		this.pmMessage = pmMessage;
	}

	public String getGinfoCode() {
		return ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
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

	public String getMpriceType() {
		return mpriceType;
	}

	public void setMpriceType(String mpriceType) {
		this.mpriceType = mpriceType;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to the returned list changes this
	 * line's stair prices. It returns null if the list was never set.
	 */
	public List<MpMpriceStairDomain> getMpMpriceStairDomainList() {
		return mpMpriceStairDomainList;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through this bean.
	 */
	public void setMpMpriceStairDomainList(List<MpMpriceStairDomain> mpMpriceStairDomainList) {
		this.mpMpriceStairDomainList = mpMpriceStairDomainList;
	}

	/**
	 * Returns the same price-setting object that was set, or null. Changes made through it affect
	 * this bean.
	 */
	public MpMpriceDomain getMpMpriceDomain() {
		return mpMpriceDomain;
	}

	public void setMpMpriceDomain(MpMpriceDomain mpMpriceDomain) {
		this.mpMpriceDomain = mpMpriceDomain;
	}

	public String getShoppingType() {
		return shoppingType;
	}

	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	public Integer getShoppingGoodsId() {
		return shoppingGoodsId;
	}

	public void setShoppingGoodsId(Integer shoppingGoodsId) {
		this.shoppingGoodsId = shoppingGoodsId;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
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

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getShoppingGoodsCode() {
		return shoppingGoodsCode;
	}

	public void setShoppingGoodsCode(String shoppingGoodsCode) {
		this.shoppingGoodsCode = shoppingGoodsCode;
	}



	public String getSpuCode() {
		return spuCode;
	}

	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * BigDecimal is immutable, so handing out the stored value cannot alter this line. A null
	 * result means the quantity was never set, not that it is zero.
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

	public BigDecimal getShoppingGoodsAmount() {
		return shoppingGoodsAmount;
	}

	/**
	 * Stores the value as given. The chosen amount is not recalculated or capped when this
	 * changes.
	 */
	public void setShoppingGoodsAmount(BigDecimal shoppingGoodsAmount) {
		this.shoppingGoodsAmount = shoppingGoodsAmount;
	}

	public BigDecimal getShoppingGoodsWeight() {
		return shoppingGoodsWeight;
	}

	public void setShoppingGoodsWeight(BigDecimal shoppingGoodsWeight) {
		this.shoppingGoodsWeight = shoppingGoodsWeight;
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

	public String getPntreeName() {
		return pntreeName;
	}

	public void setPntreeName(String pntreeName) {
		this.pntreeName = pntreeName;
	}

	public String getPartsnameName() {
		return partsnameName;
	}

	public void setPartsnameName(String partsnameName) {
		this.partsnameName = partsnameName;
	}

	public String getProductareaName() {
		return productareaName;
	}

	public void setProductareaName(String productareaName) {
		this.productareaName = productareaName;
	}

	public String getGoodsMaterial() {
		return goodsMaterial;
	}

	public void setGoodsMaterial(String goodsMaterial) {
		this.goodsMaterial = goodsMaterial;
	}

	public String getGoodsRemark() {
		return goodsRemark;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}

	public String getGoodsSpec() {
		return goodsSpec;
	}

	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}

	public String getGoodsSpec1() {
		return goodsSpec1;
	}

	public void setGoodsSpec1(String goodsSpec1) {
		this.goodsSpec1 = goodsSpec1;
	}

	public String getGoodsSpec2() {
		return goodsSpec2;
	}

	public void setGoodsSpec2(String goodsSpec2) {
		this.goodsSpec2 = goodsSpec2;
	}

	public String getGoodsSpec3() {
		return goodsSpec3;
	}

	public void setGoodsSpec3(String goodsSpec3) {
		this.goodsSpec3 = goodsSpec3;
	}

	public String getGoodsSpec4() {
		return goodsSpec4;
	}

	public void setGoodsSpec4(String goodsSpec4) {
		this.goodsSpec4 = goodsSpec4;
	}

	public String getGoodsSpec5() {
		return goodsSpec5;
	}

	public void setGoodsSpec5(String goodsSpec5) {
		this.goodsSpec5 = goodsSpec5;
	}

	public String getGoodsProperty() {
		return goodsProperty;
	}

	public void setGoodsProperty(String goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	public String getGoodsProperty1() {
		return goodsProperty1;
	}

	public void setGoodsProperty1(String goodsProperty1) {
		this.goodsProperty1 = goodsProperty1;
	}

	public String getGoodsProperty2() {
		return goodsProperty2;
	}

	public void setGoodsProperty2(String goodsProperty2) {
		this.goodsProperty2 = goodsProperty2;
	}

	public String getGoodsProperty3() {
		return goodsProperty3;
	}

	public void setGoodsProperty3(String goodsProperty3) {
		this.goodsProperty3 = goodsProperty3;
	}

	public String getGoodsProperty4() {
		return goodsProperty4;
	}

	public void setGoodsProperty4(String goodsProperty4) {
		this.goodsProperty4 = goodsProperty4;
	}

	public String getGoodsProperty5() {
		return goodsProperty5;
	}

	public void setGoodsProperty5(String goodsProperty5) {
		this.goodsProperty5 = goodsProperty5;
	}

	public BigDecimal getGoodsMinnum() {
		return goodsMinnum;
	}

	public void setGoodsMinnum(BigDecimal goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	public BigDecimal getGoodsOneweight() {
		return goodsOneweight;
	}

	public void setGoodsOneweight(BigDecimal goodsOneweight) {
		this.goodsOneweight = goodsOneweight;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsSupplynum() {
		return goodsSupplynum;
	}

	public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
		this.goodsSupplynum = goodsSupplynum;
	}

	public BigDecimal getGoodsSupplyweight() {
		return goodsSupplyweight;
	}

	public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
		this.goodsSupplyweight = goodsSupplyweight;
	}

	public BigDecimal getGoodsAhnum() {
		return goodsAhnum;
	}

	public void setGoodsAhnum(BigDecimal goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}

	public BigDecimal getGoodsAhweight() {
		return goodsAhweight;
	}

	public void setGoodsAhweight(BigDecimal goodsAhweight) {
		this.goodsAhweight = goodsAhweight;
	}

	public BigDecimal getGoodsHangnum() {
		return goodsHangnum;
	}

	public void setGoodsHangnum(BigDecimal goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}

	public BigDecimal getGoodsHangweight() {
		return goodsHangweight;
	}

	public void setGoodsHangweight(BigDecimal goodsHangweight) {
		this.goodsHangweight = goodsHangweight;
	}

	public BigDecimal getGoodsTopnum() {
		return goodsTopnum;
	}

	public void setGoodsTopnum(BigDecimal goodsTopnum) {
		this.goodsTopnum = goodsTopnum;
	}

	public BigDecimal getGoodsTopweight() {
		return goodsTopweight;
	}

	public void setGoodsTopweight(BigDecimal goodsTopweight) {
		this.goodsTopweight = goodsTopweight;
	}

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

	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}

	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public String getPartsnameWeightunit() {
		return partsnameWeightunit;
	}

	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}

	/**
	 * Returns the current or listing price as stored. When it is null, no fallback to another
	 * price level is made.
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

	/**
	 * Any string is accepted, including codes other than 0 and 1.
	 */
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

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public String getDataPicpath() {
		return dataPicpath;
	}

	public void setDataPicpath(String dataPicpath) {
		this.dataPicpath = dataPicpath;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getShoppingGoodsPmname() {
		return shoppingGoodsPmname;
	}

	public void setShoppingGoodsPmname(String shoppingGoodsPmname) {
		this.shoppingGoodsPmname = shoppingGoodsPmname;
	}

	public String getShoppingGoodsPmclass() {
		return shoppingGoodsPmclass;
	}

	public void setShoppingGoodsPmclass(String shoppingGoodsPmclass) {
		this.shoppingGoodsPmclass = shoppingGoodsPmclass;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}


	/**
	 * May return null as well as 0 or 1. Unboxing the result into an int would throw
	 * NullPointerException in the null case.
	 */
	public Integer getShoppingGoodsCheck() {
		return shoppingGoodsCheck;
	}

	/**
	 * Stores any Integer. Values other than 0 and 1 are not filtered out here.
	 */
	public void setShoppingGoodsCheck(Integer shoppingGoodsCheck) {
		this.shoppingGoodsCheck = shoppingGoodsCheck;
	}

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

	public String getGoodsShowno() {
		return goodsShowno;
	}

	public void setGoodsShowno(String goodsShowno) {
		this.goodsShowno = goodsShowno;
	}

	public String getSkuShowno() {
		return skuShowno;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public String getShoppingpackgeCode() {
		return shoppingpackgeCode;
	}

	public void setShoppingpackgeCode(String shoppingpackgeCode) {
		this.shoppingpackgeCode = shoppingpackgeCode;
	}

	/**
	 * Returns the stored promotion list itself, so edits to it change this line's promotions. It
	 * may return null.
	 */
	public List<PromotionForOcReDomain> getPmPromotionList() {
		return pmPromotionList;
	}

	/**
	 * Keeps the caller's list reference, not a copy.
	 */
	public void setPmPromotionList(List<PromotionForOcReDomain> pmPromotionList) {
		this.pmPromotionList = pmPromotionList;
	}

	public Integer getDataState() {
		return dataState;
	}

	/**
	 * Stores any Integer or null. No state transitions are checked here.
	 */
	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

	public String getCustrelCode() {
		return custrelCode;
	}

	public void setCustrelCode(String custrelCode) {
		this.custrelCode = custrelCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyShortname() {
		return companyShortname;
	}

	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartShortname() {
		return departShortname;
	}

	public void setDepartShortname(String departShortname) {
		this.departShortname = departShortname;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	/**
	 * Returns the stored Date itself. Calling setTime on it changes this bean's value too.
	 */
	public Date getGoodsDay() {
		return goodsDay;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that object show
	 * here.
	 */
	public void setGoodsDay(Date goodsDay) {
		this.goodsDay = goodsDay;
	}

	public String getGoodsDayinfo() {
		return goodsDayinfo;
	}

	public void setGoodsDayinfo(String goodsDayinfo) {
		this.goodsDayinfo = goodsDayinfo;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	/**
	 * Returns the raw text code. Comparing it with the number 0 instead of "0" would never match.
	 */
	public String getFlagAddressRange() {
		return flagAddressRange;
	}

	public void setFlagAddressRange(String flagAddressRange) {
		this.flagAddressRange = flagAddressRange;
	}

	/**
	 * May return null. Unboxing it into an int would throw NullPointerException.
	 */
	public Integer getFlagAddCar() {
		return flagAddCar;
	}

	public void setFlagAddCar(Integer flagAddCar) {
		this.flagAddCar = flagAddCar;
	}
}
