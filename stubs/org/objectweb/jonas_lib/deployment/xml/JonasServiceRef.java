/*
 * Stand-in for the JOnAS deployment-plan model: the jonas-service-ref element, which gives the
 * init params (name -> value) of a service reference.
 */
package org.objectweb.jonas_lib.deployment.xml;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JonasServiceRef extends AbsElement {

    private String serviceRefName;
    private Map initParams = new LinkedHashMap();

    public String getServiceRefName() {
        return serviceRefName;
    }

    public void setServiceRefName(String serviceRefName) {
        this.serviceRefName = serviceRefName;
    }

    /**
     * @return the init params, name -> value, in the order they were set
     */
    public Map getInitParams() {
        return initParams;
    }

    public void setInitParams(Map initParams) {
        this.initParams = new LinkedHashMap(initParams);
    }

    public String toXML() {
        StringBuffer xml = new StringBuffer(text("service-ref-name", serviceRefName));
        for (Iterator it = initParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry param = (Map.Entry) it.next();
            xml.append(element("jonas-init-param",
                text("param-name", (String) param.getKey()) + text("param-value", (String) param.getValue())));
        }
        return element("jonas-service-ref", xml.toString());
    }
}
