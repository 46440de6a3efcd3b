/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-config-property element, one config
 * property (name, value) of a connection definition.
 */
package org.objectweb.jonas_rar.deployment.xml;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class JonasConfigProperty extends AbsElement {

    private String jonasConfigPropertyName;
    private String jonasConfigPropertyValue;

    public String getJonasConfigPropertyName() {
        return jonasConfigPropertyName;
    }

    public void setJonasConfigPropertyName(String jonasConfigPropertyName) {
        this.jonasConfigPropertyName = jonasConfigPropertyName;
    }

    public String getJonasConfigPropertyValue() {
        return jonasConfigPropertyValue;
    }

    public void setJonasConfigPropertyValue(String jonasConfigPropertyValue) {
        this.jonasConfigPropertyValue = jonasConfigPropertyValue;
    }

    public String toXML() {
        return element("jonas-config-property", text("jonas-config-property-name", jonasConfigPropertyName)
            + text("jonas-config-property-value", jonasConfigPropertyValue));
    }
}
