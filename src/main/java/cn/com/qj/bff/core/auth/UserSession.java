/*
 * Serializable holder of the logged-in user's tenant, app, user, company and group codes. Lombok
 * @Data generates accessors, equals, hashCode and toString. In the promotion controller, userPcode
 * serves as seller code, store code and key for the channel lookup.
 */
package cn.com.qj.bff.core.auth;

import lombok.Data;

import java.io.Serializable;

/**
 * 登录用户会话: 由平台登录服务写入缓存, getUserSession(request) 按请求所带令牌读出
 */
@Data
public class UserSession implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tenantCode;
    private String proappCode;
    private String appmanageIcode;
    private String userCode;
    private String userName;
    private String userPhone;
    private String userImgurl;
    private String openId;
    /**
     * Read by the promotion controller as memberCode, as memberCcode and as the argument to
     * getChannelByMem.
     */
    private String userPcode;
    private String userOcode;
    /**
     * Copied into memberName and memberCname when promotions are filled for save.
     */
    private String merberCompname;
    private String companyCode;
    private String companyShortname;
    private String employeeCode;
    private String userinfoType;
    private String userinfoSort;
    private String userinfoQuality;
    private String userinfoParentCode;
    private String userinfoDischannelcode;
    private String qualityQtypeCode;
    private String groupCode;
    private String groupName;
}
