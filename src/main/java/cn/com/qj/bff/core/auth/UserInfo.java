/*
 * Serializable bean holding a user's code, name and info code, with accessors generated by Lombok.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 当前登录用户信息
 */
@Getter
@Setter
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userCode;
    private String userName;
    private String userInfoCode;
}
