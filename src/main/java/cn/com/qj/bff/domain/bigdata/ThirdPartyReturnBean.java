/*
 * Holds a single code string from a third-party upload reply; it is serializable directly rather
 * than through BaseDomain.
 */
package cn.com.qj.bff.domain.bigdata;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 第三方数据上传的返回结果
 */
@Getter
@Setter
public class ThirdPartyReturnBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
}
