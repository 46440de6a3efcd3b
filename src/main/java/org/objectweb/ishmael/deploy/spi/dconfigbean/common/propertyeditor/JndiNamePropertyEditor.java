/*
 * Builds a titled group with a label and a text field for editing one JNDI name, with the group's
 * tooltip showing the logical name. The field starts with the given value. Each edit copies the
 * text into jndiName and then notifies the listener with this editor, so getJndiName already
 * reflects the change when the listener runs.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common.propertyeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.dolphin.shared.FormUtil;

public class JndiNamePropertyEditor extends Composite {

  private Text jndiNameText;
  private String jndiName;
  private DolphinPropertyListener listener;
  /**
   * Held so the anonymous ModifyListener can pass the editor itself, since this inside that
   * listener refers to the listener.
   */
  private JndiNamePropertyEditor jndiNamePropertyEditor = this;

  public JndiNamePropertyEditor(Composite parent, int style, String name, String jndiName, DolphinPropertyListener listener) {
    super(parent, style);

    this.setLayout(new GridLayout());
    this.setBackground(parent.getBackground());

    this.listener = listener;
    this.jndiName = jndiName;

    Group group = FormUtil.createGroup(this, name, null, SWT.NONE, null);
    group.setLayout(new RowLayout(SWT.HORIZONTAL));
    group.setBackground(this.getBackground());
    group.setToolTipText("logical name : " + name);
    createContent(group);

  }

  private void createContent(Group parent) {
    FormUtil.createLabel(parent, "Jndi name", SWT.SHADOW_OUT, null).setToolTipText("jndi name");
    RowData data = new RowData();
    data.width = 70;
    jndiNameText = FormUtil.createText(parent, jndiName, SWT.BORDER, data);
    jndiNameText.setToolTipText("jndi name");

    jndiNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        jndiName = jndiNameText.getText();
        listener.propertyChange(jndiNamePropertyEditor);
      }
    });
  }

  public String getJndiName() {
    // Empty text is returned as null, so a cleared field and a name that was never set read the
    // same to callers.
    return (jndiName != null) && (jndiName.length() != 0) ? jndiName : null;
  }
}
