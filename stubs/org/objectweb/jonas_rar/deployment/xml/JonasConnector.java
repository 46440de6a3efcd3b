/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-connector element, root of the plan of a
 * resource adapter, holding the JOnAS part of each connection definition.
 */
package org.objectweb.jonas_rar.deployment.xml;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class JonasConnector extends AbsElement {

    private List jonasConnectionDefinitionList = new LinkedList();

    public void addJonasConnectionDefinition(JonasConnectionDefinition jonasConnectionDefinition) {
        jonasConnectionDefinitionList.add(jonasConnectionDefinition);
    }

    public String toXML() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jonas-connector>\n"
            + toXML(jonasConnectionDefinitionList) + "</jonas-connector>\n";
    }
}
