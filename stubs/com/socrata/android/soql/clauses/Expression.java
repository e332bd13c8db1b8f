package com.socrata.android.soql.clauses;

/** Stand-in for the Socrata SODA Android client: a piece of SoQL, made by the static builders and given by toString(). */
public class Expression {
    private final String soql;

    private Expression(String soql) {
        this.soql = soql;
    }

    @Override
    public String toString() {
        return soql;
    }

    public static Expression column(String name) {
        return new Expression(name);
    }

    public static Expression quoted(String text) {
        return new Expression("'" + text.replace("'", "''") + "'");
    }

    /** column > value, the value written as given (a number). */
    public static Expression gt(String column, String value) {
        return new Expression(column + " > " + value);
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression(left + " = " + right);
    }

    public static Expression isNotNull(Expression value) {
        return new Expression(value + " IS NOT NULL");
    }

    public static Expression and(Expression... terms) {
        StringBuilder soql = new StringBuilder();
        for (Expression term : terms)
            soql.append(soql.length() == 0 ? "(" : " AND (").append(term).append(')');
        return new Expression(soql.toString());
    }

    /** The column's greatest value; the rows name it max_COLUMN (FccSyncRecord reads max_id). */
    public static Expression max(Expression column) {
        return new Expression("max(" + column + ")");
    }

    public static Expression order(String column, OrderDirection direction) {
        return new Expression(column + " " + direction.name());
    }
}
