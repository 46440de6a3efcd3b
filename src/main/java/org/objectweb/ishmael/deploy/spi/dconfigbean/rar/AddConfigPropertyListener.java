/*
 * Handles the Add button of the connection definition editor: each press appends a row {"Name",
 * "Value"} to the table and a JOnAS config property with that name and value to the bean.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.objectweb.dolphin.shared.FormUtil;

class AddConfigPropertyListener extends SelectionAdapter {
    private final TableViewer configPropertiesTable;
    private final ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor;

    @Override
    public void widgetSelected(SelectionEvent e) {
        // The row's first cell is a plain string, so later edits of this row reach the bean by
        // name.
        FormUtil.addTableItem(configPropertiesTable, new Object[] { "Name", "Value" });
        propertyEditor.bean.addConfigProperty("Name", "Value");
    }

    AddConfigPropertyListener(ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor, TableViewer configPropertiesTable) {
        this.propertyEditor = propertyEditor;
        this.configPropertiesTable = configPropertiesTable;
    }
}
