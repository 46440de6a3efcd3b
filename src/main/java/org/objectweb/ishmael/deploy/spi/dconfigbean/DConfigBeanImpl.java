/*
 * Base configuration bean that ties one DDBean to an optional AbsElement and holds a list of child
 * config beans. getDConfigBean searches this tree depth first, checking this bean and then
 * recursing into the children. removeDConfigBean only touches direct children.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.XpathEvent;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.BeanNotFoundException;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.objectweb.jonas_lib.deployment.xml.AbsElement;
import org.xml.sax.helpers.DefaultHandler;

public class DConfigBeanImpl extends DefaultHandler implements DConfigBean {

    /** dd bean associated with this dcbean */
    protected DDBean ddBean;

    /** list of property change listeners */
    private List listeners = new ArrayList();

    /** list of children dcbeans */
    protected List children = new ArrayList();

    private AbsElement absElement;

    public DConfigBeanImpl() {
    }

    public DConfigBeanImpl(DDBean ddBean, AbsElement absElement) {
    	this();
    	init(ddBean, absElement);
 	}
    
    public DConfigBeanImpl(DDBean ddBean) {
        this();
        init(ddBean, null);
    }

    /**
     * Replaces the lists made by the field initializers with new, small ones, so calling it again
     * on a live bean drops all children and listeners. The no-argument constructor skips this
     * call, which leaves ddBean and absElement null.
     */
    protected void init(DDBean ddBean, AbsElement absElement) {
        this.ddBean = ddBean;
        this.listeners = new ArrayList(3);
        this.children = new ArrayList(1);
        this.absElement = absElement;
    }

    public DDBean getDDBean() {
        return ddBean;
    }

    /**
     *
     * @return a list of xpaths that this dcbean keep track of.
     */
    public String[] getXpaths() {
        return null;
    }

    /**
     * A match on this bean wins. Otherwise each child is asked in list order, and the first child
     * that does not throw gives the result. A null bean fails with NullPointerException on the
     * equals call, before any search starts.
     */
    public DConfigBean getDConfigBean(DDBean bean)
            throws ConfigurationException {
        // if the ddbean is this then return ourself!
        if (bean.equals(getDDBean())) {
            return this;
        }
        // if not we try to locate it among the children.
        try {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                DConfigBean child = (DConfigBean) it.next();
                try {
                    // A child's ConfigurationException means its subtree holds no match, so it is
                    // swallowed and the next child is tried.
                    return child.getDConfigBean(bean);
                } catch (ConfigurationException ce) {
                    // Keep searching
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a child that is not a DConfigBean, is wrapped so that
            // callers only ever see ConfigurationException.
            throw new ConfigurationException(e.toString());
        }
        throw new ConfigurationException("No DConfigBean matching DDBean " + bean);
    }

    /**
     * Only direct children are checked, by equals, so a bean deeper in the tree raises
     * BeanNotFoundException. Only the first equal entry is removed.
     */
    public void removeDConfigBean(DConfigBean bean)
            throws BeanNotFoundException {

        if (children.contains(bean))
        {
            children.remove(bean);
        }
        else
        {
            throw new BeanNotFoundException("BEAN NOT FOUND");
        }
    }

    public void notifyDDChange(XpathEvent evt) {
        // nothing to do here.
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
    }

    protected AbsElement getAbsElement() {
        return absElement;
    }

    protected void setAbsElement(AbsElement absElement) {
        this.absElement = absElement;
    }


    public String toString() {
        return ddBean.getId();
    }

}
