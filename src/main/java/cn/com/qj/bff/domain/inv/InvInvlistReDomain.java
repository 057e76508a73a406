/*
 * Adds invInvlistGoodsReDomainList beside the inherited invInvlistGoodsDomainList; the two lists
 * are separate, and setting one leaves the other untouched.
 */
package cn.com.qj.bff.domain.inv;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票流水(返回)
 */
@Getter
@Setter
public class InvInvlistReDomain extends InvInvlistDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
    private List<InvInvlistGoodsReDomain> invInvlistGoodsReDomainList;
}
