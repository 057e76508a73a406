/*
 * Serves JSON endpoints for invoice flow records (开票流水): creating them from a shipment or a sales
 * contract, reading, updating, changing state, deleting and paging them, and listing contracts and
 * shipments not yet invoiced. Each handler reads the tenant and the logged-in user from the
 * request through inherited base-controller helpers, stamps them onto domain objects or query
 * maps, and delegates storage to the injected services. Reads and page queries enrich each record
 * with its user invoice profile, fetched by tenant and userinv code. fcSaveOrder turns a record
 * owned by the caller into a one-line order priced from the first invoice setting.
 */
package cn.com.qj.bff.controller.inv;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvInvlistDomain;
import cn.com.qj.bff.domain.inv.InvInvlistGoodsDomain;
import cn.com.qj.bff.domain.inv.InvInvlistGoodsReDomain;
import cn.com.qj.bff.domain.inv.InvInvlistReDomain;
import cn.com.qj.bff.domain.inv.InvInvsetReDomain;
import cn.com.qj.bff.domain.inv.InvUserinvDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.inv.InvInvlistGoodsService;
import cn.com.qj.bff.service.inv.InvInvlistService;
import cn.com.qj.bff.service.inv.InvInvsetService;
import cn.com.qj.bff.service.inv.InvUserinvService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/web/inv/invlist", name="开票流水")
public class InvlistCon extends SpringmvcController {
    /**
     * Prefix for logger keys; each error log appends a method name, e.g.
     * "inv.invlist.con.saveInvlist".
     */
    private static String CODE = "inv.invlist.con";

    /**
     * Context name handed to the base controller through the overridden hook.
     */
    @Override
    protected String getContext(){
        return "invlist";
    }
    /**
     * Service beans injected by Spring; the controller holds no other instance state, so requests
     * share nothing but these beans.
     */
    @Autowired
    private InvInvlistService invInvlistService;

