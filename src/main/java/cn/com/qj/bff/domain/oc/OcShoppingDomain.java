/*
 * Holds one shopping-cart or negotiation entry as a plain serializable bean: chosen and available
 * quantities and weights, money totals, member, buyer, supplier, warehouse, area, channel,
 * delivery, settlement, invoice, receipt and organisation codes and names, and a list of package
 * entries. No method holds logic; each accessor reads or writes a single field directly, with no
 * validation, defaulting, rounding or copying, so an unset value reads back as null, or false for
 * the change flag. Most fields carry a @ColumnName label, and several look-alike pairs
 * (channelCode and mschannelCode, scontractPmode and contractPmode) are stored independently.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Being Serializable, every non-static, non-transient field declared here is written out by Java
 * serialization, including the package list; serializing then fails with NotSerializableException
 * if that list or any element in it is not serializable.
 */
public class OcShoppingDomain extends BaseDomain implements Serializable {
	//是否有变化
	private boolean isChange;
	
	//提醒内容
	private String pmMessage;

	/**
	 * Pinned so that recompiling the class does not change its serialized identity; changing this
	 * number makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5195897789503960898L;
	
    /**
	 * 自增列
	 */	
	@ColumnName("自增列")
	private Integer shoppingId;
    /**
	 * 购物车代码
	 */	
	@ColumnName("购物车代码")
	private String shoppingCode;
    /**
	 * 选购数量
	 */	
	@ColumnName("选购数量")
	private BigDecimal shoppingCamount;
    /**
	 * 选购重量
	 */	
	@ColumnName("选购重量")
	private BigDecimal shoppingCweight;
    /**
	 * 可选购数量（进购物车时显示的量）
	 */	
	@ColumnName("可选购数量（进购物车时显示的量）")
	private BigDecimal shoppingAmount;
    /**
	 * 可选购重量（进购物车时显示的量）
	 */	
	@ColumnName("可选购重量（进购物车时显示的量）")
	private BigDecimal shoppingWeight;
    /**
	 * 辅助结算金额
	 */	
	@ColumnName("辅助结算金额")
	private BigDecimal pricesetRefrice;
    /**
	 * 总价格
	 */	
	@ColumnName("总价格")
	private BigDecimal goodsMoney;
    /**
	 * 总额优惠额
	 */	
	@ColumnName("总额优惠额")
	private BigDecimal goodsPmoney;
    /**
	 * 总额优惠说明
	 */	
	@ColumnName("总额优惠说明")
	private String goodsPmbillno;
    /**
	 * 数量单位
	 */	
	@ColumnName("数量单位")
	private String partsnameNumunit;
    /**
	 * 重量单位
	 */	
	@ColumnName("重量单位")
	private String partsnameWeightunit;
    /**
	 * 日期
	 */	
	@ColumnName("日期")
	private Date shoppingDate;
    /**
	 * 备注
	 */	
	@ColumnName("备注")
	private String shoppingRemark;
    /**
	 * dd属性,类型0购物车1洽谈
	 */	
	@ColumnName("dd属性,类型0购物车1洽谈")
	private String shoppingType;
    /**
	 * dd属性,是否可洽谈0不1可以
	 */	
	@ColumnName("dd属性,是否可洽谈0不1可以")
	private String pricesetType;
    /**
	 * 会员代码
	 */	
	@ColumnName("会员代码")
	private String memberCode;
    /**
	 * 会员名称
	 */	
	@ColumnName("会员名称")
	private String memberName;
    /**
	 * 供应商
	 */	
	@ColumnName("供应商")
	private String memberCcode;
    /**
	 * 供应商
	 */	
	@ColumnName("供应商")
	private String memberCname;
	/**
	 * 供应商
	 */
	@ColumnName("供应商")
	private String memberGcode;
	/**
	 * 供应商
	 */
	@ColumnName("供应商")
	private String memberGname;
    /**
	 * 买家代码
	 */	
	@ColumnName("买家代码")
	private String memberBcode;
    /**
	 * 买家名称
	 */	
	@ColumnName("买家名称")
	private String memberBname;
    /**
	 * 仓库名称
	 */	
	@ColumnName("仓库名称")
	private String warehouseName;
    /**
	 * 地区名称
	 */	
	@ColumnName("地区名称")
	private String areaName;
    /**
	 * 地区代码
	 */	
	@ColumnName("地区代码")
	private String areaCode;
    /**
	 * 频道代码
	 */	
	@ColumnName("频道代码")
	private String mschannelCode;
    /**
	 * 频道名称
	 */	
	@ColumnName("频道名称")
	private String mschannelName;
    /**
	 * 仓库代码
	 */	
	@ColumnName("仓库代码")
	private String warehouseCode;
    /**
	 * dd属性,交货方式
	 */	
	@ColumnName("dd属性,交货方式")
	private String goodsDeltype;
    /**
	 * 交货地点
	 */	
	@ColumnName("交货地点")
	private String goodsDeladdr;
    /**
	 * 物流费用
	 */	
	@ColumnName("物流费用")
	private BigDecimal goodsLogmoney;
    /**
	 * dd属性,物流支付方式
	 */	
	@ColumnName("dd属性,物流支付方式")
	private String goodsLogpaytype;
    /**
	 * 结算方式全款订金融资
	 */	
	@ColumnName("结算方式全款订金融资")
	private String scontractBlance;
    /**
	 * 付款方式即线上、线下
	 */	
	@ColumnName("付款方式即线上、线下")
	private String scontractPmode;
    /**
	 * appcode
	 */	
	@ColumnName("appcode")
	private String appmanageIcode;
    /**
	 * 租户ID
	 */	
	@ColumnName("租户ID")
	private String tenantCode;


