/*
 * Return shape of the inspection service, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.fc;

import lombok.Getter;
import lombok.Setter;

/**
 * 考察服务(返回)
 */
@Getter
@Setter
public class FcInvestigateReDomain extends FcInvestigateDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
