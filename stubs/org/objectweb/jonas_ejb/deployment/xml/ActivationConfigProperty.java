/*
 * Stand-in for the JOnAS deployment-plan model: one activation-config-property (name, value) of a
 * message-driven bean.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class ActivationConfigProperty extends AbsElement {

    private String activationConfigPropertyName;
    private String activationConfigPropertyValue;

    public String getActivationConfigPropertyName() {
        return activationConfigPropertyName;
    }

    public void setActivationConfigPropertyName(String activationConfigPropertyName) {
        this.activationConfigPropertyName = activationConfigPropertyName;
    }

    public String getActivationConfigPropertyValue() {
        return activationConfigPropertyValue;
    }

    public void setActivationConfigPropertyValue(String activationConfigPropertyValue) {
        this.activationConfigPropertyValue = activationConfigPropertyValue;
    }

    public String toXML() {
        return element("activation-config-property",
            text("activation-config-property-name", activationConfigPropertyName)
            + text("activation-config-property-value", activationConfigPropertyValue));
    }
}
