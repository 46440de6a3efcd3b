/*
 * Root configuration bean of a resource adapter: one ConnectionDefinitionDConfigBean per
 * connection-definition of the ra.xml, each bound to a JonasConnectionDefinition in one
 * JonasConnector, whose XML toXml() returns.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;

import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanRootImpl;
import org.objectweb.jonas_rar.deployment.xml.JonasConnectionDefinition;
import org.objectweb.jonas_rar.deployment.xml.JonasConnector;

public class RarDConfigBeanRoot extends DolphinPropertyEditorDConfigBeanRootImpl {

    /**
     * Path from the ra.xml root to each connection-definition of the outbound resource adapter;
     * with none, the root has no children and the connector stays empty.
     */
    private static final String[] XPATHS = {
        "connector/resourceadapter/outbound-resourceadapter/connection-definition"
    };

    /**
     * Holds every JOnAS connection definition, which the children edit in place, so toXml reflects
     * all edits made through their editors.
     */
    private JonasConnector jonasConnector = new JonasConnector();

    public RarDConfigBeanRoot(DDBeanRoot ddBeanRoot) {
        super(ddBeanRoot);

        DDBean[] connectionDefinitionDDBean = ddBeanRoot.getChildBean(XPATHS[0]);
        for (int i = 0; i < connectionDefinitionDDBean.length; i++) {
            JonasConnectionDefinition jonasConnectionDefinition = new JonasConnectionDefinition();
            jonasConnector.addJonasConnectionDefinition(jonasConnectionDefinition);
            // The child constructor fills the new definition with the ra.xml config properties.
            children.add(new ConnectionDefinitionDConfigBean(connectionDefinitionDDBean[i], jonasConnectionDefinition));
        }
    }

    public String[] getXpaths() {
        return XPATHS;
    }

    public String toXml() {
        return jonasConnector.toXML();
    }
}