	/**
	 * 发票信息
	 */
	@ColumnName("发票信息")
	private String contractInvoice;

	/**
	 * 收货人
	 */
	@ColumnName("收货人")
	private String goodsReceiptMem;
	/**
	 * 收货地址
	 */
	@ColumnName("收货地址")
	private String goodsReceiptArrdess;
	/**
	 * 收货联系方式
	 */
	@ColumnName("收货联系方式")
    private String goodsReceiptPhone;
	/**
	 * 配送商
	 */
	@ColumnName("配送商")
	private String goodsSupplierName;
	/**
	 * 配送商
	 */
	@ColumnName("配送商")
	private String goodsSupplierCode;

	/**
	 * 返现金额
	 */
	@ColumnName("返现金额")
	private BigDecimal cashback;

	private String channelCode;

	private String channelName;



	/**
	 * Package entries for this cart line; the setter stores the caller's list reference and the
	 * getter hands it back, so adding to or clearing the list through either reference changes
	 * what this object holds, and the field stays null until set.
	 */
	private List<OcShoppingpackgeDomain> shoppingpackageList;


	/**
	 * Plain unlabelled strings with no accessor logic; each is null until its setter is called.
	 */
	private String goodsOrigin;

	private String ginfoCode;

	private String contractNbillcode;

