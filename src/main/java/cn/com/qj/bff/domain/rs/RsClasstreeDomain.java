/*
 * One node of a category tree. classtreeParentcode holds the classtreeCode of its parent node,
 * which links the nodes into a tree within a tenant.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 类目树
 */
@Getter
@Setter
public class RsClasstreeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer classtreeId;
    private String classtreeCode;
    private String classtreeParentcode;
    private String tenantCode;
}
