/*
 * Base for SWT editor tests: each test gets a fresh shell with a FillLayout, disposed after it.
 * Descriptors are parsed from temporary files, an editor is chosen by its displayed name, and
 * widgets are located by type and text through a depth-first search that fails the test when
 * nothing matches. The input helpers set text, toggle and notify buttons, or simulate a click on a
 * table cell and commit its cell editor.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.enterprise.deploy.model.DDBeanRoot;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.objectweb.dolphin.model.DomDDBeanRoot;
import org.objectweb.dolphin.shared.DolphinPropertyEditor;

/**
 * Opens the editors of a configuration bean in a shell and works them as a user would: typing
 * into fields, ticking boxes, pressing buttons and editing table cells.
 */
public abstract class EditorTestSupport {

    /**
     * JUnit creates and deletes this folder around each test, so descriptor files never outlive
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Shell shell;

    @Before
    public void openShell() {
        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
    }

    @After
    public void closeShell() {
        shell.dispose();
    }

    /** Writes the descriptor to a file and reads it as the deployment tool would. */
    protected DDBeanRoot descriptor(String xml) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
        return DomDDBeanRoot.parse(file);
    }

    /** Shows the editor of the bean whose name is "Required" or "Optional". */
    protected Composite show(DolphinPropertyEditor bean, String name) {
        String[] ids = bean.getAllPropertyEditorId();
        for (int i = 0; i < ids.length; i++) {
            // Compared by display name, not id; the first id whose name matches is used.
            if (bean.getPropertyEditorName(ids[i]).equals(name)) {
                Composite editor = bean.getPropertyEditor(shell, ids[i]);
                // A large shell leaves room for every widget, so table cells have real bounds for
                // editCell.
                shell.setSize(1200, 3000);
                shell.open();
                shell.layout(true, true);
                // lets GTK size the widgets, table columns among them
                while (shell.getDisplay().readAndDispatch()) {
                }
                return editor;
            }
        }
        throw new AssertionError("no " + name + " editor");
    }

    /**
     * Pre-order depth-first search: each child is tested before its own children, and the first
     * match in child order wins. A null text matches any control of the type; a control that
     * textOf gives no text for matches only a null text.
     */
    private static Control find(Composite scope, Class type, String text) {
        Control[] children = scope.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control child = children[i];
            if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) {
                return child;
            }
            if (child instanceof Composite) {
                Control found = find((Composite) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Control control) {
        return control instanceof Label ? ((Label) control).getText()
            : control instanceof Group ? ((Group) control).getText()
            : control instanceof Button ? ((Button) control).getText() : null;
    }

    private static Control found(Control control, String what) {
        if (control == null) {
            // fail throws, so the return below only ever sees a non-null control.
            fail("not shown: " + what);
        }
        return control;
    }

    protected static Group group(Composite scope, String title) {
        return (Group) found(find(scope, Group.class, title), title);
    }

    protected static Button button(Composite scope, String text) {
        return (Button) found(find(scope, Button.class, text), text);
    }

    protected static Table table(Composite scope) {
        return (Table) found(find(scope, Table.class, null), "table");
    }

    /** The field that follows the label. */
    protected static Text field(Composite scope, String label) {
        Control labelControl = found(find(scope, Label.class, label), label);
        // Relies on the editors adding a label and then its field to the same parent, as
        // createPoolParamText does; a next control that is not a Text fails the cast.
        Control[] siblings = labelControl.getParent().getChildren();
        for (int i = 0; i < siblings.length - 1; i++) {
            if (siblings[i] == labelControl) {
                return (Text) siblings[i + 1];
            }
        }
        throw new AssertionError("no field after " + label);
    }

    protected static void type(Composite scope, String label, String text) {
        // SWT sends a Modify event on setText, so the field's listeners run as if the user had
        // typed.
        field(scope, label).setText(text);
    }

    /** Presses a push button, or ticks a check box. */
    protected static void press(Button button) {
        if ((button.getStyle() & SWT.CHECK) != 0) {
            // notifyListeners alone does not change the selection, so a check box is toggled
            // first.
            button.setSelection(!button.getSelection());
        }
        button.notifyListeners(SWT.Selection, new Event());
    }

    /** Selects the row, clicks the cell, types the value into its cell editor and presses Enter. */
    protected static void editCell(Table table, int row, int column, String value) {
        TableItem item = table.getItem(row);
        // Selecting and revealing the row first puts it on screen, so its bounds are where the
        // click lands.
        table.setSelection(row);
        table.showItem(item);
        Rectangle bounds = item.getBounds(column);
        Event click = new Event();
        // Just inside the cell's left edge and at its vertical middle: bounds at x 160, y 40,
        // height 20 give a click at 162, 50.
        click.x = bounds.x + 2;
        click.y = bounds.y + bounds.height / 2;
        click.button = 1;
        table.notifyListeners(SWT.MouseDown, click);
        Control[] editors = table.getChildren();
        for (int i = 0; i < editors.length; i++) {
            // The cell editor is a Text child of the table; only a visible one is taken, so a
            // hidden Text is skipped.
            if (editors[i] instanceof Text && editors[i].isVisible()) {
                ((Text) editors[i]).setText(value);
                // DefaultSelection is the event Enter sends, which commits the value through the
                // cell modifier.
                editors[i].notifyListeners(SWT.DefaultSelection, new Event());
                return;
            }
        }
        fail("cell " + row + "," + column + " is not editable");
    }

    protected static void assertContains(String xml, String fragment) {
        // The message carries the whole XML, to show what was produced instead.
        assertTrue(fragment + " not in\n" + xml, xml.contains(fragment));
    }
}
