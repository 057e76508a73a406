/*
 * Exposes the staff-side order endpoints of the order service under /web/oc/empcontract, each a
 * thin wrapper that checks its request parameters and hands the work to a helper inherited from
 * ContractComCon, returning an error HtmlJsonReBean or null when a required value is missing. The
 * three list endpoints share one pattern: assemble the request parameters, require a user session,
 * then scope the query by employee, department or company code. The invoice export path runs
 * exportInvoice, which fetches rows as JSON through htmlIBaseService, then makeMeExcelData, which
 * turns them into maps, then exportComExcel, which builds an HSSF workbook, writes it to a temp
 * .xls file, reads it back as bytes and passes them to saveExcel.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.service.oc.OcContractService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.json.JSONArray;
import com.yqbsoft.laser.service.tool.json.JSONObject;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 代客下单
 */
@Controller
@RequestMapping(value = "/web/oc/empcontract", name = "代客订单服务")
public class EmpContractCon extends ContractComCon{
	
	/**
	 * Prefix for the log keys written by this controller, joined with the method name, for example
	 * "oc.empcontract.con.getContract".
	 */
	private static String CODE = "oc.empcontract.con";

	/**
	 * Overrides the base class hook with this controller's context name, the same word as the last
	 * segment of the request mapping path.
	 */
	@Override
	protected String getContext() {
		return "empcontract";
	}
	
