package org.objectweb.ishmael.deploy.spi.dconfigbean;

import java.util.HashMap;
import java.util.Map;

import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.spi.DConfigBean;

import org.objectweb.ishmael.deploymentplan.JonasGenicProperties;

public abstract class DConfigBeanRootImpl extends DConfigBeanImpl
                                          implements IshmaelDConfigBeanRoot{

    private static Map dcbeanRootMap = new HashMap();


    /**
     * creates a DConfigBeanRootImpl associated to a ddbean root.
     * @param ddBean the dd bean root to associate to this dcbean implementation.
     */
    public DConfigBeanRootImpl(DDBeanRoot ddBean) {
        super(ddBean);
        dcbeanRootMap.put(ddBean, this);
    }

    /**
     * @inheritDoc
     */
    public DConfigBean getDConfigBean(DDBeanRoot ddBeanRoot) {
        return (DConfigBean) dcbeanRootMap.get(ddBeanRoot);
    }

    public abstract String toXml();

    public JonasGenicProperties[] getJonasGenicProperties() {
        return new JonasGenicProperties[0];
    }

}
