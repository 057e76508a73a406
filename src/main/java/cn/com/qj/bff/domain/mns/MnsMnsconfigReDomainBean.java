/*
 * Return form of the message configuration, which adds a data-state integer to the inherited
 * fields.
 */
package cn.com.qj.bff.domain.mns;

import lombok.Getter;
import lombok.Setter;

/**
 * 消息配置管理(返回)
 */
@Getter
@Setter
public class MnsMnsconfigReDomainBean extends MnsMnsconfigDomainBean {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
