/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-entity element of one entity bean, with
 * its jdbc-mapping (jndi name, table, automatic primary key, cmp-field and finder method mappings).
 */
package org.objectweb.jonas_ejb.deployment.xml;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.jonas_lib.deployment.xml.AbsJonasEnvironmentElement;

public class JonasEntity extends AbsJonasEnvironmentElement {

    private String ejbName;
    private String isModifiedMethodName;
    private String passivationTimeout;
    private String inactivityTimeout;
    private String shared;
    private String prefetch;
    private String cleanup;
    private String lockPolicy;
    private String jdbcJndiName;
    private String jdbcTableName;
    private String jdbcAutomaticPk;
    private String jdbcAutomaticPkFieldName;
    private List cmpFieldJdbcMappingList = new LinkedList();
    private List finderMethodJdbcMappingList = new LinkedList();

    public void setEjbName(String ejbName) {
        this.ejbName = ejbName;
    }

    public String getIsModifiedMethodName() {
        return isModifiedMethodName;
    }

    public void setIsModifiedMethodName(String isModifiedMethodName) {
        this.isModifiedMethodName = isModifiedMethodName;
    }

    public String getPassivationTimeout() {
        return passivationTimeout;
    }

    public void setPassivationTimeout(String passivationTimeout) {
        this.passivationTimeout = passivationTimeout;
    }

    public String getInactivityTimeout() {
        return inactivityTimeout;
    }

    public void setInactivityTimeout(String inactivityTimeout) {
        this.inactivityTimeout = inactivityTimeout;
    }

    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public String getPrefetch() {
        return prefetch;
    }

    public void setPrefetch(String prefetch) {
        this.prefetch = prefetch;
    }

    public String getCleanup() {
        return cleanup;
    }

    public void setCleanup(String cleanup) {
        this.cleanup = cleanup;
    }

    public String getLockPolicy() {
        return lockPolicy;
    }

    public void setLockPolicy(String lockPolicy) {
        this.lockPolicy = lockPolicy;
    }

    public String getJdbcJndiName() {
        return jdbcJndiName;
    }

    public void setJdbcJndiName(String jdbcJndiName) {
        this.jdbcJndiName = jdbcJndiName;
    }

    public String getJdbcTableName() {
        return jdbcTableName;
    }

    public void setJdbcTableName(String jdbcTableName) {
        this.jdbcTableName = jdbcTableName;
    }

    public String getJdbcAutomaticPk() {
        return jdbcAutomaticPk;
    }

    public void setJdbcAutomaticPk(String jdbcAutomaticPk) {
        this.jdbcAutomaticPk = jdbcAutomaticPk;
    }

    public String getJdbcAutomaticPkFieldName() {
        return jdbcAutomaticPkFieldName;
    }

    public void setJdbcAutomaticPkFieldName(String jdbcAutomaticPkFieldName) {
        this.jdbcAutomaticPkFieldName = jdbcAutomaticPkFieldName;
    }

    public List getCmpFieldJdbcMappingList() {
        return cmpFieldJdbcMappingList;
    }

    public void addCmpFieldJdbcMapping(CmpFieldJdbcMapping cmpFieldJdbcMapping) {
        cmpFieldJdbcMappingList.add(cmpFieldJdbcMapping);
    }

    public List getFinderMethodJdbcMappingList() {
        return finderMethodJdbcMappingList;
    }

    public void addFinderMethodJdbcMapping(FinderMethodJdbcMapping finderMethodJdbcMapping) {
        finderMethodJdbcMappingList.add(finderMethodJdbcMapping);
    }

    public String toXML() {
        String jdbcMapping = text("jndi-name", jdbcJndiName) + text("jdbc-table-name", jdbcTableName)
            + text("automatic-pk", jdbcAutomaticPk) + text("automatic-pk-field-name", jdbcAutomaticPkFieldName)
            + toXML(cmpFieldJdbcMappingList) + toXML(finderMethodJdbcMappingList);
        return element("jonas-entity", text("ejb-name", ejbName) + environmentXML()
            + text("is-modified-method-name", isModifiedMethodName) + text("passivation-timeout", passivationTimeout)
            + text("inactivity-timeout", inactivityTimeout) + text("shared", shared) + text("prefetch", prefetch)
            + text("cleanup", cleanup) + text("lock-policy", lockPolicy) + element("jdbc-mapping", jdbcMapping));
    }
}
