/*
 * Manages inspection service records under /web/fc/investigate; for the member-facing save and for
 * updates, it also turns the record into an order through OcService. saveInvestigate fills the
 * buyer from the user session and sets the platform as seller, then saves through
 * FcInvestigateService. It passes the code in the returned data object to saveOrder as the source
 * bill number. updateInvestigate does the same with the code returned by the update, but only
 * after a successful update. saveOrder builds one order with one package holding a single goods
 * line priced at the inspection amount. saveInvestigateToPC only saves and creates no order.
 */
package cn.com.qj.bff.controller.fc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fc.FcInvestigateDomain;
import cn.com.qj.bff.domain.fc.FcInvestigateReDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.service.fc.FcInvestigateService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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

/**
 * 考察服务控制器
 */
@Controller
@RequestMapping(value = "/web/fc/investigate", name = "考察服务")
public class InvestigateCon extends SpringmvcController {
    /**
     * Log prefix; each handler appends its own name when logging a null or blank input.
     */
    private static String CODE = "fc.investigate.con";

    @Override
    protected String getContext() {
        return "investigate";
    }

    @Autowired
    private FcInvestigateService fcInvestigateService;
    @Autowired
    private OcService ocService;
    
    @RequestMapping(value = "saveInvestigate.json", name = "增加考察服务")
    @ResponseBody
    public HtmlJsonReBean saveInvestigate(HttpServletRequest request, FcInvestigateDomain fcInvestigateDomain) {
    	if (null == fcInvestigateDomain) {
            this.logger.error(CODE + ".saveInvestigate", "fcInvestigateDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        fcInvestigateDomain.setTenantCode(getTenantCode(request));
        // Buyer code, name and phone are taken from the logged-in session, not the form, so
        // client-sent values for them are replaced. This path relies on a user session being
        // available.
        UserSession userSession = getUserSession(request);
        fcInvestigateDomain.setTenantCode(getTenantCode(request));
        fcInvestigateDomain.setMemberBcode(userSession.getUserPcode());
        fcInvestigateDomain.setMemberBname(userSession.getUserName());
        fcInvestigateDomain.setMemberPhone(userSession.getUserPhone());
        fcInvestigateDomain.setMemberCode(getTeananMemberCode(request));//考察服务，乙方为平台
        fcInvestigateDomain.setMemberName("平台");
        HtmlJsonReBean htmlJsonReBean = this.fcInvestigateService.saveInvestigate(fcInvestigateDomain);
        // The save's data object is read as the inspection code. A null or empty code skips order
        // creation.
        String  code = htmlJsonReBean.getDataObj().toString();
        HtmlJsonReBean orderResult = new HtmlJsonReBean();
        // Without a code, the caller receives a freshly constructed HtmlJsonReBean rather than the
        // save result.
        if(null!=code && !"".equals(code))
        	orderResult = saveOrder(request, fcInvestigateDomain, code);
        return orderResult;
    }
    
    @RequestMapping(value = "saveInvestigateToPC.json", name = "PC端增加考察服务")
    @ResponseBody
    public HtmlJsonReBean saveInvestigateToPC(HttpServletRequest request, FcInvestigateDomain fcInvestigateDomain) {
    	if (null == fcInvestigateDomain) {
    		this.logger.error(CODE + ".saveInvestigateToPC", "fcInvestigateDomain is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
    	// Unlike saveInvestigate, this sets no session-derived member fields and creates no order;
    	// the domain is saved as bound plus the tenant code.
    	fcInvestigateDomain.setTenantCode(getTenantCode(request));
    	HtmlJsonReBean htmlJsonReBean = this.fcInvestigateService.saveInvestigate(fcInvestigateDomain);
    	return htmlJsonReBean;
    }
    

    @RequestMapping(value = "getInvestigate.json", name = "获取考察服务信息")
    @ResponseBody
    public FcInvestigateReDomain getInvestigate(Integer investigateId) {
        // Returns null rather than an error bean when the id is blank.
        if (StringUtils.isBlank(investigateId)) {
            this.logger.error(CODE + ".getInvestigate", "investigateId is null");
            return null;
        }
        return this.fcInvestigateService.getInvestigate(investigateId);
    }

    @RequestMapping(value = "updateInvestigate.json", name = "更新考察服务")
    @ResponseBody
    public HtmlJsonReBean updateInvestigate(HttpServletRequest request, FcInvestigateDomain fcInvestigateDomain) {
    	if (null == fcInvestigateDomain) {
            this.logger.error(CODE + ".updateInvestigate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    	HtmlJsonReBean htmlJsonReBean = this.fcInvestigateService.updateInvestigate(fcInvestigateDomain);
    	// An order is created only when the update succeeds. The update's data object is cast to
    	// String and used as the source bill number.
    	if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess())
    		htmlJsonReBean = saveOrder(request, fcInvestigateDomain, (String) htmlJsonReBean.getDataObj());
        return htmlJsonReBean;
    }
    
    /**
     * Builds and submits a single-item order for one inspection. contractNbillcode is the
     * inspection code and also serves as the goods and SKU identifiers. Returns the createOcOrder
     * result; on success, its data is replaced with a summary map.
     */
    private  HtmlJsonReBean saveOrder(HttpServletRequest request,FcInvestigateDomain fcInvestigateDomain, String contractNbillcode) {
      if (null == fcInvestigateDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
	  OrderDomain orderDomain = new OrderDomain();
    	// One fixed type value is used to look up payment settings, to create the order and as the
    	// contractType entry of the returned map.
    	String contractType = "11";
    	Map<String, Object> map = new HashMap<String, Object>();//返回的订单信息
    	// Settings are looked up by type and tenant. When none exist, the balance and
    	// offline-payment flags stay unset on the order and are missing from the map.
    	TypeBean typeBean = this.ocService.getOcSetting(contractType,fcInvestigateDomain.getTenantCode());
    	if(null!=typeBean){
    		orderDomain.setContractBlance(typeBean.getBlance());//是否允许使用余额支付
    		orderDomain.setContractPmode(typeBean.getPmode());//是否允许线下支付
    		map.put("contractBlance",typeBean.getBlance());
    		map.put("contractPmode",typeBean.getPmode());
    	}
    	orderDomain.setAreaCode(fcInvestigateDomain.getAreaCode());//地区编码
    	orderDomain.setContractRemark(fcInvestigateDomain.getInvestigateMemo());//订单备注
    	orderDomain.setContractType(contractType);//订单类型
    	orderDomain.setContractTypepro("01");//订单子类型
    	orderDomain.setGoodsReceiptArrdess(fcInvestigateDomain.getAddressDetail());
    	orderDomain.setGoodsReceiptMem(fcInvestigateDomain.getMemberBname());
    	orderDomain.setGoodsReceiptPhone("");
    	orderDomain.setContractNbillcode(contractNbillcode);//订单原始单号
    	
    	//订单商品信息
    	List<PackageDomain> packageList =new ArrayList<PackageDomain>();
    	orderDomain.setPackageList(packageList);
    	PackageDomain packageDomain =	new PackageDomain();
    	packageList.add(packageDomain);
    	List<OrderContractGoodsBean> contractGoodsList = new ArrayList<OrderContractGoodsBean>();
    	packageDomain.setContractGoodsList(contractGoodsList);
    	OrderContractGoodsBean ocContractGoodsDomain =new OrderContractGoodsBean();
    	contractGoodsList.add(ocContractGoodsDomain);
    	ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));//应用编码
    	// All four price fields take the inspection amount, and both quantities are 1, so unit
    	// price equals total. For example, an amount of 500 gives price 500, money 500 and
    	// quantity 1.
    	ocContractGoodsDomain.setContractGoodsInmoney(fcInvestigateDomain.getInvestigateAamt());//商品进价
    	ocContractGoodsDomain.setContractGoodsMoney(fcInvestigateDomain.getInvestigateAamt());//商品总价
    	ocContractGoodsDomain.setContractGoodsPrice(fcInvestigateDomain.getInvestigateAamt());//商品单价
    	ocContractGoodsDomain.setPricesetNprice(fcInvestigateDomain.getInvestigateAamt());
    	ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));//商品基本单位数量
    	ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));// 下单商品数量
		// Concatenates buyer name, inspection name and "考察"; string concatenation renders any null
		// part as "null".
		ocContractGoodsDomain.setGoodsName(fcInvestigateDomain.getMemberBname()+ fcInvestigateDomain.getInvestigateName()+"考察");// 商品名称
    	// The inspection code fills goods number, goods code, SKU code and SKU number, so all four
    	// match the order's source bill number.
    	ocContractGoodsDomain.setGoodsNo(contractNbillcode);//商品货号
    	ocContractGoodsDomain.setGoodsCode(contractNbillcode);//商品code
    	ocContractGoodsDomain.setSkuCode(contractNbillcode);//sku_code
    	ocContractGoodsDomain.setSkuNo(contractNbillcode);// 商品的sku
    	ocContractGoodsDomain.setSkuName(fcInvestigateDomain.getMemberBname()+ fcInvestigateDomain.getInvestigateName()+"考察");//skuname
    	ocContractGoodsDomain.setMemberBcode(fcInvestigateDomain.getMemberBcode());
    	ocContractGoodsDomain.setMemberBname(fcInvestigateDomain.getMemberBname());
    	ocContractGoodsDomain.setMemberCode(fcInvestigateDomain.getMemberCode());//供应商code
    	ocContractGoodsDomain.setMemberName(fcInvestigateDomain.getMemberName());//供应商名称
    	//获取用户session
    	UserSession userSession = getUserSession(request);
    	List<OrderDomain> orderDomainList = new ArrayList<OrderDomain>();
    	orderDomainList.add(orderDomain);
    	map.put("contractType",contractType);
    	// Submits the single-order list with the type, session, app code and environment code; the
    	// last argument is null.
    	HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, contractType, userSession,getProappCode(request),getOauthEnvCode(request), null);
    	// On success, the data object, which is stored as contractBillcode, is replaced by the map
    	// of type, payment flags, amount and bill code. A failed or null result is returned
    	// unchanged.
    	if(null!= htmlJsonReBean && htmlJsonReBean.isSuccess()){
    		map.put("dataBmoney", fcInvestigateDomain.getInvestigateAamt());
    		map.put("contractBillcode", htmlJsonReBean.getDataObj());
    		htmlJsonReBean.setDataObj(map);
    		return htmlJsonReBean;
    	}
		return htmlJsonReBean;
    }

    @RequestMapping(value = "deleteInvestigate.json", name = "删除考察服务")
    @ResponseBody
    public HtmlJsonReBean deleteInvestigate(Integer investigateId) {
        if (StringUtils.isBlank(investigateId)) {
            this.logger.error(CODE + ".deleteInvestigate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.fcInvestigateService.deleteInvestigate(investigateId);
    }

    @RequestMapping(value = "queryInvestigatePage.json", name = "查询考察服务分页列表")
    @ResponseBody
    public SupQueryResult<FcInvestigateReDomain> queryInvestigatePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        // Fixes dataState to 1 after the flags, overriding any value the client sent.
        param.put("dataState", 1);
        return this.fcInvestigateService.queryInvestigatePage(param);
    }

    @RequestMapping(value = "updateInvestigateState.json", name = "更新考察服务状态")
    @ResponseBody
    public HtmlJsonReBean updateInvestigateState(String investigateId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(investigateId)) {
            this.logger.error(CODE + ".updateInvestigateState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric id rather than returning
        // an error bean.
        return this.fcInvestigateService.updateInvestigateState(Integer.valueOf(investigateId), dataState, oldDataState);
    }
    
}
