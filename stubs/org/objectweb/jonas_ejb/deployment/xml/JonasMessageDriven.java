/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-message-driven element of one
 * message-driven bean, with the jndi name of its destination and its activation-config.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.jonas_lib.deployment.xml.AbsJonasEnvironmentElement;

public class JonasMessageDriven extends AbsJonasEnvironmentElement {

    private String ejbName;
    private String messageDrivenDestinationJndiName;
    private List activationConfigPropertyList = new LinkedList();

    public void setEjbName(String ejbName) {
        this.ejbName = ejbName;
    }

    public String getMessageDrivenDestinationJndiName() {
        return messageDrivenDestinationJndiName;
    }

    public void setMessageDrivenDestinationJndiName(String messageDrivenDestinationJndiName) {
        this.messageDrivenDestinationJndiName = messageDrivenDestinationJndiName;
    }

    public List getActivationConfigPropertyList() {
        return activationConfigPropertyList;
    }

    public void addActivationConfigProperty(ActivationConfigProperty activationConfigProperty) {
        activationConfigPropertyList.add(activationConfigProperty);
    }

    public String toXML() {
        return element("jonas-message-driven", text("ejb-name", ejbName) + environmentXML()
            + element("jonas-message-driven-destination", text("jndi-name", messageDrivenDestinationJndiName))
            + element("activation-config", toXML(activationConfigPropertyList)));
    }
}
