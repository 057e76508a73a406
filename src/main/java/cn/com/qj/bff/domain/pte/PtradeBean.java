/*
 * Holds a compact payment trade view: sequence number, tenant and partner codes, two channel mode
 * values, show URL, amount, extension text and participant records, read and written only through
 * plain accessors.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Declares no superclass, interface or constructor, so the default constructor leaves every field
 * null.
 */
public class PtradeBean {
    private String ptradeSeqno;
    private String tenantCode;
    private String partnerCode;
    private String fchannelPmodeCode;
    /**
     * A separate value from fchannelPmodeCode; setting one never changes the other.
     */
    private String fchannelMode;
    private String orderShowurl;
    /**
     * BigDecimal amount with no sign or scale check; null until set.
     */
    private BigDecimal orderAmount;
    private String extension;
    /**
     * The only annotated field; the getter returns the stored list itself, so entries added
     * through it land in this bean.
     */
    @ColumnName("交易渠道")
    private List<PtePtradeParticipantDomain> partList;


    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderShowurl() {
        return orderShowurl;
    }

    public void setOrderShowurl(String orderShowurl) {
        this.orderShowurl = orderShowurl;
    }

    public List<PtePtradeParticipantDomain> getPartList() {
        return partList;
    }

    public void setPartList(List<PtePtradeParticipantDomain> partList) {
        this.partList = partList;
    }

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getFchannelPmodeCode() {
        return fchannelPmodeCode;
    }

    public void setFchannelPmodeCode(String fchannelPmodeCode) {
        this.fchannelPmodeCode = fchannelPmodeCode;
    }

    public String getFchannelMode() {
        return fchannelMode;
    }

    public void setFchannelMode(String fchannelMode) {
        this.fchannelMode = fchannelMode;
    }
}
