/*
 * Holds one training record with its amount and parties, and nests a single FcTrainuserEntryDomain
 * for signup details; the nested entry is null until set, and its trainuserCode is not synced with
 * this record's.
 */
package cn.com.qj.bff.domain.fc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 培训记录服务
 */
@Getter
@Setter
public class FcTrainuserDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer trainuserId;
    private String trainuserCode;
    private String traintemName;
    private String trainuserMemo;
    private BigDecimal trainuserAamt;
    private String memberBcode;
    private String memberBname;
    private String memberPhone;
    private String memberCode;
    private String memberName;
    private FcTrainuserEntryDomain fcTrainuserEntryDomain;
    private String tenantCode;
}
