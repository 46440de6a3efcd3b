/*
 * Configuration bean of one activation-config-property of a message-driven bean, bound to the
 * JOnAS ActivationConfigProperty of the same name. It has no editor of its own: the
 * MessageDrivenRequiredPropertyEditor shows every such property in a table.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar;

import javax.enterprise.deploy.model.DDBean;

import org.objectweb.ishmael.deploy.spi.dconfigbean.DConfigBeanImpl;
import org.objectweb.jonas_ejb.deployment.xml.ActivationConfigProperty;

public class ActivationConfigPropertyDConfigBean extends DConfigBeanImpl {

    public ActivationConfigPropertyDConfigBean(DDBean ddBean, ActivationConfigProperty activationConfigProperty) {
        super(ddBean, activationConfigProperty);
    }

    protected ActivationConfigProperty getActivationConfigProperty() {
        return (ActivationConfigProperty) getAbsElement();
    }

    public String getActivationConfigPropertyName() {
        return getActivationConfigProperty().getActivationConfigPropertyName();
    }

    public String getActivationConfigPropertyValue() {
        return getActivationConfigProperty().getActivationConfigPropertyValue();
    }
}
