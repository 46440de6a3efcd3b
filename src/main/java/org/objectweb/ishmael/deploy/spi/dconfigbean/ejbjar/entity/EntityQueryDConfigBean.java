/*
 * Configuration bean of one query of an entity bean, bound to the JOnAS finder method jdbc mapping
 * of its method; the WHERE clause is edited in an EntityQueryPropertyEditor and copied into the
 * mapping by applyChange once that editor exists.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity.EntityQueryPropertyEditor;
import org.objectweb.jonas_ejb.deployment.xml.FinderMethodJdbcMapping;

public class EntityQueryDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    private EntityQueryPropertyEditor entityQueryPropertyEditor;

    public EntityQueryDConfigBean(DDBean ddBean, FinderMethodJdbcMapping finderMethodJdbcMapping) {
        super(ddBean, finderMethodJdbcMapping);
    }

    protected FinderMethodJdbcMapping getFinderMethodJdbcMapping() {
        return (FinderMethodJdbcMapping) getAbsElement();
    }

    public String getJdbcWhereClause() {
        return getFinderMethodJdbcMapping().getJdbcWhereClause();
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "Query" };
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        entityQueryPropertyEditor = new EntityQueryPropertyEditor(parent, SWT.NONE, this, new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return entityQueryPropertyEditor;
    }

    public void applyChange() {
        if (entityQueryPropertyEditor != null) {
            getFinderMethodJdbcMapping().setJdbcWhereClause(entityQueryPropertyEditor.getJdbcWhereClause());
        }
    }
}
