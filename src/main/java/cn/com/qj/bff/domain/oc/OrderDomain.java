/*
 * Carries the header data of one order as a plain serializable bean that extends BaseDomain:
 * parties, channel, money totals, delivery and receiver details, dates, and organisation and
 * warehouse codes. Nested lists attach the rest of the order: PackageDomain entries for its
 * packages, SkuDomain entries for ordinary and gift items, settlement items and contract product
 * entries. No method computes or checks anything, and every accessor reads or writes exactly one
 * field. Totals, defaults and agreement between related fields therefore have to be set by the
 * caller, and each field stays null until its setter runs.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed serialization identifier that Java serialization compares on deserialization. Changing
	 * it makes objects written under the old value fail with InvalidClassException. Adding fields
	 * while keeping it unchanged keeps old streams readable.
	 */
	private static final long serialVersionUID = -8267488615079066308L;

	/**
	 * Each ColumnName annotation attaches a human-readable Chinese label to its field; this one
	 * reads "related document number". Unannotated fields, such as appmanageIcode just below,
	 * carry no label.
	 */
	@ColumnName("关联单据号")
	private String contractNbillcode;

	private String appmanageIcode;

	/**
	 * Differs from contractNbillcode above by one letter, but the two are separate fields with
	 * separate accessors, so setting one leaves the other untouched.
	 */
	private String contractNbbillcode;

    /**
     * Has no access modifier, so it is package-private: other classes in this package can read or
     * replace the list directly, bypassing the accessors below.
     */
    List<OcContractproDomain> ocContractproDomainList;

    @ColumnName("订单性质")
    private String contractProperty;

    @ColumnName("订单类型属性(引合同、发货/中转)")
    private String contractTypepro;

    /**
     * The label lists full payment, deposit and financing, and the payment-mode label below lists
     * on-site/off-site, i.e. online/offline. Both fields are free Strings, so nothing here
     * restricts them to those values.
     */
    @ColumnName("结算方式全款订金融资")
    private String contractBlance;

    @ColumnName("付款方式：场内、场外，即线上、线下")
    private String contractPmode;

    @ColumnName("提货方式")
    private String contractPumode;
    
    @ColumnName("合同备注")
    private String contractRemark;

    @ColumnName("发票信息")
    private String contractInvoice;
    
    @ColumnName("物流费用")
    private BigDecimal goodsLogmoney;
    
    @ColumnName("收货人")
    private String goodsReceiptMem;
    
    @ColumnName("收货地址")
    private String goodsReceiptArrdess;
    
    @ColumnName("收货联系方式")
    private String goodsReceiptPhone;
    
    private String addressCode;
	
	/**
	 * Shares its label with goodsSupplierCode below, so only the field name tells the
	 * distributor's name apart from its code.
	 */
	@ColumnName("配送商")
    private String goodsSupplierName;
	
	@ColumnName("配送商")
    private String goodsSupplierCode;
	
	@ColumnName("分销渠道代码")
    private String channelCode;
	
	/**
	 * The field name starts with a capital letter, but the accessors getPmChannelCode and
	 * setPmChannelCode give the bean property the name pmChannelCode. Anything that looks values
	 * up by field name rather than by accessor sees a different spelling.
	 */
	@ColumnName("营销分销渠道代码")
	private String PmChannelCode;

    @ColumnName("分销渠道名称")
    private String channelName;

    @ColumnName("频道代码")
    private String mschannelCode;

    @ColumnName("频道名称")
    private String mschannelName;

    private String contractType; //订单类型

    private String areaCode;

    private String areaName;

    /**
     * Holds the tax-inclusive sales amount, while contractMoney below holds the final
     * tax-inclusive amount. Nothing in this class derives one from the other, so a caller that
     * changes one must update the other itself.
     */
    @ColumnName("销售含税金额")
    private BigDecimal contractInmoney;

    @ColumnName("最终销售含税金额")
    private BigDecimal contractMoney;

    private String contractShow;

    private String ddTypeCurrency;

    private String contractAppraise;

    private String ptradeSeqno;

    private String contractEcurl;

    private String pricesetCurrency1;

    /**
     * One PackageDomain per package the order is split into, with the split rule named by
     * packageMode below. This class does not check that the packages add up to the order totals.
     */
    private List<PackageDomain> packageList;

    /**
     * Integer goods ids; PackageDomain has its own list of the same type, and nothing here keeps
     * the two in step.
     */
    private List<Integer> shoppingGoodsIdList;

    /**
     * Holds whole SkuDomain objects despite the IdList suffix. giftSkuIdList below keeps gift
     * items apart in a second list of the same type.
     */
    private List<SkuDomain> skuIdList;

    private List<SkuDomain> giftSkuIdList;

    private List<String> pmUserOrderList; //平台活动代码列表

    private String packageMode; //拆单方式

    /**
     * memberGcode, memberGname and contractUserurl all carry the same supplier label; only their
     * trailing comments tell code, name and picture apart.
     */
    @ColumnName("供应商")
    private String memberGcode; //供应商代码

    @ColumnName("供应商")
    private String memberGname; //供应商名称

    @ColumnName("供应商")
    private String contractUserurl; //供应商图片

    /**
     * Settlement items of the order, each an OcContractSettlDomain.
     */
    private List<OcContractSettlDomain> ocContractSettlList; //结算项

    /**
     * Date is mutable and the getter returns the stored instance itself, so changing the returned
     * Date changes this order. The same holds for contractEffectivedate and contractValidate
     * below.
     */
    @ColumnName("付款截止日期")
    private Date contractPaydate;

    /**
     * The label reads "unit price discount description". goodsPmbillno below holds the total
     * discount description, the same label PackageDomain uses for its own goodsPmbillno.
     */
    @ColumnName("单价优惠说明")
    private String goodsPbillno;

    @ColumnName("总额优惠说明")
    private String goodsPmbillno;

    @ColumnName("供应商代码")
    private String memberCcode; //店铺代码

    @ColumnName("供应商名称")
    private String memberCname; //店铺名称
    
    @ColumnName("生效截止日期")
    private Date contractEffectivedate;
    
    @ColumnName("订单有效日期")
    private Date contractValidate;

    /**
     * Company, department and employee each come as a code plus a short name or name. The pairs
     * are stored independently, and nothing checks that a code matches its name.
     */
    @ColumnName("公司代码")
    private String companyCode;

    @ColumnName("公司简称")
    private String companyShortname;

    @ColumnName("部门代码")
    private String departCode;

    @ColumnName("部门简称")
    private String departShortname;

    @ColumnName("员工代码")
    private String employeeCode;

    @ColumnName("员工名称")
    private String employeeName;
    
    @ColumnName("仓库code")
    private String warehouseCode;

    @ColumnName("仓库名称")
    private String warehouseName;
    
    @ColumnName("订单商品类别")
    private String goodsClass;

    /**
     * Total freight amount, kept apart from goodsLogmoney (labelled logistics cost) above; no code
     * here relates the two.
     */
    private BigDecimal freightFare; //运费总金额

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getContractNbbillcode() {
		return contractNbbillcode;
	}

	public void setContractNbbillcode(String contractNbbillcode) {
		this.contractNbbillcode = contractNbbillcode;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove entries change
	 * this order. The same holds for every list getter in this class, and each returns null until
	 * its setter runs.
	 */
	public List<OcContractproDomain> getOcContractproDomainList() {
		return ocContractproDomainList;
	}

	public void setOcContractproDomainList(List<OcContractproDomain> ocContractproDomainList) {
		this.ocContractproDomainList = ocContractproDomainList;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getPmChannelCode() {
		return PmChannelCode;
	}

	public void setPmChannelCode(String pmChannelCode) {
		// Assigns without this because the parameter pmChannelCode differs in case from the field
		// PmChannelCode, so nothing shadows the field.
		PmChannelCode = pmChannelCode;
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

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getContractEcurl() {
        return contractEcurl;
    }

    public void setContractEcurl(String contractEcurl) {
        this.contractEcurl = contractEcurl;
    }

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public String getContractShow() {
        return contractShow;
    }

    public void setContractShow(String contractShow) {
        this.contractShow = contractShow;
    }

    public String getDdTypeCurrency() {
        return ddTypeCurrency;
    }

    public void setDdTypeCurrency(String ddTypeCurrency) {
        this.ddTypeCurrency = ddTypeCurrency;
    }

    public String getContractAppraise() {
        return contractAppraise;
    }

    public void setContractAppraise(String contractAppraise) {
        this.contractAppraise = contractAppraise;
    }

    public BigDecimal getContractInmoney() {
        return contractInmoney;
    }

    public void setContractInmoney(BigDecimal contractInmoney) {
        this.contractInmoney = contractInmoney;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    /**
     * Static, so it is called on the class and returns the serialization constant. Bean
     * introspection skips static methods, so it adds no property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getContractUserurl() {
        return contractUserurl;
    }

    public void setContractUserurl(String contractUserurl) {
        this.contractUserurl = contractUserurl;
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

    public List<OcContractSettlDomain> getOcContractSettlList() {
        return ocContractSettlList;
    }

    public void setOcContractSettlList(List<OcContractSettlDomain> ocContractSettlList) {
        this.ocContractSettlList = ocContractSettlList;
    }

    public String getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(String packageMode) {
        this.packageMode = packageMode;
    }

    public List<SkuDomain> getGiftSkuIdList() {
        return giftSkuIdList;
    }

    public void setGiftSkuIdList(List<SkuDomain> giftSkuIdList) {
        this.giftSkuIdList = giftSkuIdList;
    }

    public List<String> getPmUserOrderList() {
        return pmUserOrderList;
    }

    public void setPmUserOrderList(List<String> pmUserOrderList) {
        this.pmUserOrderList = pmUserOrderList;
    }

    public List<SkuDomain> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<SkuDomain> skuIdList) {
        this.skuIdList = skuIdList;
    }

    public String getContractNbillcode() {
        return contractNbillcode;
    }

    public void setContractNbillcode(String contractNbillcode) {
        this.contractNbillcode = contractNbillcode;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    public String getContractTypepro() {
        return contractTypepro;
    }

    public void setContractTypepro(String contractTypepro) {
        this.contractTypepro = contractTypepro;
    }

    public String getContractBlance() {
        return contractBlance;
    }

    public void setContractBlance(String contractBlance) {
        this.contractBlance = contractBlance;
    }

    public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public String getContractPumode() {
		return contractPumode;
	}

	public void setContractPumode(String contractPumode) {
		this.contractPumode = contractPumode;
	}
	
	public String getContractRemark() {
		return contractRemark;
	}

	public void setContractRemark(String contractRemark) {
		this.contractRemark = contractRemark;
	}
	
	public String getContractInvoice() {
		return contractInvoice;
	}

	public void setContractInvoice(String contractInvoice) {
		this.contractInvoice = contractInvoice;
	}
	
	public BigDecimal getGoodsLogmoney() {
		return goodsLogmoney;
	}

	public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
		this.goodsLogmoney = goodsLogmoney;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<PackageDomain> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageDomain> packageList) {
        this.packageList = packageList;
    }

    public List<Integer> getShoppingGoodsIdList() {
        return shoppingGoodsIdList;
    }

    public void setShoppingGoodsIdList(List<Integer> shoppingGoodsIdList) {
        this.shoppingGoodsIdList = shoppingGoodsIdList;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public Date getContractPaydate() {
        return contractPaydate;
    }

    public void setContractPaydate(Date contractPaydate) {
        this.contractPaydate = contractPaydate;
    }

    public String getGoodsPbillno() {
        return goodsPbillno;
    }

    public void setGoodsPbillno(String goodsPbillno) {
        this.goodsPbillno = goodsPbillno;
    }

    public String getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public void setGoodsPmbillno(String goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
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

    public Date getContractEffectivedate() {
		return contractEffectivedate;
	}

	public void setContractEffectivedate(Date contractEffectivedate) {
		this.contractEffectivedate = contractEffectivedate;
	}
	
	public Date getContractValidate() {
		return contractValidate;
	}

	public void setContractValidate(Date contractValidate) {
		this.contractValidate = contractValidate;
	}

	public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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

	public String getGoodsClass() {
		return goodsClass;
	}

	/**
	 * Written on one line but behaves like the other setters.
	 */
	public void setGoodsClass(String goodsClass) { this.goodsClass = goodsClass; }

	public BigDecimal getFreightFare() {
		return freightFare;
	}

	public void setFreightFare(BigDecimal freightFare) {
		this.freightFare = freightFare;
	}
}
