/*
 * Carries one return/refund record between layers as a mutable bean. It holds a header of codes,
 * amounts, parties, pickup and send-back contact data, audit details and dates, plus three child
 * lists for settlement, goods and file entries. There is no logic beyond field access: every
 * setter stores its argument as given with no check, and every getter returns the stored
 * reference. Calls can therefore come in any order, and a field that was never set reads as null.
 * All instance fields are object types, so callers that unbox the Integer fields or do BigDecimal
 * arithmetic must handle null first.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单退货单 领域
 */
public class OcRefundDomain extends BaseDomain implements Serializable{
    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes previously
     * serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6449454444242952252L;

/**
 * Labelled as the auto-increment column; as an Integer it is null until set, and unboxing it to
 * int in that state throws NullPointerException.
 */
@ColumnName("自增列")
    private Integer refundId;
    
    /**
     * Labelled as the return document number; it is a plain String with no format or uniqueness
     * check here.
     */
    @ColumnName("退货单据号")
    private String refundCode;

    /**
     * Labelled as a linked return document number; refundOcode below carries the identical label,
     * so the field name, not the label, tells the two apart.
     */
    @ColumnName("关联退单单据号")
    private String refundNcode;

    @ColumnName("关联退单单据号")
    private String refundOcode;

    private String refundType;
    
    /**
     * Refund amount. Compare it with compareTo rather than equals, because BigDecimal.equals also
     * compares scale, so 2.0 and 2.00 are not equal under equals.
     */
    @ColumnName("退款金额")
    private BigDecimal refundMoney;

    /**
     * Initiator as a String code per its label: "0" user, "1" platform, "2" merchant; nothing here
     * restricts it to those three values.
     */
    @ColumnName("发起方0用户1平台2商家")
    private String refundUsertype;

    @ColumnName("渠道代码")
    private String channelCode;

    @ColumnName("渠道名称")
    private String channelName;

    /**
     * Labelled as the original contract document number; contractNbillcode and contractNbbillcode
     * below are labelled as the linked document number and linked order batch.
     */
    @ColumnName("原合同单据号")
    private String contractBillcode;

    @ColumnName("关联单据号")
    private String contractNbillcode;

    @ColumnName("关联订单批次")
    private String contractNbbillcode;

    @ColumnName("会员代码")
    private String memberCode;

    @ColumnName("物权用户代码")
    private String memberMcode;

    @ColumnName("物权用户名称")
    private String memberMname;

    @ColumnName("会员名称")
    private String memberName;

    /**
     * Buyer code and name; memberCcode and memberCname below carry the same buyer labels, so go by
     * the field names when mapping them.
     */
    @ColumnName("买家代码")
    private String memberBcode;

    @ColumnName("买家名称")
    private String memberBname;

    @ColumnName("买家代码")
    private String memberCcode;

    @ColumnName("买家名称")
    private String memberCname;

    @ColumnName("原订单交易编号")
    private String ptradeSeqno;

    @ColumnName("原订单批次")
    private String contractBbillcode;

    @ColumnName("订单类型")
    private String contractType;

    /**
     * Labelled as the order type attribute, such as whether a contract is referenced or goods are
     * shipped or transferred; stored as free text.
     */
    @ColumnName("订单类型属性(引合同、发货/中转)")
    private String contractTypepro;
    
    /**
     * Payment mode per its label: on-site or off-site, that is online or offline; kept as a String
     * with no fixed set of values here.
     */
    @ColumnName("付款方式：场内、场外，即线上、线下")
    private String contractPmode;
    
    @ColumnName("提货方式")
    private String contractPumode;
    
    @ColumnName("数量")
    private BigDecimal goodsNum;
    
    @ColumnName("重量")
    private BigDecimal goodsWeight;

    /**
     * Labelled as the final tax-inclusive sales amount of the order, which is a different figure
     * from refundMoney, the amount being refunded.
     */
    @ColumnName("最终销售含税金额")
    private BigDecimal contractMoney;

