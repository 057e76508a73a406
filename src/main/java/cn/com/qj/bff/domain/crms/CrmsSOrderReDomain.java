/*
 * Adds only dataState; the inherited child lists keep their non-return element types.
 */
package cn.com.qj.bff.domain.crms;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务单(返回)
 */
@Getter
@Setter
public class CrmsSOrderReDomain extends CrmsSOrderDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
