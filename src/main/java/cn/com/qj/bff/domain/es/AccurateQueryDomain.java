/*
 * One exact-match search condition: a field name with a single value or a list of values; nothing
 * here decides which one wins when both are set.
 */
package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索引擎精确查询条件
 */
@Getter
@Setter
public class AccurateQueryDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String accurateField;
    private String accurateFieldValue;
    private List<String> accurateFieldValues;
}
