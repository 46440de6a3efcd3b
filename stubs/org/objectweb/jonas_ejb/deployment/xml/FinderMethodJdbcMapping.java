/*
 * Stand-in for the JOnAS deployment-plan model: the finder-method-jdbc-mapping element, which gives
 * the WHERE clause of one finder method of an entity bean.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class FinderMethodJdbcMapping extends AbsElement {

    private String methodName;
    private String jdbcWhereClause;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getJdbcWhereClause() {
        return jdbcWhereClause;
    }

    public void setJdbcWhereClause(String jdbcWhereClause) {
        this.jdbcWhereClause = jdbcWhereClause;
    }

    public String toXML() {
        return element("finder-method-jdbc-mapping", element("jonas-method", text("method-name", methodName))
            + text("jdbc-where-clause", jdbcWhereClause));
    }
}
