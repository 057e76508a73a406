/*
 * Adds dataState to the job entry bean for results returned by the service.
 */
package cn.com.qj.bff.domain.ve;

import lombok.Getter;
import lombok.Setter;

/**
 * 版本升级jenkins工作表(返回)
 */
@Getter
@Setter
public class VerJoblistReDomain extends VerJoblistDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
