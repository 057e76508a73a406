/*
 * Names one member of a group by code and short name. It declares no id or tenant field.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户组所属用户
 */
@Getter
@Setter
public class UmGroupMemDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String memberScode;
    private String memberSname;
}
