/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-message-destination-ref element, which gives the jndi name
 * of the reference named by its message-destination-ref-name.
 */
package org.objectweb.jonas_lib.deployment.xml;

public class JonasMessageDestinationRef extends AbsJndiRefElement {

    public JonasMessageDestinationRef() {
        super("jonas-message-destination-ref", "message-destination-ref-name");
    }

    public String getMessageDestinationRefName() {
        return refName;
    }

    public void setMessageDestinationRefName(String name) {
        refName = name;
    }
}
