/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-resource-env element, which gives the jndi name
 * of the reference named by its resource-env-ref-name.
 */
package org.objectweb.jonas_lib.deployment.xml;

public class JonasResourceEnv extends AbsJndiRefElement {

    public JonasResourceEnv() {
        super("jonas-resource-env", "resource-env-ref-name");
    }

    public String getResourceEnvRefName() {
        return refName;
    }

    public void setResourceEnvRefName(String name) {
        refName = name;
    }
}
