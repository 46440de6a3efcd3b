/*
 * Stand-in for the deployment tool's descriptor model: the DDBeanRoot of a standard deployment
 * descriptor file (ejb-jar.xml, ra.xml), on the parsed document.
 */
package org.objectweb.dolphin.model;

import java.io.File;

import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class DomDDBeanRoot extends DomDDBean implements DDBeanRoot {

    private final Document document;
    private final File file;

    private DomDDBeanRoot(Document document, File file) {
        super(document, null, "/");
        this.document = document;
        this.file = file;
    }

    public static DomDDBeanRoot parse(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return new DomDDBeanRoot(factory.newDocumentBuilder().parse(file), file);
    }

    public ModuleType getType() {
        String name = document.getDocumentElement().getNodeName();
        return "connector".equals(name) ? ModuleType.RAR : "ejb-jar".equals(name) ? ModuleType.EJB : null;
    }

    /**
     * The descriptor is read from a file, not from an archive.
     */
    public DeployableObject getDeployableObject() {
        return null;
    }

    public String getModuleDTDVersion() {
        return getDDBeanRootVersion();
    }

    public String getDDBeanRootVersion() {
        return document.getDocumentElement().getAttribute("version");
    }

    public String getFilename() {
        return file.getPath();
    }
}
