/*
 * Holds data, descriptor and result as strings. Lombok generates the accessors, and the class does
 * not extend BaseDomain.
 */
package cn.com.qj.bff.model;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 加解密的一项: 原文、描述符与结果
 */
@Getter
@Setter
public class SecBaseDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String data;
    private String descriptor;
    private String result;
}
