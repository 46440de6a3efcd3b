/*
 * Wraps one message-destination-ref together with its JOnAS element and lets its jndi-name be
 * edited in an SWT property editor. Edits in the editor fire this bean's listeners through an
 * inner listener, and applyChange later writes the editor's jndi-name into the JOnAS element.
 * Until getPropertyEditor has been called there is no editor, so applying changes leaves the model
 * unchanged.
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
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor.MessageDestinationRefPropertyEditor;
import org.objectweb.jonas_lib.deployment.xml.JonasMessageDestinationRef;

public class MessageDestinationRefDConfigBean
    extends DConfigBeanImpl
    implements DolphinPropertyEditor {

    /**
     * Filled only through addPropertyChangeListener, with duplicates kept, and notified in
     * insertion order.
     */
    private List listeners = new ArrayList();

    private MessageDestinationRefPropertyEditor messageDestinationRefPropertyEditor;

    public MessageDestinationRefDConfigBean(DDBean ddBean, JonasMessageDestinationRef messageDestinationRef) {
        super(ddBean, messageDestinationRef);
    }

    protected JonasMessageDestinationRef getJonasMessageDestinationRef() {
        return (JonasMessageDestinationRef) getAbsElement();
    }

    public String getMessageDestinationRefName() {
        return getJonasMessageDestinationRef().getMessageDestinationRefName();
    }

    public String getJndiName() {
        return getJonasMessageDestinationRef().getJndiName();
    }

    public void setJndiName(String jndiName) {
        getJonasMessageDestinationRef().setJndiName(jndiName);
    }

    public String[] getAllPropertyEditorId() {
        return new String[] {
               "Message Destination Ref"
        };
    }

    /**
     * The name argument is not consulted. Each call builds a fresh editor and replaces the stored
     * one, which is the one applyChange reads.
     */
    public Composite getPropertyEditor(Composite parent, String name) {
        messageDestinationRefPropertyEditor = new MessageDestinationRefPropertyEditor(parent, SWT.NONE, this,
                                                                                     new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return messageDestinationRefPropertyEditor;
    }

    public void addPropertyChangeListener(String id, DolphinPropertyListener listener) {
        // The id is ignored, so one listener list serves every id this bean reports.
        listeners.add(listener);
    }

    public void applyChange() {
        // Without an editor this applies nothing.
        if (messageDestinationRefPropertyEditor != null) {
            setJndiName(messageDestinationRefPropertyEditor.getJndiName());
        }
    }

    private void firePropertyChange() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            DolphinPropertyListener listener = (DolphinPropertyListener) it.next();
            // The source passed to each listener is this bean, not the editor.
            listener.propertyChange(this);
        }
    }

    public String getPropertyEditorName(String id) {
        // For the single id "Message Destination Ref", which has no dot, lastIndexOf gives -1 and
        // the whole id is returned.
        return id.substring(id.lastIndexOf('.') + 1);
    }

    public void applyChange(String id) {
        // The id is ignored, because this bean has a single editable value.
        applyChange();
    }
}
