/*
 * Extends the user-info bean with a list of returned qualification entries attached to that user.
 */
package cn.com.qj.bff.domain.um;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户信息(含资质)
 */
@Getter
@Setter
public class UmUserinfoDomainBean extends UmUserinfoDomain {
    private static final long serialVersionUID = 1L;
    private List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList;
}
