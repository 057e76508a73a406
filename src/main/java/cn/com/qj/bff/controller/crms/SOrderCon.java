/*
 * Spring MVC endpoints for service orders: create, read, update, delete, change state, paged
 * listing, goods listing and goods return, mostly as thin checks in front of the CRMS services.
 * Creation parses a JSON array into order domains and builds one OrgUserBean from the caller's
 * employee record, the member's customer relation and the session company. It then lets the first
 * order's employee, department and company fields override that bean, stamps the request channel
 * on every order, and hands everything to crmsSOrderService.createOrder. The "Rule" variants
 * repeat this flow and also attach a pricesetCurrency read from the flag setting "exchangerate"
 * when the member's qualityQtypeCode is "1".
 */
package cn.com.qj.bff.controller.crms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crms.CrmsSOrderDomain;
import cn.com.qj.bff.domain.crms.CrmsSOrderGoodsReDomain;
import cn.com.qj.bff.domain.crms.CrmsSOrderReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.crms.CrmsSOrderGoodsService;
import cn.com.qj.bff.service.crms.CrmsSOrderService;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/crms/sorder", name = "服务单")
public class SOrderCon extends SpringmvcController {
    /**
     * Prefix for log tags, so each message reads as CODE plus "." plus the method name, for
     * example "crms.sorder.con.saveSOrder".
     */
    private static String CODE = "crms.sorder.con";

    @Autowired
    private CrmsSOrderService crmsSOrderService;

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Autowired
    private CtCustrelService ctCustrelService;

    @Autowired
    private CrmsSOrderGoodsService crmsSOrderGoodsService;

    @Autowired
    private UserService userService;

    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    /**
     * Context name this controller reports to its SpringmvcController base.
     */
    @Override
    protected String getContext() {
        return "sorder";
    }

    /**
     * @api {POST} /web/crms/sorder/saveSOrder.json 增加服务单
     * @apiName saveSOrder
     * @apiGroup Sorder
     *
     * @apiParam {string} orderDomainStr 服务单对象json
     * @apiParamExample {json} 入参示例:
     *                  [{"orderCode":"0000020658","userinfoCode":"123456","productCode":"AFT000021","productName":"翻译服务","productNum":1,"orderState":1,"contractCode":"A200626173","contractSname":"A平台留学套餐购买合同"},{"orderCode":"0000020657","userinfoCode":"123456","productCode":"AFT000022","productName":"A平台开通免费服务包","productNum":1,"orderState":1,"contractCode":"A200626174","contractSname":"A平台开通免费服务包"},{"orderCode":"0000020659","userinfoCode":"123456","productCode":"AFT000023","productName":"A平台开通免费服务包","productNum":1,"orderState":1,"contractCode":"A200626175","contractSname":"A平台开通免费服务包"}]
     *                 
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.入参检验：服务单对象<br />
     *                 2.实体转换： 服务单对象转换实体
     */
    @RequestMapping(value = "saveSOrder.json", name = "增加服务单")
    @ResponseBody
    public HtmlJsonReBean saveSOrder(HttpServletRequest request, String orderDomainStr, String memberBcode) {
        // memberBcode is mandatory here, so a blank member code or a blank JSON payload is
        // rejected before any parsing, with an error bean whose message is the text "null".
        if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".saveSOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Passes the fixed contractType "00" and contractProperty "1" into the shared creation
        // flow, unchanged.
        return createOrder(request, orderDomainStr, "00", memberBcode, "1");
    }

