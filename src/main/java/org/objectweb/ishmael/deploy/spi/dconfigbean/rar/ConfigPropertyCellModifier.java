/*
 * Applies edits of the config properties table to the connection definition bean. A name edit
 * renames by removing the old property and adding one under the new name with the shown value; a
 * value edit goes to the row's child bean or, for a plain name, to the bean by name.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;
import org.objectweb.dolphin.shared.FormUtil;

class ConfigPropertyCellModifier extends FormUtil.TableCellModifier {
    private final ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor;

    ConfigPropertyCellModifier(ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor, TableViewer viewer) {
        super(viewer);
        this.propertyEditor = propertyEditor;
    }

    @Override
    public void modify(TableItem item, int column, Object value) {
        switch (column) {
            case 0:
                    // Read from the row before the bean changes, while it still shows the old name
                    // and value.
                    String oldKey  = item.getText(0);
                    String configPropertyValue = item.getText(1);
                    // A name already in use, including the unchanged old name, leaves the bean as
                    // it was.
                    if (propertyEditor.bean.getConfigPropertyValue((String)value) != null) {
                        // a property with the new name already exists: keep the old one
                        ((Object[]) item.getData())[0] = oldKey;
                    } else {
                        propertyEditor.bean.removeConfigProperty(oldKey);
                        propertyEditor.bean.addConfigProperty((String)value, configPropertyValue);
                    }
                break;
            case 1:
                Object[] data = (Object[]) item.getData();
                String newValue = (String)value;
                // data[0] is a child bean for a property from the ra.xml and a name string
                // otherwise, as PropertyEditor builds its rows.
                if (data[0] instanceof ConnectionConfigPropertyDConfigBean) {
                    ConnectionConfigPropertyDConfigBean dcbean = (ConnectionConfigPropertyDConfigBean)data[0];
                    dcbean.setConfigPropertyValue(newValue);
                } else {
                    propertyEditor.bean.setConfigProperty((String)data[0], newValue);
                }
                break;
            default:
                break;
        }
    }
}
