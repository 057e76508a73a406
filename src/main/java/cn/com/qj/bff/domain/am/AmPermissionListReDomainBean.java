/*
 * Return shape of a permission group, adding paramList, which stays null until set because it has
 * no initializer.
 */
package cn.com.qj.bff.domain.am;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 权限分组(返回)
 */
@Getter
@Setter
public class AmPermissionListReDomainBean extends AmPermissionListDomainBean {
    private static final long serialVersionUID = 1L;
    private List<AmAppapiParamReDomain> paramList;
}