    @Autowired
    private InvUserinvService invUserinvService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private InvInvsetService invInvsetService;

    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    @Autowired
    private InvInvlistGoodsService invInvlistGoodsService;
    /**
     * 方法描述：增加开票流水
     * @param paramStr 
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="saveInvlist.json", name="增加开票流水")
    @ResponseBody
    public HtmlJsonReBean saveInvlist(HttpServletRequest request, String paramStr) {
        // Only a null paramStr is rejected here; an empty or malformed string is left to the JSON
        // binder.
        if (null == paramStr) {
            logger.error(CODE+".saveInvlist", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);

        // Binds the whole JSON body, including the nested user invoice profile, the amount and the
        // source document code, into one domain object.
        InvInvlistDomain invInvlistDomain = (InvInvlistDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, InvInvlistDomain.class);
        BigDecimal invlistOpamt=invInvlistDomain.getInvlistOpamt();
        // The amount must be present and not negative, and the source document code must be
        // non-blank. For example, 0.00 passes while -1 returns "参数错误".
        if(null == invlistOpamt || invlistOpamt.compareTo(BigDecimal.ZERO)<0 ||StringUtils.isBlank(invInvlistDomain.getInvlistOpcode())){
            logger.error(CODE + ".saveInvlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        InvUserinvDomain invUserinvDomain = invInvlistDomain.getInvUserinvDomain();
        String code = null;
        // A blank userinv code means the client sent a new invoice profile instead of choosing a
        // stored one. The profile is stamped with the session's member, user and tenant and saved,
        // and the code returned in dataObj is linked to the record. If the save returns no
        // dataObj, the record keeps whatever userinv code the body carried.
        if(null == invUserinvDomain.getUserinvCode() || "".equals(invUserinvDomain.getUserinvCode())){
            invUserinvDomain.setMemberCode(userSession.getUserPcode());
            invUserinvDomain.setMemberName( userSession.getUserName());
            invUserinvDomain.setUserCode(userSession.getUserCode());
            invUserinvDomain.setUserName(userSession.getUserName());
            invUserinvDomain.setTenantCode(getTenantCode(request));
            HtmlJsonReBean htmlJsonReBean = invUserinvService.saveUserinv(invUserinvDomain);
            if (null != htmlJsonReBean.getDataObj()) {
                code = htmlJsonReBean.getDataObj().toString();
                invInvlistDomain.setUserinvCode(code);
            }
        }
        // Member and user fields always come from the session and override any values in the
        // request body.
        invInvlistDomain.setMemberCode(userSession.getUserPcode());
        invInvlistDomain.setMemberName(userSession.getUserName());
        invInvlistDomain.setUserCode(userSession.getUserCode());
        invInvlistDomain.setUserName(userSession.getUserName());
        // The tenant must be set before the goods lines are built, because
        // getInvInvlistGoodsDomains looks up the source document by this tenant code.
        invInvlistDomain.setTenantCode(getTenantCode(request));

        // Goods lines are derived from the document named by invlistOptype and invlistOpcode. A
        // missing document or an unrecognised type yields an empty list, not an error.
        invInvlistDomain.setInvInvlistGoodsDomainList(getInvInvlistGoodsDomains(invInvlistDomain));

        // Saved through saveSendInvlist, whereas the shipment endpoint below saves through
        // saveInvlist.
        HtmlJsonReBean htmlJsonReBean = invInvlistService.saveSendInvlist(invInvlistDomain);
        return htmlJsonReBean;
    }
    /**
     * 方法描述：增加发货单开票流水
     * @param paramStr
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="saveSgSendgoodsInvlist.json", name="增加发货单开票流水")
    @ResponseBody
    public HtmlJsonReBean saveSgSendgoodsInvlist(HttpServletRequest request, String paramStr) {
        // Only a null paramStr is rejected before binding.
        if (null == paramStr) {
            logger.error(CODE+".saveInvlist", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);

        InvInvlistDomain invInvlistDomain = (InvInvlistDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, InvInvlistDomain.class);
        // The type is forced to "SgSendgoods" whatever the client sent, so this record always
        // refers to a shipment.
        invInvlistDomain.setInvlistOptype("SgSendgoods");
        // The shipment is looked up by the request tenant and the submitted opcode. A missing
        // shipment, or one with no goods lines, stops the request before any invoice profile is
        // saved.
        SgSendgoodsReDomain sgSendgoodsReDomain=sgSendgoodsService.getSendgoodsByCode(getTenantCode(request),invInvlistDomain.getInvlistOpcode());
        if (null == sgSendgoodsReDomain){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单不能为空");
        }
        if (ListUtil.isEmpty(sgSendgoodsReDomain.getSgSendgoodsGoodsReDomainList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货单商品不能为空");
        }
        InvUserinvDomain invUserinvDomain = invInvlistDomain.getInvUserinvDomain();
        String code = null;
        // Same new-profile handling as in saveInvlist: a blank userinv code saves the submitted
        // profile under the session identity and links the returned code.
        if(null == invUserinvDomain.getUserinvCode() || "".equals(invUserinvDomain.getUserinvCode())){
            invUserinvDomain.setMemberCode(userSession.getUserPcode());
            invUserinvDomain.setMemberName( userSession.getUserName());
            invUserinvDomain.setUserCode(userSession.getUserCode());
            invUserinvDomain.setUserName(userSession.getUserName());
            invUserinvDomain.setTenantCode(getTenantCode(request));
            HtmlJsonReBean htmlJsonReBean = invUserinvService.saveUserinv(invUserinvDomain);
            if (null != htmlJsonReBean.getDataObj()) {
                code = htmlJsonReBean.getDataObj().toString();
               invInvlistDomain.setUserinvCode(code);
            }
        }
        // Identity and tenant on the record come from the session and request, not from the body.
        invInvlistDomain.setMemberCode(userSession.getUserPcode());
        invInvlistDomain.setMemberName(userSession.getUserName());
        invInvlistDomain.setUserCode(userSession.getUserCode());
        invInvlistDomain.setUserName(userSession.getUserName());
        invInvlistDomain.setTenantCode(getTenantCode(request));
        List<InvInvlistGoodsDomain> invInvlistGoodsDomainList= new ArrayList<>();

        // Each shipment goods line is property-copied into an invoice goods line and tagged with
        // the shipment code and the invoice code from the body. A line whose copy throws is logged
        // and left out, so three shipment lines with one failed copy give two invoice lines.
        for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain:sgSendgoodsReDomain.getSgSendgoodsGoodsReDomainList()){
            InvInvlistGoodsDomain invInvlistGoodsDomain=new InvInvlistGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(invInvlistGoodsDomain,sgSendgoodsGoodsReDomain);
                invInvlistGoodsDomain.setInvlistOpcode(invInvlistDomain.getInvlistOpcode());
                invInvlistGoodsDomain.setInvlistCode(invInvlistDomain.getInvlistCode());
                invInvlistGoodsDomainList.add(invInvlistGoodsDomain);
            }catch (Exception e){
                logger.error(CODE + ".sgSendgoodsGoodsReDomainList", "fileList is null");

            }
        }
        invInvlistDomain.setInvInvlistGoodsDomainList(invInvlistGoodsDomainList);

        // The record is saved together with the freshly built goods list, and the service result
        // is returned unchanged.
        HtmlJsonReBean htmlJsonReBean = invInvlistService.saveInvlist(invInvlistDomain);
        return htmlJsonReBean;
    }
    /**
     * 方法描述：获取发货开票流水信息
     * @param invlistId 
     * @return InvInvlistReDomain
     */
    @RequestMapping(value="getSgSendgoodsInvlist.json", name="获取发货开票流水信息")
    @ResponseBody
    public InvInvlistReDomain getInvlist(Integer invlistId) {
        // StringUtils.isBlank treats a null Integer id as blank; the endpoint then answers null
        // rather than an error bean.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".getInvlist", "param is null");
            return null;
        }
        // The profile is fetched by the record's own tenant and userinv code, not by the request
        // tenant.
        InvInvlistReDomain invInvlistReDomain = invInvlistService.getInvlist(invlistId);
        InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
        invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
        Map<String, Object> map = new HashMap<>();
        map.put("invlistCode", invInvlistReDomain.getInvlistCode());
        // Goods lines are queried by the record's invlistCode alone, and the returned list is
        // attached as is, even when it is empty.
        List<InvInvlistGoodsReDomain> invInvlistGoodsReDomainList = invInvlistGoodsService.queryInvlistGoodsPage(map).getList();

