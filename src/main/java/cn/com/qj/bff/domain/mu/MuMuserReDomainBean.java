/*
 * Return form of the platform user, which adds no fields beyond serialVersionUID.
 */
package cn.com.qj.bff.domain.mu;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台用户(返回)
 */
@Getter
@Setter
public class MuMuserReDomainBean extends MuMuserDomainBean {
    private static final long serialVersionUID = 1L;
}
