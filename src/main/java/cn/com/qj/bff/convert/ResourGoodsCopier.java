/*
 * Declares a MapStruct update method that copies a resource-goods domain object onto an existing
 * RsResourceGoodsReDto and skips null source properties.
 */
package cn.com.qj.bff.convert;

import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.dto.RsResourceGoodsReDto;

import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValuePropertyMappingStrategy;
import org.mapstruct.factory.Mappers;

//定义抽象方法，MapStruct会根据名称自动生成具体实现类
@Mapper(componentModel = "spring", nullValuePropertyMappingStrategy = NullValuePropertyMappingStrategy.IGNORE)
public interface ResourGoodsCopier {

    /**
     * Mappers.getMapper looks up the class named ResourGoodsCopierImpl in this package.
     */
    ResourGoodsCopier INSTANCE = (ResourGoodsCopier) Mappers.getMapper( ResourGoodsCopier.class );

    void copyrsResourceGoodsReDomainToRsResourceGoodsReDto(@MappingTarget RsResourceGoodsReDto rsResourceGoodsReDto,RsResourceGoodsReDomain rsResourceGoodsReDomain);
}
