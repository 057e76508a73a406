/*
 * Holds one payment trade record: partner, tenant and merchant codes, several sequence numbers,
 * BigDecimal amounts, Date timestamps, callback URLs, member and channel details, a list of
 * PtePtradeInfoDomain entries and a nested PtradeBean. Every field starts null and changes only
 * through its own setter. No method validates, derives or links values, so look-alike fields such
 * as orderAmount and orderOamount, or businessOrderno and businessOrder, stay independent unless
 * callers set both. Accessors hand out the stored objects themselves, so mutable values such as
 * the list and the dates are shared with callers.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Apart from serialVersionUID, every field declared here is an instance field without transient,
 * so each one is written when an instance goes through Java serialization.
 */
public class PtePtradeDomain extends BaseDomain implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5752812160906095905L;;

    /** 自增列 **/
    @ColumnName("自增列")
    private Integer ptradeId;

    /**
     *  合作方ID
     */
    @ColumnName("合作方ID")
    private String partnerCode;

    /**
     *  租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * 商户代码
     */
    @ColumnName("商户代码")
    private String merchantCode;

    /**
     * 支付载体流水
     */
    @ColumnName("支付载体流水")
    private String paymentSeqno;

    /**
     * 收单流水号-收单系统
     */
    @ColumnName("收单流水号-收单系统")
    private String acquireSeqno;

    /**
     * 交易流水号-交易引擎
     */
    @ColumnName("交易流水号-交易引擎")
    private String ptradeSeqno;
    /**
     * 业务订单号
     */
    @ColumnName("业务订单号")
    private String businessOrderno;
    /**
     * Separate from businessOrderno: it has no ColumnName label, and no accessor copies one into
     * the other.
     */
    private String businessOrder;
    /**
     * 交易批次号-交易引擎
     */
    @ColumnName("交易批次号-交易引擎")
    private String ptradeBatchno;

    /**
     * 渠道终端编码
     */
    @ColumnName("渠道终端编码")
    private String fchannelPmodeCode;

    /**
     * 终端编码
     */
    @ColumnName("终端编码")
    private String paymentTecode;

    /**
     * 交易所在地
     */
    @ColumnName("交易所在地")
    private String paymentLocation;

    /**
     * 备注
     */
    @ColumnName("备注")
    private String paymentMemo;

    /**
     * 操作人
     */
    @ColumnName("操作人")
    private String paymentOperator;

    /**
     * 回调地址
     */
    @ColumnName("回调地址")
    private String paymentReturnurl;

    /**
     * 异步回调地址
     */
    @ColumnName("异步回调地址")
    private String paymentNotifyurl;

    /**
     * 0：测试，1:生产
     */
    @ColumnName("0：测试，1:生产")
    private String routerDir;

    /**
     * 用户代码
     */
    @ColumnName("用户代码")
    private String opuserCode;

    /**
     * 用户名称
     */
    @ColumnName("用户名称")
    private String opuserName;

    /**
     * 业务类型
     */
    @ColumnName("业务类型")
    private String ptradeType;

    /**
     * 交易产品编码
     */
    @ColumnName("交易产品编码")
    private String ptradpdeCode;

    /**
     * 金额
     */
    @ColumnName("金额")
    private BigDecimal orderAmount;
    /**
     * 订单金额
     */
    @ColumnName("订单金额")
    private BigDecimal orderOamount;

    /**
     * 份额
     */
    @ColumnName("份额")
    private BigDecimal orderPortion;

    /**
     * 单价
     */
    @ColumnName("单价")
    private BigDecimal orderPrice;

    /**
     * 币种
     */
    @ColumnName("币种")
    private String orderCurrency;

    /**
     * 费用
     */
    @ColumnName("费用")
    private BigDecimal ptradeFee;

    /**
     * 是否重复支付
     */
    @ColumnName("是否重复支付")
    private String isDuplicate;

    /**
     * 通知状态
     */
    @ColumnName("通知状态")
    private String ptradeNotstatus;

    /**
     * 返回业务页面
     */
    @ColumnName("返回业务页面")
    private String orderShowurl;

    /**
     * 支付提交时间
     */
    @ColumnName("支付提交时间")
    private Date gmtPaySubmit;

    /**
     * 来源APP_ID
     */
    @ColumnName("来源APP_ID")
    private String appId;

    /**
     * 支付完成
     */
    @ColumnName("支付完成")
    private Date gmtPaid;

    /**
     * 回调参数
     */
    @ColumnName("回调参数")
    private String paymentReturnparam;

    /**
     * 扩展信息
     */
    @ColumnName("拓展信息")
    private String ptradeExtension;

    /**
     * Separate from ptradeExtension, which has the ColumnName label; each has its own accessors
     * and nothing here keeps them in step.
     */
    private String extension;

    /**
     * Boxed Integer with no label that stays null until set, so code that unboxes it to an int
     * must check for null or get a NullPointerException.
     */
    private Integer minPayout;

    /**
     * The setter stores and the getter returns the same Date instance, so changing a returned Date
     * also changes this record.
     */
    private Date gmtPayout;

    /**
     * Kept apart from ptradeSeqno; no code here sets, copies or compares the two.
     */
    private String ptradeOldseqno;

    /**
     * Unlabelled String; its setter accepts any text, including null or empty.
     */
    private String merchantFaccountType;

    /**
     * Carries the same ColumnName text as ptradeType, yet the two are distinct fields with
     * distinct accessors, so setting one leaves the other unchanged.
     */
    @ColumnName("业务类型")
    private String businessType;
    
    /**
     * Unlabelled, and nothing here keeps it consistent with channelCode.
     */
    private String channelName;
    
    private String goodsClass;
    
    /**
     * Unlabelled pair with memberMname, distinct from the labelled memberCode and memberName; each
     * of the four fields is read and written on its own.
     */
    private String memberMcode;
    
    private String memberMname;
    
    /**
     * Labelled member code that holds a value separate from memberMcode above.
     */
    @ColumnName("会员代码")
    private String memberCode;
    
    @ColumnName("会员名称")
    private String memberName;
    
    private String channelCode;
    
    /**
     * Held by reference and null until set: the setter keeps the caller's list and the getter
     * returns that same list, so adding or removing entries on either side shows in both.
     */
    private List<PtePtradeInfoDomain> ptePtradeInfoDomainList;
    
    /**
     * Nested bean with its own seqno, tenant, partner, amount, show URL and extension fields; none
     * are copied to or from the matching fields of this class.
     */
    private PtradeBean ptradeBean;

    public String getBusinessType() {
    	return businessType;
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

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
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

	/**
	 * Replaces only businessType; ptradeType keeps whatever it held.
	 */
	public void setBusinessType(String businessType) {
    	this.businessType = businessType;
    }

    public List<PtePtradeInfoDomain> getPtePtradeInfoDomainList() {
        return ptePtradeInfoDomainList;
    }

    public void setPtePtradeInfoDomainList(List<PtePtradeInfoDomain> ptePtradeInfoDomainList) {
        this.ptePtradeInfoDomainList = ptePtradeInfoDomainList;
    }

    public String getMerchantFaccountType() {
        return merchantFaccountType;
    }

    public void setMerchantFaccountType(String merchantFaccountType) {
        this.merchantFaccountType = merchantFaccountType;
    }

    /**
     * Returns orderOamount as stored; no code here ties it to orderAmount, so the two can hold
     * different figures.
     */
    public BigDecimal getOrderOamount() {
        return orderOamount;
    }

    public void setOrderOamount(BigDecimal orderOamount) {
        this.orderOamount = orderOamount;
    }

    public String getPtradeOldseqno() {
        return ptradeOldseqno;
    }

    public void setPtradeOldseqno(String ptradeOldseqno) {
        this.ptradeOldseqno = ptradeOldseqno;
    }

    /**
     * Returns null when minPayout was never set.
     */
    public Integer getMinPayout() {
        return minPayout;
    }

    public void setMinPayout(Integer minPayout) {
        this.minPayout = minPayout;
    }

    public Date getGmtPayout() {
        return gmtPayout;
    }

    public void setGmtPayout(Date gmtPayout) {
        this.gmtPayout = gmtPayout;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public PtradeBean getPtradeBean() {
        return ptradeBean;
    }

    public void setPtradeBean(PtradeBean ptradeBean) {
        this.ptradeBean = ptradeBean;
    }

    /**
     * Calls only the BaseDomain constructor and assigns nothing, so every field declared in this
     * class starts null.
     */
    public PtePtradeDomain() {
        super();
    }

    /**
     * Returns the boxed id, which is null when none has been assigned.
     */
    public Integer getPtradeId() {
        return this.ptradeId;
    }

    public void setPtradeId(Integer ptradeId) {
        this.ptradeId = ptradeId;
    }

    public String getPartnerCode() {
        return this.partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getPaymentSeqno() {
        return this.paymentSeqno;
    }

    public void setPaymentSeqno(String paymentSeqno) {
        this.paymentSeqno = paymentSeqno;
    }

    public String getAcquireSeqno() {
        return this.acquireSeqno;
    }

    public void setAcquireSeqno(String acquireSeqno) {
        this.acquireSeqno = acquireSeqno;
    }

    public String getPtradeSeqno() {
        return this.ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    public String getPtradeBatchno() {
        return this.ptradeBatchno;
    }

    public void setPtradeBatchno(String ptradeBatchno) {
        this.ptradeBatchno = ptradeBatchno;
    }

    public String getFchannelPmodeCode() {
        return this.fchannelPmodeCode;
    }

    public void setFchannelPmodeCode(String fchannelPmodeCode) {
        this.fchannelPmodeCode = fchannelPmodeCode;
    }

    public String getPaymentTecode() {
        return this.paymentTecode;
    }

    public void setPaymentTecode(String paymentTecode) {
        this.paymentTecode = paymentTecode;
    }

    public String getPaymentLocation() {
        return this.paymentLocation;
    }

    public void setPaymentLocation(String paymentLocation) {
        this.paymentLocation = paymentLocation;
    }

    public String getPaymentMemo() {
        return this.paymentMemo;
    }

    public void setPaymentMemo(String paymentMemo) {
        this.paymentMemo = paymentMemo;
    }

    public String getPaymentOperator() {
        return this.paymentOperator;
    }

    public void setPaymentOperator(String paymentOperator) {
        this.paymentOperator = paymentOperator;
    }

    /**
     * Returns the text stored by the setter; neither accessor checks that it forms a valid URL.
     */
    public String getPaymentReturnurl() {
        return this.paymentReturnurl;
    }

    public void setPaymentReturnurl(String paymentReturnurl) {
        this.paymentReturnurl = paymentReturnurl;
    }

    public String getPaymentNotifyurl() {
        return this.paymentNotifyurl;
    }

    public void setPaymentNotifyurl(String paymentNotifyurl) {
        this.paymentNotifyurl = paymentNotifyurl;
    }

    /**
     * Returned as a String, so callers compare text rather than numbers; the setter accepts any
     * value, not only the two listed in the field comment.
     */
    public String getRouterDir() {
        return this.routerDir;
    }

    public void setRouterDir(String routerDir) {
        this.routerDir = routerDir;
    }

    public String getOpuserCode() {
        return this.opuserCode;
    }

    public void setOpuserCode(String opuserCode) {
        this.opuserCode = opuserCode;
    }

    public String getOpuserName() {
        return this.opuserName;
    }

    public void setOpuserName(String opuserName) {
        this.opuserName = opuserName;
    }

    public String getPtradeType() {
        return this.ptradeType;
    }

    public void setPtradeType(String ptradeType) {
        this.ptradeType = ptradeType;
    }

    public String getPtradpdeCode() {
        return this.ptradpdeCode;
    }

    public void setPtradpdeCode(String ptradpdeCode) {
        this.ptradpdeCode = ptradpdeCode;
    }

    /**
     * Amounts are BigDecimal, whose equals also compares scale: 10.0 and 10.00 are not equal even
     * though compareTo returns 0, so compare amounts with compareTo.
     */
    public BigDecimal getOrderAmount() {
        return this.orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getOrderPortion() {
        return this.orderPortion;
    }

    /**
     * Stored as given; nothing here checks that orderPortion times orderPrice matches orderAmount,
     * so a portion of 2 at a price of 5.00 can sit beside an amount of 12.00.
     */
    public void setOrderPortion(BigDecimal orderPortion) {
        this.orderPortion = orderPortion;
    }

    public BigDecimal getOrderPrice() {
        return this.orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderCurrency() {
        return this.orderCurrency;
    }

    /**
     * Any currency text is accepted; no code here checks it against the amounts or a code list.
     */
    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public BigDecimal getPtradeFee() {
        return this.ptradeFee;
    }

    public void setPtradeFee(BigDecimal ptradeFee) {
        this.ptradeFee = ptradeFee;
    }

    /**
     * A String rather than a boolean, so callers test its text; it is null when unset.
     */
    public String getIsDuplicate() {
        return this.isDuplicate;
    }

    public void setIsDuplicate(String isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    public String getPtradeNotstatus() {
        return this.ptradeNotstatus;
    }

    public void setPtradeNotstatus(String ptradeNotstatus) {
        this.ptradeNotstatus = ptradeNotstatus;
    }

    public String getOrderShowurl() {
        return this.orderShowurl;
    }

    public void setOrderShowurl(String orderShowurl) {
        this.orderShowurl = orderShowurl;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it alters gmtPaySubmit
     * here.
     */
    public Date getGmtPaySubmit() {
        return this.gmtPaySubmit;
    }

    public void setGmtPaySubmit(Date gmtPaySubmit) {
        this.gmtPaySubmit = gmtPaySubmit;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Date getGmtPaid() {
        return this.gmtPaid;
    }

    /**
     * Stores the caller's Date by reference, so later changes the caller makes to that object show
     * up in gmtPaid.
     */
    public void setGmtPaid(Date gmtPaid) {
        this.gmtPaid = gmtPaid;
    }

    public String getPaymentReturnparam() {
        return this.paymentReturnparam;
    }

    public void setPaymentReturnparam(String paymentReturnparam) {
        this.paymentReturnparam = paymentReturnparam;
    }

    /**
     * Returns only ptradeExtension; the unlabelled extension field has its own getter.
     */
    public String getPtradeExtension() {
        return this.ptradeExtension;
    }

    public void setPtradeExtension(String ptradeExtension) {
        this.ptradeExtension = ptradeExtension;
    }

    public String getBusinessOrder() {
        return businessOrder;
    }

    /**
     * Sets businessOrder alone; businessOrderno keeps its value.
     */
    public void setBusinessOrder(String businessOrder) {
        this.businessOrder = businessOrder;
    }
}
