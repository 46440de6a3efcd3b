/*
 * Root config bean contract that adds XML rendering and access to JonasGenicProperties entries.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import javax.enterprise.deploy.spi.DConfigBeanRoot;

import org.objectweb.ishmael.deploymentplan.JonasGenicProperties;

public interface IshmaelDConfigBeanRoot extends DConfigBeanRoot {

    public String toXml();

    public JonasGenicProperties[] getJonasGenicProperties();
    
}
