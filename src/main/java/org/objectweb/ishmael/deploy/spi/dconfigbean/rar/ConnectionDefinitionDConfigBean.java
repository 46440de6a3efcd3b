/*
 * Configuration bean of one connection-definition of a resource adapter, bound to a
 * JonasConnectionDefinition: one ConnectionConfigPropertyDConfigBean child per config-property of
 * the ra.xml, each on the JOnAS config property of its name, created with the ra.xml value. Its
 * PropertyEditor edits the config properties and the pool params; the listeners of that editor
 * write each edit into the JOnAS element at once.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import java.util.Iterator;

import javax.enterprise.deploy.model.DDBean;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.DolphinPropertyEditorDConfigBeanImpl;
import org.objectweb.jonas_rar.deployment.xml.JonasConfigProperty;
import org.objectweb.jonas_rar.deployment.xml.JonasConnectionDefinition;
import org.objectweb.jonas_rar.deployment.xml.PoolParams;

public class ConnectionDefinitionDConfigBean extends DolphinPropertyEditorDConfigBeanImpl {

    /**
     * Paths relative to this bean's connection-definition; index 0 is the one the constructor
     * reads its children from.
     */
    private static final String[] XPATHS = {
        "config-property"
    };

    /**
     * A single editor id; getPropertyEditor ignores the id, so any id yields the same kind of
     * PropertyEditor.
     */
    private static final String[] PROPERTY_EDITOR_ID = {
        "ConnectionDefinition.Required"
    };

    public ConnectionDefinitionDConfigBean(DDBean ddBean, JonasConnectionDefinition jonasConnectionDefinition) {
        super(ddBean, jonasConnectionDefinition);

        // An empty array, when the ra.xml has no config-property, leaves the JOnAS definition
        // without properties and the bean without children.
        DDBean[] configPropertyDDBean = ddBean.getChildBean(XPATHS[0]);
        for (int i = 0; i < configPropertyDDBean.length; i++) {
            // Each config-property needs a config-property-name element; with none, index 0 of the
            // empty array throws ArrayIndexOutOfBoundsException.
            String name = configPropertyDDBean[i].getChildBean("config-property-name")[0].getText();
            // Reusing an existing property folds duplicate names in the ra.xml into one JOnAS
            // property: two config-property entries named Url give one JonasConfigProperty,
            // holding the first entry's value, and two children bound to it.
            if (getJonasConfigProperty(name) == null) {
                // getText gives the texts of all matching elements; a missing value element gives
                // an empty array, stored as the empty string.
                String[] value = configPropertyDDBean[i].getText("config-property-value");
                addConfigProperty(name, value.length == 0 ? "" : value[0]);
            }
            // The child is bound to the property the lookup returns from this definition's list,
            // so edits through it land in this definition.
            children.add(new ConnectionConfigPropertyDConfigBean(configPropertyDDBean[i], getJonasConfigProperty(name)));
        }
    }

    protected JonasConnectionDefinition getJonasConnectionDefinition() {
        return (JonasConnectionDefinition) getAbsElement();
    }

    /**
     * @return the JOnAS config property with the given name, or null when there is none
     */
    private JonasConfigProperty getJonasConfigProperty(String name) {
        // Linear search in list order; with duplicate names the first match wins.
        Iterator it = getJonasConnectionDefinition().getJonasConfigPropertyList().iterator();
        while (it.hasNext()) {
            JonasConfigProperty property = (JonasConfigProperty) it.next();
            if (property.getJonasConfigPropertyName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    /**
     * @return the value of the config property with the given name, or null when there is none
     */
    public String getConfigPropertyValue(String name) {
        // Callers use null to tell a missing name from an existing one; the cell modifier rejects
        // a rename when this is non-null.
        JonasConfigProperty property = getJonasConfigProperty(name);
        return property == null ? null : property.getJonasConfigPropertyValue();
    }

    /**
     * Adds without looking for a property of the same name; the constructor looks first, and so
     * does the rename in the cell modifier.
     */
    public void addConfigProperty(String name, String value) {
        JonasConfigProperty property = new JonasConfigProperty();
        property.setJonasConfigPropertyName(name);
        property.setJonasConfigPropertyValue(value);
        getJonasConnectionDefinition().addJonasConfigProperty(property);
    }

    public void removeConfigProperty(String name) {
        // Removes the property that the name lookup finds, so with duplicate names only the first
        // one goes.
        getJonasConnectionDefinition().getJonasConfigPropertyList().remove(getJonasConfigProperty(name));
    }

    public void setConfigProperty(String name, String value) {
        // A property with this name must exist; otherwise the lookup returns null and this throws
        // NullPointerException.
        getJonasConfigProperty(name).setJonasConfigPropertyValue(value);
    }

    public void setPoolParam(PoolParams poolParams) {
        // The pool listeners pass the same PoolParams on every change, so this sets that one
        // object each time.
        getJonasConnectionDefinition().setPoolParams(poolParams);
    }

    public String[] getXpaths() {
        return XPATHS;
    }

    public String[] getAllPropertyEditorId() {
        return PROPERTY_EDITOR_ID;
    }

    public Composite getPropertyEditor(Composite parent, String id) {
        // A new editor is built on each call, reading the bean's current state.
        return new PropertyEditor(parent, SWT.NONE, this);
    }

    /**
     * The config properties of the connection definition in a table, a row {child bean, value}
     * for each property of the ra.xml and {name, value} for each other one, with Add and Remove
     * buttons; then one text field per pool param.
     */
    public static class PropertyEditor extends Composite {

        /**
         * Package-private so the table and pool listeners in this package can reach the bean.
         */
        final ConnectionDefinitionDConfigBean bean;

        public PropertyEditor(Composite parent, int style, ConnectionDefinitionDConfigBean bean) {
            super(parent, style);
            this.bean = bean;
            setBackground(parent.getBackground());
            // Two columns: the table and the button column sit side by side, while the title label
            // and the pool group span both.
            setLayout(new GridLayout(2, false));
            createContent();
        }

        private void createContent() {
            GridData data = new GridData();
            data.horizontalSpan = 2;
            // Spanning both columns makes the table start on the next row.
            FormUtil.createLabel(this, "Config properties", SWT.SHADOW_OUT, data);
            // high enough for the rows that Add appends
            TableViewer configPropertiesTable = FormUtil.createTable(this, new String[] {"Name", "Value"},
                new int[] {160, 160}, new String[] {"Text", "Text"}, SWT.NONE, new GridData(SWT.DEFAULT, 120));
            // Rows come from the JOnAS list, not the ra.xml, so properties added through Add show
            // up again when the editor is rebuilt.
            Iterator it = bean.getJonasConnectionDefinition().getJonasConfigPropertyList().iterator();
            while (it.hasNext()) {
                JonasConfigProperty property = (JonasConfigProperty) it.next();
                FormUtil.addTableItem(configPropertiesTable,
                    new Object[] {getRowName(property), property.getJonasConfigPropertyValue()});
            }
            // Set after the rows exist; the modifier writes cell edits back to the bean.
            configPropertiesTable.setCellModifier(new ConfigPropertyCellModifier(this, configPropertiesTable));

            // Fills the grid's second column beside the table, stacking Add over Remove.
            Composite buttons = new Composite(this, SWT.NONE);
            buttons.setBackground(getBackground());
            buttons.setLayout(new RowLayout(SWT.VERTICAL));
            Button add = new Button(buttons, SWT.PUSH);
            add.setText("Add");
            add.addSelectionListener(new AddConfigPropertyListener(this, configPropertiesTable));
            Button remove = new Button(buttons, SWT.PUSH);
            remove.setText("Remove");
            remove.addSelectionListener(new RemoveConfigPropertyListener(this, configPropertiesTable));

            // A definition without pool params gets a fresh PoolParams that is set on it only when
            // a field first changes, so until then the definition keeps none.
            PoolParams poolParams = bean.getJonasConnectionDefinition().getPoolParams();
            poolParams = poolParams == null ? new PoolParams() : poolParams;
            data = new GridData();
            data.horizontalSpan = 2;
            // One PoolParams object is shared by all ten field listeners, so each edit keeps the
            // values the others set.
            Group group = FormUtil.createGroup(this, "Pool params", "Pool params", SWT.NONE, data);
            group.setLayout(new GridLayout(2, false));
            createPoolParamText(group, "Pool init", poolParams.getPoolInit(), new PoolInitListener(this, poolParams));
            createPoolParamText(group, "Pool min", poolParams.getPoolMin(), new PoolMinListener(this, poolParams));
            createPoolParamText(group, "Pool max", poolParams.getPoolMax(), new PoolMaxListener(this, poolParams));
            createPoolParamText(group, "Pool max age", poolParams.getPoolMaxAge(), new PoolMaxAgeListener(this, poolParams));
            createPoolParamText(group, "Pool max age minutes", poolParams.getPoolMaxAgeMinutes(), new PoolMaxAgeMinutesListener(this, poolParams));
            createPoolParamText(group, "Pool max opentime", poolParams.getPoolMaxOpentime(), new PoolMaxOpentimeListener(this, poolParams));
            createPoolParamText(group, "Pool max waiters", poolParams.getPoolMaxWaiters(), new PoolMaxWaitersListener(this, poolParams));
            createPoolParamText(group, "Pool max waittime", poolParams.getPoolMaxWaittime(), new PoolMaxWaittimeListener(this, poolParams));
            createPoolParamText(group, "Pool sampling period", poolParams.getPoolSamplingPeriod(), new PoolSamplingPeriodListener(this, poolParams));
            createPoolParamText(group, "Pstmt max", poolParams.getPstmtMax(), new PstmtMaxListener(this, poolParams));
        }

        /**
         * @return the child bean bound to the property, or its name when it is not in the ra.xml
         */
        private Object getRowName(JonasConfigProperty property) {
            // Matches by identity, not by name: the child bound to this exact property object, the
            // first such child when duplicate ra.xml names share it.
            Iterator it = bean.children.iterator();
            while (it.hasNext()) {
                ConnectionConfigPropertyDConfigBean child = (ConnectionConfigPropertyDConfigBean) it.next();
                if (child.getJonasConfigProperty() == property) {
                    return child;
                }
            }
            // A property with no child, such as one added through Add or created by a rename,
            // appears under its plain name.
            return property.getJonasConfigPropertyName();
        }

        private void createPoolParamText(Composite parent, String label, String value, ModifyListener listener) {
            FormUtil.createLabel(parent, label, SWT.SHADOW_OUT, null);
            // The text gets its starting value before the listener is added, so filling it in does
            // not count as an edit; 100 is the width hint in pixels.
            FormUtil.createText(parent, value, SWT.BORDER, new GridData(100, SWT.DEFAULT)).addModifyListener(listener);
        }
    }
}
