/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-session element of one session bean.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsJonasEnvironmentElement;

public class JonasSession extends AbsJonasEnvironmentElement {

    private String ejbName;
    private String jndiEndpointName;
    private String sessionTimeout;

    public void setEjbName(String ejbName) {
        this.ejbName = ejbName;
    }

    public String getJndiEndpointName() {
        return jndiEndpointName;
    }

    public void setJndiEndpointName(String jndiEndpointName) {
        this.jndiEndpointName = jndiEndpointName;
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public String toXML() {
        return element("jonas-session", text("ejb-name", ejbName) + environmentXML()
            + text("jndi-endpoint-name", jndiEndpointName) + text("session-timeout", sessionTimeout));
    }
}
