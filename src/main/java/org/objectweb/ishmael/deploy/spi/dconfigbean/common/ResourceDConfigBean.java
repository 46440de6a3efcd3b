/*
 * Wraps one resource-ref together with its JOnAS element and lets its jndi-name be edited in a
 * JndiNamePropertyEditor. applyChange copies the edited jndi-name into the JOnAS element, so it has
 * an effect only after getPropertyEditor has built an editor.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.JndiNamePropertyEditor;
import org.objectweb.jonas_lib.deployment.xml.JonasResource;

public class ResourceDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    private JndiNamePropertyEditor jndiNamePropertyEditor;

    public ResourceDConfigBean(DDBean ddBean, JonasResource resource) {
        super(ddBean, resource);
    }

    protected JonasResource getJonasResource() {
        return (JonasResource) getAbsElement();
    }

    public String getResourceRefName() {
        return getJonasResource().getResRefName();
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "Resource" };
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        jndiNamePropertyEditor = new JndiNamePropertyEditor(parent, SWT.NONE, getResourceRefName(), getJonasResource().getJndiName(),
                                                            new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return jndiNamePropertyEditor;
    }

    public void applyChange() {
        if (jndiNamePropertyEditor != null) {
            getJonasResource().setJndiName(jndiNamePropertyEditor.getJndiName());
        }
    }
}
