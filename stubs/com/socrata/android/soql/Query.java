/*
 * Gathers selects, an AND-joined where, orders, offset and limit; build() URL-encodes each one
 * that is set into the path's parameters and cuts the final '&', or the '?' when none is set.
 */
package com.socrata.android.soql;

import com.socrata.android.soql.clauses.Expression;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Socrata SODA Android client: a SoQL query on one data set, whose rows map to the
 * given class. {@link #build()} gives the request path with its $select, $where, $order, $offset and
 * $limit parameters.
 */
public class Query {
    private final String dataSet;
    private final Class<?> type;
    private final List<String> selects = new ArrayList<String>();
    private final List<String> orders = new ArrayList<String>();
    private String where;
    private Integer offset;
    private Integer limit;

    public Query(String dataSet, Class<?> type) {
        this.dataSet = dataSet;
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }

    public void addWhere(Expression condition) {
        where = where == null ? condition.toString() : where + " AND " + condition;
    }

    public void addSelect(Expression... columns) {
        for (Expression column : columns)
            selects.add(column.toString());
    }

    public void addOrder(Expression order) {
        orders.add(order.toString());
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String build() throws Exception {
        StringBuilder path = new StringBuilder("/resource/").append(dataSet).append(".json?");
        append(path, "$select", selects.isEmpty() ? null : String.join(", ", selects));
        append(path, "$where", where);
        append(path, "$order", orders.isEmpty() ? null : String.join(", ", orders));
        append(path, "$offset", offset);
        append(path, "$limit", limit);
        return path.substring(0, path.length() - 1);
    }

    private static void append(StringBuilder path, String name, Object value) throws Exception {
        if (value != null)
            path.append(name).append('=').append(URLEncoder.encode(value.toString(), "UTF-8")).append('&');
    }
}
