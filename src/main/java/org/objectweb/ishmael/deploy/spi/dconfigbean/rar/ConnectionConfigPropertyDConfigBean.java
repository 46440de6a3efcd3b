/*
 * Configuration bean of one config-property of a connection definition, bound to the
 * JonasConfigProperty of the same name. It has no editor of its own: the connection definition's
 * editor shows it as a table row, whose name cell is this bean's toString().
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import javax.enterprise.deploy.model.DDBean;

import org.objectweb.ishmael.deploy.spi.dconfigbean.DConfigBeanImpl;
import org.objectweb.jonas_rar.deployment.xml.JonasConfigProperty;

public class ConnectionConfigPropertyDConfigBean extends DConfigBeanImpl {

    public ConnectionConfigPropertyDConfigBean(DDBean ddBean, JonasConfigProperty jonasConfigProperty) {
        super(ddBean, jonasConfigProperty);
    }

    protected JonasConfigProperty getJonasConfigProperty() {
        return (JonasConfigProperty) getAbsElement();
    }

    public void setConfigPropertyValue(String value) {
        getJonasConfigProperty().setJonasConfigPropertyValue(value);
    }

    /**
     * @return the name of the config property
     */
    public String toString() {
        return getJonasConfigProperty().getJonasConfigPropertyName();
    }
}