    private BigDecimal contractPaymoney;
    
    @ColumnName("币种")
    private String ddTypeCurrency;
    
    @ColumnName("合同备注")
    private String contractRemark;
    
    @ColumnName("物流费用")
    private BigDecimal goodsLogmoney;
    
    @ColumnName("appcode")
    private String appmanageIcode;

    /**
     * Tenant ID per its label; it is a String like the other codes, not a number.
     */
    @ColumnName("租户ID")
    private String tenantCode;
    
    private String packageMode;

    private String packageBillno;
    
    private String packageName;
    
    /**
     * This field and the two after it hold the phone, address and person for the send-back of
     * returned goods. They are separate from the refund* pickup fields further down and from the
     * goodsReceipt* consignee fields.
     */
    @ColumnName("返件人手机")
    private String refundReceiptPhone;
    
    @ColumnName("返件地址")
    private String refundReceiptArrdess;
    
    @ColumnName("返件人")
    private String refundReceiptMem;
    
    @ColumnName("取件邮编")
    private String refundZip;
    
    @ColumnName("包装描述")
    private String refundPakedes;
    
    /**
     * Packaging flag as a String per its label: "0" no packaging, "1" packaged; refundPakedes
     * above holds the packaging description.
     */
    @ColumnName("是否包装0没有1有")
    private String refundPake;
    
    @ColumnName("取件EAIL")
    private String refundEmail;
    
    @ColumnName("取件电话")
    private String refundTel;
    
    @ColumnName("取件手机号码")
    private String refundPhone;
    
    @ColumnName("取件地址")
    private String refundArrdess;
    
    /**
     * Pickup address codes joined into one String with "/" as separator per its label, so "A/B/C"
     * splits on "/" into three codes; the readable address is refundArrdess.
     */
    @ColumnName("取件地址CODE用/分割")
    private String refundArrdesscode;
    
    @ColumnName("取件人")
    private String refundMem;
    
    @ColumnName("收货人")
    private String goodsReceiptMem;
    
    @ColumnName("收货地址")
    private String goodsReceiptArrdess;
    
    @ColumnName("收货人手机号")
    private String goodsReceiptPhone;

    @ColumnName("商家备注")
    private String merchantNote;
    
    /**
     * Cashback amount per its label, kept apart from refundMoney; nothing here ties the two
     * together or checks their sum.
     */
    @ColumnName("返现金额")
    private BigDecimal cashback;
    
    /**
     * Payment channel code; faccountName below is labelled as that channel's name.
     */
    @ColumnName("支付渠道")
    private String fchannelCode;
    
    @ColumnName("支付渠道名称")
    private String faccountName;
    
    private String refundEx;
    
    @ColumnName("包裹代码")
    private String packageCode;
    
    private String refundMeo;
    
    private String addressCode;
    
    /**
     * Original contract state as an Integer code; the meaning of each value is not defined in this
     * class.
     */
    @ColumnName("原合同状态")
    private Integer contractState;

    @ColumnName("下级业务状态")
    private Integer dataOpnextbillstate;

    /**
     * Per its label, the audit duration in seconds, so a value of 90 means one and a half minutes.
     */
    @ColumnName("审核时长(秒)")
    private Integer refundInvstate;

    /**
     * Labelled as the creation time in an external system; refundCreate further down is labelled
     * as the initiation time. Date is mutable and the getter returns the stored instance, so
     * changing that object changes this record.
     */
    @ColumnName("外系统创建时间")
    private Date refundDate;

    /**
     * Main currency; pricesetCurrency1 below is labelled as the secondary currency, and
     * ddTypeCurrency above as the currency.
     */
    @ColumnName("主币种")
    private String pricesetCurrency;

    @ColumnName("辅币种")
    private String pricesetCurrency1;

