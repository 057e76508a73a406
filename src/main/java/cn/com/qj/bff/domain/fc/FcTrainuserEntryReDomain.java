/*
 * Declares no accessors or fields of its own; everything comes from FcTrainuserEntryDomain.
 */
package cn.com.qj.bff.domain.fc;

/**
 * 培训记录报名信息(返回)
 */
public class FcTrainuserEntryReDomain extends FcTrainuserEntryDomain {
    private static final long serialVersionUID = 1L;
}
