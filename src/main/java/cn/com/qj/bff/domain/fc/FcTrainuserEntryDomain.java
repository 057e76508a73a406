/*
 * Holds the signup details for one training record, tied to it by trainuserCode, plus a location
 * given by areaCode and address; Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.fc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 培训记录报名信息
 */
@Getter
@Setter
public class FcTrainuserEntryDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer trainuserEntryId;
    private String trainuserEntryCode;
    private String trainuserCode;
    private String areaCode;
    private String addressDetail;
    private String tenantCode;
}
