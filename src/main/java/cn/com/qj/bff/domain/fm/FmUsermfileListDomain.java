/*
 * Holds one detail row of a user download request, by id, code and tenant; Lombok supplies the
 * accessors.
 */
package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户下载申请明细
 */
@Getter
@Setter
public class FmUsermfileListDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer usermfileListId;
    private String usermfileListCode;
    private String tenantCode;
}