    /**
     * Audit time; the three fields after it hold the audit reason and the auditing operator's code
     * and name.
     */
    @ColumnName("审核时间")
    private Date refundAudate;

    @ColumnName("审核理由")
    private String refundUex;

    @ColumnName("审核操作员代码")
    private String refundUcode;

    @ColumnName("审核操作员名称")
    private String refundUname;
    
    private BigDecimal refundPmmoney;
    
    private String refundClass;

    @ColumnName("退货提货方式")
    private String refundPumode;

    @ColumnName("团长代码")
    private String memberGcode;

    @ColumnName("团长名称")
    private String memberGname;
    
    private String goodsClass;

    private String refundCtrlSeqno;

    /**
     * Third-party state per its label, stored as a String, unlike the Integer codes used by
     * contractState and dataOpnextbillstate.
     */
    @ColumnName("三方状态")
    private String dataStatestr;

    /**
     * Child settlement entries; null until set, so iterate only after a null check. Serializing
     * this object also serializes the list and its elements, which must then be Serializable.
     */
    private List<OcRefundSettlDomain> ocRefundSettlDomainList;
    
    /**
     * Child goods entries and, below, child file entries; both follow the same null and
     * serialization rules as the settlement list.
     */
    private List<OcRefundGoodsDomain> ocRefundGoodsDomainList;
    
    private List<OcRefundFileDomain> ocRefundFileDomainList;

    /**
     * Labelled as the initiation time of the return; like the other Date fields it is null until
     * set.
     */
    @ColumnName("发起时间")
    private Date refundCreate;

	
	public String getRefundClass() {
		return refundClass;
	}

	public void setRefundClass(String refundClass) {
		this.refundClass = refundClass;
	}

	

	public String getMerchantNote() {
		return merchantNote;
	}

