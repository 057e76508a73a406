/*
 * Adds dataState to the qualification bean for results returned by the service.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 资质(返回)
 */
@Getter
@Setter
public class UmQualityReDomain extends UmQualityDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
