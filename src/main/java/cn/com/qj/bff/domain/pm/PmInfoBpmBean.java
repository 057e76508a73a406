/*
 * Order-level variant of the promotion result, with the same flag and message plus a list of
 * PmBpmBean entries.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销计算结果(按订单)
 */
@Getter
@Setter
public class PmInfoBpmBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 结果标识 */
    private String flag;
    /** 信息 */
    private String msg;
    /** 各订单的营销计算 */
    private List<PmBpmBean> pmBpmBeanList;
}