    /**
     * 订单基础功能(会员)
     */
    protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType,
                                         String memberBcode, String contractProperty) {
        // Repeats the blank check because this protected method can be reached by callers other
        // than saveSOrder.
        if (StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".createOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The payload must be a JSON array of order objects; a single object or "[]" yields no
        // usable list and ends in the empty-list error below.
        List<CrmsSOrderDomain> orderDomainList = JsonUtil.buildNormalBinder()
                .getJsonToList(orderDomainStr, CrmsSOrderDomain.class);
        logger.info(CODE + ".createOrder:orderDomainList", JsonUtil.buildNormalBinder().jsonObject(orderDomainList));
        // Fields are later read from element 0, so the list must have at least one entry before
        // the code goes on.
        if (null == orderDomainList || orderDomainList.isEmpty()) {
            logger.error(CODE + ".createOrder", "orderDomainStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Without a logged-in session there is no user, tenant or company to attach, so creation
        // stops here.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".createOrder", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // saveSOrder always passes a non-blank memberBcode, so the else branch only serves other
        // callers; it uses the session's userPcode as the member code and skips the company
        // employee lookup by passing a null companyCode.
        OrgUserBean orgUserBean = null;
        if (StringUtils.isNotBlank(memberBcode)) {//外部传入memberBcode
            //memberBcode关联会员账户
            orgUserBean = getOrgUserBean(memberBcode, userSession, getCompanyCode(request),
                    userSession.getTenantCode());
        } else {//未传入memberBcode,走原会员账户
            // 本系统userPcode关联会员账户
            orgUserBean = getOrgUserBean(userSession.getUserPcode(), userSession, null, userSession.getTenantCode());
        }
        //订单传入信息若非空，则用订单传入信息 ，优先用订单传入信息
        if(StringUtils.isNotBlank(orderDomainList.get(0).getEmployeeCode())){
            // Only the first order element can override the resolved bean, and each pair is copied
            // only when its code is non-blank. Because this runs after getOrgUserBean, order data
            // wins last: with session company C1, relation company C2 and order[0] company C3, the
            // final companyCode is C3.
            orgUserBean.setEmployeeCode(orderDomainList.get(0).getEmployeeCode()); //业务专员编码
            orgUserBean.setEmployeeName(orderDomainList.get(0).getEmployeeName()); //业务专员名称
        }
        // The department name is copied together with its code even when the name itself is blank,
        // so the pair always stays in step.
        if(StringUtils.isNotBlank(orderDomainList.get(0).getDepartCode())){
            orgUserBean.setDepartCode(orderDomainList.get(0).getDepartCode()); //归属部门编码
            orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname()); //业务部门名称
        }
        // This override also beats the session-company rule inside getOrgUserBean, because that
        // rule has already run by this point.
        if(StringUtils.isNotBlank(orderDomainList.get(0).getCompanyCode())){
            orgUserBean.setCompanyCode(orderDomainList.get(0).getCompanyCode()); //归属公司编码入库
            orgUserBean.setCompanyShortname(orderDomainList.get(0).getCompanyShortname()); //归属公司名称入库
        }
        // Channel data must be set before the list is handed to the service, which reads the same
        // domain objects.
        makeChannel(orderDomainList, request);
        // All orders in the list share one session and one OrgUserBean; proapp and OAuth
        // environment codes come from the request.
        return crmsSOrderService.createOrder(orderDomainList, contractType, userSession,
                    getProappCode(request), getOauthEnvCode(request), orgUserBean, contractProperty);
    }

    /**
     * 订单会员信息(会员)
     */
    public OrgUserBean getOrgUserBean(String memberBcode, UserSession userSession, String companyCode,
                                      String tenantCode) {
        // A missing session or blank tenant returns null rather than an empty bean, and
        // createOrder dereferences the result directly.
        if (null == userSession || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        // The bean is built up in layers. The employee record comes first, the customer relation
        // overwrites its fields, and the session company has the last word on the company.
        OrgUserBean orgUserBean = null;
        String userCode = userSession.getUserCode();
        // The employee lookup runs only when a company code is supplied; createOrder passes the
        // request's company code on the member path and null otherwise.
        if (StringUtils.isNotBlank(companyCode)) {//过传入的公司用户放入bean
            //存入公司代码
            orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
        }
        // Falls back to an empty bean when no company was given or no employee matched, so the
        // later setters always have a target.
        if (null == orgUserBean) {
            orgUserBean = new OrgUserBean();
        }
        //查询是否存在归属公司会员或独立会员
        orgUserBean.setMemberBcode(memberBcode);
        // With a blank memberBcode the relation lookup is skipped, and the bean keeps only
        // employee data and the member code.
        if(StringUtils.isNotBlank(memberBcode)) {
            // Finds the customer relation by userinfoCode and tenantCode, using memberBcode and
            // tenantCode as the values.
            SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService
                    .queryCustrelPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
            // When several relations match, only the first returned row is used; with none, the
            // employee-derived fields are left as they are.
            if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
                // These setters replace, not merge: a relation with a null employeeCode clears any
                // employee code the company lookup set.
                CtCustrelReDomain ctustrelReDomain = qcust.getList().get(0);
                orgUserBean.setCustrelCode(qcust.getList().get(0).getCustrelCode());//归属客户编码
                orgUserBean.setMemberBname(qcust.getList().get(0).getCustrelName());//归属客户名称
                orgUserBean.setCompanyCode(ctustrelReDomain.getCompanyCode()); //归属公司编码入库
                orgUserBean.setEmployeeCode(ctustrelReDomain.getEmployeeCode()); //业务专员编码
                orgUserBean.setEmployeeName(ctustrelReDomain.getEmployeeName()); //业务专员名称
                orgUserBean.setDepartCode(ctustrelReDomain.getDepartCode()); //归属部门编码
                orgUserBean.setDepartShortname(ctustrelReDomain.getDepartName()); //业务部门名称
                orgUserBean.setCompanyShortname(ctustrelReDomain.getCompanyShortname());
            }
        }
        // A blank session company leaves the relation's company untouched.
        if(StringUtils.isNotBlank(userSession.getCompanyCode())) {//如果配置了公司用户则最终存入用户账户配置公司信息
            // The session company replaces the bean's company only when they differ, and its short
            // name is copied with it. For example, session "A" against relation "B" gives "A";
            // equal codes keep the relation's short name.
            if(!userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())){//如果配置了公司用户与 用过传入会员的归属公司不相等，以公司用户为准
                orgUserBean.setCompanyCode(userSession.getCompanyCode());
                orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
            }
        }
        // The returned bean is mutated further by createOrder, so a fresh instance is built on
        // each call.
        return orgUserBean;
    }

    /**
     * 处理渠道信息
     */
    private void makeChannel(List<CrmsSOrderDomain> orderDomainList, HttpServletRequest request) {
        // A null request or empty list leaves the orders untouched.
        if (ListUtil.isEmpty(orderDomainList) || null == request) {
            return;
        }
        // Every order in the batch gets the same channel, and any channel code or name sent in the
        // JSON is overwritten.
        for (CrmsSOrderDomain orderDomain : orderDomainList) {
            // getNowChannel is called once per order; it is assumed to give the same result for
            // one request.
            orderDomain.setChannelCode(getNowChannel(request));
            // The name is looked up from the code set on the line above, so these two lines must
            // stay in this order.
            orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(), request));
        }
    }

    /**
     * @api {POST} /web/crms/sorder/getSOrder.json 获取服务单信息
     * @apiName getSOrder
     * @apiGroup SOrder
     *
     * @apiParam {integer} sorderId 服务单ID
     * @apiParamExample {json} 入参示例:
     *                  
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.根据服务单ID，获取服务单对象
     */
    @RequestMapping(value = "getSOrder.json", name = "获取服务单信息")
    @ResponseBody
    public CrmsSOrderReDomain getSOrder(Integer sorderId) {
        // When StringUtils.isBlank reports the id as blank, this returns a null body instead of an
        // error bean, unlike the other endpoints.
        if (StringUtils.isBlank(sorderId)) {
            logger.error(CODE + ".getSOrder", "param is null");
            return null;
        }
        // Returns the service's domain object as is; the controller adds no tenant or ownership
        // filter.
        return crmsSOrderService.getSOrder(sorderId);
    }

    /**
     * @api {POST} /web/crms/sorder/updateSOrder.json 更新服务单
     * @apiName updateSOrder
     * @apiGroup SOrder
     *
     * @apiParam {string} orderDomainStr 服务单对象json
     * @apiParamExample {json} 入参示例:
     *                  
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.入参检验：服务单对象<br />
     *                 2.实体转换： 服务单对象转换实体<br />
     *                 3.更新服务单
     */
    @RequestMapping(value = "updateSOrder.json", name = "更新服务单")
    @ResponseBody
    public HtmlJsonReBean updateSOrder(HttpServletRequest request, String orderDomainStr) {
        // A blank payload is rejected; a non-blank one must be a single JSON object, not an array.
        if (StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".updateSOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The JSON is bound straight onto the domain, so only fields present in the payload are
        // set on it.
        CrmsSOrderDomain crmsSOrderDomain = JsonUtil.buildNormalBinder().getJsonToObject(orderDomainStr,
                CrmsSOrderDomain.class);
        // The tenant is always taken from the request, overriding any tenantCode in the payload.
        crmsSOrderDomain.setTenantCode(getTenantCode(request));
        return crmsSOrderService.updateSOrder(crmsSOrderDomain);
    }

    /**
     * @api {POST} /web/crms/sorder/deleteSOrder.json 删除服务单
     * @apiName deleteSOrder
     * @apiGroup SOrder
     *
     * @apiParam {integer} sorderId 服务单ID
     * @apiParamExample {json} 入参示例:
     *                  
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.服务单ID，服务单
     */
    @RequestMapping(value = "deleteSOrder.json", name = "删除服务单")
    @ResponseBody
    public HtmlJsonReBean deleteSOrder(Integer sorderId) {
        // Same blank check as getSOrder, but here it answers with an error bean rather than null.
        if (StringUtils.isBlank(sorderId)) {
            logger.error(CODE + ".deleteSOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return crmsSOrderService.deleteSOrder(sorderId);
    }

    /**
     * @api {post} /web/crms/sorder/querySOrderPage.json 查询服务单分页列表
     * @apiName querySOrderPage
     * @apiGroup SOrder
     *
     * @apiParam {string} param json字符串 服务单列表查询条件 :key/value形式
     * @apiParamExample {json} 入参示例:
     *                  {
     *                  "startTime":"当日开始时间",
     *                  "endTime":"当日结束时间"
     *                  }
     *
     * @apiSuccess {string} param  分页列表 CrmsSOrderReDomain列表
     * @apiSuccess {string} param.responseCode 响应码
     * @apiSuccess {string} param.responseMessage 响应描述
     * @apiSuccess {string} param.totalCount 总条数
     * @apiSuccess {string} param.pageSize 每页展示的数量
     * @apiSuccess {string} param.pageTotal 页面总数
     * @apiSuccess {string} param.nowPage 当前页
     * @apiSuccess {string} param.rows 数据列表
     *
     * @apiSuccessExample {json} 成功示例:
     *                    {
     *                    "responseCode": "P00000",
     *                    "responseMessage": "查询成功!",
     *                    "totalCount": "169",
     *                    "pageSize": "2",
     *                    "pageTotal": "85",
     *                    "nowPage": "1",
     *                    "rows": [
     *                    {
     *                    "id": 101892,
     *                    "memberType": 600,
     *                    "dataState": 1
     *                    },
     *                    {
     *                    "id": 101891,
     *                    "memberType": 600,
     *                    "dataState": 1
     *                    },
     *                    {
     *                    "id": 101890,
     *                    "memberType": 600,
     *                    "dataState": 1
     *                    }
     *                    ]
     *                    }
     * @apiSampleRequest http://127.0.0.1:17051/web/crms/sorder/querySOrderPage.json
     *
     * @apiDescription 方法描述: <br />
     *                 1.获取服务单分页列表
     */
    @RequestMapping(value = "querySOrderPage.json", name = "查询服务单分页列表")
    @ResponseBody
    public SupQueryResult<CrmsSOrderReDomain> querySOrderPage(HttpServletRequest request) {
        // Query filters come from the request via the base-class helper; the service receives
        // whatever map it returns.
        Map<String, Object> param = assemMapParam(request);
        // Both flags are added only to a non-null map; they ask the service for ordered and fuzzy
        // matching.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return crmsSOrderService.querySOrderPage(param);
    }

    /**
     * @api {POST} /web/crms/sorder/updateSOrderState.json 更新服务单状态
     * @apiName updateSOrderState
     * @apiGroup SOrder
     *
     * @apiParam {Integer} sorderId 服务单ID
     * @apiParam {Integer} dataState 状态
     * @apiParam {Integer} oldDataState-可选 状态条件
     * @apiParamExample {json} 入参示例:
     *                  
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.更新服务单状态
     */
    @RequestMapping(value = "updateSOrderState.json", name = "更新服务单状态")
    @ResponseBody
    public HtmlJsonReBean updateSOrderState(String sorderId, Integer dataState, Integer oldDataState) {
        // sorderId arrives as text; a blank value is rejected here.
        if (StringUtils.isBlank(sorderId)) {
            logger.error(CODE + ".updateSOrderState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A non-numeric sorderId makes Integer.valueOf throw NumberFormatException before the
        // service is reached. dataState and oldDataState are passed through even when null, and
        // oldDataState serves as the optional state condition.
        return crmsSOrderService.updateSOrderState(Integer.valueOf(sorderId), dataState, oldDataState);
    }

    /**
     * @api {post} /web/crms/sorder/querySOrderGoodsPage.json 查询服务单商品分页列表
     * @apiName querySOrderGoodsPage
     * @apiGroup SOrder
     *
     * @apiParam {string} param json字符串 查询条件 :key/value形式
     * @apiParamExample {json} 入参示例:
     *                  {
     *                  "pageStart":"第几页",
     *                  "pageSize":"分页条数"
     *                  }
     *
     * @apiSuccess {string} param  分页列表 CrmsSOrderGoodsReDomain列表
     * @apiSuccess {string} param.responseCode 响应码
     * @apiSuccess {string} param.responseMessage 响应描述
     * @apiSuccess {string} param.totalCount 总条数
     * @apiSuccess {string} param.pageSize 每页展示的数量
     * @apiSuccess {string} param.pageTotal 页面总数
     * @apiSuccess {string} param.nowPage 当前页
     * @apiSuccess {string} param.rows 数据列表
     *
     * @apiSuccessExample {json} 成功示例:
     *                    {
     *                    "responseCode": "P00000",
     *                    "responseMessage": "查询成功!",
     *                    "totalCount": "169",
     *                    "pageSize": "2",
     *                    "pageTotal": "85",
     *                    "nowPage": "1",
     *                    "rows": [
     *                    {
     *                    "rn": 1,
     *                    "id": 29,
     *                    "dataState": 1
     *                    },
     *                    {
     *                    "rn": 2,
     *                    "id": 30,
     *                    "dataState": 1
     *                    }
     *                    ]
     *                    }
     * @apiSampleRequest http://127.0.0.1:17051/web/crms/sorder/querySOrderGoodsPage.json
     *
     * @apiDescription 方法描述: <br />
     *                 1.获取服务单商品分页列表
     */
    @RequestMapping(value = "querySOrderGoodsPage.json", name = "查询服务单商品分页列表")
    @ResponseBody
    public SupQueryResult<CrmsSOrderGoodsReDomain> querySOrderGoodsPage(HttpServletRequest request) {
        // Builds the same ordered, fuzzy query map as querySOrderPage, but for order goods.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // queryType selects an extra lower bound of 0. "1" adds contractGoodsRefnumQmin and "2"
        // adds contractGoodsSendnumQmin. Any other value, or a non-String such as Integer 1, adds
        // nothing, since the match is equals against String literals.
        if (param.get("queryType") != null) {
            // This check and the one below read param without the null guard used above.
            if ("1".equals(param.get("queryType"))) {
                param.put("contractGoodsRefnumQmin", 0);
            } else if ("2".equals(param.get("queryType"))) {
                // The two bounds are exclusive choices; a request can never get both.
                param.put("contractGoodsSendnumQmin", 0);
            }
        }
        return crmsSOrderGoodsService.querySOrderGoodsPage(param);
    }

    /**
     * @api {POST} /web/crms/sorder/returnOrderGoods.json 退还或转销货物数据变换接口
     * @apiName returnOrderGoods
     * @apiGroup SOrder
     *
     * @apiParam {string} orderGoodsDomainStr 服务单商品对象json
     * @apiParamExample {json} 入参示例:
     *                  [{"sorderId":1,"sorderGoodsId":"1","contractGoodsSendnum":111,"contractCode":"1", "contractServlpan":1}]
     *                 
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.入参检验：服务单商品数量变换对象<br />
     *                 2.实体转换： 服务单商品数量变换转换对象<br />
     *                 3.汇总数量对合同数量的保留数据，合同服务单数量减扣 <br />
     *                 4.根据服务单，查询统计全部合同服务单是否完成 <br />
     *                 5.完成更新服务单状态 <br />
     *                 6.更新服务单商品数量 <br />
     */

    @RequestMapping(value = "returnOrderGoods.json", name = "退还/转销货物数据变换接口")
    @ResponseBody
    public HtmlJsonReBean returnOrderGoods(HttpServletRequest request, String orderGoodsDomainStr) {
        // Only the blank check happens here; the tenant from the request and the raw JSON text go
        // to the service, which parses the goods list itself.
        if (StringUtils.isBlank(orderGoodsDomainStr)) {
            logger.error(CODE + ".returnOrderGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return crmsSOrderService.returnOrderGoods(getTenantCode(request), orderGoodsDomainStr);
    }


    /**
     * @api {POST} /web/crms/sorder/saveSOrderRule.json 增加服务单
     * @apiName saveSOrderRule
     * @apiGroup Sorder
     *
     * @apiParam {string} orderDomainStr 服务单对象json
     * @apiParamExample {json} 入参示例:
     *                  [{"orderCode":"0000020658","userinfoCode":"123456","productCode":"AFT000021","productName":"翻译服务","productNum":1,"orderState":1,"contractCode":"A200626173","contractSname":"A平台留学套餐购买合同"},{"orderCode":"0000020657","userinfoCode":"123456","productCode":"AFT000022","productName":"A平台开通免费服务包","productNum":1,"orderState":1,"contractCode":"A200626174","contractSname":"A平台开通免费服务包"},{"orderCode":"0000020659","userinfoCode":"123456","productCode":"AFT000023","productName":"A平台开通免费服务包","productNum":1,"orderState":1,"contractCode":"A200626175","contractSname":"A平台开通免费服务包"}]
     *
     * @apiSuccessExample {json} 成功示例:
     *                    {}
     *
     * @apiDescription 方法描述: <br />
     *                 1.入参检验：订单<br />
     *                 2.实体转换： 订单转换实体
     */


    @RequestMapping(value = "saveSOrderRule.json", name = "增加服务单")
    @ResponseBody
    public HtmlJsonReBean saveSOrderRule(HttpServletRequest request, String orderDomainStr, String memberBcode) {
        // Same contract as saveSOrder, including the log tag ".saveSOrder", but it routes to
        // createOrderRule.
        if (StringUtils.isBlank(memberBcode) || StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".saveSOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Passes the same fixed "00" and "1" values as saveSOrder; the difference lies only in how
        // the member bean is resolved.
        return createOrderRule(request, orderDomainStr, "00", memberBcode, "1");
    }

    /**
     * Matches createOrder step for step, except that the member path resolves the bean through
     * getOrgUserBeanRule, so the bean can carry a pricesetCurrency. Log tags still read
     * ".createOrder", so messages from both flows look alike. The non-member path still uses plain
     * getOrgUserBean and therefore never sets a currency.
     */
    protected HtmlJsonReBean createOrderRule(HttpServletRequest request, String orderDomainStr, String contractType,
                                         String memberBcode, String contractProperty) {
        if (StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".createOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike createOrder, the parsed list is not logged here.
        List<CrmsSOrderDomain> orderDomainList = JsonUtil.buildNormalBinder()
                .getJsonToList(orderDomainStr, CrmsSOrderDomain.class);
        if (null == orderDomainList || orderDomainList.isEmpty()) {
            logger.error(CODE + ".createOrder", "orderDomainStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".createOrder", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgUserBean orgUserBean = null;
        // saveSOrderRule always supplies memberBcode, so the member path is the one taken from the
        // shown endpoint.
        if (StringUtils.isNotBlank(memberBcode)) {//外部传入memberBcode
            //memberBcode关联会员账户
            orgUserBean = getOrgUserBeanRule(memberBcode, userSession, getCompanyCode(request),
                    userSession.getTenantCode());
        } else {//未传入memberBcode,走原会员账户
            // 本系统userPcode关联会员账户
            orgUserBean = getOrgUserBean(userSession.getUserPcode(), userSession, null, userSession.getTenantCode());
        }
        //订单传入信息若非空，则用订单传入信息 ，优先用订单传入信息
        if(StringUtils.isNotBlank(orderDomainList.get(0).getEmployeeCode())){
            orgUserBean.setEmployeeCode(orderDomainList.get(0).getEmployeeCode()); //业务专员编码
            orgUserBean.setEmployeeName(orderDomainList.get(0).getEmployeeName()); //业务专员名称
        }
        if(StringUtils.isNotBlank(orderDomainList.get(0).getDepartCode())){
            orgUserBean.setDepartCode(orderDomainList.get(0).getDepartCode()); //归属部门编码
            orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname()); //业务部门名称
        }
        if(StringUtils.isNotBlank(orderDomainList.get(0).getCompanyCode())){
            orgUserBean.setCompanyCode(orderDomainList.get(0).getCompanyCode()); //归属公司编码入库
            orgUserBean.setCompanyShortname(orderDomainList.get(0).getCompanyShortname()); //归属公司名称入库
        }
        // Channel stamping and the service call are the same as in createOrder, and the order[0]
        // overrides above still take precedence over the bean.
        makeChannel(orderDomainList, request);
        return crmsSOrderService.createOrder(orderDomainList, contractType, userSession,
                getProappCode(request), getOauthEnvCode(request), orgUserBean, contractProperty);
    }

    /**
     * 订单会员信息(会员)
     */
    public OrgUserBean getOrgUserBeanRule(String memberBcode, UserSession userSession, String companyCode,
                                      String tenantCode) {
        // Same guard as getOrgUserBean: a missing session or blank tenant yields null.
        if (null == userSession || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        OrgUserBean orgUserBean = null;
        String userCode = userSession.getUserCode();
        if (StringUtils.isNotBlank(companyCode)) {//过传入的公司用户放入bean
            //存入公司代码
            orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
        }
        // Up to this point the method mirrors getOrgUserBean; the currency step below is the extra
        // step.
        if (null == orgUserBean) {
            orgUserBean = new OrgUserBean();
        }
        //查询是否存在归属公司会员或独立会员
        orgUserBean.setMemberBcode(memberBcode);

        // The user lookup filters on userinfoCode alone, with no tenant, and runs even when
        // memberBcode is blank.
        SupQueryResult<UmUserinfoReDomainBean> umUser = userService
                .queryUserinfoPage(getQueryMapParam("userinfoCode", memberBcode));
        //查询汇率
        if(null != umUser && ListUtil.isNotEmpty(umUser.getList())) {
            // Only the first matching user is checked; with no match, pricesetCurrency stays
            // unset.
            UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
            // The currency is attached only for users whose qualityQtypeCode equals the string
            // "1"; any other value, including null, skips it.
            if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
                // The flag setting is looked up by its code "exchangerate", and only the first
                // returned row is read.
                Map<String, Object> ddmap = new HashMap();
                ddmap.put("flagSettingCode","exchangerate");
                SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
                // A query returning no rows, or a null list, would throw here, so at least one
                // "exchangerate" setting must exist.
                DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
                logger.info(ddFalgSettingReDomain.toString() + "111222");
                logger.info(orgUserBean.toString() + "1111111");
                // flagSettingPro is copied into the bean, then reaches the service through
                // createOrderRule.
                orgUserBean.setPricesetCurrency(ddFalgSettingReDomain.getFlagSettingPro());
            }
        }


        // The relation lookup and the session-company rule below repeat getOrgUserBean exactly, so
        // the relation can still overwrite company, employee and department fields after the
        // currency is set.
        if(StringUtils.isNotBlank(memberBcode)) {
            SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService
                    .queryCustrelPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
            if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
                CtCustrelReDomain ctustrelReDomain = qcust.getList().get(0);
                orgUserBean.setCustrelCode(qcust.getList().get(0).getCustrelCode());//归属客户编码
                orgUserBean.setMemberBname(qcust.getList().get(0).getCustrelName());//归属客户名称
                orgUserBean.setCompanyCode(ctustrelReDomain.getCompanyCode()); //归属公司编码入库
                orgUserBean.setEmployeeCode(ctustrelReDomain.getEmployeeCode()); //业务专员编码
                orgUserBean.setEmployeeName(ctustrelReDomain.getEmployeeName()); //业务专员名称
                orgUserBean.setDepartCode(ctustrelReDomain.getDepartCode()); //归属部门编码
                orgUserBean.setDepartShortname(ctustrelReDomain.getDepartName()); //业务部门名称
                orgUserBean.setCompanyShortname(ctustrelReDomain.getCompanyShortname());
            }
        }
        // Session company wins over the relation company whenever the two differ, as in
        // getOrgUserBean.
        if(StringUtils.isNotBlank(userSession.getCompanyCode())) {//如果配置了公司用户则最终存入用户账户配置公司信息
            if(!userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())){//如果配置了公司用户与 用过传入会员的归属公司不相等，以公司用户为准
                orgUserBean.setCompanyCode(userSession.getCompanyCode());
                orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
            }
        }
        return orgUserBean;
    }

    /**
     * Same query map and service as querySOrderPage, but each returned row is then enriched with a
     * currency.
     */
    @RequestMapping(value = "querySOrderPageRule.json", name = "查询服务单分页列表")
    @ResponseBody
    public SupQueryResult<CrmsSOrderReDomain> querySOrderPageRule(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        // The service result is changed in place and then returned, so paging fields pass through
        // untouched.
        SupQueryResult<CrmsSOrderReDomain> ocRefundReDomainSupQueryResult = crmsSOrderService.querySOrderPage(param);
        // The loop below reads this list directly, so it must not be null.
        List<CrmsSOrderReDomain> crmsURechargeReDomains = ocRefundReDomainSupQueryResult.getList();
        // Each row costs one user lookup plus, for matching users, one flag-setting lookup, so a
        // page of 20 rows can make up to 40 service calls.
        for(CrmsSOrderReDomain oc : crmsURechargeReDomains){
            // Rows are matched to users by memberBcode alone; the lookup is not cached, so rows
            // with the same member are looked up again.
            SupQueryResult<UmUserinfoReDomainBean> umUser = userService
                    .queryUserinfoPage(getQueryMapParam("userinfoCode", oc.getMemberBcode()));
            //查询汇率
            if(null != umUser && ListUtil.isNotEmpty(umUser.getList())) {
                UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
                // As in getOrgUserBeanRule, only users whose qualityQtypeCode is "1" get a
                // currency; other rows keep whatever pricesetCurrency the service returned.
                if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
                    Map<String, Object> ddmap = new HashMap();
                    ddmap.put("flagSettingCode","exchangerate");
                    SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
                    DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
                    // Each matching row gets the first "exchangerate" setting's flagSettingPro;
                    // the same setting is read again for every such row.
                    oc.setPricesetCurrency(ddFalgSettingReDomain.getFlagSettingPro());
                }
            }

        }

        // Returns the same result object, whose rows now carry the added currencies.
        return ocRefundReDomainSupQueryResult;
    }
}
