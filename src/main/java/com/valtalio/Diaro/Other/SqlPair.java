/*
 * Holds an SQL query with its selection arguments; the array is kept by reference, not copied.
 */
package com.valtalio.Diaro.Other;

public class SqlPair {

    public final String sqlQuery;
    public final String[] selectionArgs;

    public SqlPair(String _sqlQuery, String[] _selectionArgs) {
        this.sqlQuery = _sqlQuery;
        this.selectionArgs = _selectionArgs;
    }
}
