package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.core.auth.UserSession;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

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

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    @Value("${tenant.code}")
    private String tenantCode;

    @Value("${proapp.code}")
    private String proappCode;

    @Value("${oauth.env.code}")
    private String oauthEnvCode;

    protected abstract String getContext();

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
        String token = request.getHeader(TOKEN);
        if (StringUtils.isBlank(token) && null != request.getCookies()) {
            for (Cookie cookie : request.getCookies()) {
                if (TOKEN.equals(cookie.getName())) {
                    token = cookie.getValue();
                }
            }
        }
        if (StringUtils.isBlank(token)) {
            return null;
        }
        String json = DisUtil.getRemot(SESSION_KEY + token);
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, UserSession.class);
    }
}
