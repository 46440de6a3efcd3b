/*
 * Stand-in for the deployment tool's descriptor model: a DDBean on one element of a parsed
 * standard deployment descriptor. Two beans on the same node are equal.
 */
package org.objectweb.dolphin.model;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.model.XpathListener;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DomDDBean implements DDBean {

    private final Node node;
    private final DomDDBeanRoot root;
    private final String xpath;

    DomDDBean(Node node, DomDDBeanRoot root, String xpath) {
        this.node = node;
        this.root = root == null ? (DomDDBeanRoot) this : root;
        this.xpath = xpath;
    }

    public String getXpath() {
        return xpath;
    }

    public String getText() {
        return node.getTextContent().trim();
    }

    public String getId() {
        return getAttributeValue("id");
    }

    public DDBeanRoot getRoot() {
        return root;
    }

    /**
     * @param xpath element names separated by '/', relative to this bean; a leading '/' is ignored
     * @return the beans of every element found on that path, an empty array when none is
     */
    public DDBean[] getChildBean(String xpath) {
        List nodes = new ArrayList();
        nodes.add(node);
        String[] names = xpath.replaceFirst("^/", "").split("/");
        for (int i = 0; i < names.length; i++) {
            List next = new ArrayList();
            for (int j = 0; j < nodes.size(); j++) {
                for (Node child = ((Node) nodes.get(j)).getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(names[i])) {
                        next.add(child);
                    }
                }
            }
            nodes = next;
        }
        String childXpath = (this.xpath.endsWith("/") ? this.xpath : this.xpath + "/") + xpath.replaceFirst("^/", "");
        DDBean[] beans = new DDBean[nodes.size()];
        for (int i = 0; i < beans.length; i++) {
            beans[i] = new DomDDBean((Node) nodes.get(i), root, childXpath);
        }
        return beans;
    }

    public String[] getText(String xpath) {
        DDBean[] beans = getChildBean(xpath);
        String[] texts = new String[beans.length];
        for (int i = 0; i < beans.length; i++) {
            texts[i] = beans[i].getText();
        }
        return texts;
    }

    /**
     * The descriptor is read once and never changes, so there is nothing to tell a listener.
     */
    public void addXpathListener(String xpath, XpathListener listener) {
    }

    public void removeXpathListener(String xpath, XpathListener listener) {
    }

    public String[] getAttributeNames() {
        NamedNodeMap attributes = node.getAttributes();
        String[] names = new String[attributes == null ? 0 : attributes.getLength()];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributes.item(i).getNodeName();
        }
        return names;
    }

    public String getAttributeValue(String name) {
        return node instanceof Element && ((Element) node).hasAttribute(name) ? ((Element) node).getAttribute(name) : null;
    }

    public boolean equals(Object obj) {
        return obj instanceof DomDDBean && ((DomDDBean) obj).node == node;
    }

    public int hashCode() {
        return System.identityHashCode(node);
    }

    public String toString() {
        return xpath;
    }
}
