/*
 * Stand-in for the JOnAS deployment-plan model: an element that holds the JOnAS side of a
 * component's environment references.
 */
package org.objectweb.jonas_lib.deployment.xml;

import java.util.LinkedList;
import java.util.List;

public abstract class AbsJonasEnvironmentElement extends AbsElement {

    private List jonasEjbRefList = new LinkedList();
    private List jonasResourceList = new LinkedList();
    private List jonasResourceEnvList = new LinkedList();
    private List jonasServiceRefList = new LinkedList();
    private List jonasMessageDestinationRefList = new LinkedList();

    public List getJonasEjbRefList() {
        return jonasEjbRefList;
    }

    public void addJonasEjbRef(JonasEjbRef jonasEjbRef) {
        jonasEjbRefList.add(jonasEjbRef);
    }

    public List getJonasResourceList() {
        return jonasResourceList;
    }

    public void addJonasResource(JonasResource jonasResource) {
        jonasResourceList.add(jonasResource);
    }

    public List getJonasResourceEnvList() {
        return jonasResourceEnvList;
    }

    public void addJonasResourceEnv(JonasResourceEnv jonasResourceEnv) {
        jonasResourceEnvList.add(jonasResourceEnv);
    }

    public List getJonasServiceRefList() {
        return jonasServiceRefList;
    }

    public void addJonasServiceRef(JonasServiceRef jonasServiceRef) {
        jonasServiceRefList.add(jonasServiceRef);
    }

    public List getJonasMessageDestinationRefList() {
        return jonasMessageDestinationRefList;
    }

    public void addJonasMessageDestinationRef(JonasMessageDestinationRef jonasMessageDestinationRef) {
        jonasMessageDestinationRefList.add(jonasMessageDestinationRef);
    }

    /**
     * @return the XML of the environment references
     */
    protected String environmentXML() {
        return toXML(jonasEjbRefList) + toXML(jonasResourceList) + toXML(jonasResourceEnvList)
            + toXML(jonasServiceRefList) + toXML(jonasMessageDestinationRefList);
    }
}
