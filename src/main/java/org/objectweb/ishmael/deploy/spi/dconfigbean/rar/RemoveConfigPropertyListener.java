/*
 * Handles the Remove button: removes the selected row's config property from the bean by the name
 * in its first cell, then removes the row from the table; with no selection it does nothing.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.objectweb.dolphin.shared.FormUtil;

class RemoveConfigPropertyListener extends SelectionAdapter {
    private final TableViewer configPropertiesTable;
    private final ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor;

    @Override
    public void widgetSelected(SelectionEvent e) {
        int selectionIndex = configPropertiesTable.getTable().getSelectionIndex();
        if (selectionIndex < 0) {
            // nothing selected
            return;
        }
        TableItem item = configPropertiesTable.getTable().getItem(selectionIndex);
        // For a child-bean row this cell shows the bean's toString(), which is the property name.
        String name = item.getText(0);
        // The bean removes only the first property with this name.
        propertyEditor.bean.removeConfigProperty(name);
        FormUtil.removeSelectedTableItem(configPropertiesTable);
    }

    RemoveConfigPropertyListener(ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor, TableViewer configPropertiesTable) {
        this.propertyEditor = propertyEditor;
        this.configPropertiesTable = configPropertiesTable;
    }
}
