/*
 * Holds the data for one payment step: member, contract and bill codes, the chosen channel code, a
 * URL, a trade sequence number, several money amounts, a payment deadline, a bank HTML form, the
 * list of offered channels and one channel record. It has no logic, and each getter returns its
 * field as stored, which is null until set.
 */
package cn.com.qj.bff.domain.pay;

import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PayInfo {

    /**
     * Most fields have package access, so classes in this package can read and write them without
     * the accessors; only contractPaydate is private.
     */
    String memberBcode;//会员编号
    String contractBillcode;//合同号
    String contractBbillcode;//账单号
    String fchannelPmodeCode; //支付渠道
    String url;
    String ptradeSeqno;
    //订单金额
    BigDecimal orderMoney;
    //合同额
    BigDecimal contMoney;
    //预存款
    BigDecimal preMoney;

    BigDecimal logMoney;

    BigDecimal pacgeMoney;

    /** 付款截止日期*/
    @ColumnName("付款截止日期")
    private Date contractPaydate;

    /**
     * Holds the bank form object as given; nothing here builds or checks it.
     */
    BankHtmlForm bankHtmlForm;

    /**
     * The setter keeps the list reference it receives and the getter returns that same list, so
     * changes made through either are shared.
     */
    List<PayChannel> payChannelList;

    //合同余额
    String contractBlance;
    /**
     * Single channel record kept alongside the channel list.
     */
    PtePtfchannelReDomain ptePtfchannelReDomain;
    public BankHtmlForm getBankHtmlForm() {
        return bankHtmlForm;
    }

    public void setBankHtmlForm(BankHtmlForm bankHtmlForm) {
        this.bankHtmlForm = bankHtmlForm;
    }

    public BigDecimal getPacgeMoney() {
        return pacgeMoney;
    }

    public void setPacgeMoney(BigDecimal pacgeMoney) {
        this.pacgeMoney = pacgeMoney;
    }

    public BigDecimal getLogMoney() {
        return logMoney;
    }

    public void setLogMoney(BigDecimal logMoney) {
        this.logMoney = logMoney;
    }

    public Date getContractPaydate() {
        return contractPaydate;
    }

    public void setContractPaydate(Date contractPaydate) {
        this.contractPaydate = contractPaydate;
    }

    /**
     * Contract balance is kept as a String, unlike the BigDecimal amounts, so callers must parse
     * it before doing arithmetic.
     */
    public String getContractBlance() {
        return contractBlance;
    }

    public void setContractBlance(String contractBlance) {
        this.contractBlance = contractBlance;
    }

    public BigDecimal getContMoney() {
        return contMoney;
    }

    public void setContMoney(BigDecimal contMoney) {
        this.contMoney = contMoney;
    }

    public BigDecimal getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(BigDecimal preMoney) {
        this.preMoney = preMoney;
    }

    public String getContractBbillcode() {
        return contractBbillcode;
    }

    public void setContractBbillcode(String contractBbillcode) {
        this.contractBbillcode = contractBbillcode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getFchannelPmodeCode() {
        return fchannelPmodeCode;
    }

    public void setFchannelPmodeCode(String fchannelPmodeCode) {
        this.fchannelPmodeCode = fchannelPmodeCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public PtePtfchannelReDomain getPtePtfchannelReDomain() {
        return ptePtfchannelReDomain;
    }

    public void setPtePtfchannelReDomain(PtePtfchannelReDomain ptePtfchannelReDomain) {
        this.ptePtfchannelReDomain = ptePtfchannelReDomain;
    }
}
