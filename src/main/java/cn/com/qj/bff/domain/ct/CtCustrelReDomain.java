/*
 * Customer relationship return shape built directly on BaseDomain; company, department and
 * employee each come as a code plus a display name, and nothing here keeps each pair consistent.
 */
package cn.com.qj.bff.domain.ct;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户关系
 */
@Getter
@Setter
public class CtCustrelReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer custrelId;
    private String tenantCode;
    private String companyCode;
    private String companyShortname;
    private String custrelCode;
    private String custrelName;
    private String departCode;
    private String departName;
    private String employeeCode;
    private String employeeName;
}
