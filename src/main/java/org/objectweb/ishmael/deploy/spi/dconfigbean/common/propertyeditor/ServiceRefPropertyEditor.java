/*
 * Builds a titled group holding the init params of a ServiceRefDConfigBean in a two-column table
 * (Name, Value, both editable), with an Add button that appends a row and a Remove button that
 * removes the selected one. Each change notifies the listener with this editor; getInitParams
 * reads the rows as they are shown.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TableItem;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;
import org.objectweb.ishmael.deploy.spi.dconfigbean.common.ServiceRefDConfigBean;

public class ServiceRefPropertyEditor extends Composite {

  private TableViewer initParamTable;
  private DolphinPropertyListener listener;
  private ServiceRefPropertyEditor serviceRefPropertyEditor = this;

  public ServiceRefPropertyEditor(Composite parent, int style, ServiceRefDConfigBean dcbean, DolphinPropertyListener listener) {
    super(parent, style);

    this.setLayout(new GridLayout());
    this.setBackground(parent.getBackground());

    this.listener = listener;

    String name = dcbean.getServiceRefName();
    Group group = FormUtil.createGroup(this, name, "logical name : " + name, SWT.NONE, null);
    group.setLayout(new GridLayout(2, false));
    group.setBackground(this.getBackground());
    createContent(group, dcbean.getInitParams());
  }

  private void createContent(Group parent, Map initParams) {
    // high enough for the rows that Add appends
    GridData data = new GridData(SWT.DEFAULT, 100);
    initParamTable = FormUtil.createTable(parent, new String[] {"Name", "Value"}, new int[] {120, 120},
                                          new String[] {"Text", "Text"}, SWT.NONE, data);
    for (Iterator it = initParams.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      FormUtil.addTableItem(initParamTable, new Object[] {entry.getKey(), entry.getValue()});
    }
    initParamTable.setCellModifier(new FormUtil.TableCellModifier(initParamTable) {
      public void modify(TableItem item, int column, Object value) {
        listener.propertyChange(serviceRefPropertyEditor);
      }
    });

    Composite buttons = new Composite(parent, SWT.NONE);
    buttons.setBackground(parent.getBackground());
    buttons.setLayout(new RowLayout(SWT.VERTICAL));
    Button add = new Button(buttons, SWT.PUSH);
    add.setText("Add");
    add.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        FormUtil.addTableItem(initParamTable, new Object[] {"Name", "Value"});
        listener.propertyChange(serviceRefPropertyEditor);
      }
    });
    Button remove = new Button(buttons, SWT.PUSH);
    remove.setText("Remove");
    remove.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        FormUtil.removeSelectedTableItem(initParamTable);
        listener.propertyChange(serviceRefPropertyEditor);
      }
    });
  }

  /**
   * @return the init params shown in the table, name -> value; of two rows with one name, the
   *         lower one wins
   */
  public Map getInitParams() {
    Map initParams = new LinkedHashMap();
    TableItem[] items = initParamTable.getTable().getItems();
    for (int i = 0; i < items.length; i++) {
      Object[] row = (Object[]) items[i].getData();
      initParams.put(row[0], row[1]);
    }
    return initParams;
  }
}