	/**
	 * Because the boolean getter is named isChange and the setter setChange, JavaBeans
	 * introspection exposes this as a property called change, not isChange; the primitive field
	 * starts as false.
	 */
	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean change) {
		isChange = change;
	}

	/**
	 * Free-text message field, read and written as is, with no trimming or length check.
	 */
	public String getPmMessage() {
		return pmMessage;
	}

	public void setPmMessage(String pmMessage) {
		this.pmMessage = pmMessage;
	}

	public String getMemberGcode() {
		return memberGcode;
	}

	public void setMemberGcode(String memberGcode) {
		this.memberGcode = memberGcode;
	}

	public String getMemberGname() {
		return memberGname;
	}

	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}

	public String getGinfoCode() {
		return ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	public String getGoodsOrigin() {
		return goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getContractNbillcode() {
		return contractNbillcode;
	}

	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}

	public List<OcShoppingpackgeDomain> getShoppingpackageList() {
		return shoppingpackageList;
	}

	public void setShoppingpackageList(List<OcShoppingpackgeDomain> shoppingpackageList) {
		this.shoppingpackageList = shoppingpackageList;
	}

	public String getContractInvoice() {
		return contractInvoice;
	}

	public void setContractInvoice(String contractInvoice) {
		this.contractInvoice = contractInvoice;
	}

	public String getGoodsReceiptMem() {
		return goodsReceiptMem;
	}

	public void setGoodsReceiptMem(String goodsReceiptMem) {
		this.goodsReceiptMem = goodsReceiptMem;
	}

	public String getGoodsReceiptArrdess() {
		return goodsReceiptArrdess;
	}

	public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
		this.goodsReceiptArrdess = goodsReceiptArrdess;
	}

	public String getGoodsReceiptPhone() {
		return goodsReceiptPhone;
	}

	public void setGoodsReceiptPhone(String goodsReceiptPhone) {
		this.goodsReceiptPhone = goodsReceiptPhone;
	}

	/**
	 * Returns the boxed Integer, which is null until set; unboxing it into an int at that point
	 * throws NullPointerException.
	 */
	public Integer getShoppingId() {
		return this.shoppingId;
	}
	
	public void setShoppingId(Integer shoppingId) {
		this.shoppingId = shoppingId;
	}

	public String getShoppingCode() {
		return this.shoppingCode;
	}
	
	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	/**
	 * Chosen quantity, kept apart from the available quantity in shoppingAmount; nothing here
	 * keeps the chosen value within the available one, so storing 5 against an available 3 is
	 * accepted.
	 */
	public BigDecimal getShoppingCamount() {
		return this.shoppingCamount;
	}
	
	public void setShoppingCamount(BigDecimal shoppingCamount) {
		this.shoppingCamount = shoppingCamount;
	}

	/**
	 * Chosen weight; like the quantity pair, it is not checked against shoppingWeight.
	 */
	public BigDecimal getShoppingCweight() {
		return this.shoppingCweight;
	}
	
	public void setShoppingCweight(BigDecimal shoppingCweight) {
		this.shoppingCweight = shoppingCweight;
	}

	public BigDecimal getShoppingAmount() {
		return this.shoppingAmount;
	}
	
	public void setShoppingAmount(BigDecimal shoppingAmount) {
		this.shoppingAmount = shoppingAmount;
	}

	public BigDecimal getShoppingWeight() {
		return this.shoppingWeight;
	}
	
	public void setShoppingWeight(BigDecimal shoppingWeight) {
		this.shoppingWeight = shoppingWeight;
	}

	/**
	 * Total price and its discount (goodsPmoney) are stored separately and no net amount is
	 * derived here; with BigDecimal, compare values using compareTo, since equals treats 10.0 and
	 * 10.00 as different.
	 */
	public BigDecimal getGoodsMoney() {
		return this.goodsMoney;
	}
	
	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public BigDecimal getGoodsPmoney() {
		return this.goodsPmoney;
	}
	
	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	/**
	 * Text explaining the total discount; not tied to goodsPmoney, so one can be set without the
	 * other.
	 */
	public String getGoodsPmbillno() {
		return this.goodsPmbillno;
	}
	
	public void setGoodsPmbillno(String goodsPmbillno) {
		this.goodsPmbillno = goodsPmbillno;
	}

	public String getPartsnameNumunit() {
		return this.partsnameNumunit;
	}
	
	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public String getPartsnameWeightunit() {
		return this.partsnameWeightunit;
	}
	
	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}

	/**
	 * Returns the stored Date object itself, not a copy; calling setTime on the returned value
	 * changes this entry's date too. The setter likewise keeps the caller's instance.
	 */
	public Date getShoppingDate() {
		return this.shoppingDate;
	}
	
	public void setShoppingDate(Date shoppingDate) {
		this.shoppingDate = shoppingDate;
	}

	public String getShoppingRemark() {
		return this.shoppingRemark;
	}
	
	public void setShoppingRemark(String shoppingRemark) {
		this.shoppingRemark = shoppingRemark;
	}

	/**
	 * Per its label, 0 means cart and 1 means negotiation; the value is a String and the setter
	 * accepts anything, including null or other codes, so callers must compare against the string
	 * forms.
	 */
	public String getShoppingType() {
		return this.shoppingType;
	}
	
	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	/**
	 * Per its label, 0 means not negotiable and 1 means negotiable; stored as an unchecked String
	 * like shoppingType.
	 */
	public String getPricesetType() {
		return this.pricesetType;
	}
	
	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	/**
	 * Member code and name, buyer code and name (memberBcode, memberBname) and supplier codes
	 * (memberCcode, memberGcode) are all independent strings; no accessor fills one from another.
	 */
	public String getMemberCode() {
		return this.memberCode;
	}
	
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return this.memberName;
	}
	
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberBcode() {
		return this.memberBcode;
	}
	
	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return this.memberBname;
	}
	
	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getWarehouseName() {
		return this.warehouseName;
	}
	
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getAreaName() {
		return this.areaName;
	}
	
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaCode() {
		return this.areaCode;
	}
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Warehouse code is stored apart from warehouseName; changing the code does not clear or
	 * update the name.
	 */
	public String getWarehouseCode() {
		return this.warehouseCode;
	}
	
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getGoodsDeltype() {
		return this.goodsDeltype;
	}
	
	public void setGoodsDeltype(String goodsDeltype) {
		this.goodsDeltype = goodsDeltype;
	}

	public String getGoodsDeladdr() {
		return this.goodsDeladdr;
	}
	
	public void setGoodsDeladdr(String goodsDeladdr) {
		this.goodsDeladdr = goodsDeladdr;
	}

	/**
	 * Logistics fee as BigDecimal; it is not added into goodsMoney here, so any combined total has
	 * to be computed by the caller.
	 */
	public BigDecimal getGoodsLogmoney() {
		return this.goodsLogmoney;
	}
	
	public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
		this.goodsLogmoney = goodsLogmoney;
	}

	public String getGoodsLogpaytype() {
		return this.goodsLogpaytype;
	}
	
	public void setGoodsLogpaytype(String goodsLogpaytype) {
		this.goodsLogpaytype = goodsLogpaytype;
	}

	public String getScontractBlance() {
		return this.scontractBlance;
	}
	
	public void setScontractBlance(String scontractBlance) {
		this.scontractBlance = scontractBlance;
	}

	/**
	 * Payment mode stored in scontractPmode; contractPmode further down holds a separately set
	 * value, and neither setter updates the other.
	 */
	public String getScontractPmode() {
		return this.scontractPmode;
	}
	
	public void setScontractPmode(String scontractPmode) {
		this.scontractPmode = scontractPmode;
	}

	public String getAppmanageIcode() {
		return this.appmanageIcode;
	}
	
	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	/**
	 * Tenant code as a plain String; nothing here requires it to be set before use.
	 */
	public String getTenantCode() {
		return this.tenantCode;
	}
	
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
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

	public String getGoodsSupplierName() {
		return goodsSupplierName;
	}

	public void setGoodsSupplierName(String goodsSupplierName) {
		this.goodsSupplierName = goodsSupplierName;
	}

	public String getGoodsSupplierCode() {
		return goodsSupplierCode;
	}

	public void setGoodsSupplierCode(String goodsSupplierCode) {
		this.goodsSupplierCode = goodsSupplierCode;
	}

	/**
	 * Cashback amount; null until set, so arithmetic on it needs a null check first.
	 */
	public BigDecimal getCashback() {
		return cashback;
	}

	public void setCashback(BigDecimal cashback) {
		this.cashback = cashback;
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
	 * 频道代码
	 */	
	public String getMschannelCode() {
		return this.mschannelCode;
	}
	
	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

    /**
	 * 频道名称
	 */	
	public String getMschannelName() {
		return this.mschannelName;
	}
	
	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	/**
	 * Auxiliary settlement amount, stored apart from goodsMoney and not derived from any other
	 * field.
	 */
	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}
	
	/**
	 * 订单性质
	 */	
	@ColumnName("订单性质")
	private String contractProperty;
 
	/**
	 * Order property field; its declaration sits among the accessors, which makes no difference to
	 * Java, so it behaves like the fields at the top.
	 */
	public String getContractProperty() {
		return this.contractProperty;
	}
	
	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

	/**
	 * 客户代码
	 */	
	@ColumnName("客户代码")
	private String custrelCode;
 
	public String getCustrelCode() {
		return this.custrelCode;
	}
	
	public void setCustrelCode(String custrelCode) {
		this.custrelCode = custrelCode;
	}
	
	/**
	 * 公司代码
	 */	
	@ColumnName("公司代码")
	private String companyCode;
 
	public String getCompanyCode() {
		return this.companyCode;
	}
	
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	/**
	 * 公司简称
	 */	
	@ColumnName("公司简称")
	private String companyShortname;
 
	public String getCompanyShortname() {
		return this.companyShortname;
	}
	
	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}
	
	private String departCode;
 
	public String getDepartCode() {
		return this.departCode;
	}
	
	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}
	
	/**
	 * 部门代码
	 */	
	@ColumnName("部门代码")
	private String departShortname;
 
	public String getDepartShortname() {
		return this.departShortname;
	}
	
	public void setDepartShortname(String departShortname) {
		this.departShortname = departShortname;
	}
	
	private String employeeCode;
 
	public String getEmployeeCode() {
		return this.employeeCode;
	}
	
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
	
	/**
	 * 员工名称
	 */	
	@ColumnName("员工名称")
	private String employeeName;
 
	public String getEmployeeName() {
		return this.employeeName;
	}
	
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	
	/**
	 * 操作员代码
	 */	
	@ColumnName("操作员代码")
	private String userCode;
 
	/**
	 * Operator code and name, like the employee and company pairs, are set one field at a time;
	 * the setters keep them consistent only if a caller sets both.
	 */
	public String getUserCode() {
		return this.userCode;
	}
	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	/**
	 * 操作员名称
	 */	
	@ColumnName("操作员名称")
	private String userName;
 
	public String getUserName() {
		return this.userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * 付款方式：场内、场外，即线上、线下
	 */	
	@ColumnName("付款方式：场内、场外，即线上、线下")
	private String contractPmode;
 
	/**
	 * Second payment-mode field; see scontractPmode, which is kept independently.
	 */
	public String getContractPmode() {
		return this.contractPmode;
	}
	
	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}
	
	/**
	 * 物权用户代码
	 */	
	@ColumnName("物权用户代码")
	private String memberMcode;
 
	/**
	 * Owner-of-goods user code and name (memberMcode, memberMname) are set independently; setting
	 * one does not fill in the other.
	 */
	public String getMemberMcode() {
		return this.memberMcode;
	}
	
	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}
	
	/**
	 * 物权用户名称
	 */	
	@ColumnName("物权用户名称")
	private String memberMname;
 
	public String getMemberMname() {
		return this.memberMname;
	}
	
	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}
}
