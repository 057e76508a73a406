/*
 * Return form of the template tag value, which adds a data-state integer.
 */
package cn.com.qj.bff.domain.pfs;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板标签数据集合(返回)
 */
@Getter
@Setter
public class PfsModelTagvalueReDomain extends PfsModelTagvalueDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
