/*
 * Wraps one service-ref together with its JOnAS element and lets its init params be edited in a
 * ServiceRefPropertyEditor. applyChange replaces the init params of the JOnAS element with those
 * of the editor, so it has an effect only after getPropertyEditor has built an editor.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common;

import java.util.Map;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.ServiceRefPropertyEditor;
import org.objectweb.jonas_lib.deployment.xml.JonasServiceRef;

public class ServiceRefDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    private ServiceRefPropertyEditor serviceRefPropertyEditor;

    public ServiceRefDConfigBean(DDBean ddBean, JonasServiceRef serviceRef) {
        super(ddBean, serviceRef);
    }

    protected JonasServiceRef getJonasServiceRef() {
        return (JonasServiceRef) getAbsElement();
    }

    public String getServiceRefName() {
        return getJonasServiceRef().getServiceRefName();
    }

    /**
     * @return the init params of the JOnAS element, name -> value
     */
    public Map getInitParams() {
        return getJonasServiceRef().getInitParams();
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "Service Ref" };
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        serviceRefPropertyEditor = new ServiceRefPropertyEditor(parent, SWT.NONE, this, new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return serviceRefPropertyEditor;
    }

    public void applyChange() {
        if (serviceRefPropertyEditor != null) {
            getJonasServiceRef().setInitParams(serviceRefPropertyEditor.getInitParams());
        }
    }
}
