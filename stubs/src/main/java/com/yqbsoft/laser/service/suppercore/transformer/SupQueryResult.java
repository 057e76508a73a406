package com.yqbsoft.laser.service.suppercore.transformer;

import com.yqbsoft.laser.service.esb.core.transformer.PageTools;

import java.util.List;

/**
 * Stand-in for the laser framework's page result (the maker's library, not served): the rows and their total.
 */
public class SupQueryResult<T> {
    private List<T> list;
    private long total;
    private PageTools pageTools;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /** the rows are the list under another name (ShoppingComCon reads after setList, writes back) */
    public List<T> getRows() {
        return list;
    }

    public void setRows(List<T> rows) {
        this.list = rows;
    }

    public PageTools getPageTools() {
        return pageTools;
    }

    public void setPageTools(PageTools pageTools) {
        this.pageTools = pageTools;
    }
}
