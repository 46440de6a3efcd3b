/*
 * Builds one child configuration bean for each ejb-ref, service-ref, resource-ref,
 * resource-env-ref and message-destination-ref found under a deployment descriptor element. Each
 * child is bound to a JOnAS element of the same name inside the shared environment element, which
 * is looked up or else created and appended there. The constructor does all of this wiring. For
 * each kind it reads the name child, finds or creates the JOnAS entry, wraps both in a typed bean,
 * records the bean by name in a per-kind map and appends it to the inherited children list.
 * Listener registration later walks that children list so that every child editor hears the same
 * listener.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.CommonOptionalPropertyEditor;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.CommonRequiredPropertyEditor;
import org.objectweb.jonas_lib.deployment.xml.AbsJonasEnvironmentElement;
import org.objectweb.jonas_lib.deployment.xml.JonasEjbRef;
import org.objectweb.jonas_lib.deployment.xml.JonasMessageDestinationRef;
import org.objectweb.jonas_lib.deployment.xml.JonasResource;
import org.objectweb.jonas_lib.deployment.xml.JonasResourceEnv;
import org.objectweb.jonas_lib.deployment.xml.JonasServiceRef;

public abstract class CommonDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    protected CommonRequiredPropertyEditor requiredPropertyEditor;

    protected CommonOptionalPropertyEditor optionalPropertyEditor;

    /**
     * The constructor reads these entries by position 0 to 4 through getXpaths(), in the order
     * ejb, service, resource, resource-env, message-destination. A subclass that overrides
     * getXpaths must keep that order and at least five entries, or children get bound to the wrong
     * JOnAS kind or an ArrayIndexOutOfBoundsException is thrown.
     */
    protected final static String[] COMMON_XPATHS = {
        "ejb-ref",
        "service-ref",
        "resource-ref",
        "resource-env-ref",
        "message-destination-ref"
    };

    /**
     * Maps each reference name to the bean built for it; they are filled only in the constructor.
     * If the descriptor repeats a name, the later bean replaces the earlier one in the map, while
     * both stay in children.
     */
    private Map jonasEJBRefMap
        = new HashMap();

    private Map jonasServiceRefMap
        = new HashMap();

    private Map jonasResourceRefMap
        = new HashMap();

    private Map jonasResourceEnvRefMap
        = new HashMap();

    private Map jonasMessageDestinationRefMap
        = new HashMap();

    /**
     * Returns the ejb-ref with the given name, creating and adding it if absent.
     */
    private JonasEjbRef getJonasEjbRef(String name) {

        // Holds the element being examined, so after a loop with no match it still points at the
        // last element scanned; that is why the not-found branch must overwrite it.
        JonasEjbRef ejbRef = null;

        boolean found = false;
        Iterator it = getAbsJonasEnvironmentElement().getJonasEjbRefList().iterator();

        // The scan stops at the first element whose name equals the argument, with a
        // case-sensitive equals. Every stored entry reached before a match must therefore have a
        // non-null name.
        while (it.hasNext() && !found) {
            ejbRef = (JonasEjbRef) it.next();
            if (ejbRef.getEjbRefName().equals(name)) {
                found = true;
            }
        }

        // The new entry is appended to the shared environment element, so building beans also
        // changes the JOnAS model. A later call with the same name then finds this entry instead
        // of adding a second one.
        if (!found) {
            ejbRef = new JonasEjbRef();
            ejbRef.setEjbRefName(name);
            getAbsJonasEnvironmentElement().addJonasEjbRef(ejbRef);
        }

        return ejbRef;

    }

    /**
     * Returns the service-ref with the given name, creating and adding it if absent.
     */
    private JonasServiceRef getJonasServiceRef(String name) {

        // Same find-or-create scan as getJonasEjbRef, matched on the service-ref name.
        JonasServiceRef serviceRef = null;

        boolean found = false;
        Iterator it = getAbsJonasEnvironmentElement().getJonasServiceRefList().iterator();

        while (it.hasNext() && !found) {
            serviceRef = (JonasServiceRef) it.next();
            if (serviceRef.getServiceRefName().equals(name)) {
                found = true;
            }
        }

        if (!found) {
            serviceRef = new JonasServiceRef();
            serviceRef.setServiceRefName(name);
            getAbsJonasEnvironmentElement().addJonasServiceRef(serviceRef);
        }

        return serviceRef;
    }

    /**
     * Returns the resource-ref with the given name, creating and adding it if absent.
     */
    private JonasResource getJonasResource(String name) {

        // Same find-or-create scan, matched on the res-ref name.
        JonasResource resource = null;

        boolean found = false;
        Iterator it = getAbsJonasEnvironmentElement().getJonasResourceList().iterator();

        while (it.hasNext() && !found) {
            resource = (JonasResource) it.next();
            if (resource.getResRefName().equals(name)) {
                found = true;
            }
        }

        if (!found) {
            resource = new JonasResource();
            resource.setResRefName(name);
            getAbsJonasEnvironmentElement().addJonasResource(resource);
        }

        return resource;
    }

    /**
     * Returns the resource-env-ref with the given name, creating and adding it if absent.
     */
    private JonasResourceEnv getJonasResourceEnv(String name) {

        // Same find-or-create scan, matched on the resource-env-ref name.
        JonasResourceEnv resourceEnv = null;

        boolean found = false;
        Iterator it = getAbsJonasEnvironmentElement().getJonasResourceEnvList().iterator();

        while (it.hasNext() && !found) {
            resourceEnv = (JonasResourceEnv) it.next();
            if (resourceEnv.getResourceEnvRefName().equals(name)) {
                found = true;
            }
        }

        if (!found) {
            resourceEnv = new JonasResourceEnv();
            resourceEnv.setResourceEnvRefName(name);
            getAbsJonasEnvironmentElement().addJonasResourceEnv(resourceEnv);
        }

        return resourceEnv;
    }

    /**
     * Returns the message-destination-ref with the given name, creating and adding it if absent.
     */
    private JonasMessageDestinationRef getJonasMessageDestinationRef(String name) {

        // Same find-or-create scan, matched on the message-destination-ref name.
        JonasMessageDestinationRef messageDestinationRef = null;

        boolean found = false;
        Iterator it = getAbsJonasEnvironmentElement().getJonasMessageDestinationRefList().iterator();

        while (it.hasNext() && !found) {
            messageDestinationRef = (JonasMessageDestinationRef) it.next();
            if (messageDestinationRef.getMessageDestinationRefName().equals(name)) {
                found = true;
            }
        }

        if (!found) {
            messageDestinationRef = new JonasMessageDestinationRef();
            messageDestinationRef.setMessageDestinationRefName(name);
            getAbsJonasEnvironmentElement().addJonasMessageDestinationRef(messageDestinationRef);
        }

        return messageDestinationRef;
    }

    public CommonDConfigBean(DDBean ddBean, AbsJonasEnvironmentElement absJonasEnvironmentElement) {

        // Must run first so that getAbsElement, which the find-or-create helpers rely on, returns
        // the environment element passed in.
        super(ddBean, absJonasEnvironmentElement);

        // For example, take two ejb-ref elements named ejb/A and ejb/B when the JOnAS element
        // already holds only ejb/A. The loop reuses ejb/A, creates and appends ejb/B, and ends
        // with two map entries and two children. getXpaths() is dispatched to the subclass even
        // during construction.
        DDBean[] ejbRefDDBean = ddBean.getChildBean(getXpaths()[0]);
        if (ejbRefDDBean != null) {
            for (int i = 0; i < ejbRefDDBean.length; i++) {
                DDBean oneEjbRefDDBean = ejbRefDDBean[i];

                // Each reference must have a name child, because indexing [0] throws if
                // getChildBean returns an empty array.
                String name = oneEjbRefDDBean.getChildBean("ejb-ref-name")[0].getText();
                JonasEjbRef ejbRef = getJonasEjbRef(name);

                EjbRefDConfigBean ejbRefDConfigBean = new EjbRefDConfigBean(oneEjbRefDDBean, ejbRef);
                jonasEJBRefMap.put(ejbRefDConfigBean.getEjbRefName(), ejbRefDConfigBean);
                // Children accumulate in xpath order and then in document order within each kind,
                // which is the order addPropertyChangeListener visits them.
                children.add(ejbRefDConfigBean);
            }
        }

        // Same pattern for service-ref, whose name comes from service-ref-name.
        DDBean[] serviceRefDDBean = ddBean.getChildBean(getXpaths()[1]);
        if (serviceRefDDBean != null) {
            for (int i = 0; i < serviceRefDDBean.length; i++) {
                DDBean oneServiceRefDDBean = serviceRefDDBean[i];

                String name = oneServiceRefDDBean.getChildBean("service-ref-name")[0].getText();
                JonasServiceRef serviceRef = getJonasServiceRef(name);

                ServiceRefDConfigBean serviceRefDConfigBean = new ServiceRefDConfigBean(oneServiceRefDDBean, serviceRef);
                jonasServiceRefMap.put(serviceRefDConfigBean.getServiceRefName(), serviceRefDConfigBean);
                children.add(serviceRefDConfigBean);
            }
        }

        // Same pattern for resource-ref, whose name comes from res-ref-name.
        DDBean[] resourceRefDDBean = ddBean.getChildBean(getXpaths()[2]);
        if (resourceRefDDBean != null) {
            for (int i = 0; i < resourceRefDDBean.length; i++) {
                DDBean oneResourceRefDDBean = resourceRefDDBean[i];

                String name = oneResourceRefDDBean.getChildBean("res-ref-name")[0].getText();
                JonasResource resource = getJonasResource(name);

                ResourceDConfigBean resourceRefDConfigBean = new ResourceDConfigBean(oneResourceRefDDBean, resource);
                jonasResourceRefMap.put(resourceRefDConfigBean.getResourceRefName(), resourceRefDConfigBean);
                children.add(resourceRefDConfigBean);
            }
        }

        // Same pattern for resource-env-ref, whose name comes from resource-env-ref-name.
        DDBean[] resourceEnvRefDDBean = ddBean.getChildBean(getXpaths()[3]);
        if (resourceEnvRefDDBean != null) {
            for (int i = 0; i < resourceEnvRefDDBean.length; i++) {
                DDBean oneResourceEnvRefDDBean = resourceEnvRefDDBean[i];

                String name = oneResourceEnvRefDDBean.getChildBean("resource-env-ref-name")[0].getText();
                JonasResourceEnv resourceEnv = getJonasResourceEnv(name);

                ResourceEnvDConfigBean resourceEnvRefDConfigBean = new ResourceEnvDConfigBean(oneResourceEnvRefDDBean, resourceEnv);
                jonasResourceEnvRefMap.put(resourceEnvRefDConfigBean.getResourceEnvRefName(), resourceEnvRefDConfigBean);
                children.add(resourceEnvRefDConfigBean);
            }
        }

        // Same pattern for message-destination-ref, whose name comes from
        // message-destination-ref-name.
        DDBean[] messageDestinationRefDDBean = ddBean.getChildBean(getXpaths()[4]);
        if (messageDestinationRefDDBean != null) {
            for (int i = 0; i < messageDestinationRefDDBean.length; i++) {
                DDBean oneMessageDestinationRefDDBean = messageDestinationRefDDBean[i];

                String name = oneMessageDestinationRefDDBean.getChildBean("message-destination-ref-name")[0].getText();
                JonasMessageDestinationRef messageDestinationRef = getJonasMessageDestinationRef(name);

                MessageDestinationRefDConfigBean messageDestinationRefDConfigBean = new MessageDestinationRefDConfigBean(oneMessageDestinationRefDDBean, messageDestinationRef);
                jonasMessageDestinationRefMap.put(messageDestinationRefDConfigBean.getMessageDestinationRefName(), messageDestinationRefDConfigBean);
                children.add(messageDestinationRefDConfigBean);
            }
        }
    }

    private AbsJonasEnvironmentElement getAbsJonasEnvironmentElement() {
        // The cast holds because the constructor only accepts an AbsJonasEnvironmentElement and
        // passes it to super.
        return (AbsJonasEnvironmentElement) getAbsElement();
    }

    public String[] getXpaths() {
        return COMMON_XPATHS;
    }

    /**
     * Registers the listener on this bean, then on every child editor under each id that child
     * reports. A change in any reference editor therefore reaches the same listener as changes in
     * this bean.
     */
    public void addPropertyChangeListener(String id, DolphinPropertyListener listener) {
        super.addPropertyChangeListener(id, listener);
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof DolphinPropertyEditor) {
                DolphinPropertyEditor propEd = (DolphinPropertyEditor) obj;
                String[] ids = propEd.getAllPropertyEditorId();
                for (int i = 0; i < ids.length; i++) {
                    propEd.addPropertyChangeListener(ids[i], listener);
                }
            }
        }
    }

    /**
     * Each subclass lists the editor ids it serves, alongside those of its children.
     */
    public abstract String[] getAllPropertyEditorId();

    public abstract Composite getPropertyEditor(Composite parent, String id);
}
