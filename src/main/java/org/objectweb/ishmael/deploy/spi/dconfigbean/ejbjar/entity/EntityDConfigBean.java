/*
 * Configuration bean of one entity bean: its references through CommonDConfigBean, one
 * EntityCmpFieldDConfigBean child per cmp-field and one EntityQueryDConfigBean child per query,
 * and the values of its JOnAS element, edited in an EntityRequiredPropertyEditor. applyChange
 * copies every edited value into the JOnAS element once that editor exists, Integer and boolean
 * values as their text, then goes on to the children.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity;

import java.util.Objects;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.CommonDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity.EntityOptionalPropertyEditor;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.propertyeditor.entity.EntityRequiredPropertyEditor;
import org.objectweb.jonas_ejb.deployment.xml.CmpFieldJdbcMapping;
import org.objectweb.jonas_ejb.deployment.xml.FinderMethodJdbcMapping;
import org.objectweb.jonas_ejb.deployment.xml.JonasEntity;

/**
 * The children are built in the constructor, cmp-fields first and then queries, and each is bound
 * to a mapping added to this bean's JOnAS element.
 */
public class EntityDConfigBean extends CommonDConfigBean {

    /**
     * COMMON_XPATHS in their order, then the cmp-field and query elements.
     */
    protected final static String[] ENTITY_XPATHS = {
        COMMON_XPATHS[0],
        COMMON_XPATHS[1],
        COMMON_XPATHS[2],
        COMMON_XPATHS[3],
        COMMON_XPATHS[4],
        "cmp-field",
        "query"
    };

    /**
     * Index 0 is the required editor and index 1 is the optional one; getPropertyEditor compares
     * against these with equals.
     */
    private static final String[] PROPERTY_EDITOR_ID = {
        "Entity.Required",
        "Entity.Optional"
    };

    /**
     * Both editors share this listener. An edit only fires a change; values are copied into the
     * JOnAS element only by applyChange.
     */
    private DolphinPropertyListener editorListener = new DolphinPropertyListener() {
        public void propertyChange(Object source) {
            firePropertyChange();
        }
    };

    /**
     * Each mapping starts with only its name taken from the descriptor; the jdbc values stay unset
     * until a child's editor is applied.
     */
    public EntityDConfigBean(DDBean ddBean, JonasEntity jonasEntity) {
        super(ddBean, jonasEntity);

        // Index 5 of ENTITY_XPATHS selects the cmp-field elements, and the text of each one's
        // first field-name child becomes the mapping's field name.
        DDBean[] cmpFieldDDBean = ddBean.getChildBean(ENTITY_XPATHS[5]);
        for (int i = 0; i < cmpFieldDDBean.length; i++) {
            CmpFieldJdbcMapping cmpFieldJdbcMapping = new CmpFieldJdbcMapping();
            cmpFieldJdbcMapping.setFieldName(cmpFieldDDBean[i].getChildBean("field-name")[0].getText());
            jonasEntity.addCmpFieldJdbcMapping(cmpFieldJdbcMapping);
            children.add(new EntityCmpFieldDConfigBean(cmpFieldDDBean[i], cmpFieldJdbcMapping));
        }

        // Index 6 selects the query elements, and each mapping is keyed by the first
        // query-method/method-name. Two overloaded queries with one method name give two mappings
        // that share that name.
        DDBean[] queryDDBean = ddBean.getChildBean(ENTITY_XPATHS[6]);
        for (int i = 0; i < queryDDBean.length; i++) {
            FinderMethodJdbcMapping finderMethodJdbcMapping = new FinderMethodJdbcMapping();
            finderMethodJdbcMapping.setMethodName(queryDDBean[i].getChildBean("query-method/method-name")[0].getText());
            jonasEntity.addFinderMethodJdbcMapping(finderMethodJdbcMapping);
            children.add(new EntityQueryDConfigBean(queryDDBean[i], finderMethodJdbcMapping));
        }
    }

