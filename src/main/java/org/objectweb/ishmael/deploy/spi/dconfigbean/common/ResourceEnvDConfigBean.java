/*
 * Wraps one resource-env-ref together with its JOnAS element and lets its jndi-name be edited in a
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
import org.objectweb.jonas_lib.deployment.xml.JonasResourceEnv;

public class ResourceEnvDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    private JndiNamePropertyEditor jndiNamePropertyEditor;

    public ResourceEnvDConfigBean(DDBean ddBean, JonasResourceEnv resourceEnv) {
        super(ddBean, resourceEnv);
    }

    protected JonasResourceEnv getJonasResourceEnv() {
        return (JonasResourceEnv) getAbsElement();
    }

    public String getResourceEnvRefName() {
        return getJonasResourceEnv().getResourceEnvRefName();
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "Resource Env" };
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        jndiNamePropertyEditor = new JndiNamePropertyEditor(parent, SWT.NONE, getResourceEnvRefName(), getJonasResourceEnv().getJndiName(),
                                                            new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return jndiNamePropertyEditor;
    }

    public void applyChange() {
        if (jndiNamePropertyEditor != null) {
            getJonasResourceEnv().setJndiName(jndiNamePropertyEditor.getJndiName());
        }
    }
}
