/*
 * Configuration bean of one cmp-field of an entity bean, bound to its JOnAS cmp-field jdbc
 * mapping; the jdbc field name and sql type are edited in an EntityCmpFieldPropertyEditor and
 * copied into the mapping by applyChange once that editor exists.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity.EntityCmpFieldPropertyEditor;
import org.objectweb.jonas_ejb.deployment.xml.CmpFieldJdbcMapping;

public class EntityCmpFieldDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    private EntityCmpFieldPropertyEditor entityCmpFieldPropertyEditor;

    public EntityCmpFieldDConfigBean(DDBean ddBean, CmpFieldJdbcMapping cmpFieldJdbcMapping) {
        super(ddBean, cmpFieldJdbcMapping);
    }

    protected CmpFieldJdbcMapping getCmpFieldJdbcMapping() {
        return (CmpFieldJdbcMapping) getAbsElement();
    }

    /**
     * @return the field-name of the cmp-field in the descriptor
     */
    public String getFieldName() {
        return getDDBean().getChildBean("field-name")[0].getText();
    }

    public String getJdbcFieldName() {
        return getCmpFieldJdbcMapping().getJdbcFieldName();
    }

    public String getSqlType() {
        return getCmpFieldJdbcMapping().getSqlType();
    }

    public String[] getAllPropertyEditorId() {
        return new String[] { "Cmp Field" };
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        entityCmpFieldPropertyEditor = new EntityCmpFieldPropertyEditor(parent, SWT.NONE, this, new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                firePropertyChange();
            }
        });
        return entityCmpFieldPropertyEditor;
    }

    public void applyChange() {
        if (entityCmpFieldPropertyEditor != null) {
            getCmpFieldJdbcMapping().setJdbcFieldName(entityCmpFieldPropertyEditor.getJdbcFieldName());
            getCmpFieldJdbcMapping().setSqlType(entityCmpFieldPropertyEditor.getSqlType());
        }
    }
}
