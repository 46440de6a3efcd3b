/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-ejb-ref element, which gives the jndi name
 * of the reference named by its ejb-ref-name.
 */
package org.objectweb.jonas_lib.deployment.xml;

public class JonasEjbRef extends AbsJndiRefElement {

    public JonasEjbRef() {
        super("jonas-ejb-ref", "ejb-ref-name");
    }

    public String getEjbRefName() {
        return refName;
    }

    public void setEjbRefName(String name) {
        refName = name;
    }
}
