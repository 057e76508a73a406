/*
 * Return form of the invoice setting, which inherits the InvInvsetDomain accessors and adds a
 * data-state integer.
 */
package cn.com.qj.bff.domain.inv;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票设置(返回)
 */
@Getter
@Setter
public class InvInvsetReDomain extends InvInvsetDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
