/*
 * Stand-in for the JOnAS deployment-plan model: the base of an element that gives the jndi name
 * of one named reference.
 */
package org.objectweb.jonas_lib.deployment.xml;

public abstract class AbsJndiRefElement extends AbsElement {

    private final String elementName;
    private final String refNameElementName;
    protected String refName;
    private String jndiName;

    protected AbsJndiRefElement(String elementName, String refNameElementName) {
        this.elementName = elementName;
        this.refNameElementName = refNameElementName;
    }

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String toXML() {
        return element(elementName, text(refNameElementName, refName) + text("jndi-name", jndiName));
    }
}
