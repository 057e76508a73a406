/*
 * Abstract base for controllers that supplies per-request values. Tenant, app, auth-environment
 * and site codes come from configuration, the login session is read from a shared cache using a
 * token, and channel data is read from cached maps. Several helpers build on getUserSession, which
 * reads the cache again on each call, so a method using several of them does several lookups. The
 * parameter-map builders start from the request's parameters and add the tenant under tenantCode
 * or dataTenant, and some add the logged-in member and channel. saveExcel writes an export to the
 * configured directory and then records it through FmUsermfileService.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.fm.FmUsermfileService;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类: 租户、会话、渠道等公共取值
 */
public abstract class SpringmvcController {
    /** 会话在缓存中的键头, 后接令牌 */
    public static final String SESSION_KEY = "UserSession-";
    /** 请求携带令牌的请求头或Cookie名 */
    public static final String TOKEN = "token";

    /**
     * getClass() names the logger after the concrete subclass, so each log line shows which
     * controller wrote it.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * This is exposed to subclasses for their own remote calls. The methods in this class do not
     * use it.
     */
    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    /**
     * Only saveExcel uses this, to record the exported file.
     */
    @Autowired
    private FmUsermfileService fmUsermfileService;

    /** 导出文件存放目录 */
    @Value("${file.path}")
    private String filePath;

    /**
     * getTenantCode returns this one configured value for every request. All tenant-scoped cache
     * keys and parameter maps below use it unless a subclass overrides getTenantCode.
     */
    @Value("${tenant.code}")
    private String tenantCode;

    /**
     * getProappCode returns this value unchanged.
     */
    @Value("${proapp.code}")
    private String proappCode;

    /**
     * getOauthEnvCode returns this value unchanged.
     */
    @Value("${oauth.env.code}")
    private String oauthEnvCode;

    /**
     * getTginfoCode returns this value unchanged.
     */
    @Value("${tginfo.code}")
    private String tginfoCode;

    /**
     * Subclasses return their template directory here. getFtlTempPath appends a slash, so a
     * context of shop gives shop/.
     */
    protected abstract String getContext();

    /**
     * The request argument is ignored. Because the method is protected and not final, a subclass
     * can override it, and every tenant-based key and map in this class goes through it.
     */
    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getProappCode(HttpServletRequest request) {
        return proappCode;
    }

    protected String getOauthEnvCode(HttpServletRequest request) {
        return oauthEnvCode;
    }

