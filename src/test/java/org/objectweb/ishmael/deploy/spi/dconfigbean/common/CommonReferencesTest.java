/*
 * Checks that the JNDI names typed into the reference groups of a session bean's editors, and the
 * init params entered in a service reference's table, reach the XML plan of an ejb-jar root. Each
 * test builds its own EjbJarDConfigBeanRoot on EJB_JAR, edits through the shown editors, calls
 * applyChange() and then reads toXml(). The asserts match fragments together with their newlines,
 * so they depend on the exact line layout of the generated plan.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.common;

import static org.junit.Assert.assertFalse;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;
import org.objectweb.ishmael.deploy.spi.dconfigbean.EditorTestSupport;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.EjbJarDConfigBeanRoot;

public class CommonReferencesTest extends EditorTestSupport {

    /**
     * One session bean with a reference of each kind. There are two ejb-refs so the test can see
     * that each one gets its own jonas-ejb-ref with its own jndi-name.
     */
    private static final String EJB_JAR = "<ejb-jar><enterprise-beans><session>"
        + "<ejb-name>Cart</ejb-name>"
        + "<ejb-ref><ejb-ref-name>ejb/A</ejb-ref-name></ejb-ref>"
        + "<ejb-ref><ejb-ref-name>ejb/B</ejb-ref-name></ejb-ref>"
        + "<service-ref><service-ref-name>service/S</service-ref-name></service-ref>"
        + "<resource-ref><res-ref-name>jdbc/R</res-ref-name></resource-ref>"
        + "<resource-env-ref><resource-env-ref-name>jms/E</resource-env-ref-name></resource-env-ref>"
        + "<message-destination-ref><message-destination-ref-name>jms/M</message-destination-ref-name>"
        + "</message-destination-ref>"
        + "</session></enterprise-beans></ejb-jar>";

    @Test
    public void editedJndiNamesAndInitParamsAreInThePlan() throws Exception {
        EjbJarDConfigBeanRoot root = new EjbJarDConfigBeanRoot(descriptor(EJB_JAR));
        // The ejb, resource, resource-env and message-destination references are edited in the
        // Required editor, while the service reference's init params are edited in the Optional
        // editor.
        Composite required = show(root, "Required");
        type(group(required, "ejb/A"), "Jndi name", "java:A");
        type(group(required, "ejb/B"), "Jndi name", "java:B");
        type(group(required, "jdbc/R"), "Jndi name", "java:R");
        type(group(required, "jms/E"), "Jndi name", "java:E");
        type(group(required, "jms/M"), "Jndi name", "java:M");

        Group serviceRef = group(show(root, "Optional"), "service/S");
        Table initParams = table(serviceRef);
        // Two rows are added and filled (timeout=5 in row 0, retries=3 in row 1). Then row 0 is
        // selected and removed, so only retries may reach the plan.
        press(button(serviceRef, "Add"));
        press(button(serviceRef, "Add"));
        editCell(initParams, 0, 0, "timeout");
        editCell(initParams, 0, 1, "5");
        editCell(initParams, 1, 0, "retries");
        editCell(initParams, 1, 1, "3");
        initParams.setSelection(0);
        press(button(serviceRef, "Remove"));

        root.applyChange();
        String xml = root.toXml();
        assertContains(xml, "<jonas-ejb-ref>\n<ejb-ref-name>ejb/A</ejb-ref-name>\n<jndi-name>java:A</jndi-name>\n");
        assertContains(xml, "<jonas-ejb-ref>\n<ejb-ref-name>ejb/B</ejb-ref-name>\n<jndi-name>java:B</jndi-name>\n");
        assertContains(xml, "<res-ref-name>jdbc/R</res-ref-name>\n<jndi-name>java:R</jndi-name>\n");
        assertContains(xml, "<resource-env-ref-name>jms/E</resource-env-ref-name>\n<jndi-name>java:E</jndi-name>\n");
        assertContains(xml, "<message-destination-ref-name>jms/M</message-destination-ref-name>\n<jndi-name>java:M</jndi-name>\n");
        assertContains(xml, "<service-ref-name>service/S</service-ref-name>\n<jonas-init-param>\n"
            + "<param-name>retries</param-name>\n<param-value>3</param-value>\n</jonas-init-param>\n</jonas-service-ref>");
        // The removed row must leave no trace anywhere in the plan, not only inside
        // jonas-service-ref.
        assertFalse(xml.contains("timeout"));
    }

    @Test
    public void clearedJndiNameWritesNone() throws Exception {
        EjbJarDConfigBeanRoot root = new EjbJarDConfigBeanRoot(descriptor(EJB_JAR));
        // The name is applied once and then emptied and applied again, so the test covers a value
        // that was already in the plan before it was cleared.
        Group resource = group(show(root, "Required"), "jdbc/R");
        type(resource, "Jndi name", "java:R");
        root.applyChange();
        type(resource, "Jndi name", "");
        root.applyChange();
        // The cleared name must leave the jonas-resource with only its res-ref-name, not with an
        // empty jndi-name element.
        assertContains(root.toXml(), "<jonas-resource>\n<res-ref-name>jdbc/R</res-ref-name>\n</jonas-resource>");
    }
}
