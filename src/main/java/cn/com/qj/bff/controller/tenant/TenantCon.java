/*
 * Spring MVC controller under /web/tm/tenant whose shown query reads every request parameter as a
 * condition for a paged tenant lookup through TenantService.
 */
package cn.com.qj.bff.controller.tenant;

import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.tm.TmTenantReDomain;
import cn.com.qj.bff.service.tm.TenantService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 租户管理
 */
@Controller
@RequestMapping(value = "/web/tm/tenant", name = "租户管理")
public class TenantCon extends SpringmvcController {

    @Autowired
    private TenantService tenantService;

    @Override
    protected String getContext() {
        // Returns the fixed context name "tenant" to the base controller.
        return "tenant";
    }

    /**
     * 按请求的查询条件查询租户分页列表(所有租户, 不限当前租户)
     */
    public SupQueryResult<TmTenantReDomain> fetchQuery(HttpServletRequest request) {
        // Multi-valued parameters arrive comma-joined, for example two "state" values 1 and 2
        // become "1,2"; no tenant condition is added.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            // Set after the request parameters, so a request parameter named order or fuzzy is
            // replaced by true.
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tenantService.queryTenantPage(param);
    }
}
