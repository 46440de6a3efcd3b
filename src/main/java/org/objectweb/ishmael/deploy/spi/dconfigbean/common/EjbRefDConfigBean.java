/*
 * Wraps one ejb-ref together with its JOnAS element and exposes the JOnAS jndi-name for editing
 * through an SWT property editor. The editor reports edits through an inner listener that notifies
 * every registered listener with this bean as the source. applyChange copies the edited jndi-name
 * back into the JOnAS element, so it has an effect only after getPropertyEditor has built an
 * editor.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.EjbRefPropertyEditor;
import org.objectweb.jonas_lib.deployment.xml.JonasEjbRef;

public class EjbRefDConfigBean
    extends DConfigBeanImpl
    implements DolphinPropertyEditor {

    /**
     * Both addPropertyChangeListener overloads add to this list without checking for duplicates,
     * so a listener added twice is notified twice.
     */
    private List listeners = new ArrayList();

    private EjbRefPropertyEditor ejbRefPropertyEditor;

    public EjbRefDConfigBean(DDBean ddBean, JonasEjbRef ejbRef) {
        super(ddBean, ejbRef);
    }

    public JonasEjbRef getJonasEjbRef() {
        return (JonasEjbRef) getAbsElement();
    }

    public String getEjbRefName() {
        return getJonasEjbRef().getEjbRefName();
    }

    public String getJndiName() {
        return getJonasEjbRef().getJndiName();
    }

    public void setJndiName(String jndiName) {
        getJonasEjbRef().setJndiName(jndiName);
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        // Every call builds a new editor and replaces the stored one, so applyChange reads only
        // the most recently created editor.
        ejbRefPropertyEditor = new EjbRefPropertyEditor(parent, SWT.NONE, this, new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return ejbRefPropertyEditor;
    }

    public void addPropertyChangeListener(DolphinPropertyListener listener) {
        listeners.add(listener);
    }

    public void applyChange() {
        // applyChange does nothing until an editor exists, leaving the JOnAS jndi-name unchanged.
        if (ejbRefPropertyEditor != null) {
            setJndiName(ejbRefPropertyEditor.getJndiName());
        }
    }

    private void firePropertyChange() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            DolphinPropertyListener listener = (DolphinPropertyListener) it.next();
            listener.propertyChange(this);
        }
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "EjbRef" };
    }

    public String getPropertyEditorName(String id) {
        // Returns the text after the last dot; for example, "a.b.EjbRef" gives "EjbRef". An id
        // with no dot is returned whole, because lastIndexOf returns -1.
        return id.substring(id.lastIndexOf('.') + 1);
    }

    public void addPropertyChangeListener(String id, DolphinPropertyListener listener) {
        // The id is ignored; the listener hears every change from this bean.
        listeners.add(listener);
    }

    public void applyChange(String id) {
        applyChange();
    }
}
