/*
 * Return shape of AmPermissionDomainBean; it adds no field of its own.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 权限(资源)(返回)
 */
@Getter
@Setter
public class AmPermissionReDomainBean extends AmPermissionDomainBean {
    private static final long serialVersionUID = 1L;
}