        invInvlistReDomain.setInvInvlistGoodsReDomainList(invInvlistGoodsReDomainList);

        return invInvlistReDomain;
    }
    
    /**
     * 方法描述：更新开票流水
     * @param invInvlistDomain 
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="updateInvlist.json", name="更新开票流水")
    @ResponseBody
    public HtmlJsonReBean updateInvlist(HttpServletRequest request, InvInvlistDomain invInvlistDomain) {
        // Spring binds request parameters straight into the domain object, so only the case of no
        // object at all is rejected here.
        if (null == invInvlistDomain) {
            logger.error(CODE+".updateInvlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from the request replaces any tenantCode bound from the parameters before the
        // update.
        invInvlistDomain.setTenantCode(getTenantCode(request));
        return invInvlistService.updateInvlist(invInvlistDomain);
    }
    
    /**
     * 方法描述：删除开票流水
     * @param invlistId 
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="deleteInvlist.json", name="删除开票流水")
    @ResponseBody
    public HtmlJsonReBean deleteInvlist(Integer invlistId) {
        // Deletes by id alone; deleteInvlistForAt is the variant that first compares the record's
        // member code with the session.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".deleteInvlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return invInvlistService.deleteInvlist(invlistId);
    }

    /**
     * 方法描述：查询开票流水分页列表
     * @param request
     * @return SupQueryResult<InvInvlistReDomain>
     */
    @RequestMapping(value="queryInvlistPage.json", name="查询开票流水分页列表")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> queryInvlistPage(HttpServletRequest request, String dataStateStr) {
        // Request parameters are assembled into a filter map, with ordering and fuzzy matching
        // switched on.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // userCode and userName are dropped from the assembled filters, so the list is not
        // narrowed by them, and the userinvType filter is fixed to "2".
        param.remove("userCode");
        param.remove("userName");
        param.put("userinvType", "2");
        // The optional state filter is passed through unchanged; a blank value adds no state
        // filter.
        if(StringUtils.isNotBlank(dataStateStr)){
            param.put("dataStateStr", dataStateStr);
        }
        // The tenant always comes from the request.
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<InvInvlistReDomain> invInvlistReDomainList = invInvlistService.queryInvlistPage(param);
        List<InvInvlistReDomain> invInvlistReDomainArr = invInvlistReDomainList.getList();
        // Each record on the page costs one getUserinvByCode call, so a page of 20 records makes
        // 21 service calls in all.
        if(null!=invInvlistReDomainArr && invInvlistReDomainArr.size()>0){
            for(InvInvlistReDomain invInvlistReDomain:invInvlistReDomainArr){
                InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
                invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
            }
        }
        return invInvlistReDomainList;
    }

    /**
     * 方法描述：增值税普通发票审核页面
     * @param request
     * @return SupQueryResult<InvInvlistReDomain>
     */
    @RequestMapping(value="queryInvlistPageOrd.json", name="增值税普通发票审核")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> queryInvlistPageOrd(HttpServletRequest request) {
        // Same query as queryInvlistPage, but with no userinvType filter and no optional state
        // parameter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.remove("userCode");
        param.remove("userName");
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<InvInvlistReDomain> invInvlistReDomainList = invInvlistService.queryInvlistPage(param);
        List<InvInvlistReDomain> invInvlistReDomainArr = invInvlistReDomainList.getList();
        if(null!=invInvlistReDomainArr && invInvlistReDomainArr.size()>0){
            for(InvInvlistReDomain invInvlistReDomain:invInvlistReDomainArr){
                InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
                invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
            }
        }
        return invInvlistReDomainList;
    }

    /**
     * 方法描述：更新开票流水状态
     * @param invlistId
     * @param dataState
     * @param oldDataState 
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="updateInvlistState.json", name="更新开票流水状态")
    @ResponseBody
    public HtmlJsonReBean updateInvlistState(String invlistId, Integer dataState, Integer oldDataState) {
        // invlistId arrives as a String and is converted with Integer.valueOf, so a non-numeric id
        // throws NumberFormatException instead of returning the error bean.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".updateInvlistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both state values are forwarded unchanged, and the fourth argument is passed as null.
        return invInvlistService.updateInvlistState(Integer.valueOf(invlistId), dataState, oldDataState, null);
    }
    /**
     * 方法描述：审核普通的状态
     * @param invlistId
     * @param dataState
     * @param oldDataState
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="updateInvlistStateOrd.json", name="审核普通的状态")
    @ResponseBody
    public HtmlJsonReBean updateInvlistStateOrd(String invlistId, Integer dataState, Integer oldDataState) {
        // Same state change as updateInvlistState; only the log key differs.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".updateInvlistStateOrd", "invlistId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return invInvlistService.updateInvlistState(Integer.valueOf(invlistId), dataState, oldDataState, null);
    }
    /**
     * 方法描述：查看普通发票的信息
     * @param invlistId
     * @return InvInvlistReDomain
     */
    @RequestMapping(value="getInvlistOrd.json", name="查看普通发票的信息")
    @ResponseBody
    public InvInvlistReDomain getInvlistOrd(Integer invlistId) {
        // A null id answers null, not an error bean.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".getInvlistOrd", "invlistId is null");
            return null;
        }
        // The record is loaded by id, then its profile is fetched by the record's tenant and
        // userinv code.
        InvInvlistReDomain invInvlistReDomain = invInvlistService.getInvlist(invlistId);
        InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
        invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
        Map<String, Object> map= new HashMap<>();
        map.put("invlistCode",invInvlistReDomain.getInvlistCode());
        SupQueryResult<InvInvlistGoodsReDomain> invInvlistGoodsReDomainSupQueryResult= invInvlistGoodsService.queryInvlistGoodsPage(map);
        // Unlike getInvlist, the goods list is set only when the query returns lines, so an empty
        // result leaves the record's list as it was loaded.
        if (ListUtil.isNotEmpty(invInvlistGoodsReDomainSupQueryResult.getList())) {
            invInvlistReDomain.setInvInvlistGoodsReDomainList(invInvlistGoodsReDomainSupQueryResult.getList());
        }
        return invInvlistReDomain;
    }

    /**wap端只能自己查询的列表-页面
     * @param request
     * @param dataStateStr
     */
    @RequestMapping(value="queryInvlistPageTowap.json", name="wap端查看发票列表")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> queryInvlistPageTowap(HttpServletRequest request,String dataStateStr) {
        // Ordering and fuzzy matching are switched on for the assembled filters.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The list is restricted to the session's member code; unlike the platform lists above, no
        // tenant code is added here.
        UserSession userSession = getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        if(StringUtils.isNotBlank(dataStateStr)){
            param.put("dataStateStr", dataStateStr);
        }
        // Each returned record gets its user invoice profile attached, one lookup per record.
        SupQueryResult<InvInvlistReDomain> invInvlistReDomainList = invInvlistService.queryInvlistPage(param);
        List<InvInvlistReDomain> invInvlistReDomainArr = invInvlistReDomainList.getList();
        if(null!=invInvlistReDomainArr && invInvlistReDomainArr.size()>0){
            for(InvInvlistReDomain invInvlistReDomain:invInvlistReDomainArr){
                InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
                invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
            }
        }
        return invInvlistReDomainList;
    }
    /**
     * 方法描述：查看未开票的订单列表
     * @param request
     * @return SupQueryResult<OcContractReDomain>
     */
    @RequestMapping(value="queryContractPage.json", name="查看未开票的订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractPagePlat(HttpServletRequest request) {
        // Only ordering is switched on here; fuzzy matching is not added for contract pages.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
        }
        // dataStatestrs is read from the assembled parameters and defaults to "2,3,4" when absent
        // or blank, so the state filter is always sent.
        String dataStatestrs = null == param.get("dataStatestrs") ? null : String.valueOf(param.get("dataStatestrs"));
        if(StringUtils.isBlank(dataStatestrs)){
            dataStatestrs = "2,3,4";
        }
        if(StringUtils.isNotBlank(dataStatestrs)){
            param.put("dataStatestrs", dataStatestrs);
        }
        // Further filters: contractInvstate 0, buyer member code from the session, the request
        // tenant, excluded contract type "08", and the current channel.
        UserSession userSession = getUserSession(request);
        param.put("contractInvstate", 0);
        param.put("memberBcode", userSession.getUserPcode());
        param.put("tenantCode",getTenantCode(request));
        param.put("notContractType","08");
        param.put("channelCode", getNowChannel(request));
        return ocContractService.queryContractPageReDomain(param);
    }

    /**
     * 方法描述：字符串分割成集合
     * @param paramStr
     * @return List<Integer>
     */
    private List<Integer> getList(String paramStr) {
        String idStr[] = paramStr.split(",");
        List<Integer> retList = new ArrayList<Integer>();
        for (String id:idStr) {
            retList.add(Integer.parseInt(id));
        }
        return retList;
    }
    /**
     * 方法描述：发票到订单
     * @param request
     * @param invlistCode
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="fcSaveOrder.json", name="发票到订单")
    @ResponseBody
    public HtmlJsonReBean fcSaveOrder(HttpServletRequest request,String invlistCode){
        // An empty or null invlistCode answers null, not an error bean.
        if (StringUtils.isEmpty(invlistCode)) {
            logger.error(CODE+".fcSaveOrder", "invlistCode is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        // A request without a session is rejected with "未登陆" before any lookup.
        if (null == userSession) {
            logger.error(CODE+".fcSaveOrder", "未登陆");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登陆");
        }
        String userPcode=userSession.getUserPcode();
        // The record is fetched by the request tenant and the given code.
        InvInvlistReDomain invInvlistReDomain= invInvlistService.getInvlistByCode(getTenantCode(request),invlistCode);
        if (null == invInvlistReDomain){
            logger.error(CODE+".fcSaveOrder.invInvlistReDomain", "未查询到信息");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到信息");
        }
        // Only the member who owns the record may convert it. A mismatch returns the same "未查询到信息"
        // message as a missing record.
        if (!userPcode.equals(invInvlistReDomain.getMemberCode())){
            logger.error(CODE+".fcSaveOrder.invInvlistReDomain.memberCode", "未查询到信息");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到信息");
        }
        // The profile is attached because saveOrder reads the receipt address, name and area code
        // from it.
        InvUserinvDomain invUserinvDomain=invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
        invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);

        // The invlistCode is passed on as the bill reference and as the goods and SKU code of the
        // order line.
        HtmlJsonReBean htmlJsonReBean = saveOrder(request,invInvlistReDomain,invlistCode);
        return htmlJsonReBean;

    }
    private HtmlJsonReBean saveOrder(HttpServletRequest request, InvInvlistReDomain invInvlistReDomain,String code) {

        // Guards direct calls; fcSaveOrder has already ruled out a null record.
        if (null == invInvlistReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // An empty map queries invoice settings with no filters, and the first setting returned
        // decides the price. With no settings at all the method answers null.
        Map<String, Object> invSetMap = new HashMap<>();
        List<InvInvsetReDomain> invInvsetReDomainList = invInvsetService.queryInvsetPage(invSetMap).getList();
        if (null == invInvsetReDomainList || invInvsetReDomainList.size() == 0) {
            logger.error(CODE+".saveOrder", "invInvsetReDomainList is null");
            return null;
        }
        InvInvsetReDomain invInvsetReDomain = invInvsetReDomainList.get(0);

        InvUserinvDomain invUserinvDomain = invInvlistReDomain.getInvUserinvDomain();
        OrderDomain orderDomain = new OrderDomain();
        // Contract type "11" is used three times: for the setting lookup, as the order's type, and
        // in the createOcOrder call.
        String shoppingType = "11";

        Map<String, Object> map = new HashMap<>();

        // When a setting exists, its balance and payment mode go onto the order and into the
        // response map; otherwise both stay unset.
        TypeBean typeBean= ocContractService.getOcSetting(shoppingType,invInvlistReDomain.getTenantCode());
        if (null!=typeBean){
            orderDomain.setContractBlance(typeBean.getBlance());
            orderDomain.setContractPmode(typeBean.getPmode());
            map.put("contractBlance",typeBean.getBlance());
            map.put("contractPmode",typeBean.getPmode());
        }
        // Receipt address, receiver name and area come from the invoice profile; the receipt phone
        // is left as an empty string.
        orderDomain.setAreaCode(invUserinvDomain.getAreaCode());// 地址
        orderDomain.setContractRemark(invInvlistReDomain.getInvlistMeno());// 留言
        orderDomain.setContractType(shoppingType);
        orderDomain.setContractTypepro("03");
        orderDomain.setGoodsReceiptArrdess(invUserinvDomain.getUserinvUadd());
        orderDomain.setGoodsReceiptMem(invUserinvDomain.getUserinvName());
        orderDomain.setGoodsReceiptPhone("");
        // Storing the invlistCode as the contract's bill reference links the new order back to the
        // invoice record.
        orderDomain.setContractNbillcode(code);
        // Builds the nesting the order service expects: one order holding one package holding one
        // goods line.
        List<PackageDomain> packageList = new ArrayList<PackageDomain>();
        orderDomain.setPackageList(packageList);
        PackageDomain packageDomain = new PackageDomain();
        packageList.add(packageDomain);

        List<OrderContractGoodsBean> contractGoodsList = new ArrayList<OrderContractGoodsBean>();
        packageDomain.setContractGoodsList(contractGoodsList);

        OrderContractGoodsBean ocContractGoodsDomain = new OrderContractGoodsBean();
        contractGoodsList.add(ocContractGoodsDomain);
        ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
        // The setting amount fills every price field with a quantity of 1. For example, an
        // invsetOpamt of 50 gives inmoney, money, price and npirce of 50 with one unit.
        ocContractGoodsDomain.setContractGoodsInmoney(invInvsetReDomain.getInvsetOpamt());
        ocContractGoodsDomain.setContractGoodsMoney(invInvsetReDomain.getInvsetOpamt());
        ocContractGoodsDomain.setContractGoodsPrice(invInvsetReDomain.getInvsetOpamt());
        ocContractGoodsDomain.setPricesetNprice(invInvsetReDomain.getInvsetOpamt());
        ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));
        ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));
        // The goods and SKU name is the member name, then the invlist name if it is not blank,
        // then "开票". For example, member "A" with a blank invlist name gives "A开票".
        ocContractGoodsDomain.setGoodsName(invInvlistReDomain.getMemberName()+(StringUtils.isBlank(invInvlistReDomain.getInvlistName())?"":invInvlistReDomain.getInvlistName())+"开票");
        ocContractGoodsDomain.setGoodsNo(code);
        ocContractGoodsDomain.setGoodsCode(code);
        ocContractGoodsDomain.setSkuCode(code);
        ocContractGoodsDomain.setSkuNo(code);
        ocContractGoodsDomain.setSkuName(invInvlistReDomain.getMemberName()+(StringUtils.isBlank(invInvlistReDomain.getInvlistName())?"":invInvlistReDomain.getInvlistName())+"开票");
        // The buyer is the record's member, and the seller is the tenant's member code named "平台".
        ocContractGoodsDomain.setMemberBcode(invInvlistReDomain.getMemberCode());
        ocContractGoodsDomain.setMemberBname(invInvlistReDomain.getMemberName());
        ocContractGoodsDomain.setMemberCode(getTeananMemberCode(request));
        ocContractGoodsDomain.setMemberName("平台");

        // The session is read again to pass to createOcOrder.
        UserSession userSession = getUserSession(request);

        List<OrderDomain> orderDomainList=new ArrayList<>();
        orderDomainList.add(orderDomain);
        map.put("contractType",shoppingType);

        // A single-order list is submitted; the last argument is passed as null.
        HtmlJsonReBean htmlJsonReBean=ocContractService.createOcOrder(orderDomainList, shoppingType, userSession, getProappCode(request),getOauthEnvCode(request),null);
        // On success dataObj is replaced by the map, which holds contractType "11", dataBmoney
        // (the setting amount), contractBillcode (the original dataObj) and, when a setting was
        // found, contractBlance and contractPmode. A failed or null result is returned unchanged.
        if (null !=htmlJsonReBean&&htmlJsonReBean.isSuccess()){
            map.put("dataBmoney",invInvsetReDomain.getInvsetOpamt());
            map.put("contractBillcode",htmlJsonReBean.getDataObj());
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        }

        return htmlJsonReBean;

    }
    /**
     * 方法描述：查看未开票的发货单列表
     * @param request
     * @return SupQueryResult<SgSendgoodsReDomain>
     */
    @RequestMapping(value="querySgSendgoodsInvlistPage.json", name="查看未开票的发货单列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsGoodsPage(HttpServletRequest request) {
        // Shares getSgSendgoodsReDomainSupQueryResult with queryPcSendgoodsGoodsPage, so both
        // endpoints return identical data.
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult=getSgSendgoodsReDomainSupQueryResult(request);
        return sgSendgoodsReDomainSupQueryResult;
    }
    /**
     * 方法描述：查询发货开票流水分页列表
     * @param request
     * @return  SupQueryResult<InvInvlistReDomain>
     */
    @RequestMapping(value="querySendgoodsInvlistPage.json", name="查询发货开票流水分页列表")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> querySgSendgoodsInvlistPage(HttpServletRequest request) {
        // The tenant is added only when the parameter map exists; fetchInfo answers null for a
        // null map.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", getTenantCode(request));
        }
        return fetchInfo(param);
    }
    /**
     * 方法描述：发货开票流水列表-发票审核页
     * @param request
     * @return SupQueryResult<InvInvlistReDomain>
     */
    @RequestMapping(value="querySendgoodsInvlistForAud.json", name="发货开票流水列表-发票审核页")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> querySendgoodsInvlistForAud(HttpServletRequest request) {
        // Same filters and enrichment as querySgSendgoodsInvlistPage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", getTenantCode(request));
        }
        return fetchInfo(param);
    }
    /**
     * 方法描述：查询开票流水分页列表并补充用户发票信息
     * @param param
     * @return SupQueryResult<InvInvlistReDomain>
     */
    private SupQueryResult<InvInvlistReDomain> fetchInfo(Map<String, Object> param) {
        // A null filter map short-circuits to a null response instead of querying.
        if(null == param){
            return null;
        }
        // Pages the records, then attaches each record's user invoice profile, one lookup per
        // record.
        SupQueryResult<InvInvlistReDomain> invInvlistReDomainList = invInvlistService.queryInvlistPage(param);
        List<InvInvlistReDomain> invInvlistReDomainArr = invInvlistReDomainList.getList();
        if(null!=invInvlistReDomainArr && invInvlistReDomainArr.size()>0){
            for(InvInvlistReDomain invInvlistReDomain:invInvlistReDomainArr){
                InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
                invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
            }
        }
        return invInvlistReDomainList;
    }
    /**
     * 方法描述：查看发货单发票的信息
     * @param invlistId
     * @return InvInvlistReDomain
     */
    @RequestMapping(value="getSendgoodsInvlist.json", name="查看发货单发票的信息")
    @ResponseBody
    public InvInvlistReDomain getSendgoodsInvlist(Integer invlistId) {
        // A null id answers null, not an error bean.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".getInvlistOrd", "invlistId is null");
            return null;
        }
        // Unlike getInvlistOrd, only the profile is attached; no goods lines are loaded.
        InvInvlistReDomain invInvlistReDomain = invInvlistService.getInvlist(invlistId);

        InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
        invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);

        return invInvlistReDomain;
    }
    /**
     * 方法描述：审核发货普通的状态
     * @param invlistId
     * @param dataState
     * @param oldDataState
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="updateSendgoodsInvlist.json", name="审核发货普通的状态")
    @ResponseBody
    public HtmlJsonReBean updateSendgoodsInvlist(String invlistId, Integer dataState, Integer oldDataState) {
        // Same state change as updateInvlistState, with the fourth argument passed as null.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".updateInvlistStateOrd", "invlistId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return invInvlistService.updateInvlistState(Integer.valueOf(invlistId), dataState, oldDataState, null);
    }

    /**
     * 方法描述：查看Pc未开票的发货单列表
     * @param request
     * @return SupQueryResult<SgSendgoodsReDomain>
     */
    @RequestMapping(value="queryPcSgSendgoodsInvlistPage.json", name="查看Pc未开票的发货单列表")
    @ResponseBody
    public SupQueryResult<SgSendgoodsReDomain> queryPcSendgoodsGoodsPage(HttpServletRequest request) {
        // Delegates to the same helper as querySendgoodsGoodsPage.
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult=getSgSendgoodsReDomainSupQueryResult(request);
        return sgSendgoodsReDomainSupQueryResult ;
    }
    /**
     * 方法描述：查询未开票的发货单列表并补充发货单商品
     * @param request
     * @return SupQueryResult<SgSendgoodsReDomain>
     */
    private SupQueryResult<SgSendgoodsReDomain> getSgSendgoodsReDomainSupQueryResult(HttpServletRequest request) {
        // The base filters come from getMemberBcodeQueryMapParams, and ordering and fuzzy matching
        // are added when that map exists.
        Map<String, Object> param = getMemberBcodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // contractInvstate 0 limits the page to shipments not yet invoiced.
        param.put("contractInvstate",0);//0：未开票
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPage(param);
        if(ListUtil.isNotEmpty(sgSendgoodsReDomainSupQueryResult.getList())) {
            // One map is reused across the loop. Each pass overwrites both keys, so every goods
            // query sees only the current shipment code, and each shipment costs one extra query.
            Map<String, Object> map = new HashMap<>();
            for (SgSendgoodsReDomain sgSendgoodsReDomain : sgSendgoodsReDomainSupQueryResult.getList()) {
                map.put("sendgoodsCode", sgSendgoodsReDomain.getSendgoodsCode());
                map.put("tenantCode", getTenantCode(request));
                SupQueryResult<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsGoodsPage(map);
                List<SgSendgoodsGoodsReDomain> list = sgSendgoodsGoodsReDomainSupQueryResult.getList();
                sgSendgoodsReDomain.setSgSendgoodsGoodsReDomainList(list);
            }
        }else {

            // An empty page logs the filter map at info level and returns the empty result
            // unchanged.
            logger.info(CODE+".querySendgoodsGoodsPage", param.toString());
        }
        return sgSendgoodsReDomainSupQueryResult;
    }
    /**
     * 方法描述：按开票类型取发货单或订单的商品，转为开票商品
     * @param invInvlistDomain
     * @return List<InvInvlistGoodsDomain>
     */
    private List<InvInvlistGoodsDomain> getInvInvlistGoodsDomains(InvInvlistDomain invInvlistDomain) {
        // Starts empty, so any branch that bails out, or an optype that matches neither branch,
        // returns an empty list.
        List<InvInvlistGoodsDomain> invInvlistGoodsDomainList= new ArrayList<>();

        // Shipment source: looked up by the record's tenant and opcode, which is why the caller
        // must set the tenant first.
        if (null!=invInvlistDomain.getInvlistOptype()&&invInvlistDomain.getInvlistOptype().equals("SgSendgoods")){
            SgSendgoodsReDomain sgSendgoodsReDomain=sgSendgoodsService.getSendgoodsByCode(invInvlistDomain.getTenantCode(),
                    invInvlistDomain.getInvlistOpcode());
            if (null == sgSendgoodsReDomain || ListUtil.isEmpty(sgSendgoodsReDomain.getSgSendgoodsGoodsReDomainList())){
                logger.error(CODE + ".getInvInvlistGoodsDomains", "发货单不能为空");
                return invInvlistGoodsDomainList;
            }
            for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain:sgSendgoodsReDomain.getSgSendgoodsGoodsReDomainList()){
                InvInvlistGoodsDomain invInvlistGoodsDomain=new InvInvlistGoodsDomain();
                try {
                    BeanUtils.copyAllPropertys(invInvlistGoodsDomain,sgSendgoodsGoodsReDomain);
                    // Unlike saveSgSendgoodsInvlist, only the source code is set on each line
                    // here; invlistCode is left to the copied properties.
                    invInvlistGoodsDomain.setInvlistOpcode(invInvlistDomain.getInvlistOpcode());
                    invInvlistGoodsDomainList.add(invInvlistGoodsDomain);
                }catch (Exception e){
                    logger.error(CODE + ".sgSendgoodsGoodsReDomainList", "fileList is null");
                }
            }
        }
        // Contract source. Because optype is a single string, at most one of the two branches can
        // match.
        if (null!=invInvlistDomain.getInvlistOptype()&&invInvlistDomain.getInvlistOptype().equals("OcContract")){
            //查询定单商品
            Map<String,Object> map= new HashMap<>();
            map.put("contractBillcode", invInvlistDomain.getInvlistOpcode());
            map.put("tenantCode",invInvlistDomain.getTenantCode());
            // The contract is fetched by its bill code and tenant, and its goods list supplies the
            // lines.
            OcContractReDomain contractReDomain=ocContractService.getContractByCode(map);
            if (null == contractReDomain || ListUtil.isEmpty(contractReDomain.getGoodsList())){
                logger.error(CODE + ".getInvInvlistGoodsDomains", "定单不能为空");
                return invInvlistGoodsDomainList;
            }
            // Each contract goods line is copied the same way; a line whose copy throws is logged
            // and skipped.
            for (OcContractGoodsDomain OoContractGoodsDomain:contractReDomain.getGoodsList()){
                InvInvlistGoodsDomain invInvlistGoodsDomain=new InvInvlistGoodsDomain();
                try {
                    BeanUtils.copyAllPropertys(invInvlistGoodsDomain, OoContractGoodsDomain);
                    invInvlistGoodsDomain.setInvlistOpcode(invInvlistDomain.getInvlistOpcode());
                    invInvlistGoodsDomainList.add(invInvlistGoodsDomain);
                } catch (Exception e) {
                    logger.error(CODE + ".OoContractGoodsDomainList", "fileList is null");
                }
            }


        }
        return invInvlistGoodsDomainList;

    }

    /**竞价 发票列表
     * @param request
     * @return
     */
    @RequestMapping(value="queryInvlistPageForAt.json", name="竞价发票列表")
    @ResponseBody
    public SupQueryResult<InvInvlistReDomain> queryInvlistPageForAt(HttpServletRequest request,String dataStateStr) {
        // Same filters and per-record profile enrichment as queryInvlistPageTowap: the session's
        // member code plus the optional state filter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        if(StringUtils.isNotBlank(dataStateStr)){
            param.put("dataStateStr", dataStateStr);
        }
        SupQueryResult<InvInvlistReDomain> invInvlistReDomainList = invInvlistService.queryInvlistPage(param);
        List<InvInvlistReDomain> invInvlistReDomainArr = invInvlistReDomainList.getList();
        if(null!=invInvlistReDomainArr && invInvlistReDomainArr.size()>0){
            for(InvInvlistReDomain invInvlistReDomain:invInvlistReDomainArr){
                InvUserinvDomain invUserinvDomain = invUserinvService.getUserinvByCode(invInvlistReDomain.getTenantCode(),invInvlistReDomain.getUserinvCode());
                invInvlistReDomain.setInvUserinvDomain(invUserinvDomain);
            }
        }
        return invInvlistReDomainList;
    }
    /**竞价 删除发票
     * @param invlistId 
     * @return HtmlJsonReBean
     */
    @RequestMapping(value="deleteInvlistForAt.json", name="删除开票流水")
    @ResponseBody
    public HtmlJsonReBean deleteInvlistForAt(HttpServletRequest request, Integer invlistId) {
        // A null id is rejected before any lookup.
        if (StringUtils.isBlank(invlistId)) {
            logger.error(CODE+".deleteInvlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The record is loaded first so its member code can be compared with the session.
        UserSession userSession = getUserSession(request);
        InvInvlistReDomain invInvlistReDomain = invInvlistService.getInvlist(invlistId);
        // Deletion proceeds only when there is a session, the record exists, and the session's
        // pcode equals the record's member code. Every failing case returns the same "未查询到信息"
        // message.
        if (null == userSession || null == invInvlistReDomain
                || null == userSession.getUserPcode()
                || !userSession.getUserPcode().equals(invInvlistReDomain.getMemberCode())) {
            logger.error(CODE+".deleteInvlistForAt", "未查询到信息");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到信息");
        }
        // The record passed the ownership check and is deleted by id.
        return invInvlistService.deleteInvlist(invlistId);
    }


}