    protected JonasEntity getJonasEntity() {
        return (JonasEntity) getAbsElement();
    }

    /**
     * These getters return the stored text. After applyChange, shared, prefetch and jdbc automatic
     * pk hold what String.valueOf produced.
     */
    public String getIsModifiedMethodName() {
        return getJonasEntity().getIsModifiedMethodName();
    }

    public String getCleanup() {
        return getJonasEntity().getCleanup();
    }

    public String getLockPolicy() {
        return getJonasEntity().getLockPolicy();
    }

    public String getPassivationTimeout() {
        return getJonasEntity().getPassivationTimeout();
    }

    public String getInactivityTimeout() {
        return getJonasEntity().getInactivityTimeout();
    }

    public String getShared() {
        return getJonasEntity().getShared();
    }

    public String getPrefetch() {
        return getJonasEntity().getPrefetch();
    }

    public String getJdbcJndiName() {
        return getJonasEntity().getJdbcJndiName();
    }

    public String getJdbcTableName() {
        return getJonasEntity().getJdbcTableName();
    }

    public String getJdbcAutomaticPk() {
        return getJonasEntity().getJdbcAutomaticPk();
    }

    public String getJdbcAutomaticPkFieldName() {
        return getJonasEntity().getJdbcAutomaticPkFieldName();
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] getXpaths() {
        return ENTITY_XPATHS;
    }

    public String[] getAllPropertyEditorId() {
        return PROPERTY_EDITOR_ID;
    }

    /**
     * Each call builds a new editor and replaces the matching field, so applyChange reads the
     * latest required editor. An unknown id returns null.
     */
    public Composite getPropertyEditor(Composite parent, String id) {
        if (id.equals(PROPERTY_EDITOR_ID[0])) {
            requiredPropertyEditor = new EntityRequiredPropertyEditor(parent, SWT.NONE, this, editorListener);
            return requiredPropertyEditor;
        } else if (id.equals(PROPERTY_EDITOR_ID[1])) {
            optionalPropertyEditor = new EntityOptionalPropertyEditor(parent, SWT.NONE, this, editorListener);
            return optionalPropertyEditor;
        }
        return null;
    }

    /**
     * Values are copied only when the required editor exists; the optional editor is not read
     * here.
     */
    public void applyChange() {
        if (requiredPropertyEditor != null) {
            EntityRequiredPropertyEditor editor = (EntityRequiredPropertyEditor) requiredPropertyEditor;
            JonasEntity jonasEntity = getJonasEntity();
            jonasEntity.setIsModifiedMethodName(editor.getIsModifiedMethodName());
            jonasEntity.setCleanup(editor.getCleanup());
            jonasEntity.setLockPolicy(editor.getLockPolicy());
            // Objects.toString with a null default turns a timeout of 60 into "60" and leaves null
            // as null, so an empty timeout is not written as the text "null".
            jonasEntity.setPassivationTimeout(Objects.toString(editor.getPassivationTimeout(), null));
            jonasEntity.setInactivityTimeout(Objects.toString(editor.getInactivityTimeout(), null));
            // String.valueOf always yields text, so shared, prefetch and jdbc automatic pk are
            // never set to null, unlike the timeouts; for example, true becomes "true".
            jonasEntity.setShared(String.valueOf(editor.getShared()));
            jonasEntity.setPrefetch(String.valueOf(editor.getPrefetch()));
            jonasEntity.setJdbcJndiName(editor.getJdbcJndiName());
            jonasEntity.setJdbcTableName(editor.getJdbcTableName());
            jonasEntity.setJdbcAutomaticPk(String.valueOf(editor.getJdbcAutomaticPk()));
            jonasEntity.setJdbcAutomaticPkFieldName(editor.getJdbcAutomaticPkFieldName());
        }
        // This runs after the entity values are copied and also when no required editor was built.
        super.applyChange();
    }
}
