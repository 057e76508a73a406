package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.convert.ContractCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService{

	@Resource
	ContractCopier contractCopier;

	public OcContractDomain makeContractDomain(OrderDomain orderDomain, String contractType, UserSession userSession, String proappCode,OrgUserBean orgUserBean) throws Exception {
		if (null == userSession || null==orderDomain) {
			this.logger.error("OcService.saveContract", "UserSession is null");
			return null;
		}
		OcContractDomain contractDomain = new OcContractDomain();
		try {
			this.contractCopier.copyOrderDomainToOcContractDomain(contractDomain, orderDomain);
			if (null != orgUserBean) {
				this.contractCopier.copyOrgUserBeanToOcContractDomain(contractDomain, orgUserBean);
			}
		} catch (Exception e) {
			this.logger.error("OcService.makeContractDomain.ex", e);
			return null; 
		}
		
		if (StringUtils.isBlank(contractDomain.getContractType())) {
			if (StringUtils.isBlank(contractType)) {
				contractType = ContractType.CON.getCode();
			}
			contractDomain.setContractType(contractType);
		}
		
		TypeBean typeBean=this.getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
		if(null!=typeBean){
			if(StringUtils.isBlank(contractDomain.getContractBlance())){
				contractDomain.setContractBlance(typeBean.getBlance());
			}
			if(StringUtils.isBlank(contractDomain.getContractPmode())){
				contractDomain.setContractPmode(typeBean.getPmode());
			}
		}
		contractDomain.setTypeBean(typeBean);
		createPackageDomainListOnOrder_temp(orderDomain);
		
		
		if(StringUtils.isBlank(contractDomain.getMemberBcode())){//为空则默认从会话中获取会员信息
			contractDomain.setMemberBcode(userSession.getUserPcode());
			contractDomain.setMemberBname(userSession.getMerberCompname());
		}
		contractDomain.setTenantCode(userSession.getTenantCode());
		contractDomain.setAppmanageIcode(proappCode);
		contractDomain.setContractUserurl(userSession.getUserImgurl()); //用户头像
		contractDomain.setUserCode(userSession.getUserCode());//用户code
		contractDomain.setUserName(userSession.getUserName()); //用户名称
		
		
		String randomCode=RandomUtils.generateRandom(6, 2);//合同交付码
		contractDomain.setContractDelcode(randomCode);
		
		contractDomain.setDdTypeCurrency(orderDomain.getPackageList().get(0).getContractGoodsList().get(0).getGoodsProperty1()); //货币单位
		
		return contractDomain;
	}
	private List<PackageDomain> createPackageDomainListOnOrder_temp(OrderDomain orderDomain){
		List<PackageDomain> packageDomainList = orderDomain.getPackageList();
		if (packageDomainList == null) {
			packageDomainList = new ArrayList<>();
			PackageDomain packageDomain;
			if (packageDomainList.isEmpty()) {
				packageDomain = new PackageDomain();
				packageDomainList.add(packageDomain);
				orderDomain.setPackageList(packageDomainList);
			}else{
				packageDomain = packageDomainList.get(0);
			}
			if(StringUtils.isNotBlank(orderDomain.getPackageMode())){
				packageDomain.setPackageMode(orderDomain.getPackageMode());
			}else{
				packageDomain.setPackageMode("0");
			}
			packageDomain.setShoppingGoodsIdList(orderDomain.getShoppingGoodsIdList());
			packageDomain.setSkuIdList(orderDomain.getSkuIdList());
			return packageDomainList;
		}
		return packageDomainList;
	}
	/**
	 * 基于goodsbean 创建购物车信息
	 * @param userSession
	 * @param goodsBean
	 * @param orgUserBean
	 * @return
	 * @throws Exception
	 */
	public OcShoppingDomain makeOcShoppingDomain(UserSession userSession, GoodsBean goodsBean, OrgUserBean orgUserBean) throws Exception {
		
		List<GoodsBean> skuCodeList=new ArrayList<>();
		skuCodeList.add(goodsBean);
		List<OcShoppingDomain> list=this.makeOcShoppingDomainList(userSession, skuCodeList, orgUserBean);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		return list.get(0);

	}
	/**
	* 创建购物车包裹
	* @param goodsBean
	* @param userSession
	* @param groupByFields
	* @param ocShopping
	* @param ocShoppingGoodsDomain
	* @param shoppingpackgeMap  需要往里边添加  <实体属性连接的key，包裹实体>
	* @return void
	*/
	private void createShoppingpackgeGroupby(GoodsBean goodsBean,UserSession userSession, String groupByFields, OcShoppingDomain ocShopping,
			OcShoppingGoodsDomain ocShoppingGoodsDomain, 
			Map<String, OcShoppingpackgeDomain> shoppingpackgeMap) {
		if (null == goodsBean || null == userSession || null == ocShoppingGoodsDomain || null == shoppingpackgeMap || null == ocShopping)
			return;
		String mapKey="";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) { // 根据自定义字段进行分组
			String[] param = groupByFields.split("\\|");

			Object obj = null;
			for (String field : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, field);
				if (null != obj) {
					parammap.put(field, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += '-';
					}
					mapKey += obj;
				}
			}
		} else { // 默认按会员代码分组
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += '-';
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShopping.getShoppingCode();
		parammap.put("shoppingCode", ocShopping.getShoppingCode());

		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getMemberBcode();	
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getChannelCode();	
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getTenantCode();	
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		OcShoppingpackgeDomain ocShoppingpackge = null;
		ocShoppingpackge = shoppingpackgeMap.get(mapKey);
		
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO); 
		}
		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO); 
		}
		if (null == ocShoppingpackge) { // 如果包裹不存在，新增包裹
			ocShoppingpackge = createShoppingpackgeByGoods(ocShopping, ocShoppingGoodsDomain);
			ocShoppingpackge.setPmCheckBean(this.getPmCheckBean(goodsBean.getChannelCode(),goodsBean.getProappCode(), ocShoppingGoodsDomain.getTenantCode(), ocShopping.getMemberBcode(), 
					ocShopping.getMemberBname(), ocShopping.getUserName(), ocShopping.getContractPmode()));//检查支付方式
	
			List<OcShoppingpackgeDomain> ocShoppingpackgeList = ocShopping.getShoppingpackageList();
			if (null == ocShoppingpackgeList) {
				ocShoppingpackgeList = new ArrayList<OcShoppingpackgeDomain>();
			}
			ocShoppingpackgeList.add(ocShoppingpackge);
			ocShopping.setShoppingpackageList(ocShoppingpackgeList);
			ocShoppingGoodsDomain.setShoppingpackgeCode(ocShoppingpackge.getShoppingpackgeCode());
	
			shoppingpackgeMap.put(mapKey, ocShoppingpackge);
	
			List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
			ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			shoppingGoodsList.add(ocShoppingGoodsDomain);
		} else { // 更新包裹
			List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackge.getShoppingGoodsList();
			if (null == shoppingGoodsList) {
				shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
				ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			}
			shoppingGoodsList.add(ocShoppingGoodsDomain);
			
			if (null == ocShoppingpackge.getGoodsNum()) {
				ocShoppingpackge.setGoodsNum(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackge.getGoodsWeight()) {
				ocShoppingpackge.setGoodsWeight(BigDecimal.ZERO);
			}
			ocShoppingpackge.setGoodsNum(ocShoppingpackge.getGoodsNum().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingpackge.setGoodsWeight(ocShoppingpackge.getGoodsWeight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
			}
			ocShoppingpackge.setGoodsMoney(ocShoppingpackge.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			
			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
			}
			ocShoppingpackge.setPricesetRefrice(ocShoppingpackge.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
			
		}
	}
	
	/**
	* @param ocShopping
	* @param ocShoppingGoodsDomain
	* @return OcShoppingpackgeDomain
	*/
	private OcShoppingpackgeDomain createShoppingpackgeByGoods(OcShoppingDomain ocShopping,
			OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if (ocShoppingGoodsDomain == null || null == ocShopping)
			return null;
		OcShoppingpackgeDomain ocShoppingpackge = new OcShoppingpackgeDomain();
		try {
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShoppingGoodsDomain);
			BeanUtils.copyAllPropertys(ocShoppingpackge, ocShopping);
			
			
		} catch (Exception e) {
		}
		
		ocShoppingpackge.setGoodsNum(ocShoppingGoodsDomain.getGoodsCamount());
		ocShoppingpackge.setGoodsWeight(ocShoppingGoodsDomain.getGoodsCweight());
		if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
		}
		ocShoppingpackge.setGoodsMoney(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		
		if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
		}
		ocShoppingpackge.setPricesetRefrice(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
		
		return ocShoppingpackge;
	}

	/**
	* @param groupByFields
	* @param ocShoppingGoodsDomain
	* @param shoppingMap   
	* @param ocShoppingList 需要往里边添加
	* @return OcShoppingDomain
	*/
	private OcShoppingDomain getShoppingGroupby(String groupByFields, OcShoppingGoodsDomain ocShoppingGoodsDomain, 
			Map<String, OcShoppingDomain> shoppingMap,List<OcShoppingDomain> ocShoppingList) {
		if (null == ocShoppingGoodsDomain || null == shoppingMap
				|| null == ocShoppingList)
			return null;
		String mapKey="";
		Map<String, Object> parammap = new HashMap<String, Object>();
		if (StringUtils.isNotBlank(groupByFields)) { // 根据自定义字段进行分组
			String[] param = groupByFields.split("\\|");

			Object obj = null;
			for (String field : param) {
				obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, field);
				if (null != obj) {
					parammap.put(field, obj);
					if (StringUtils.isNotBlank(mapKey)) {
						mapKey += '-';
					}
					mapKey += obj;
				}
			}
		} else { // 默认按会员代码分组
			parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
			if (StringUtils.isNotBlank(mapKey)) {
				mapKey += '-';
			}
			mapKey += ocShoppingGoodsDomain.getMemberCode();
		}
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getMemberBcode();	
		parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += ocShoppingGoodsDomain.getChannelCode();	
		parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());

		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
			
		mapKey += ocShoppingGoodsDomain.getTenantCode();	
		parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());
		
		String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
		parammap.put("shoppingType", shoppingType);
		
		if (StringUtils.isNotBlank(mapKey)) {
			mapKey += '-';
		}
		
		mapKey += parammap.get("shoppingType");	
		
		
		OcShoppingDomain ocShoppingDomain = null;
		ocShoppingDomain = shoppingMap.get(mapKey);
		
		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO); 
		}
		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO); 
		}
		

		if (null == ocShoppingDomain) { // 如果购物车不存在，新增购物车
			ocShoppingDomain = createShoppingByGoods(ocShoppingGoodsDomain);
			ocShoppingDomain.setShoppingType(shoppingType);
			ocShoppingGoodsDomain.setShoppingCode(ocShoppingDomain.getShoppingCode());
			
			
			shoppingMap.put(mapKey, ocShoppingDomain);
			ocShoppingList.add(ocShoppingDomain);
		} else { // 更新购物车
			
			if (null == ocShoppingDomain.getShoppingCamount()) {
				ocShoppingDomain.setShoppingCamount(BigDecimal.ZERO);
			}
			if (null == ocShoppingDomain.getShoppingCweight()) {
				ocShoppingDomain.setShoppingCweight(BigDecimal.ZERO);
			}
			ocShoppingDomain.setShoppingCamount(ocShoppingDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingDomain.setShoppingCweight(ocShoppingDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
			}
			ocShoppingDomain.setGoodsMoney(ocShoppingDomain.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));
			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
			}
			ocShoppingDomain.setPricesetRefrice(ocShoppingDomain.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
		}
		return ocShoppingDomain;
	}
	
	/**
	* @param ocShoppingGoodsDomain
	* @return OcShoppingDomain
	*/
	private OcShoppingDomain createShoppingByGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if(ocShoppingGoodsDomain==null)
			return null;
		OcShoppingDomain ocShopping = new OcShoppingDomain();
		try {
			BeanUtils.copyAllPropertys(ocShopping, ocShoppingGoodsDomain);
		} catch (Exception e) {
		}
		if(StringUtils.isEmpty(ocShopping.getShoppingType()))
			{
				String shoppingType=StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType())?ocShoppingGoodsDomain.getGoodsType():ocShoppingGoodsDomain.getShoppingType();
				ocShopping.setShoppingType(shoppingType);
			}
		ocShopping.setShoppingCamount(ocShoppingGoodsDomain.getGoodsCamount());
		ocShopping.setShoppingCweight(ocShoppingGoodsDomain.getGoodsCweight());
		if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
			ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0")); 
		}
		ocShopping.setGoodsMoney(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
		if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
			ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0")); 
		}
		ocShopping.setPricesetRefrice(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
		return ocShopping;
	}

	
	
	/**
	* @param <P>
	* @param descs
	* @param params
	* @param idx
	* @return Map<String,P>
	*/
	@SuppressWarnings("rawtypes")
	private <P> Map<String, P> getSubMap(String[] descs, Object[] params,
			Integer idx) {
		Map<String, P> rst = new HashMap<>();
		rst.put(descs[idx].split(":")[1], (P) params[idx]);
		for (int i = idx + 1; i < descs.length; i++) {
			String des = descs[i];
			if (des.contains(":")) {

				return rst;
			}
			rst.put(des, (P) params[i]);
		}
		return rst;
	}
	
	/**
	* @param obj
	* @return boolean
	*/
	private boolean isBaseType(Object obj){
		return (obj instanceof String || obj instanceof Number || obj instanceof Boolean 
				|| obj instanceof Character);
	}
	
	
	/**
	* 封装查询IDS
	*  说明： 若想封装子模板 则格式应该为 subQuery:subModelName,subName1,subName2
	* @param queryObjectDesc 查询参数描述  以逗号分隔
	* @param queryObject  依据参数列表  
	* @return Map<String,P>
	* queryObjectDesc 例如  goodsId,goodsCode,goodsName
	* queryObject 例如 id的值, goodsCode的值,goodsName的值
	*/
	@SuppressWarnings("rawtypes")
	protected  <P> Map<String, P> getQueryMapParam(String queryObjectDesc,
			Object... queryObject) {
		if (StringUtils.isBlank(queryObjectDesc)) {
			return Collections.emptyMap();
		}
		
		Map<String, P> params = new HashMap<>();
		String[] descs = queryObjectDesc.split(",");

		boolean isSubMap = false;
		for (int i = 0; i < descs.length; i++) {
			String k = descs[i];
			if (k.contains(":")) {
				isSubMap = true;
				params.put(k.split(":")[0],(P) JsonUtil.buildNormalBinder().toJson(getSubMap(descs, queryObject, i)));
				continue;
			}
			if (isSubMap)
				continue;
			if (queryObject[i] != null) {
				if(isBaseType(queryObject[i])){
					params.put(k, (P) queryObject[i]);
				}else{
					params.put(k, (P)JsonUtil.buildNormalBinder().toJson(queryObject[i]));
				}
				
			}
		}
		return params;
	}

}
