/*
 * Holds one invoice record: its name, amount, business document, message, member and user, one
 * nested InvUserinvDomain and a list of InvInvlistGoodsDomain lines. The lines point back by
 * invlistCode and invlistOpcode. Nothing here checks invlistOpamt against their summed money, for
 * example lines of 40.00 and 60.00 against 100.00.
 */
package cn.com.qj.bff.domain.inv;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票流水
 */
@Getter
@Setter
public class InvInvlistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer invlistId;
    private String invlistCode;
    private String tenantCode;
    /** 开票名称 */
    private String invlistName;
    /** 开票金额 */
    private BigDecimal invlistOpamt;
    /** 开票业务单号 */
    private String invlistOpcode;
    /** 开票业务类型(SgSendgoods/OcContract) */
    private String invlistOptype;
    /** 留言 */
    private String invlistMeno;
    /** 开票信息编码 */
    private String userinvCode;
    private String memberCode;
    private String memberName;
    private String userCode;
    private String userName;
    /** 开票信息 */
    private InvUserinvDomain invUserinvDomain;
    /** 开票商品 */
    private List<InvInvlistGoodsDomain> invInvlistGoodsDomainList;
}