    @RequestMapping(value = "saveExContractGoods.json", name = "订单换货服务")
    @ResponseBody
    public HtmlJsonReBean saveExContractGoods(HttpServletRequest request, String orderGoodsDomainStr) {
        // A null, empty or whitespace-only payload is refused before delegation, with an error
        // bean whose message is the text "null".
        if (StringUtils.isBlank(orderGoodsDomainStr)) {
            this.logger.error(CODE + ".saveExContractGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveExContractGoodsCom(request, orderGoodsDomainStr);
    }
	
    @RequestMapping(value = "saveContract.json", name = "增加订单服务")
    @ResponseBody
    public HtmlJsonReBean saveContract(HttpServletRequest request, String orderDomainStr, String memberBcode) {
		// Creates the order with the CON contract type code and the literal flag "1";
		// saveContractRule below makes the same call through createOrderRule.
		HtmlJsonReBean htmlJsonReBean = createOrder(request,orderDomainStr,ContractType.CON.getCode(), memberBcode,"1");
		return htmlJsonReBean;
    }
	
    @RequestMapping(value = "getContract.json", name = "获取订单服务信息")
    @ResponseBody
    public OcContractReDomain getContract(String contractId) {
        // A blank id yields a null response body rather than an error bean, so callers must treat
        // null as "not found or bad input".
        if (StringUtils.isBlank(contractId)) {
            this.logger.error(CODE + ".getContract", "param is null");
            return null;
        }
        return getContractCom(contractId);
    }
	
    @RequestMapping(value = "queryContract.json", name = "员工订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContract(HttpServletRequest request) {
    	// Lists the orders of the logged-in employee: without a session the response is null, and
    	// the query is never sent.
    	Map<String,Object> param = assemMapParam(request);
	    UserSession userSession = getUserSession(request);
	    if(null == userSession){
	    	return null;
	    }
	    // The scope and flags are only added when the assembled map is non-null; a null map is
	    // still passed on to queryContractPageCom unchanged.
	    if(null != param){
	    	// Restricts results to the session's employee code; the department and company
	    	// variants below differ only in this key and value.
	    	param.put("employeeCode", getEmp(userSession));
	    	// The "order" and "fuzzy" flags are set to true on all three list endpoints, so the
	    	// three queries differ only by their scope key.
	    	param.put("order", true);
	    	param.put("fuzzy", true);
	    }
    	return queryContractPageCom(request, null,param);
    	
    }
    
    @RequestMapping(value = "queryContractForDep.json", name = "部门订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractForDep(HttpServletRequest request) {
    	
    	Map<String,Object> param = assemMapParam(request);
	    UserSession userSession = getUserSession(request);
	    if(null == userSession){
	    	return null;
	    }
	    if(null != param){
	    	// Scopes the list to the session's department code instead of the employee code.
	    	param.put("departCode", getDep(userSession));
	    	param.put("order", true);
	    	param.put("fuzzy", true);
	    }
    	return queryContractPageCom(request, null,param);
    }
    

    @RequestMapping(value = "queryContractForCom.json", name = "公司订单列表")
    @ResponseBody
    public SupQueryResult<OcContractReDomain> queryContractForCom(HttpServletRequest request) {
    	
    	Map<String,Object> param = assemMapParam(request);
	    UserSession userSession = getUserSession(request);
	    if(null == userSession){
	    	return null;
    	}
	    if(null != param){
	    	// Scopes the list to the session's company code, the widest of the three list views.
	    	param.put("companyCode", getCom(userSession));
	    	param.put("order", true);
	    	param.put("fuzzy", true);
	    }
    	return queryContractPageCom(request, null,param);
    }
    
    /**
     * 线下支付,修改订单状态
     * @param contractId
     * @return
     */
    @RequestMapping(value = "offlinePayContractState.json", name = "线下支付，修改订单状态")
    @ResponseBody
    public HtmlJsonReBean offlinePayContractState(Integer contractId) {
        // The Integer id goes through the library's blank test; when it fails, the same "null"
        // error bean as the other updates is returned.
        if (StringUtils.isBlank(contractId)) {
            this.logger.error(CODE + ".offlinePayContractState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Delegates with dataState_2 and then dataState_1; cancelContract below makes the same
        // call with dataState_no in place of dataState_2.
        return updateContractStateExtendCom(contractId, OcContractService.dataState_2,OcContractService.dataState_1);
    }
    
    /**
     * 取消订单
     * @param contractId
     * @return
     */
    @RequestMapping(value = "cancelContract.json", name = "员工取消订单")
    @ResponseBody
    public HtmlJsonReBean cancelContract(Integer contractId) {
        if (StringUtils.isBlank(contractId)) {
            this.logger.error(CODE + ".updateContractState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same state update as offline payment, but with the dataState_no constant as the first
        // state argument.
        return updateContractStateExtendCom(contractId, OcContractService.dataState_no,OcContractService.dataState_1);
    }
    
    @RequestMapping(value = "getContractByCode.json", name = "获取订单详情")
    @ResponseBody
    public OcContractReDomain getContractByCode(HttpServletRequest request){
    	// Builds the query map from the request's member parameters and looks the order up by
    	// code; no parameter is checked here.
    	Map<String,Object> param = getMemberBcodeQueryMapParams(request);
    	OcContractReDomain contractByCodeCom = getContractByCodeCom(request,param);
		return contractByCodeCom;
    }
       
    
    @RequestMapping(value = "updateContractSubMoney.json", name = "修改价格")
    @ResponseBody
    public HtmlJsonReBean updateContractSubMoney(Integer contractId, String subMoney, String remark) {
        // All three inputs are required: a null id, or a blank amount or remark, stops the call
        // with an error bean.
        if ((contractId == null) || (StringUtils.hasBlank(new String[]{subMoney, remark}))) {
            this.logger.error(CODE + ".saveContracNext", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateContractSubMoneyCom(contractId, subMoney, remark);
    }

    
    /**
     * 同步等待订单状态
     * @param request
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "syncContractState.json", name = "同步等待订单状态")
    @ResponseBody
    public HtmlJsonReBean syncContractState(HttpServletRequest request ,String contractBillcode) {
        // Delegates with the fixed arguments -1 and 1; the bill code is passed through without a
        // blank check, unlike the batch variant below.
        return getContrant(request,contractBillcode,-1,1);
    }
    
    @RequestMapping(value = "syncContractBatchState.json", name = "批次号同步等待订单状态")
    @ResponseBody
    public HtmlJsonReBean syncContractBatchState(HttpServletRequest request, String contractBbillcode) {
    	// The batch number is required; a blank one returns an error bean with a readable message
    	// instead of "null".
    	if(StringUtils.isBlank(contractBbillcode)){
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号为空");
    	}
        return syncContractBatchStateCom(request, contractBbillcode);
    }
    
    @RequestMapping(value = "syncContractPayState.json", name = "同步等待订单支付状态")
    @ResponseBody
    public HtmlJsonReBean syncContractPayState(HttpServletRequest request ,String contractBillcode,String contractSubCode) {
        // Passes both codes through unchecked; any validation is left to syncContractPayStateCom.
        return syncContractPayStateCom(request,contractBillcode,contractSubCode);
    }
    
    
    @RequestMapping(value = "syncContractBatchPayState.json", name = "批次号同步等待订单支付状态")
    @ResponseBody
    public HtmlJsonReBean syncContractBatchPayState(HttpServletRequest request ,String contractBbillcode) {
    	if(StringUtils.isBlank(contractBbillcode)){
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号为空");
    	}
        return syncContractBatchPayStateCom(request, contractBbillcode);
    }
    
    @RequestMapping(value = "checkContractPay.json", name = "确定是否支出成功")
    @ResponseBody
    public HtmlJsonReBean checkContractPay(HttpServletRequest request, String contractBillcode) {
        // Uses isEmpty rather than isBlank, so a whitespace-only bill code passes this check and
        // reaches checkContractPayCom.
        if (StringUtils.isEmpty(contractBillcode)) {
            this.logger.error(CODE + ".checkContractPay", "contractBillcode is null");
           
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return checkContractPayCom(request, contractBillcode);
    }

    
    /**
     * 更新物流信息报文
     * @param packageId
     * @param packageExpress
     * @return
     */
    @RequestMapping(value = "updateShippedPackageExpress.json", name = "修改已发货物流信息")
    @ResponseBody
    public HtmlJsonReBean updateShippedPackageExpress(HttpServletRequest request, Integer packageId, PackageExpressDomain packageExpress) {
        // The express domain must exist and carry both a package bill number and an express code,
        // and the package id must be non-null; any gap returns the error bean.
        if ((packageExpress == null) || (StringUtils.hasBlank(new String[]{packageExpress.getPackageBillno(), packageExpress.getExpressCode()})) || (packageId == null)) {
            this.logger.error(CODE + ".updateShippedPackageExpress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShippedPackageExpressCom(request, packageId, packageExpress);
    }
    
    /**
     * 确认收货
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "confirmReceive.json", name = "确认签收")
    @ResponseBody
    public HtmlJsonReBean confirmReceive(HttpServletRequest request, String contractBillcode, Integer packageId) {
        if (StringUtils.isBlank(contractBillcode)) {
            this.logger.error(CODE + ".confirmReceive", "param is null");
           
        }
        // Advances the order with dataState_3 and true; confirmReceivable below uses dataState_1
        // and false with the same helper.
        return sendContractNextCom(request,contractBillcode,OcContractService.dataState_3,true);
    }

    /**
     * 确认收款
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "confirmReceivable.json", name = "确认收款")
    @ResponseBody
    public HtmlJsonReBean confirmReceivable(HttpServletRequest request, String contractBillcode) {
        if (StringUtils.isBlank(contractBillcode)) {
            this.logger.error(CODE + ".confirmReceivable.contractBillcode", "param is null");
           
        }
        // Same helper as confirmReceive, with dataState_1 and the flag false.
        return sendContractNextCom(request,contractBillcode,OcContractService.dataState_1,false);
    }
    
    
    /**
     * 批量计算物流费用
     * @param paramStr
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "calculateFreightFareBatch.json", name = "批量计算物流费用")
    public HtmlJsonReBean calculateFreightFareBatch(HttpServletRequest request, String paramStr, String memberBcode) {
        // A blank batch payload is refused with a readable error message and is not logged.
        if (StringUtils.isBlank(paramStr)) {
         
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        return calculateFreightFareBatchCom(request, paramStr, memberBcode);
    }
    
    /**
     * 计算物流费用
     * @param shoppingGoodsIdStr 购物车商品列表
     * @param skuIdStr 
     * @param areaCode 地址编码
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "calculateFreightFare.json", name = "计算物流费用")
    public HtmlJsonReBean calculateFreightFare(HttpServletRequest request, String shoppingGoodsIdStr, String skuIdStr, String areaCode, String memberBcode) {
    	   // Freight needs at least one source of goods: the call fails only when both the cart
    	   // goods ids and the SKU ids are blank, so either alone is enough.
    	   if (StringUtils.isBlank(shoppingGoodsIdStr)
                   && StringUtils.isBlank(skuIdStr)) {
            logger.error(CODE + ".calculateFreightFare", "param is null");
         
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
           } 
    	  // The member code is checked separately and gives the distinct message "参数为空1", so a
    	  // caller can tell which check failed.
    	  if( StringUtils.isBlank (memberBcode)){
    		  return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空1");
    	  }
        
        // The area code is passed on even when blank; only the goods and member inputs are
        // enforced here.
        return calculateFreightFareCom(request, shoppingGoodsIdStr, skuIdStr, areaCode, memberBcode);
    }
    
    
    @RequestMapping(value = "updateContractDelcode.json", name = "核提货码")
    @ResponseBody
    public HtmlJsonReBean updateContractDelcode(HttpServletRequest request, String contractBillcode, String contractDelcode) {
        // Both the order bill code and the pickup code must be non-blank before verification is
        // attempted.
        if ((StringUtils.isBlank(contractBillcode)) || (StringUtils.isBlank(contractDelcode))) {
            this.logger.error(CODE + ".updateContractDelcode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateContractDelcodeCom(request, contractBillcode, contractDelcode);
    }
    
    @RequestMapping(value = "queryUserConByGoods.json", name = "根据商品获取对应的优惠卷")
    @ResponseBody
    public List<PmUserCouponReDomain> queryUserConByGoods(HttpServletRequest request, String pmContractGoodsDomainListStr, String memberBcode, String contractPmode) {
        if (StringUtils.isBlank(pmContractGoodsDomainListStr)) {
            this.logger.error(CODE + ".queryUserConByGoods", "param is null");
            return null;
        }
        // The last argument to the shared coupon lookup is passed as null on this endpoint; member
        // code and payment mode may be blank.
        return queryUserConByGoodsCom(request, pmContractGoodsDomainListStr, memberBcode, contractPmode,null);
    }
    
    @RequestMapping(value = "saveContractRule.json", name = "增加订单服务配置汇率")
    @ResponseBody
    public HtmlJsonReBean saveContractRule(HttpServletRequest request, String orderDomainStr, String memberBcode) {
		HtmlJsonReBean htmlJsonReBean = createOrderRule(request,orderDomainStr,ContractType.CON.getCode(), memberBcode,"1");
		return htmlJsonReBean;
    }
    
    
    @RequestMapping(value = "exportInvoice.json", name = "星河ERP发票导出")
    @ResponseBody
    public HtmlJsonReBean exportInvoice(HttpServletRequest request, String contractNo){
    	// Starts from the request parameters with the contract number added.
    	Map<String, Object> param = assemMapParam(request);
    	param.put("contractNo", contractNo);
    	
    	
    	String fileName = "订单商品列表";
    	UserSession userSession = getUserSession(request);
    	// With no session the user code becomes "", which is non-null and so passes the userCode
    	// check in exportComExcel.
    	String userCode = null == userSession ? "" : userSession.getUserCode();
    	Map<String ,Object> infoMap = new HashMap<String, Object>();
    	// The column definitions come from ExcelExportTemplate; each entry supplies the showName
    	// header and the dataName key read in exportComExcel.
    	infoMap.put("headMap", ExcelExportTemplate.covertInvoiceExcelParam());
    	infoMap.put("userCode", userCode);
    	infoMap.put("fileName", fileName);
    	
    	// The row data is fetched as a JSON string through the service code
    	// "dms.dmsWuliu.getDmsWuliuByCode", keyed only by the contract number.
    	PostParamMap<String ,Object> paramMap = new PostParamMap<String, Object>("dms.dmsWuliu.getDmsWuliuByCode");
    	paramMap.putParam("contractNo", contractNo);
    	String json = htmlIBaseService.sendMesReJson(paramMap);
    	   
    	// Parsing or export failures are only logged; the endpoint returns null in every case, so
    	// the response never reports whether the file was saved.
    	try {
    		List<Map<String, Object>> fromDataList = makeMeExcelData(json);
			exportComExcel(request, infoMap, fromDataList);
		} catch (Exception e) {
			this.logger.error(CODE + ".exportInvoice", "导出异常！", e);
		}
    	
    	return null;
    }
    
    /**
     * Turns a JSON array string into one Map per element, in array order; an empty array gives an
     * empty list and so an export with a header row only.
     */
    private List<Map<String,Object>> makeMeExcelData(String json){
    	JSONArray jsonArray = JSONArray.json2array(json);
    	List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
    	for(JSONObject jsonObject : jsonArray){
    		// Each element is serialized back to JSON and parsed into a Map<String, Object>,
    		// giving plain maps whose keys match the dataName values of the head template.
    		Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(jsonObject), String.class, Object.class);
    		mapList.add(objectToMap);
    	}
    	return mapList;
    }
    
	/**
	 * excel导出
	 * 
	 * @param request
	 * @param infoMap
	 * @param fromDataList
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public void exportComExcel(HttpServletRequest request, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList) {
		// An empty info map, or one without userCode, stops the export silently apart from a log
		// entry.
		if (MapUtil.isEmpty(infoMap)) {
			logger.error("SpringmvnNewController.exportComExcel", "param is null");
			return;
		}
		// exportInvoice puts no tenantCode into the map, so on that path this is null when it
		// reaches saveExcel.
		String tenantCode = MapUtils.getString(infoMap, "tenantCode");
		if (null == infoMap.get("userCode")) {
			logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
			return;
		}
		String userCode = (String) infoMap.get("userCode");

		// 文件名
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long nowtime = System.currentTimeMillis();// 获取系统时间
		// The date is formatted from the current time, so the name reads "yyyyMMdd-" plus the
		// given name, or the date followed by "-" alone when no fileName is set.
		String formatData = sdf.format(nowtime);
		String fileName = null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName");
		fileName = formatData + "-" + fileName;

		// 表头
		List<String> excelHeader = new ArrayList<String>();
		Object headMap = infoMap.get("headMap");
		if (null == headMap) {
			logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
			return;
		}
		// The head definitions are normalised by a JSON round trip into a list of maps, whatever
		// object type headMap held.
		List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
		if (ListUtil.isEmpty(headMapList)) {
			logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
			return;
		}

		// Each head entry must carry showName, and each is read again below for dataName, because
		// both keys are read with toString().
		for (Map<String, Object> map : headMapList) {
			String showName = map.get("showName").toString();
			excelHeader.add(showName);
		}
		// Header order here fixes the column order, and the same headMapList order is reused for
		// every data row below.
		String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

		HSSFWorkbook workbook = new HSSFWorkbook();
		// The sheet takes the dated file name as its title.
		HSSFSheet sheet = workbook.createSheet(fileName);
		
		// 创建表格
		HSSFRow row = sheet.createRow(0);
		// Writes the header row at index 0, one cell per header; a new bold 10-point style and
		// font are created for every header cell.
		for (short i = 0; i < headers.length; i++) {
			HSSFCell cell = row.createCell(i);
			HSSFRichTextString text = new HSSFRichTextString(headers[i]);
			cell.setCellValue(text);
			
			HSSFCellStyle setBorder = workbook.createCellStyle();
			HSSFFont font = workbook.createFont();
			font.setFontName("仿宋_GB2312"); //设置字体
			font.setFontHeightInPoints((short) 10);
			font.setBold(true);
			setBorder.setFont(font);		
			  
			
			cell.setCellStyle(setBorder); //表头使用加粗字体
		}
    	
		List<Object[]> dataList = new ArrayList<Object[]>();
		List<String> data = null;
		
		// Builds one String row per data map by walking the head list in order, so for head
		// [{showName:"A",dataName:"x"}] and data {x:null} the row is [""].
		for (Map<String, Object> map : fromDataList) {
			data = new ArrayList<String>();
			for (Map<String, Object> map1 : headMapList) {
				String beanName = map1.get("dataName").toString();
				String value = "";
				// A blank dataName gives an empty cell for that column instead of a lookup.
				if (StringUtils.isNotBlank(beanName)) {
					// 按dataName取对应的值
					value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
					// String.valueOf turns a null-like value into the text "null", so that text is
					// also blanked to keep it out of the sheet.
					if ("null".equals(value)) {
						value = "";
					}
				}
				data.add(value);
			}
			// Rows are stored as String arrays typed as Object[], the shape the export utility
			// takes.
			Object[] array = data.toArray(new String[data.size()]);
			dataList.add(array);

		}
    	// The utility fills the sheet from the header row, headers and rows with the given date
    	// pattern and the value 1; any failure ends the export before a file is written.
    	try {
			// 表格
			ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 1);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
			return;
		}

		// 生成Excel
		String fileType = "xls";
		// The file goes to a temp folder two levels above the web root's real path, named after
		// the dated file name plus ".xls".
		String tempPath = request.getSession().getServletContext().getRealPath("/") + "../../temp/" + fileName + "." + fileType;
		if (StringUtils.isBlank(tempPath)) {
			logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
			return;
		}
		// The workbook is written and flushed to the temp file; an IOException ends the export,
		// and the stream is closed in finally with any close error ignored.
		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(tempPath);
			workbook.write(outputStream);
			outputStream.flush();
		} catch (IOException e) {
			logger.error("SpringmvnNewController.exportComExcel.close", e);
			return;
		} finally {
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
		// 保存文件链接
		byte[] bytes = null;
		try {
			// The written file is read back as bytes so the saved copy matches what was written to
			// disk.
			bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
			return;
		}
		// Hands the bytes, dated file name, user code, "xls" type and tenant code to the inherited
		// saveExcel, the last step of the export.
		saveExcel(bytes, fileName, userCode, fileType, tenantCode);

	}

}
