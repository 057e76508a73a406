package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * Stand-in for the laser framework's page result of the esb side (the maker's library, not served).
 */
public class QueryResult<T> extends SupQueryResult<T> {
}
