/*
 * Declares MapStruct mappings that fill contract and contract-goods objects from order, org-user,
 * SKU and shopping-goods objects, and MapStruct builds the implementation. The void methods update
 * a target passed as @MappingTarget. Null source properties are ignored, so applying
 * copyOrderDomainToOcContractDomain and then copyOrgUserBeanToOcContractDomain to one target keeps
 * the earlier values wherever a later source property is null.
 */
package cn.com.qj.bff.convert;

import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring", nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE)
public interface ContractCopier {
    ContractCopier INSTANCE = Mappers.getMapper(ContractCopier.class);

    void copyOrderDomainToOcContractDomain(@MappingTarget OcContractDomain ocContractDomain,OrderDomain orderDomain);

    void copyOrgUserBeanToOcContractDomain(@MappingTarget OcContractDomain ocContractDomain,OrgUserBean orgUserBean);

    void copyRsSkuReDomainToOcContractGoodsDomain(@MappingTarget OcContractGoodsDomain ocContractGoodsDomain,RsSkuReDomain rsSkuReDomain);

    /**
     * MapStruct maps each list element through copyOrCoGoodsBeanToOcCoGoodsDomain below, the
     * method whose element types match, and by default it returns null for a null list.
     */
    List<OcContractGoodsDomain> copyOrCoGoodsBeanListToOcCoGoodsDomainList(List<OrderContractGoodsBean> beanList);

    OcContractGoodsDomain copyOrCoGoodsBeanToOcCoGoodsDomain(OrderContractGoodsBean orderContractGoodsBean);

    List<OrderContractGoodsBean> copyOrCoGoodsBeanListToOcShGoodsDomainList(List<OcShoppingGoodsDomain> domainList);
}
