/*
 * Stand-in for the JOnAS deployment-plan model: the cmp-field-jdbc-mapping element, which maps one
 * cmp-field of an entity bean to its column.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class CmpFieldJdbcMapping extends AbsElement {

    private String fieldName;
    private String jdbcFieldName;
    private String sqlType;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getJdbcFieldName() {
        return jdbcFieldName;
    }

    public void setJdbcFieldName(String jdbcFieldName) {
        this.jdbcFieldName = jdbcFieldName;
    }

    public String getSqlType() {
        return sqlType;
    }

    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String toXML() {
        return element("cmp-field-jdbc-mapping", text("field-name", fieldName)
            + text("jdbc-field-name", jdbcFieldName) + text("sql-type", sqlType));
    }
}
