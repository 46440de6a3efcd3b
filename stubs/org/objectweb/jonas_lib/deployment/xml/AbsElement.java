/*
 * Stand-in for the JOnAS deployment-plan model: the base of every element of a plan, which writes
 * itself as XML.
 */
package org.objectweb.jonas_lib.deployment.xml;

import java.util.Iterator;
import java.util.List;

public abstract class AbsElement {

    /**
     * @return this element as XML
     */
    public abstract String toXML();

    /**
     * @return the element holding the text, or "" when there is no text
     */
    protected static String text(String name, String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">\n";
    }

    /**
     * @return the element around the content, or "" when there is no content
     */
    protected static String element(String name, String content) {
        return content.length() == 0 ? "" : "<" + name + ">\n" + content + "</" + name + ">\n";
    }

    /**
     * @return the XML of every element of the list, in order
     */
    protected static String toXML(List elements) {
        StringBuffer xml = new StringBuffer();
        for (Iterator it = elements.iterator(); it.hasNext();) {
            xml.append(((AbsElement) it.next()).toXML());
        }
        return xml.toString();
    }
}
