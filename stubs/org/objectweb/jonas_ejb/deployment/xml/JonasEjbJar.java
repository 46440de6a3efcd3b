/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-ejb-jar element, root of the plan of an
 * EJB module, holding the JOnAS part of each session, entity and message-driven bean.
 */
package org.objectweb.jonas_ejb.deployment.xml;

import java.util.LinkedList;
import java.util.List;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public class JonasEjbJar extends AbsElement {

    private List jonasSessionList = new LinkedList();
    private List jonasEntityList = new LinkedList();
    private List jonasMessageDrivenList = new LinkedList();

    public void addJonasSession(JonasSession jonasSession) {
        jonasSessionList.add(jonasSession);
    }

    public void addJonasEntity(JonasEntity jonasEntity) {
        jonasEntityList.add(jonasEntity);
    }

    public void addJonasMessageDriven(JonasMessageDriven jonasMessageDriven) {
        jonasMessageDrivenList.add(jonasMessageDriven);
    }

    public String toXML() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jonas-ejb-jar>\n" + toXML(jonasSessionList)
            + toXML(jonasEntityList) + toXML(jonasMessageDrivenList) + "</jonas-ejb-jar>\n";
    }
}
