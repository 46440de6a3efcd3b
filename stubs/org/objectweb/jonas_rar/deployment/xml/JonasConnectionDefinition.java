/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-connection-definition element, with the
 * pool params and config properties of one connection definition.
 */
package org.objectweb.jonas_rar.deployment.xml;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class JonasConnectionDefinition extends AbsElement {

    private PoolParams poolParams;
    private List jonasConfigPropertyList = new LinkedList();

    public PoolParams getPoolParams() {
        return poolParams;
    }

    public void setPoolParams(PoolParams poolParams) {
        this.poolParams = poolParams;
    }

    public List getJonasConfigPropertyList() {
        return jonasConfigPropertyList;
    }

    public void addJonasConfigProperty(JonasConfigProperty jonasConfigProperty) {
        jonasConfigPropertyList.add(jonasConfigProperty);
    }

    public String toXML() {
        String pool = poolParams == null ? "" : poolParams.toXML();
        return "<jonas-connection-definition>\n" + pool + toXML(jonasConfigPropertyList) + "</jonas-connection-definition>\n";
    }
}
