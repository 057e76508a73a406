package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmBpmBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmInfoBpmBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private UpmUpointsService upmUpointsService;

    @Autowired
    private UrUserrightsService urUserrightsService;

    @Autowired
    private StSaleminnumService stSaleminnumService;

    @Autowired
    private StSalequotaService stSalequotaService;

    @Autowired
    private UmQualityQtypeSkuService umQualityQtypeSkuService;

    private static String CODE = "oc.OcService";

    // 校验积分、支付 、获取企业代码 ,要校验的结算方式
    private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean,
                              OcContractDomain contractDomain) throws Exception {

        long startTime = System.currentTimeMillis();

        if (ListUtil.isEmpty(ocContractDomainList)) {
            return;
        }

        Map<String, BigDecimal> smap = new HashMap<>();

        List<OcContractSettlDomain> pmContractSettlList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        int i = 0;
        boolean flag = false;
        BigDecimal surplus = BigDecimal.ZERO;
        BigDecimal contractInMoney = BigDecimal.ZERO;// 商品支持的积分
        PmBpmBean pmBpmBean = new PmBpmBean();
        List<PmBpmBean> pmBpmBeans = new ArrayList<>();
        List<PmContractGoodsDomain> allpmGoodsList = new ArrayList<>();
        HashMap<String, OcContractSettlDomain> ocContractSettlDomainmap = new HashMap<String, OcContractSettlDomain>();
        Map<String, Integer> bpmsetNum = makeBpmNum(ocContractDomainList); // 促销id出现次数计算
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            allpmGoodsList = new ArrayList<>();
            contractInMoney = contractInMoney.add(ocContractDomain.getContractInmoney());

            // 结算方式、优惠券、积分
            getListToMap(ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);

            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {

                    if (ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        // 处理早鸟
                        if (StringUtils.isNotBlank(ocContractSettlDomain.getContractSettlOpemo())
                                && ocContractSettlDomain.getContractSettlOpemo().equals("0009")) {
                            flag = true;
                        }
                        pmContractSettlList.add(ocContractSettlDomain);
                        continue;
                    } else if (ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        pmContractSettlList.add(ocContractSettlDomain);
                        continue;
                    } else if (ContractSettlType.BPM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        if (null == ocContractSettlDomainmap.get(ocContractSettlDomain.getContractSettlOpno())) {
                            ocContractSettlDomain.setContractPmode("8");
                            ocContractSettlDomainmap.put(ocContractSettlDomain.getContractSettlOpno(),
                                    ocContractSettlDomain);
                        }
                        pmContractSettlList.add(ocContractSettlDomain);

                        if (null != bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno())
                                && bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno()) > 1) {
                            ocContractDomain.setContractProperty("2");
                        }
                        continue;
                    } else if (ContractSettlType.BCOP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        if (null == ocContractSettlDomainmap.get(ocContractSettlDomain.getContractSettlOpno())) {
                            ocContractSettlDomain.setContractPmode("8");
                            ocContractSettlDomainmap.put(ocContractSettlDomain.getContractSettlOpno(),
                                    ocContractSettlDomain);
                        }
                        pmContractSettlList.add(ocContractSettlDomain);

                        if (null != bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno())
                                && bpmsetNum.get(ocContractSettlDomain.getContractSettlOpno()) > 1) {
                            ocContractDomain.setContractProperty("2");
                        }
                    }

                }
            }

            logger.debug(CODE + ".createOrder8.9.1", System.currentTimeMillis() - startTime);

            String no = String.valueOf(i++);
            // 调用促销需要参数
            makeGoodsAll(ocContractDomain.getPackageList(), allGoodsList, no, allpmGoodsList);

            logger.debug(CODE + ".createOrder8.9.2", System.currentTimeMillis() - startTime);

            if (null == pmCheckBean.getLogisMoney()) {
                pmCheckBean.setLogisMoney(BigDecimal.ZERO);
            }

            if (null == ocContractDomain.getGoodsPmoney()) {
                ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
            }

            pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
            if (flag) {
                if (null != ocContractDomain.getGoodsLogmoney()
                        && ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO) > 0) {

                    ocContractDomain.setFreeFlag(true);
                }
            }

            pmBpmBean = new PmBpmBean();
            pmBpmBean.setContractBillcode(no);
            pmBpmBean.setOcContractSettlDomainList(ocContractDomain.getOcContractSettlList());
            pmBpmBean.setPmContractGoodsDomainList(allpmGoodsList);
            pmBpmBeans.add(pmBpmBean);

        }

        if (null != smap && (null != smap.get(ContractSettlType.PM.getCode())
                || null != smap.get(ContractSettlType.COP.getCode())
                || null != smap.get(ContractSettlType.BPM.getCode())
                || null != smap.get(ContractSettlType.BCOP.getCode()))) {
            // 计算促销赠品、分仓、是否有库存、处理赠品id、促销价、平摊优惠券orgcode+sku --计算的赠品放到packge里
            PmInfoBpmBean pmInfoBean = checkPm(pmBpmBeans, pmCheckBean);
            logger.debug(CODE + ".createOrder8.9.3", System.currentTimeMillis() - startTime);
            if (null == pmInfoBean || !"true".equals(pmInfoBean.getFlag())) {
                logger.error("---checkPm---", JsonUtil.buildNormalBinder().toJson(pmBpmBeans));
                logger.error("---checkPm1---", JsonUtil.buildNormalBinder().toJson(pmCheckBean));
                throw new Exception(null == pmInfoBean ? null : pmInfoBean.getMsg());
            }
            // 商品促销价处理 及计算
            setPmoney(allGoodsList, pmInfoBean);
            logger.debug(CODE + ".createOrder8.9.4", System.currentTimeMillis() - startTime);
        }

        BigDecimal goodsPmoney = BigDecimal.ZERO;// 权益积分+积分抵扣 *********需要分摊到商品上************求和计算

        /**
         * 计算使用的权益积分
         */
        if (null != smap && null != smap.get(ContractSettlType.UR.getCode())) {
            // 权益积分抵现合计
            BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
            if (null != urMoney) {
                goodsPmoney = goodsPmoney.add(urMoney);// 单价计算时分摊进去
                UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
                urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
                urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
                urOrderUserDomain.setDiscountPrice(urMoney);
                List<RsSkuDomain> rsSkuList = new ArrayList<>();
                RsSkuDomain rsSkuDomain = null;
                for (int j = 0; j < allGoodsList.size(); j++) {
                    OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
                    if (!StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            || !"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 非赠品

                        rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
                        rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetRefrice());
                        rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());
                        rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                        rsSkuList.add(rsSkuDomain);
                    }
                }
                HtmlJsonReBean htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
                logger.debug(CODE + ".createOrder8.9.5", System.currentTimeMillis() - startTime);
                if (null != htmlJsonReBean && null != htmlJsonReBean.getSysRecode()) {
                    String sysRecode = htmlJsonReBean.getSysRecode();
                    if (null != sysRecode && "error".equals(sysRecode)) {
                        throw new Exception("权益计算不一致;");
                    }
                }
            } else {
                logger.error(CODE + ".urMoneyStr" + urMoney);
            }
        }

        // 验证、积分抵现金额 ***********需要分摊到商品上************不能重复传
        // 计算扣减的积分
        if (null != smap && null != smap.get(ContractSettlType.INT.getCode())) {
            // 积分抵现合计
            BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
            if (null == intmoney || intmoney.compareTo(BigDecimal.ZERO) <= 0) {
                throw new Exception("积分数据异常;");
            }
            BigDecimal goodsintmoney = BigDecimal.ZERO;
            BigDecimal goodspricesetNprice = BigDecimal.ZERO;

            TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
            logger.debug(CODE + ".createOrder8.9.6", System.currentTimeMillis() - startTime);
            if (checkOcintPay(typeBean)) {// 计算积分抵销商品金额，是否抵销商品价格
                logger.debug(CODE + ".createOrder8.9.7", System.currentTimeMillis() - startTime);
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 赠品
                        continue;
                    }

                    if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                    }
                    goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getPricesetRefrice()
                            .multiply(ocContractGoodsDomain.getGoodsCamount()));
                }

                if (goodsintmoney.compareTo(BigDecimal.ZERO) > 0 && goodsintmoney.compareTo(intmoney) != 0) {
                    logger.error(CODE + ".积分数据异常", (Object) intmoney);
                    throw new Exception("积分数据异常1;");
                }

            } else {// （是否抵销运费，是否抵销运费！）

                if (null == contractDomain.getGoodsLogmoney()) {
                    contractDomain.setGoodsLogmoney(BigDecimal.ZERO);
                }
                contractInMoney = contractInMoney.add(contractDomain.getGoodsLogmoney());

                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                            && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {// 赠品
                        continue;
                    }

                    if (null == ocContractGoodsDomain.getContractGoodsPrice()) {
                        ocContractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                    }
                    goodsintmoney = goodsintmoney
                            .add(ocContractGoodsDomain.getContractGoodsPrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                }
            }
            logger.debug(CODE + ".createOrder8.9.8", System.currentTimeMillis() - startTime);
            if (!checkIntFreight(typeBean)) {
                contractInMoney.add(pmCheckBean.getLogisMoney());
            }
            logger.debug(CODE + ".createOrder8.9.9", System.currentTimeMillis() - startTime);

            HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, contractDomain.getTenantCode(),
                    contractDomain.getMemberBcode(), "0", null);
            logger.debug(CODE + ".createOrder8.9.10", System.currentTimeMillis() - startTime);
            if (null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
                if (!htmlJsonReBean.isSuccess()) {
                    throw new Exception("积分校验失败");
                }
                Map<String, Object> upmMap = JsonUtil.buildNormalBinder()
                        .getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
                if (MapUtil.isEmpty(upmMap) || null == upmMap.get("disamount")) {
                    throw new Exception("积分校验失败");
                }
                // 可抵用的最大积分值
                BigDecimal disamount = new BigDecimal(upmMap.get("disamount").toString());
                if (null != intmoney) {
                    if (disamount.compareTo(intmoney) != 0) {
                        throw new Exception("积分不一致[" + disamount + "][" + intmoney + "];");
                    }
                    logger.debug(CODE + ".htmlJsonReBeanStr", "contractInMoney" + goodsPmoney
                            + "goodsPmoney" + goodsPmoney + "goodsintmoney" + goodsintmoney + "intmoney" + intmoney);
                    BigDecimal subtract = goodsintmoney.subtract(goodsPmoney);
                    if (subtract.compareTo(intmoney) < 0) {// 顶部金额 不能全部买单情况下，积分直接扣除，不摊到商品上；
                        // 没用完的积分转换
                        surplus = disamount.subtract(goodsintmoney);
                        disamount = goodsintmoney;
                    }

                    if (checkGVd(typeBean)) {// 虚拟。企业账户校验
                        VdFaccountInfo vd = getVd(contractDomain.getMemberGcode(), contractDomain.getTenantCode());
                        if (null == vd) {
                            throw new Exception("企业账户信息有误！");
                        }

                        BigDecimal faccountAmount = vd.getFaccountAmount();
                        if (null == faccountAmount || faccountAmount.compareTo(disamount) < 0) {
                            throw new Exception("所在企业账户余额不足，请联系企业管理员！");
                        }
                    }
                    goodsPmoney = goodsPmoney.add(disamount);
                }
            }
        }

        logger.debug(CODE + ".createOrder8.9.10", System.currentTimeMillis() - startTime);
        // 摊入金额中 当前操作的金额
        calculate(allGoodsList, goodsPmoney, null);
        logger.debug(CODE + ".createOrder8.9.11", System.currentTimeMillis() - startTime);
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            for (OcPackageDomain ocPackageDomain1 : ocContractDomain.getPackageList()) {
                makePack(ocContractDomain, ocPackageDomain1, false);
            }
            ocContractDomain.setSurplus(surplus);
            calculateContract(ocContractDomain);
        }

        logger.debug(CODE + ".createOrder8.9.12", System.currentTimeMillis() - startTime);

    }

    // 促销id出现次数计算
    private Map<String, Integer> makeBpmNum(List<OcContractDomain> ocContractDomainList) {
        Map<String, Integer> map = new HashMap<>();
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
                    if (ContractSettlType.BPM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())
                            || ContractSettlType.BCOP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        map.merge(ocContractSettlDomain.getContractSettlOpno(), 1, Integer::sum);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 校验起订量、商品限额及企业质控
     */
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession) {
        String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
        if (ListUtil.isEmpty(ocContractDomainList) || null == userSession) {
            return null;
        }

        String tenantCode = userSession.getTenantCode();

        TypeBean typeBean = getOcSetting(ocContractDomainList.get(0).getContractType(), tenantCode);

        if (checkSaleminnum(typeBean)) {

            HtmlJsonReBean stSaleminnumBean = stSaleminnumService.makeSaleminnum(json, userSession);
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess()
                    || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.起订量不足");
                return "起订量不足!";
            }

            stSaleminnumBean = stSalequotaService.makeSalequota(json, userSession);
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess()
                    || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.商品限额不足！", JsonUtil.buildNormalBinder().toJson(stSaleminnumBean));
                return "商品限额不足！";
            }
        }

        //企业质控
        if (checkGoodsQuality(typeBean)) {
            String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);
            if (StringUtils.isNotBlank(msg)) {
                return msg;
            }
        }

        return null;
    }

    /**
     * 调用促销服务计算商品价格
     */
    public OcInfoBean checkPricePm(List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String,Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPricePm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcInfoBean) htmlIBaseService.senReObject(pmap,OcInfoBean.class);
    }

}