    /** 按请求头或Cookie中的令牌从缓存读出登录会话; 未登录时为null */
    protected UserSession getUserSession(HttpServletRequest request) {
        // The header takes priority: cookies are searched only when the header token is blank.
        String token = request.getHeader(TOKEN);
        if (StringUtils.isBlank(token) && null != request.getCookies()) {
            // The loop does not stop at the first match, so when several cookies are named token,
            // the last one is used.
            for (Cookie cookie : request.getCookies()) {
                if (TOKEN.equals(cookie.getName())) {
                    token = cookie.getValue();
                }
            }
        }
        // With no token there is nothing to look up, so null is returned without reading the
        // cache.
        if (StringUtils.isBlank(token)) {
            return null;
        }
        // The session JSON is stored under SESSION_KEY plus the token, so token abc gives key
        // UserSession-abc. A blank cached value also yields null.
        String json = DisUtil.getRemot(SESSION_KEY + token);
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, UserSession.class);
    }

    /** 站点代码 */
    protected String getTginfoCode(HttpServletRequest request) {
        return tginfoCode;
    }

    /** 当前站点渠道 */
    protected String getNowChannel(HttpServletRequest request) {
        // BaseInterUtil resolves the channel from the request. getTginfoChannel and getPmChannel
        // both delegate here, so all three give the same value.
        return BaseInterUtil.getChannelCode(request);
    }

    /** 站点的渠道 */
    protected String getTginfoChannel(HttpServletRequest request) {
        return getNowChannel(request);
    }

    /** 营销所用渠道 */
    protected String getPmChannel(HttpServletRequest request) {
        return getNowChannel(request);
    }

    /** 缓存中的渠道信息 */
    private DisChannel getDisChannel(String channelCode, HttpServletRequest request) {
        // This reads the DisChannel-channelCode cache map with the channel code and tenant joined
        // by a dash: channel c1 in tenant t1 uses c1-t1. Callers check the result for null.
        return SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + getTenantCode(request), DisChannel.class);
    }

    /** 渠道名称 */
    protected String getChannelName(String channelCode, HttpServletRequest request) {
        DisChannel disChannel = getDisChannel(channelCode, request);
        return null == disChannel ? null : disChannel.getChannelName();
    }

    /** 会员所在的渠道代码 */
    protected String getChannelByMem(String memberCode, HttpServletRequest request) {
        // The key is built from the member instead of the channel: memberCode, then -0-, then the
        // tenant. Member m1 in tenant t1 uses m1-0-t1.
        DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-memberCode",
                memberCode + "-0-" + getTenantCode(request), DisChannel.class);
        return null == disChannel ? null : disChannel.getChannelCode();
    }

    /** 当前渠道的商家(C端卖家)会员代码 */
    protected String getMemberCcode(HttpServletRequest request) {
        // This takes two steps. The current channel is read from the request, then its cached
        // DisChannel is fetched and its memberCcode returned.
        DisChannel disChannel = getDisChannel(getNowChannel(request), request);
        return null == disChannel ? null : disChannel.getMemberCcode();
    }

    /** 租户(平台)的会员代码 */
    protected String getTeananMemberCode(HttpServletRequest request) {
        // A single cache map read, keyed by the tenant code alone.
        return SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
    }

    /** 登录会员的代码, 未登录为null */
    protected String getMerchantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // The member code returned is the session's userPcode, not its userCode.
        return null == userSession ? null : userSession.getUserPcode();
    }

    /** 管理的会员代码 */
    protected String getManageMember(HttpServletRequest request) {
        // Returns the same value as getMerchantCode.
        return getMerchantCode(request);
    }

    /** 登录用户的公司代码 */
    protected String getCompanyCode(HttpServletRequest request) {
        // This reads the session again, separately from any earlier lookup made during the same
        // request.
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getCompanyCode();
    }

    /** 登录用户信息, 未登录为null */
    protected UserInfo getUserInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        // Only the user code, the name, and userPcode (stored as userInfoCode) are copied into a
        // fresh UserInfo. No other session field is carried over.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserCode(userSession.getUserCode());
        userInfo.setUserName(userSession.getUserName());
        userInfo.setUserInfoCode(userSession.getUserPcode());
        return userInfo;
    }

    /** 请求参数加当前租户 */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        // tranMap turns the servlet parameter map into a map the helpers below add to. Because
        // tenantCode is put afterwards, it replaces any tenantCode the client sent.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    /**
     * Same result as assemMapParam.
     */
    protected Map<String, Object> makeMapParam(HttpServletRequest request) {
        return assemMapParam(request);
    }

    /**
     * Same result as assemMapParam.
     */
    protected Map<String, Object> getQueryMapParams(HttpServletRequest request) {
        return assemMapParam(request);
    }

    /** 请求参数加当前租户与登录会员(memberCode) */
    protected Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // getMerchantCode returns null when there is no session, and that null is what gets put
        // under memberCode.
        param.put("memberCode", getMerchantCode(request));
        return param;
    }

    /** 请求参数加当前租户与登录会员(买家memberBcode) */
    protected Map<String, Object> getMemberBcodeQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // This matches getMemberCodeQueryMapParams, except the logged-in member goes under
        // memberBcode, the buyer key.
        param.put("memberBcode", getMerchantCode(request));
        return param;
    }

    /** 购买用的参数: 请求参数加当前租户、渠道与登录会员 */
    protected Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
        Map<String, Object> param = getMemberBcodeQueryMapParams(request);
        // Starts from the buyer map, so the result holds the request parameters, tenantCode,
        // memberBcode and channelCode.
        param.put("channelCode", getNowChannel(request));
        return param;
    }

    /** 客户端IP */
    protected String getClientIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        // Behind a proxy the first entry of X-Forwarded-For is used, so a header of "a, b" gives
        // "a". Without that header, the connection's remote address is returned.
        return StringUtils.isBlank(forwarded) ? request.getRemoteAddr() : forwarded.split(",")[0].trim();
    }

    /** FreeMarker页面目录 */
    protected String getFtlTempPath(HttpServletRequest request) {
        return getContext() + "/";
    }

    /** 请求参数加数据租户(dataTenant) */
    protected Map<String, Object> assemdataTenantParam(HttpServletRequest request) {
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        // The key here is dataTenant instead of tenantCode, so a tenantCode parameter sent by the
        // client is left as sent.
        param.put("dataTenant", getTenantCode(request));
        return param;
    }

    /** 逗号分隔的键依次对应各值 */
    protected Map<String, Object> getQueryMapParam(String keys, Object... values) {
        Map<String, Object> param = new HashMap<String, Object>();
        String[] names = keys.split(",");
        // Pairing stops at the shorter of the keys and the values, so keys userCode,tenantCode
        // with one value put only userCode. Keys are not trimmed, so a space after a comma becomes
        // part of the next key.
        for (int i = 0; i < names.length && i < values.length; i++) {
            param.put(names[i], values[i]);
        }
        return param;
    }

    /** 把导出的文件存入文件目录, 并记为该用户的下载文件 */
    protected void saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        // The file type becomes the extension: report and xlsx give report.xlsx, placed under
        // filePath.
        String name = fileName + "." + fileType;
        Path file = Paths.get(filePath, name);
        try {
            // The directory is created first if it is missing. Files.write then creates the file,
            // or truncates and replaces an existing file of the same name.
            Files.createDirectories(file.getParent());
            Files.write(file, bytes);
        } catch (IOException e) {
            logger.error("SpringmvcController.saveExcel", e);
            // When writing fails, only a log line is left, no file record is saved, and the caller
            // gets no return value or exception to show it.
            return;
        }
        FmUsermfileDomain fmUsermfileDomain = new FmUsermfileDomain();
        fmUsermfileDomain.setUserCode(userCode);
        fmUsermfileDomain.setUsermfileUrlname(name);
        fmUsermfileDomain.setUsermfileUrlpath(filePath);
        // The stored URL is the file: URI of the same local path that was just written.
        fmUsermfileDomain.setUsermfileUrl(file.toUri().toString());
        fmUsermfileDomain.setUsermfileCreate(new Date());
        // This uses the tenantCode argument, which shadows the configured field of the same name.
        fmUsermfileDomain.setTenantCode(tenantCode);
        fmUsermfileService.saveUsermfile(fmUsermfileDomain);
    }
}
