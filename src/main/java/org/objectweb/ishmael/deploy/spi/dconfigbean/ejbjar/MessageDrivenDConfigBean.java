/*
 * Configuration bean of one message-driven bean: its references through CommonDConfigBean, one
 * ActivationConfigPropertyDConfigBean child per activation-config-property, and the jndi name of
 * its destination, edited in a MessageDrivenRequiredPropertyEditor. applyChange copies the edited
 * destination and activation-config values into the JOnAS element once that editor exists, then
 * goes on to the children.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar;

import java.util.Iterator;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.CommonEjbOptionalPropertyEditor;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.MessageDrivenRequiredPropertyEditor;
import org.objectweb.jonas_ejb.deployment.xml.ActivationConfigProperty;
import org.objectweb.jonas_ejb.deployment.xml.JonasMessageDriven;

/**
 * Binding the children to JOnAS properties found by name lets the constructor and applyChange
 * share one property per name instead of creating duplicates.
 */
public class MessageDrivenDConfigBean extends CommonDConfigBean {

    /**
     * COMMON_XPATHS in their order, then the activation-config-property elements.
     */
    protected final static String[] MESSAGE_DRIVEN_XPATHS = {
        COMMON_XPATHS[0],
        COMMON_XPATHS[1],
        COMMON_XPATHS[2],
        COMMON_XPATHS[3],
        COMMON_XPATHS[4],
        "activation-config/activation-config-property"
    };

    /**
     * Index 0 is the required editor and index 1 is the optional one; getPropertyEditor compares
     * the requested id against these with equals.
     */
    private static final String[] PROPERTY_EDITOR_ID = {
        "MessageDriven.Required",
        "MessageDriven.Optional"
    };

    /**
     * Both editors share this listener. A change only fires a property change on this bean; no
     * value reaches the JOnAS element until applyChange.
     */
    private DolphinPropertyListener editorListener = new DolphinPropertyListener() {
        public void propertyChange(Object source) {
            firePropertyChange();
        }
    };

    /**
     * For each activation-config-property in the descriptor, the first name and value children are
     * read and the child bean is bound to the JOnAS property of that name. With two entries both
     * named destinationType, the second lookup finds the property the first created, so both
     * children share it and it keeps the first value.
     */
    public MessageDrivenDConfigBean(DDBean ddBean, JonasMessageDriven jonasMessageDriven) {
        super(ddBean, jonasMessageDriven);

        DDBean[] propertyDDBean = ddBean.getChildBean(MESSAGE_DRIVEN_XPATHS[5]);
        for (int i = 0; i < propertyDDBean.length; i++) {
            String name = propertyDDBean[i].getChildBean("activation-config-property-name")[0].getText();
            String value = propertyDDBean[i].getChildBean("activation-config-property-value")[0].getText();
            children.add(new ActivationConfigPropertyDConfigBean(propertyDDBean[i], getActivationConfigProperty(name, value)));
        }
    }

    protected JonasMessageDriven getJonasMessageDriven() {
        return (JonasMessageDriven) getAbsElement();
    }

    /**
     * Returns the activation-config-property of the JOnAS element with the given name, creating
     * and adding it with the given value if absent.
     */
    private ActivationConfigProperty getActivationConfigProperty(String name, String value) {
        // A linear search by exact, case-sensitive name, so its cost grows with the number of
        // properties.
        Iterator it = getJonasMessageDriven().getActivationConfigPropertyList().iterator();
        while (it.hasNext()) {
            ActivationConfigProperty property = (ActivationConfigProperty) it.next();
            if (property.getActivationConfigPropertyName().equals(name)) {
                return property;
            }
        }
        // The value is set only when a property is created; a property that already exists keeps
        // its current value.
        ActivationConfigProperty property = new ActivationConfigProperty();
        property.setActivationConfigPropertyName(name);
        property.setActivationConfigPropertyValue(value);
        getJonasMessageDriven().addActivationConfigProperty(property);
        return property;
    }

    public String getMessageDrivenDestinationJndiName() {
        return getJonasMessageDriven().getMessageDrivenDestinationJndiName();
    }

    public String[] getXpaths() {
        return MESSAGE_DRIVEN_XPATHS;
    }

    public String[] getAllPropertyEditorId() {
        return PROPERTY_EDITOR_ID;
    }

    /**
     * Each call builds a new editor and replaces the field, so applyChange reads the editor built
     * last. An unknown id returns null and leaves both fields unchanged.
     */
    public Composite getPropertyEditor(Composite parent, String id) {
        if (id.equals(PROPERTY_EDITOR_ID[0])) {
            requiredPropertyEditor = new MessageDrivenRequiredPropertyEditor(parent, SWT.NONE, this, editorListener);
            return requiredPropertyEditor;
        } else if (id.equals(PROPERTY_EDITOR_ID[1])) {
            optionalPropertyEditor = new CommonEjbOptionalPropertyEditor(parent, SWT.NONE, this, editorListener);
            return optionalPropertyEditor;
        }
        return null;
    }

    /**
     * Only the required editor is read here. Each edited property is looked up by name, which adds
     * it when it is missing, and then it gets the edited value. The value is passed twice, so new
     * and existing properties end with the same value.
     */
    public void applyChange() {
        if (requiredPropertyEditor != null) {
            MessageDrivenRequiredPropertyEditor editor = (MessageDrivenRequiredPropertyEditor) requiredPropertyEditor;
            getJonasMessageDriven().setMessageDrivenDestinationJndiName(editor.getMessageDrivenDestinationJndiName());
            ActivationConfigProperty[] properties = editor.getActivationConfigProperties();
            for (int i = 0; i < properties.length; i++) {
                String value = properties[i].getActivationConfigPropertyValue();
                getActivationConfigProperty(properties[i].getActivationConfigPropertyName(), value)
                    .setActivationConfigPropertyValue(value);
            }
        }
        // This runs whether or not the required editor exists, and after this bean's own values
        // are copied.
        super.applyChange();
    }
}
