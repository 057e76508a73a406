/*
 * Holds one user's download request: the definition it uses by mfileCode, the menu, a where
 * string, the member and user, the result URL fields and a creation Date.
 */
package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户下载申请
 */
@Getter
@Setter
public class FmUsermfileDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer usermfileId;
    private String usermfileCode;
    private String mfileCode;
    private String menuCode;
    private String usermfileWhere;
    private String memberCode;
    private String userCode;
    private String usermfileUrlpath;
    private String usermfileUrl;
    private String usermfileUrlname;
    /**
     * Lombok hands this Date over by reference, so later changes to the same object show through.
     */
    private Date usermfileCreate;
    private String tenantCode;
}
