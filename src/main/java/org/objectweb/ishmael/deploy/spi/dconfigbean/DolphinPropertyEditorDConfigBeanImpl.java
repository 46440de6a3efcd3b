/*
 * Abstract config bean that also acts as a Dolphin property editor. Subclasses name their editor
 * ids and build SWT editors for them, while this class keeps listeners per editor id and forwards
 * applyChange to child editors. Listeners are stored in a TreeMap from id to list, separate from
 * the base class's java.beans listeners. firePropertyChange walks this map in ascending id order
 * and passes this bean to each listener.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.jonas_lib.deployment.xml.AbsElement;

public abstract class DolphinPropertyEditorDConfigBeanImpl extends DConfigBeanImpl
                                                           implements DolphinPropertyEditor {

        private Map listeners = new TreeMap();

        public DolphinPropertyEditorDConfigBeanImpl() {
                super();
        }

        public DolphinPropertyEditorDConfigBeanImpl(DDBean ddBean, AbsElement absElement) {
                super(ddBean, absElement);
        }

        public DolphinPropertyEditorDConfigBeanImpl(DDBean ddBean) {
                super(ddBean);
        }

        public abstract String[] getAllPropertyEditorId();


        public abstract Composite getPropertyEditor(Composite parent, String id);


        /**
         * Returns the text after the last dot, so "X.Required" gives "Required". With no dot,
         * lastIndexOf yields -1 and the whole id is returned.
         */
        public String getPropertyEditorName(String id) {
                return id.substring(id.lastIndexOf('.')+1);
        }


        /**
         * Each id gets its list on first use. Adding the same listener twice means it is notified
         * twice. A null id fails, because the TreeMap compares its keys by natural order.
         */
        public void addPropertyChangeListener(String id, DolphinPropertyListener listener) {
                if (!listeners.containsKey(id)) {
                        listeners.put(id, new ArrayList());
                }
                List list = (List) listeners.get(id);
                list.add(listener);
        }


        /**
         * default implementation of applyChange calls applyChange() on all children
         */
        public void applyChange() {
                // Children that are not editors are skipped. Each editor child that keeps this
                // default passes the call on to its own children, so the call walks the whole
                // editor subtree.
                Iterator it = children.iterator();
                while (it.hasNext()) {
                        Object obj = it.next();
                        if (obj instanceof DolphinPropertyEditor) {
                                DolphinPropertyEditor propEd = (DolphinPropertyEditor) obj;
                                propEd.applyChange();
                        }
                }
        }


        /**
         * default implementation of the applyChange method
         * calls applyChange() on all children
         */
        public void applyChange(String id) {
                // The id is ignored, so every child is applied, not just the named editor.
                applyChange();
        }


        protected void firePropertyChange() {
                Iterator it = listeners.keySet().iterator();
                while (it.hasNext()) {
                        String id = (String) it.next();
                        firePropertyChange(id);
                }
        }


        protected void firePropertyChange(String id) {
                List list = (List) listeners.get(id);
                if (list == null) {
                        return;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                        DolphinPropertyListener listener = (DolphinPropertyListener) it.next();
                        listener.propertyChange(this);
                }
        }

}