	public void setMerchantNote(String merchantNote) {
		this.merchantNote = merchantNote;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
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

	public String getRefundPumode() {
		return refundPumode;
	}

	public void setRefundPumode(String refundPumode) {
		this.refundPumode = refundPumode;
	}

	/**
	 * Returns null when never set; guard before calling arithmetic methods such as add or subtract
	 * on it.
	 */
	public BigDecimal getRefundPmmoney() {
		return refundPmmoney;
	}

	public void setRefundPmmoney(BigDecimal refundPmmoney) {
		this.refundPmmoney = refundPmmoney;
	}
	public Integer getRefundId() {
        return refundId;
    }

    /**
     * Stores the value without any check; passing null clears the id.
     */
    public void setRefundId(Integer refundId) {
        this.refundId = refundId;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getRefundNcode() {
        return refundNcode;
    }

    public void setRefundNcode(String refundNcode) {
        this.refundNcode = refundNcode;
    }

    public String getRefundOcode() {
        return refundOcode;
    }

    public void setRefundOcode(String refundOcode) {
        this.refundOcode = refundOcode;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    /**
     * No scale or sign is enforced, so a negative amount or null is stored as given.
     */
    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundUsertype() {
        return refundUsertype;
    }

    public void setRefundUsertype(String refundUsertype) {
        this.refundUsertype = refundUsertype;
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

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractNbillcode() {
        return contractNbillcode;
    }

    public void setContractNbillcode(String contractNbillcode) {
        this.contractNbillcode = contractNbillcode;
    }

    public String getContractNbbillcode() {
        return contractNbbillcode;
    }

    public void setContractNbbillcode(String contractNbbillcode) {
        this.contractNbbillcode = contractNbbillcode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public String getContractBbillcode() {
        return contractBbillcode;
    }

    public void setContractBbillcode(String contractBbillcode) {
        this.contractBbillcode = contractBbillcode;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContractTypepro() {
        return contractTypepro;
    }

    public void setContractTypepro(String contractTypepro) {
        this.contractTypepro = contractTypepro;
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

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    /**
     * Like the other BigDecimal getters, returns null when the value was never set.
     */
    public BigDecimal getContractPaymoney() {
        return contractPaymoney;
    }

    public void setContractPaymoney(BigDecimal contractPaymoney) {
        this.contractPaymoney = contractPaymoney;
    }

    public String getDdTypeCurrency() {
        return ddTypeCurrency;
    }

    public void setDdTypeCurrency(String ddTypeCurrency) {
        this.ddTypeCurrency = ddTypeCurrency;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public BigDecimal getGoodsLogmoney() {
        return goodsLogmoney;
    }

    public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
        this.goodsLogmoney = goodsLogmoney;
    }

    public Integer getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    /**
     * Accepts any Integer, including null, with no range check on the state code.
     */
    public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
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

	public String getPackageMode() {
		return packageMode;
	}

	public void setPackageMode(String packageMode) {
		this.packageMode = packageMode;
	}

	public String getPackageBillno() {
		return packageBillno;
	}

	public void setPackageBillno(String packageBillno) {
		this.packageBillno = packageBillno;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getRefundReceiptPhone() {
		return refundReceiptPhone;
	}

	public void setRefundReceiptPhone(String refundReceiptPhone) {
		this.refundReceiptPhone = refundReceiptPhone;
	}

	public String getRefundReceiptArrdess() {
		return refundReceiptArrdess;
	}

	public void setRefundReceiptArrdess(String refundReceiptArrdess) {
		this.refundReceiptArrdess = refundReceiptArrdess;
	}

	public String getRefundReceiptMem() {
		return refundReceiptMem;
	}

	public void setRefundReceiptMem(String refundReceiptMem) {
		this.refundReceiptMem = refundReceiptMem;
	}
	
	public String getRefundZip() {
		return refundZip;
	}

	public void setRefundZip(String refundZip) {
		this.refundZip = refundZip;
	}

	public String getRefundPakedes() {
		return refundPakedes;
	}

	public void setRefundPakedes(String refundPakedes) {
		this.refundPakedes = refundPakedes;
	}

	public String getRefundPake() {
		return refundPake;
	}

	public void setRefundPake(String refundPake) {
		this.refundPake = refundPake;
	}

	public String getRefundEmail() {
		return refundEmail;
	}

	public void setRefundEmail(String refundEmail) {
		this.refundEmail = refundEmail;
	}

	public String getRefundTel() {
		return refundTel;
	}

	public void setRefundTel(String refundTel) {
		this.refundTel = refundTel;
	}

	public String getRefundPhone() {
		return refundPhone;
	}

	public void setRefundPhone(String refundPhone) {
		this.refundPhone = refundPhone;
	}

	public String getRefundArrdess() {
		return refundArrdess;
	}

	public void setRefundArrdess(String refundArrdess) {
		this.refundArrdess = refundArrdess;
	}

	public String getRefundArrdesscode() {
		return refundArrdesscode;
	}

	public void setRefundArrdesscode(String refundArrdesscode) {
		this.refundArrdesscode = refundArrdesscode;
	}

	public String getRefundMem() {
		return refundMem;
	}

	public void setRefundMem(String refundMem) {
		this.refundMem = refundMem;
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
	
	public BigDecimal getCashback() {
		return cashback;
	}

	public void setCashback(BigDecimal cashback) {
		this.cashback = cashback;
	}

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getFaccountName() {
		return faccountName;
	}

	public void setFaccountName(String faccountName) {
		this.faccountName = faccountName;
	}

	public String getRefundEx() {
		return refundEx;
	}

	public void setRefundEx(String refundEx) {
		this.refundEx = refundEx;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getRefundMeo() {
		return refundMeo;
	}

	public void setRefundMeo(String refundMeo) {
		this.refundMeo = refundMeo;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}
	
	/**
	 * Returns an Integer. Comparing two of these with == compares references and only matches
	 * reliably for values cached between -128 and 127, so use equals.
	 */
	public Integer getContractState() {
		return contractState;
	}

	public void setContractState(Integer contractState) {
		this.contractState = contractState;
	}

	public String getRefundCtrlSeqno() {
		return refundCtrlSeqno;
	}

	public void setRefundCtrlSeqno(String refundCtrlSeqno) {
		this.refundCtrlSeqno = refundCtrlSeqno;
	}

	/**
	 * Returns the stored list itself; adding or removing through it edits this record's children
	 * directly.
	 */
	public List<OcRefundSettlDomain> getOcRefundSettlDomainList() {
		return ocRefundSettlDomainList;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here, and the reverse.
	 */
	public void setOcRefundSettlDomainList(List<OcRefundSettlDomain> ocRefundSettlDomainList) {
		this.ocRefundSettlDomainList = ocRefundSettlDomainList;
	}

	public String getDataStatestr() {
		return dataStatestr;
	}

	public void setDataStatestr(String dataStatestr) {
		this.dataStatestr = dataStatestr;
	}

	public List<OcRefundGoodsDomain> getOcRefundGoodsDomainList() {
		return ocRefundGoodsDomainList;
	}

	/**
	 * Same sharing rule as the settlement list: the caller's goods list is stored by reference.
	 */
	public void setOcRefundGoodsDomainList(List<OcRefundGoodsDomain> ocRefundGoodsDomainList) {
		this.ocRefundGoodsDomainList = ocRefundGoodsDomainList;
	}

	public List<OcRefundFileDomain> getOcRefundFileDomainList() {
		return ocRefundFileDomainList;
	}

	/**
	 * Same sharing rule for the file list; passing null leaves the record with no file list.
	 */
	public void setOcRefundFileDomainList(List<OcRefundFileDomain> ocRefundFileDomainList) {
		this.ocRefundFileDomainList = ocRefundFileDomainList;
	}

	public Date getRefundCreate() {
		return refundCreate;
	}

	/**
	 * Stores the Date reference without copying; a caller that reuses and mutates the same Date
	 * object afterwards alters this field.
	 */
	public void setRefundCreate(Date refundCreate) {
		this.refundCreate = refundCreate;
	}

	public Integer getRefundInvstate() {
		return refundInvstate;
	}

	/**
	 * Accepts null and negative values alike; nothing checks that the duration is non-negative.
	 */
	public void setRefundInvstate(Integer refundInvstate) {
		this.refundInvstate = refundInvstate;
	}

	public Date getRefundDate() {
		return refundDate;
	}

	/**
	 * Stores the external creation time as given; no ordering against refundCreate or refundAudate
	 * is checked.
	 */
	public void setRefundDate(Date refundDate) {
		this.refundDate = refundDate;
	}

	public String getPricesetCurrency() {
		return pricesetCurrency;
	}

	public void setPricesetCurrency(String pricesetCurrency) {
		this.pricesetCurrency = pricesetCurrency;
	}

	public String getPricesetCurrency1() {
		return pricesetCurrency1;
	}

	public void setPricesetCurrency1(String pricesetCurrency1) {
		this.pricesetCurrency1 = pricesetCurrency1;
	}

	public Date getRefundAudate() {
		return refundAudate;
	}

	/**
	 * Stores the audit time as given; nothing checks that it falls after refundCreate.
	 */
	public void setRefundAudate(Date refundAudate) {
		this.refundAudate = refundAudate;
	}

	public String getRefundUex() {
		return refundUex;
	}

	public void setRefundUex(String refundUex) {
		this.refundUex = refundUex;
	}

	public String getRefundUcode() {
		return refundUcode;
	}

	public void setRefundUcode(String refundUcode) {
		this.refundUcode = refundUcode;
	}

	public String getRefundUname() {
		return refundUname;
	}

	/**
	 * Last of the audit fields; like every setter here it performs a plain assignment and accepts
	 * null.
	 */
	public void setRefundUname(String refundUname) {
		this.refundUname = refundUname;
	}
	
}
