/*
 * Adds only dataState; the nested entry keeps the non-return FcTrainuserEntryDomain type.
 */
package cn.com.qj.bff.domain.fc;

import lombok.Getter;
import lombok.Setter;

/**
 * 培训记录服务(返回)
 */
@Getter
@Setter
public class FcTrainuserReDomain extends FcTrainuserDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
