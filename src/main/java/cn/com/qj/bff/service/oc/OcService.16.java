package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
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

    private static String CODE = "oc.OcService";

    /*
     * 
     * 根据订单信息创建合同
     * 
     */

    /*
     * 订单创建合同（传入合同参数对象，收货人信息在合同对象中）
     * 
     */
    public HtmlJsonReBean createOcOrderRule(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
                                            String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty,
                                            String memberBcode) {
        if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
            this.logger.error(CODE + ".createOcOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // 批量合同校验数据集合
        List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
        // 订单关联shoppingGoods商品ID集合
        List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
        String tenantCode = userSession.getTenantCode();

        PmCheckBean pmCheckBean = null;
        for (OrderDomain orderDomain : orderDomainList) {

            // 运营商合同创建参数处理
            OcContractDomain contractDomain = null;
            try {
                contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                if (null == contractDomain) {
                    this.logger.error(CODE + ".createOcOrder.contractDomain");
                    return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                }

                // 合同属性
                if (StringUtils.isNotBlank(contractProperty)) {
                    contractDomain.setContractProperty(contractProperty);
                }
                if (StringUtils.isBlank(contractDomain.getContractProperty())) {
                    contractDomain.setContractProperty("0");
                }
                // pmModel checkout
                pmCheckBean = this.getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode,
                        contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(),
                        contractDomain.getContractPmode());

                // 物流费用合同统计
                pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());

                // 运营商合同货品参数打包
                contractDomain.setPackageList(this.makePackageDomainList(orderDomain.getPackageList(), contractDomain,
                        shoppingGoodsIdList, orderDomain.getGiftSkuIdList(), oauthEnvCode, pmCheckBean));
            }
            catch (Exception e) {
                this.logger.error(CODE + ".createOcOrder.ex", e);
                return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
            }

            // 客户订单创建前，校验（大订单环境正常）
            String msg = this.checkOrder(contractDomain);
            if (StringUtils.isNotBlank(msg)) {
                return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
            }

            HtmlJsonReBean htmlJsonReBean = this.calculateContract(contractDomain);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                // 未传入地区名称时使用memberMname
                if (StringUtils.isBlank(contractDomain.getAreaName())) {
                    contractDomain.setAreaName(contractDomain.getMemberMname());
                }

                ocContractDomainList.add(contractDomain);
            }
            else {
                return htmlJsonReBean;
            }
        }

        // 批量合同校验
        try {
            this.checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
        }
        catch (Exception e) {
            this.logger.error(CODE + ".saveContract.checkBtachPm.e", e);
            return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
        }

        // 客户订单创建前，校验（大订单环境正常）
        String msg = this.checkSaleminnumAndSalequota(ocContractDomainList, userSession);
        if (StringUtils.isNotBlank(msg)) {
            return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
        }

        HtmlJsonReBean htmlJsonReBean = null;
        Map<String, String> result = new HashMap<String, String>();
        if (ocContractDomainList.size() > 1) {
            htmlJsonReBean = this.sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
            }
        }
        else {
            htmlJsonReBean = this.sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
            }
        }

        htmlJsonReBean.setDataObj(result);

        return htmlJsonReBean;
    }

    public void makeNvrPrice(OcContractGoodsDomain contractGoodsDomain) throws Exception {
        // 根据合同编号查询合同数据
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", contractGoodsDomain.getTenantCode());
        param.put("contractBillcode", contractGoodsDomain.getContractBillcode());
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
        pmap.putParamToJson("map", param);

        SupQueryResult<OcContractReDomain> ocContractDomainSup = htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
        if (null != ocContractDomainSup && !ListUtil.isEmpty(ocContractDomainSup.getList())) {
            OcContractReDomain ocContractDomain = ocContractDomainSup.getList().get(0);
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && "2".equals(ocContractDomain.getContractPmode())) {
                // 补充费率数据
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
                paramMap.put("bomCode", ocContractDomain.getMemberMname());
                paramMap.put("bomCode1", contractGoodsDomain.getGoodsSpec());
                List<OcNvrReDomain> list = ocNvrService.querynvrPage(paramMap).getList();
                if (ListUtil.isNotEmpty(list)) {
                    OcNvrReDomain domain = list.get(0);
                    BigDecimal calculate = BigDecimal.ONE;
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));// 第一层费率
                    }
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp1())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));// 第二层费率
                    }

                    contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(calculate));
                }

                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    this.makeGoodsRatePrices(contractGoodsDomain, ocContractDomain);
                }
            }
            else if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && !"2".equals(ocContractDomain.getContractPmode()) && "bom".equals(contractGoodsDomain.getAreaCode())) {
                this.makeGoodsPrices(contractGoodsDomain, ocContractDomain);
            }
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode())
                    && "00".equals(ocContractDomain.getContractType())) {
                // 处理国内合同价格
                this.domesticPrice(contractGoodsDomain, ocContractDomain);
            }
        }
        else {
            throw new Exception("订单信息有误！");
        }
    }

    @Autowired //商品SERVICE
    private RsSkuService rsSkuService;
    @Autowired
    private OcNvrService ocNvrService;
    @Autowired
    private OcRefundService ocRefundService;

    /**
     * 修改库存Num数
     * */

    public HtmlJsonReBean makeGoodsNum(OcContractGoodsDomain ocContractGoodsDomain, OcContractGoodsReDomain ocContractGoodsReDomain) {
        if ("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())) {
            logger.error("warehouseCode" + ocContractGoodsDomain.getWarehouseCode());
            return null;
        }
        BigDecimal goodsNum = new BigDecimal("0");
        goodsNum = ocContractGoodsDomain.getGoodsNum();

        if (null != ocContractGoodsReDomain) {
            goodsNum = ocContractGoodsDomain.getGoodsNum().subtract(ocContractGoodsReDomain.getGoodsNum());
        }
        // 查询商品库存
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("skuCode", ocContractGoodsDomain.getSkuCode());
        map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
        RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(map);

        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if (goodsNum.intValue() > 0) {

            RsSkuDomain rsSkuDomain = new RsSkuDomain();
            if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum).intValue() < 0) {
                logger.error("goodsSupplynum-goodsNum" + rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum).intValue());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足");
            }

            rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());

            rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().subtract(goodsNum));

            logger.debug("rsSkuDomain.getGoodsSupplynum()" + rsSkuDomain.getGoodsSupplynum());
            //  修改商品库存数量
            htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
            if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                return htmlJsonReBean;
            }
        }
        else {
            RsSkuDomain rsSkuDomain = new RsSkuDomain();
            rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
            rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().add(goodsNum.abs()));
            if (goodsNum.intValue() == 0) {
                rsSkuDomain.setGoodsSupplynum(rsSkuReDomain.getGoodsSupplynum().add(ocContractGoodsDomain.getGoodsNum()));
            }
            logger.debug("rsSkuDomain.getGoodsSupplynum()--" + rsSkuDomain.getGoodsSupplynum());
            htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
            if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                return htmlJsonReBean;
            }
        }

        logger.debug("over---");
        return null;
    }

    public BigDecimal getPricesetAsprice(RsSkuDomain rsSkuDomain) {
        BigDecimal pricesetAsprice = BigDecimal.ZERO;
        if (null == rsSkuDomain) {
            return pricesetAsprice;
        }
        cn.com.qj.bff.domain.oc.RsSkuReDomain channelSkuBySkuNo  =
                ocRefundService.getChannelSkuBySkuNo(rsSkuDomain.getSkuNo(), rsSkuDomain.getMemberCode(),
                rsSkuDomain.getMemberCcode(), rsSkuDomain.getChannelCode(),rsSkuDomain.getTenantCode());
        if(null != channelSkuBySkuNo){
            pricesetAsprice = channelSkuBySkuNo.getPricesetAsprice();
        }
        return pricesetAsprice;
    }

    public HtmlJsonReBean UpdateSkuNumTo(RsSkuDomain rsSkuDomain) {
        List<RsSkuDomain> list = new ArrayList<RsSkuDomain>();
        List<Integer> idList = new ArrayList<Integer>();
        list.add(rsSkuDomain);
        idList.add(rsSkuDomain.getSkuId());
        if (ListUtil.isNotEmpty(list)) {
            HtmlJsonReBean htmlJsonReBean = rsSkuService.updateSkuList(list);
            if (!"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + "makeGoodsNum", "修改库存失败");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改库存失败");
            }
        }

        return null;

    }

    public static void main(String[] args){
        OcContractDomain ocContractDomain = new OcContractDomain();
        if(ocContractDomain.isFreeFlag()){
            ocContractDomain.setFreeFlag(true);
        }
        System.out.println("111");
    }
}
