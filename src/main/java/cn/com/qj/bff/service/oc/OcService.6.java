package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.convert.ContractCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

	@Autowired
	private RsSkuService rsSkuService;

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Resource
	ContractCopier contractCopier;

	private static String CODE = "oc.OcService";

	private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain,
			List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList,
			Map<String, RsSkuReDomain> skuDomainMap, Map<String, RsResourceGoodsReDomain> goodsReDomainMap, UserSession userSession)
					throws Exception {
		if (null == allGoodsList || null == pmCheckBean || null == packageDomain || null == ocContractDomain) {
			return null;
		}
		if (null == userSession) {
			throw new ApiException("用户未登录");
		}

		Map<String, Object> freightMap = new HashMap<String, Object>();

		OcPackageDomain ocPackageDomain = new OcPackageDomain();
		try {
			BeanUtils.copyAllPropertys(ocPackageDomain, packageDomain);
		} catch (Exception e) {
			logger.error(CODE + ".makePackageDomain.ex", e);
			return null;
		}
		int paytime = 0;
		String skillPromotionCode = "";// 秒杀活动编码
		BigDecimal skillMoney = BigDecimal.ZERO;// 秒杀价格
		List<OcContractSettlDomain> ocContractSettlList = ocContractDomain.getOcContractSettlList();
		if (ListUtil.isNotEmpty(ocContractSettlList)) {// 秒杀
			for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlList) {
				if ("PMS".equals(ocContractSettlDomain.getContractSettlBlance())) {
					skillPromotionCode = ocContractSettlDomain.getContractSettlOpno();
					if (StringUtils.isBlank(skillPromotionCode)) {
						throw new Exception("skillPromotionCode is null");
					}
					skillMoney = ocContractSettlDomain.getContractSettlPmoney();
					if (null == skillMoney) {
						throw new Exception("秒杀价格异常!");
					}
				}

			}
		}

		ocPackageDomain.setPackageCode(this.createUUIDString());
		if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
			List<OcContractGoodsDomain> goodsList = this.makeContractGoodsDomainList(ocPackageDomain.getPackageCode(),
					packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
			ocPackageDomain.setContractGoodsList(goodsList);
			if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
				ocPackageDomain.setMemberMcode(goodsList.get(0).getMemberMcode());
				ocPackageDomain.setMemberMname(goodsList.get(0).getMemberMname());
			} else {
				ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
				ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
			}
			if (ListUtil.isNotEmpty(goodsList) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
				ocPackageDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
				ocPackageDomain.setMemberBname(goodsList.get(0).getMemberCname());
				ocContractDomain.setMemberCcode(goodsList.get(0).getMemberCcode());
				ocContractDomain.setMemberBname(goodsList.get(0).getMemberCname());
			} else if (StringUtils.isNotBlank(ocContractDomain.getMemberCcode())) {
				ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
				ocPackageDomain.setMemberBname(ocContractDomain.getMemberCname());
			}
			allGoodsList.addAll(goodsList);
		} else {
			ocPackageDomain.setContractGoodsList(contractCopier.copyOrCoGoodsBeanListToOcCoGoodsDomainList(packageDomain.getContractGoodsList()));
			
			List<OcContractGoodsDomain> contractGoodsList = new ArrayList<OcContractGoodsDomain>();

			RsSkuReDomain rsSkuReDomain = null;
			Map<String, Object> skumap = new HashMap<String, Object>();
			if (null == skuDomainMap || null == goodsReDomainMap) {
				goodsReDomainMap = new HashMap<String, RsResourceGoodsReDomain>();
				skuDomainMap = this.getRsSkuDomainAndGoods(ocPackageDomain.getContractGoodsList(), goodsReDomainMap, userSession);
			}
			TypeBean typeBean = ocContractDomain.getTypeBean();
			for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
				rsSkuReDomain = null;
				if ("24".equals(ocContractGoodsDomain.getGoodsType())) {
					this.checkMS(ocContractGoodsDomain, pmCheckBean);
					if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsProperty4()) && StringUtils.isNumeric(ocContractGoodsDomain.getGoodsProperty4())) {
						if (0 == paytime || paytime > Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4())) {
							paytime = Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4());
						}
					}
				} else {
					ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
				}

				if (StringUtils.isNotBlank(skillPromotionCode)) {// 如果是秒杀商品
					String msg = this.checkAvailableActivityReq(ocContractGoodsDomain, skillPromotionCode, skillMoney, pmCheckBean);
					if (!"success".equals(msg)) {
						logger.error(CODE + ".checkAvailableActivityReq ", msg);
						throw new Exception("活动信息变更，请重新下单～");
					}
				}
				if (null != ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0) {
					logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
					throw new Exception("商品小于零");
				}
				if (null != ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")) {
					logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
					throw new Exception("数量不能为小数");
				}
				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {

					rsSkuReDomain = skuDomainMap.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getTenantCode());
					if (null == rsSkuReDomain) {
						skumap.put("skuCode", ocContractGoodsDomain.getSkuCode());
						skumap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
						rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
						if (null == rsSkuReDomain) {
							logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
							throw new Exception("商品不存在");
						}
					}
				} else {
					// 初始化赠品价格
					ocContractGoodsDomain.setContractGoodsGtype("1");
					ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
					ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
					rsSkuReDomain = skuDomainMap.get(ocContractGoodsDomain.getSkuNo() + "-" + ocContractDomain.getChannelCode() + "-" + ocContractGoodsDomain.getTenantCode());
					if (null == rsSkuReDomain) {
						HashMap<String, Object> skuMap = new HashMap<String, Object>();
						skuMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
						skuMap.put("skuNo", ocContractGoodsDomain.getSkuNo());
						skuMap.put("channelCode", ocContractDomain.getChannelCode());
						SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuMap);
						if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
							rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
						}
					}
					if (null == rsSkuReDomain) {
						logger.error(CODE + ".makePackageDomain.test", ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getMemberCode() + "=" + ocContractGoodsDomain.getMemberCcode()
								+ "=" + ocContractGoodsDomain.getChannelCode());
						throw new Exception("赠品不存在!");
					}
					BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
					contractCopier.copyRsSkuReDomainToOcContractGoodsDomain(ocContractGoodsDomain, rsSkuReDomain);
					ocContractGoodsDomain.setGoodsCamount(goodsCamount);
					ocContractGoodsDomain.setContractGoodsGtype("1");
					ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
					ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
				}

				if (null != rsSkuReDomain) {
					if (1 != rsSkuReDomain.getDataOpbillstate().intValue()) {
						logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
						throw new Exception("商品已下架！");
					}

					BigDecimal goodsSunum = null;
					BigDecimal goodsCamount = null;
					if ("08".equals(ocContractDomain.getContractType())) {// 赠品限兑
						ocContractDomain.setGiftChange(rsSkuReDomain.getGiftChange());
						ocContractDomain.setGiftUserCamt(rsSkuReDomain.getGiftUserCamt());
						ocContractDomain.setGiftUserCnum(rsSkuReDomain.getGiftUserCnum());
					}
					if (StringUtils.isNotBlank(skillPromotionCode)) {// 秒杀
						rsSkuReDomain.setPricesetMakeprice(rsSkuReDomain.getPricesetNprice());
						rsSkuReDomain.setPricesetNprice(skillMoney);
						ocContractGoodsDomain.setGinfoCode(skillPromotionCode);
					}
					if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
						// 库存
						if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0
								|| rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
							logger.error(CODE + ".makePackageDomain.rsSkuReDomain GoodsSupplynum is null",
									rsSkuReDomain.getGoodsSupplynum() + "=:=" + ocContractGoodsDomain.getGoodsCamount());
							throw new Exception("商品库存不足！");
						}
						if (ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice()) != 0) {//售价
							logger.error(CODE + ".makePackageDomain.getPricesetNprice",
									ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetNprice() + "="
											+ rsSkuReDomain.getPricesetNprice());
							throw new Exception("商品价格信息发生变化");
						}

					}
					if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
						ocContractGoodsDomain.setContractGoodsGtype("0");
					}
					if (StringUtils.isBlank(ocContractDomain.getChannelCode())) {
						ocContractDomain.setChannelCode("");
					}
					if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
						rsSkuReDomain.setChannelCode("");
					}

					if ((0 != BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice()) || !"1".equals(ocContractGoodsDomain.getContractGoodsGtype()))
							&& !checkChannelCode(typeBean) && !ocContractDomain.getChannelCode().equals(rsSkuReDomain.getChannelCode())) {
						logger.error(CODE + ".makePackageDomain.ocContractDomain", "channelCode is null" + ocContractDomain.getChannelCode() + "||" + rsSkuReDomain.getChannelCode());
					}

					contractCopier.copyRsSkuReDomainToOcContractGoodsDomain(ocContractGoodsDomain, rsSkuReDomain);
					ocContractGoodsDomain.setGoodsSpec5(rsSkuReDomain.getExternalBarcode());

					// 起售量
					BigDecimal goodsMinnum = rsSkuReDomain.getGoodsMinnum();
					if (null == goodsMinnum) {
						goodsMinnum = new BigDecimal(1);
					}
					BigDecimal goodsCamoutNum = ocContractGoodsDomain.getGoodsCamount();
					if ((goodsCamoutNum.compareTo(goodsMinnum) < 0)) {
						logger.error(CODE + ".makePackageDomain.rsSkuReDomain.minNum", "goodsMinNum > goodsCamoutNum");
						throw new Exception("起订量不足！");
					}

					// 配送范围
					if (!this.checkGoodsAddressRangeNew(rsSkuReDomain.getFreightTemCode(), ocContractDomain.getAreaCode(), null, ocContractDomain.getAreaCode(), null, rsSkuReDomain.getTenantCode(),
							freightMap)) {
						logger.error(CODE + ".makePackageDomain =====校验配送范围=====", "getFreightTemCode:" + rsSkuReDomain.getFreightTemCode() + ",getAreaCode:" + ocContractDomain.getAreaCode());
						throw new Exception("商品:" + rsSkuReDomain.getGoodsName() + "不在配送范围内");
					}

					// 限购量
					logger.debug(CODE + "获取限购量：", rsSkuReDomain.getCountsLimit());
					ocContractGoodsDomain.setCountsLimit(rsSkuReDomain.getCountsLimit());
					// 市场价
					if (null == rsSkuReDomain.getPricesetRefrice()) {
						rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
					}
					if (null == ocContractGoodsDomain.getPricesetRefrice()) {
						ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
					}
					if (ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice()) != 0) {
						logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice() + "=" + rsSkuReDomain.getPricesetRefrice());
						throw new Exception("商品信息异常");
					}
					if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
						ocContractGoodsDomain.setPricesetOldNprice(rsSkuReDomain.getPricesetNprice());
						ocContractGoodsDomain.setPricesetOldRefrice(rsSkuReDomain.getPricesetRefrice());
					} else {
						ocContractGoodsDomain.setPricesetOldNprice(BigDecimal.ZERO);
						ocContractGoodsDomain.setPricesetOldRefrice(BigDecimal.ZERO);
					}
					ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());

				}

				ocContractGoodsDomain.setContractGoodsCode(this.createUUIDString());
				ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
				// 预计发货量
				ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
				ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
				// 实际发货量
				ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
				ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
				// 活动编码 用户保存活动ID
				if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
					ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
				}
				ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());

				RsResourceGoodsReDomain rsResourceGoodsReDomain = goodsReDomainMap.get(rsSkuReDomain.getGoodsCode() + "-" + rsSkuReDomain.getTenantCode());
				if (null == rsResourceGoodsReDomain) {
					logger.error(CODE + ".rsSkuReDomain.getRsResourceGoodsReDomain is null");
					if (null == rsResourceGoodsReDomain) {
						logger.error(CODE + ".rsSkuReDomain.getRsResourceGoodsReDomain ES null");
						HashMap<String, Object> param = new HashMap<String, Object>();
						param.put("tenantCode", rsSkuReDomain.getTenantCode());
						param.put("goodsCode", rsSkuReDomain.getGoodsCode());
						rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(param);
					}
					if (null == rsResourceGoodsReDomain) {
						throw new ApiException("商品信息异常");
					}
					rsSkuReDomain.setRsResourceGoodsReDomain(rsResourceGoodsReDomain);
				}
				// 商品属性
				ocContractGoodsDomain.setGoodsProperty4(rsResourceGoodsReDomain.getGoodsProperty4());
				ocContractGoodsDomain.setGoodsProperty3(rsResourceGoodsReDomain.getGoodsProperty3());
				ocContractGoodsDomain.setGoodsProperty2(rsResourceGoodsReDomain.getGoodsProperty2());
				ocContractGoodsDomain.setGoodsProperty1(rsResourceGoodsReDomain.getGoodsProperty1());
				ocContractGoodsDomain.setGoodsProperty(rsResourceGoodsReDomain.getGoodsProperty());
				ocContractGoodsDomain.setGoodsPro(rsResourceGoodsReDomain.getGoodsPro());

				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
					this.makeGoods(ocContractGoodsDomain, ocContractDomain);
				}
				if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 非赠品
					if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
						ocPackageDomain.setMemberMcode(ocContractGoodsDomain.getMemberMcode());
						ocPackageDomain.setMemberMname(ocContractGoodsDomain.getMemberMname());
					} else {
						ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
						ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
					}
					if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
						ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
						ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());

						ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
						ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
					} else {
						ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
						ocPackageDomain.setMemberCname(ocContractDomain.getMemberCname());
					}
					if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
						ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
						ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());

						ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
						ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
					} else {
						ocPackageDomain.setMemberCode(ocContractDomain.getMemberCode());
						ocPackageDomain.setMemberName(ocContractDomain.getMemberName());
					}
					ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
					ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
					if (StringUtils.isEmpty(ocContractDomain.getMemberBname())) {
						ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
					}

					if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
						ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
					}
					if (StringUtils.isNotBlank(skillPromotionCode)) {
						ocContractDomain.setContractType("26");
					}
				}

			}

			if (ListUtil.isNotEmpty(contractGoodsList)) {
				ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
			}

			// 商品
			allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
		}

		return ocPackageDomain;
	}
}
