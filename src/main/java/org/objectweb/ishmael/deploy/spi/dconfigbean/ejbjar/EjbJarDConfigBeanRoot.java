/*
 * Root configuration bean of an EJB module: one child bean per session, entity and message-driven
 * bean of the ejb-jar, each bound to a JOnAS element named by its ejb-name in one JonasEjbJar,
 * whose XML toXml() returns.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;

import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanRootImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityDConfigBean;
import org.objectweb.jonas_ejb.deployment.xml.JonasEjbJar;
import org.objectweb.jonas_ejb.deployment.xml.JonasEntity;
import org.objectweb.jonas_ejb.deployment.xml.JonasMessageDriven;
import org.objectweb.jonas_ejb.deployment.xml.JonasSession;

/**
 * Everything is built eagerly in the constructor, so the JOnAS tree has one element per enterprise
 * bean before any editor exists, and the children keep references into that tree rather than
 * copies.
 */
public class EjbJarDConfigBeanRoot extends DolphinPropertyEditorDConfigBeanRootImpl {

    /**
     * The order of these paths matters: the constructor reads session, entity and message-driven
     * beans by indexes 0, 1 and 2, and getXpaths hands out this same static array.
     */
    private static final String[] XPATHS = {
        "ejb-jar/enterprise-beans/session",
        "ejb-jar/enterprise-beans/entity",
        "ejb-jar/enterprise-beans/message-driven"
    };

    /**
     * Field initializers run after super returns, so this is already set when the loops below add
     * to it. Each JOnAS element built below is added here, so applyChange on a child edits what
     * toXml later serializes.
     */
    private JonasEjbJar jonasEjbJar = new JonasEjbJar();

    public EjbJarDConfigBeanRoot(DDBeanRoot ddBeanRoot) {
        super(ddBeanRoot);

        // Sessions are added first, then entities, then message-driven beans, each kind in
        // descriptor order, so the children list follows that order. Each new element gets only
        // its ejb-name here.
        DDBean[] sessionDDBean = ddBeanRoot.getChildBean(XPATHS[0]);
        for (int i = 0; i < sessionDDBean.length; i++) {
            JonasSession jonasSession = new JonasSession();
            jonasSession.setEjbName(getEjbName(sessionDDBean[i]));
            jonasEjbJar.addJonasSession(jonasSession);
            children.add(new SessionDConfigBean(sessionDDBean[i], jonasSession));
        }

        DDBean[] entityDDBean = ddBeanRoot.getChildBean(XPATHS[1]);
        for (int i = 0; i < entityDDBean.length; i++) {
            JonasEntity jonasEntity = new JonasEntity();
            jonasEntity.setEjbName(getEjbName(entityDDBean[i]));
            jonasEjbJar.addJonasEntity(jonasEntity);
            children.add(new EntityDConfigBean(entityDDBean[i], jonasEntity));
        }

        DDBean[] messageDrivenDDBean = ddBeanRoot.getChildBean(XPATHS[2]);
        for (int i = 0; i < messageDrivenDDBean.length; i++) {
            JonasMessageDriven jonasMessageDriven = new JonasMessageDriven();
            jonasMessageDriven.setEjbName(getEjbName(messageDrivenDDBean[i]));
            jonasEjbJar.addJonasMessageDriven(jonasMessageDriven);
            children.add(new MessageDrivenDConfigBean(messageDrivenDDBean[i], jonasMessageDriven));
        }
    }

    /**
     * Takes the text of the first ejb-name child; it assumes the bean has at least one.
     */
    private static String getEjbName(DDBean ddBean) {
        return ddBean.getChildBean("ejb-name")[0].getText();
    }

    public String[] getXpaths() {
        return XPATHS;
    }

    /**
     * Serializes the whole JonasEjbJar as it stands, including only the edits that applyChange has
     * already copied in.
     */
    public String toXml() {
        return jonasEjbJar.toXML();
    }
}
