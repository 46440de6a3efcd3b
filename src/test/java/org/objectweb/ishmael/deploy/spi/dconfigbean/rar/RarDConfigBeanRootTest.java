/*
 * Checks the connector root. Config properties edited in the Required editor's table and ten pool
 * params typed into its fields must give exactly one expected plan, and Remove with no row
 * selected must change neither the table nor the plan. The first test compares the whole XML, so
 * it also fixes the order of the pool params and of the properties, and every line break.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;
import org.objectweb.ishmael.deploy.spi.dconfigbean.EditorTestSupport;

public class RarDConfigBeanRootTest extends EditorTestSupport {

    /**
     * The two config properties, URL and User, fill rows 0 and 1 of the table.
     */
    private static final String RA_XML = "<connector><resourceadapter><outbound-resourceadapter>"
        + "<connection-definition>"
        + "<config-property><config-property-name>URL</config-property-name>"
        + "<config-property-value>jdbc:old</config-property-value></config-property>"
        + "<config-property><config-property-name>User</config-property-name>"
        + "<config-property-value>shop</config-property-value></config-property>"
        + "</connection-definition>"
        + "</outbound-resourceadapter></resourceadapter></connector>";

    private static String property(String name, String value) {
        return "<jonas-config-property>\n<jonas-config-property-name>" + name + "</jonas-config-property-name>\n"
            + "<jonas-config-property-value>" + value + "</jonas-config-property-value>\n</jonas-config-property>\n";
    }

    @Test
    public void configPropertiesAndPoolParamsEditedInTheEditorAreInThePlan() throws Exception {
        RarDConfigBeanRoot root = new RarDConfigBeanRoot(descriptor(RA_XML));
        Composite editor = show(root, "Required");
        Table table = table(editor);
        assertEquals("URL", table.getItem(0).getText(0));
        // The added row becomes row 2 and is named Password.
        editCell(table, 0, 1, "jdbc:new");
        press(button(editor, "Add"));
        editCell(table, 2, 0, "Password");
        editCell(table, 2, 1, "secret");
        // Renaming the row to User, a name that row 1 already has, must be refused, so the cell
        // still reads Password.
        editCell(table, 2, 0, "User");
        assertEquals("Password", table.getItem(2).getText(0));
        // Row 1 (User) is removed, which leaves only URL and Password in the plan.
        table.setSelection(1);
        press(button(editor, "Remove"));

        // Field i gets the value i+1, from Pool init 1 to Pstmt max 10, so each number in the
        // expected XML tells which field filled it.
        String[] labels = {"Pool init", "Pool min", "Pool max", "Pool max age", "Pool max age minutes",
            "Pool max opentime", "Pool max waiters", "Pool max waittime", "Pool sampling period", "Pstmt max"};
        for (int i = 0; i < labels.length; i++) {
            type(editor, labels[i], String.valueOf(i + 1));
        }
        root.applyChange();

        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jonas-connector>\n<jonas-connection-definition>\n"
            + "<pool-params>\n<pool-init>1</pool-init>\n<pool-min>2</pool-min>\n<pool-max>3</pool-max>\n"
            + "<pool-max-age>4</pool-max-age>\n<pool-max-age-minutes>5</pool-max-age-minutes>\n"
            + "<pool-max-opentime>6</pool-max-opentime>\n<pool-max-waiters>7</pool-max-waiters>\n"
            + "<pool-max-waittime>8</pool-max-waittime>\n<pool-sampling-period>9</pool-sampling-period>\n"
            + "<pstmt-max>10</pstmt-max>\n</pool-params>\n"
            + property("URL", "jdbc:new") + property("Password", "secret")
            + "</jonas-connection-definition>\n</jonas-connector>\n", root.toXml());
    }

    @Test
    public void removeWithNoRowSelectedChangesNothing() throws Exception {
        RarDConfigBeanRoot root = new RarDConfigBeanRoot(descriptor(RA_XML));
        Composite editor = show(root, "Required");
        // No field has been typed into, so this plan has no pool-params element.
        String before = root.toXml();
        table(editor).deselectAll();
        // With no row selected, Remove leaves both rows in place and leaves the plan as it was.
        press(button(editor, "Remove"));
        assertEquals(2, table(editor).getItemCount());
        assertEquals(before, root.toXml());
        assertFalse(before.contains("pool-params"));
    }
}
