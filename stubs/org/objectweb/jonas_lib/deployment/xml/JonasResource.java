/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-resource element, which gives the jndi name
 * of the reference named by its res-ref-name.
 */
package org.objectweb.jonas_lib.deployment.xml;

public class JonasResource extends AbsJndiRefElement {

    public JonasResource() {
        super("jonas-resource", "res-ref-name");
    }

    public String getResRefName() {
        return refName;
    }

    public void setResRefName(String name) {
        refName = name;
    }
}
