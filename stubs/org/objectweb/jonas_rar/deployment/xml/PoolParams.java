/*
 * Stand-in for the JOnAS deployment-plan model: the pool-params element of a connection
 * definition, the sizes and times of its connection pool.
 */
package org.objectweb.jonas_rar.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class PoolParams extends AbsElement {

    private String poolInit;
    private String poolMin;
    private String poolMax;
    private String poolMaxAge;
    private String poolMaxAgeMinutes;
    private String poolMaxOpentime;
    private String poolMaxWaiters;
    private String poolMaxWaittime;
    private String poolSamplingPeriod;
    private String pstmtMax;

    public String getPoolInit() {
        return poolInit;
    }

    public void setPoolInit(String poolInit) {
        this.poolInit = poolInit;
    }

    public String getPoolMin() {
        return poolMin;
    }

    public void setPoolMin(String poolMin) {
        this.poolMin = poolMin;
    }

    public String getPoolMax() {
        return poolMax;
    }

    public void setPoolMax(String poolMax) {
        this.poolMax = poolMax;
    }

    public String getPoolMaxAge() {
        return poolMaxAge;
    }

    public void setPoolMaxAge(String poolMaxAge) {
        this.poolMaxAge = poolMaxAge;
    }

    public String getPoolMaxAgeMinutes() {
        return poolMaxAgeMinutes;
    }

    public void setPoolMaxAgeMinutes(String poolMaxAgeMinutes) {
        this.poolMaxAgeMinutes = poolMaxAgeMinutes;
    }

    public String getPoolMaxOpentime() {
        return poolMaxOpentime;
    }

    public void setPoolMaxOpentime(String poolMaxOpentime) {
        this.poolMaxOpentime = poolMaxOpentime;
    }

    public String getPoolMaxWaiters() {
        return poolMaxWaiters;
    }

    public void setPoolMaxWaiters(String poolMaxWaiters) {
        this.poolMaxWaiters = poolMaxWaiters;
    }

    public String getPoolMaxWaittime() {
        return poolMaxWaittime;
    }

    public void setPoolMaxWaittime(String poolMaxWaittime) {
        this.poolMaxWaittime = poolMaxWaittime;
    }

    public String getPoolSamplingPeriod() {
        return poolSamplingPeriod;
    }

    public void setPoolSamplingPeriod(String poolSamplingPeriod) {
        this.poolSamplingPeriod = poolSamplingPeriod;
    }

    public String getPstmtMax() {
        return pstmtMax;
    }

    public void setPstmtMax(String pstmtMax) {
        this.pstmtMax = pstmtMax;
    }

    public String toXML() {
        return element("pool-params", text("pool-init", poolInit) + text("pool-min", poolMin)
            + text("pool-max", poolMax) + text("pool-max-age", poolMaxAge)
            + text("pool-max-age-minutes", poolMaxAgeMinutes) + text("pool-max-opentime", poolMaxOpentime)
            + text("pool-max-waiters", poolMaxWaiters) + text("pool-max-waittime", poolMaxWaittime)
            + text("pool-sampling-period", poolSamplingPeriod) + text("pstmt-max", pstmtMax));
    }
}
