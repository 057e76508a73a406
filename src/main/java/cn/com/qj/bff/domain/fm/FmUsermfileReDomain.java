/*
 * Adds dataState and gmtCreate, a second Date beside the inherited usermfileCreate; the two are
 * set separately.
 */
package cn.com.qj.bff.domain.fm;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户下载申请(返回)
 */
@Getter
@Setter
public class FmUsermfileReDomain extends FmUsermfileDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
    private Date gmtCreate;
}
