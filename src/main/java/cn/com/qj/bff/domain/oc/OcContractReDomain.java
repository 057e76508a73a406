/*
 * Extends OcContractDomain with more contract fields. These are creation and modification
 * timestamps, a memo and a state, several String payment fields, an ERP code, date and amount, a
 * business order number, a time difference, a system date and a channel clearing sequence number.
 * The accessors marked @Override for member name, business order number and channel clearing
 * number are bound to this class's private fields, so a value set through them is read back from
 * here. Every accessor reads or writes one field with no checks.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OcContractReDomain extends OcContractDomain implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized under this value readable while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -2561019911913465197L;

	  @ColumnName("创建时间")
	    private Date gmtCreate;

	    @ColumnName("修改时间")
	    private Date gmtModified;
	
	/** 备注 */
	@ColumnName("备注")
	private String memo;
	
	private String memberMname;
	
	/**
	 * The state is a boxed Integer, so it is null when unset, and comparing it with == only works
	 * reliably for small cached values.
	 */
	@ColumnName("状态")
	private Integer dataState;
	
	
	
	private String invUrl;
	private String invp;
    /**
     * These payment, balance and freight fields are Strings, not numbers, so any arithmetic on
     * them first needs parsing.
     */
    private String ref;	
    private String pmpay;	
    private String coppay;
    private String urpay;
    private String intpay;
    private String blance;
    private String pmode;
    private String freight;
    private String ninvpro;
    private String reg;
    
    private String oaflag;
    
    private String erpCode;
    /**
     * The ERP date is a String, unlike gmtCreate, so its format is whatever the caller supplies,
     * while the ERP amount beside it is a BigDecimal.
     */
    private String erpDate;
    private BigDecimal erpAmt;
    
    

    private String businessOrderno;
    
    /**
     * The time difference is a boxed Integer, so it is null until set.
     */
    private Integer differenceTimeSecond;
	/**
	 * This field name starts with a capital letter, and the setter assigns it without this., which
	 * works only because the parameter is the lowercase systemDate.
	 */
	private Date SystemDate;
	
	
	private String channelClearSeqno;
	
	
	
	/**
	 * With this override, callers of the parent type get this class's memberMname field.
	 */
	@Override
	public String getMemberMname() {
		return memberMname;
	}
	@Override
	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}
	public String getInvUrl() {
		return invUrl;
	}
	public void setInvUrl(String invUrl) {
		this.invUrl = invUrl;
	}
	public Integer getDifferenceTimeSecond() {
		return differenceTimeSecond;
	}
	public void setDifferenceTimeSecond(Integer differenceTimeSecond) {
		this.differenceTimeSecond = differenceTimeSecond;
	}
	public Date getSystemDate() {
		return SystemDate;
	}
	public void setSystemDate(Date systemDate) {
		SystemDate = systemDate;
	}
	@Override
	public String getBusinessOrderno() {
		return businessOrderno;
	}
	@Override
	public void setBusinessOrderno(String businessOrderno) {
		this.businessOrderno = businessOrderno;
	}

	@Override
	public String getChannelClearSeqno() {
		return channelClearSeqno;
	}
	@Override
	public void setChannelClearSeqno(String channelClearSeqno) {
		this.channelClearSeqno = channelClearSeqno;
	}
	public String getErpCode() {
		return erpCode;
	}
	public void setErpCode(String erpCode) {
		this.erpCode = erpCode;
	}
	public String getErpDate() {
		return erpDate;
	}
	public void setErpDate(String erpDate) {
		this.erpDate = erpDate;
	}
	public BigDecimal getErpAmt() {
		return erpAmt;
	}
	public void setErpAmt(BigDecimal erpAmt) {
		this.erpAmt = erpAmt;
	}
	public String getOaflag() {
		return oaflag;
	}
	public void setOaflag(String oaflag) {
		this.oaflag = oaflag;
	}
	public String getPmpay() {
		return pmpay;
	}
	public void setPmpay(String pmpay) {
		this.pmpay = pmpay;
	}
	public String getCoppay() {
		return coppay;
	}
	public void setCoppay(String coppay) {
		this.coppay = coppay;
	}
	public String getUrpay() {
		return urpay;
	}
	public void setUrpay(String urpay) {
		this.urpay = urpay;
	}
	public String getIntpay() {
		return intpay;
	}
	public void setIntpay(String intpay) {
		this.intpay = intpay;
	}
	public String getBlance() {
		return blance;
	}
	public void setBlance(String blance) {
		this.blance = blance;
	}
	public String getPmode() {
		return pmode;
	}
	public void setPmode(String pmode) {
		this.pmode = pmode;
	}
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getNinvpro() {
		return ninvpro;
	}
	public void setNinvpro(String ninvpro) {
		this.ninvpro = ninvpro;
	}
	public String getInvp() {
		return invp;
	}
	public void setInvp(String invp) {
		this.invp = invp;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	/**
	 * The stored Date object itself is returned, and since Date is mutable, changing it through
	 * the result also changes this bean.
	 */
	public Date getGmtCreate() {
		return gmtCreate;
	}
	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
	public Date getGmtModified() {
		return gmtModified;
	}
	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}
	
	/**
	 * 备注
	 * @return 备注
	 */
	public String getMemo() {
	    return memo;
	}
	
	/**
	 * 备注
	 * @param memo 备注
	 */
	public void setMemo(String memo) {
	    this.memo = memo;
	}
	
	/**
	 * 状态
	 * @return 状态
	 */
	public Integer getDataState() {
	    return dataState;
	}
	
	/**
	 * 状态
	 * @param dataState 状态
	 */
	public void setDataState(Integer dataState) {

	    // Any Integer is accepted, including null, because this setter does no range check.
	    this.dataState = dataState;
	}
	public String getReg() {
		return reg;
	}
	public void setReg(String reg) {
		this.reg = reg;
	}
	
	
	
	
	
	
    

	
}
