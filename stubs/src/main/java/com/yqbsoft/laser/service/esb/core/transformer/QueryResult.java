package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * Stand-in for the laser framework's page result of the esb side (the maker's library, not served).
 */
public class QueryResult<T> extends SupQueryResult<T> {
    /** the record count of its paging figures, when they are set (callers set only those) */
    @Override
    public long getTotal() {
        return null == getPageTools() ? super.getTotal() : getPageTools().getRecordCount();
    }
}
