/*
 * Abstract root config bean that offers two editor pages, one for required and one for optional
 * settings. Each page is a composite that gathers the matching pages of the child editors. The ids
 * end in ".Required" and ".Optional" so that getPropertyEditorName yields the suffix the page
 * composites filter on. Listener registration is also pushed down to the editor ids of the direct
 * children.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import java.util.Iterator;

import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.spi.DConfigBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploymentplan.JonasGenicProperties;

public abstract class DolphinPropertyEditorDConfigBeanRootImpl extends DolphinPropertyEditorDConfigBeanImpl
                                                               implements IshmaelDConfigBeanRoot {

        private static final String[] PROPERTY_EDITOR_ID = {
                "DolphinPropertyEditorDConfigBeanRootImpl.Required",
                "DolphinPropertyEditorDConfigBeanRootImpl.Optional"
        };

        private Composite requiredPropertyEditor;
        private Composite optionalPropertyEditor;

        public DolphinPropertyEditorDConfigBeanRootImpl(DDBeanRoot ddBean) {
                super(ddBean);
        }


        /**
         * Matches only its own root, by equals. Any other root gives null rather than an
         * exception.
         */
        public DConfigBean getDConfigBean(DDBeanRoot bean) {
                if(bean.equals(getDDBean())) {
                        return this;
                }
                return null;
        }


        public JonasGenicProperties[] getJonasGenicProperties() {
                return new JonasGenicProperties[0];
        }


        /**
         * Each call builds a new composite and stores it in a field, replacing the earlier one. An
         * id other than the two known ones gives null.
         */
        public Composite getPropertyEditor(Composite parent, String name) {
                if(name.equals(PROPERTY_EDITOR_ID[0])) {
                        requiredPropertyEditor = new RootRequiredPropertyEditor(parent, SWT.NULL, this);
                        return requiredPropertyEditor;
                }
                else if(name.equals(PROPERTY_EDITOR_ID[1])) {
                        optionalPropertyEditor = new RootOptionalPropertyEditor(parent, SWT.NULL, this);
                        return optionalPropertyEditor;
                }
                return null;
        }


        public abstract String toXml();


        public String[] getAllPropertyEditorId() {
                // The same static array is returned on each call.
                return PROPERTY_EDITOR_ID;
        }

        /**
         * Only children present at call time get the listener, so it has to be added after the
         * child beans are in place. Each child receives it once for every editor id it reports.
         */
        public void addPropertyChangeListener(String id, DolphinPropertyListener listener) {
                super.addPropertyChangeListener(id, listener);
                // also register the listener on every property editor of the children
                Iterator it = children.iterator();
                while (it.hasNext()) {
                        Object obj = it.next();
                        if (obj instanceof DolphinPropertyEditor) {
                                DolphinPropertyEditor propEd = (DolphinPropertyEditor) obj;
                                String[] ids = propEd.getAllPropertyEditorId();
                                for (int i = 0; i < ids.length; i++) {
                                        propEd.addPropertyChangeListener(ids[i], listener);
                                }
                        }
                }
        }

}
