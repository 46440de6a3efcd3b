/*
 * Drives the editors of an ejb-jar root whose descriptor holds one session, one entity and one
 * message-driven bean, and checks the plan that toXml() returns after applyChange(). Other tests
 * check three more things: that values typed once are shown again when the editor is built anew,
 * and that a listener added to the root hears edits made in a bean's editor. They also check how
 * getDConfigBean and removeDConfigBean treat a known bean, a bean of another descriptor and a
 * removed bean. Every test starts from a fresh root, so edits never carry over between them.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.BeanNotFoundException;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.junit.Test;
import org.objectweb.dolphin.shared.DolphinPropertyListener;
import org.objectweb.ishmael.deploy.spi.dconfigbean.EditorTestSupport;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityCmpFieldDConfigBean;
import org.objectweb.ishmael.deploy.spi.dconfigbean.ejbjar.entity.EntityDConfigBean;

public class EjbJarDConfigBeanRootTest extends EditorTestSupport {

    /**
     * The entity has one cmp-field, shown as the group "price", and one query whose where clause
     * is edited. The message-driven bean has one activation config property, which a test changes
     * in the table.
     */
    private static final String EJB_JAR = "<ejb-jar><enterprise-beans>"
        + "<session><ejb-name>Cart</ejb-name></session>"
        + "<entity><ejb-name>Product</ejb-name>"
        + "<cmp-field><field-name>price</field-name></cmp-field>"
        + "<query><query-method><method-name>findCheap</method-name></query-method></query>"
        + "</entity>"
        + "<message-driven><ejb-name>Orders</ejb-name><activation-config><activation-config-property>"
        + "<activation-config-property-name>destinationType</activation-config-property-name>"
        + "<activation-config-property-value>javax.jms.Queue</activation-config-property-value>"
        + "</activation-config-property></activation-config></message-driven>"
        + "</enterprise-beans></ejb-jar>";

    private EjbJarDConfigBeanRoot root() throws Exception {
        return new EjbJarDConfigBeanRoot(descriptor(EJB_JAR));
    }

    @Test
    public void sessionEndpointAndTimeoutAreInThePlanAndShownAgain() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        Composite editor = show(root, "Required");
        type(editor, "Jndi endpoint name", "endpoint/Cart");
        type(editor, "Session timeout", "30");
        root.applyChange();
        assertContains(root.toXml(), "<jonas-session>\n<ejb-name>Cart</ejb-name>\n"
            + "<jndi-endpoint-name>endpoint/Cart</jndi-endpoint-name>\n<session-timeout>30</session-timeout>\n");

        // The old widgets are disposed and the editor is built again, so the asserts below show
        // that the values outlive the fields they were typed into.
        editor.dispose();
        editor = show(root, "Required");
        assertEquals("endpoint/Cart", field(editor, "Jndi endpoint name").getText());
        assertEquals("30", field(editor, "Session timeout").getText());
    }

    @Test
    public void sessionTimeoutThatIsNoNumberWritesNone() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        // "soon" is not an integer, so no session-timeout element is written at all, neither empty
        // nor with a default.
        type(show(root, "Required"), "Session timeout", "soon");
        root.applyChange();
        assertFalse(root.toXml().contains("session-timeout"));
    }

    @Test
    public void entityValuesAndJdbcMappingsAreInThePlan() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        Composite editor = show(root, "Required");
        type(editor, "is modified method name", "isDirty");
        type(editor, "Cleanup", "create");
        type(editor, "Lock policy", "database");
        type(editor, "Passivation timeout", "60");
        type(editor, "Inactivity timeout", "120");
        // Pressing the Shared check box once turns it on. Prefetch is never touched, yet the plan
        // still writes it as false.
        press(button(editor, "Shared"));
        Group jdbc = group(editor, "JDBC mapping");
        type(jdbc, "Jndi name", "jdbc/Shop");
        type(jdbc, "Jdbc table name", "PRODUCT");
        // Automatic PK is turned on before its field name is typed, and the plan must hold both
        // values.
        press(button(jdbc, "Automatic PK"));
        type(jdbc, "automatic PK field name", "ID");
        Group price = group(editor, "price");
        type(price, "Jdbc field name", "PRICE_COL");
        type(price, "SQL type", "DECIMAL");
        // The "<" typed here must come out escaped as &lt; in the plan, as the last expected
        // fragment shows. That fragment also places the clause right after the query's
        // jonas-method.
        type(editor, "Jdbc WHERE clause", "WHERE PRICE < ?");
        root.applyChange();

        String xml = root.toXml();
        String[] expected = {
            "<ejb-name>Product</ejb-name>", "<is-modified-method-name>isDirty</is-modified-method-name>",
            "<passivation-timeout>60</passivation-timeout>", "<inactivity-timeout>120</inactivity-timeout>",
            "<shared>true</shared>", "<prefetch>false</prefetch>", "<cleanup>create</cleanup>",
            "<lock-policy>database</lock-policy>", "<jdbc-mapping>\n<jndi-name>jdbc/Shop</jndi-name>",
            "<jdbc-table-name>PRODUCT</jdbc-table-name>", "<automatic-pk>true</automatic-pk>",
            "<automatic-pk-field-name>ID</automatic-pk-field-name>",
            "<cmp-field-jdbc-mapping>\n<field-name>price</field-name>\n<jdbc-field-name>PRICE_COL</jdbc-field-name>\n"
                + "<sql-type>DECIMAL</sql-type>",
            "<method-name>findCheap</method-name>\n</jonas-method>\n<jdbc-where-clause>WHERE PRICE &lt; ?</jdbc-where-clause>"
        };
        for (int i = 0; i < expected.length; i++) {
            assertContains(xml, expected[i]);
        }
    }

    @Test
    public void messageDrivenDestinationAndActivationConfigAreInThePlan() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        Composite editor = show(root, "Required");
        type(group(editor, "Message driven Destination"), "Jndi name", "jms/OrderQueue");
        // Row 0 is destinationType. Column 1 holds its value, which changes from javax.jms.Queue
        // to javax.jms.Topic.
        editCell(table(editor), 0, 1, "javax.jms.Topic");
        root.applyChange();
        String xml = root.toXml();
        assertContains(xml, "<jonas-message-driven-destination>\n<jndi-name>jms/OrderQueue</jndi-name>\n");
        assertContains(xml, "<activation-config-property-name>destinationType</activation-config-property-name>\n"
            + "<activation-config-property-value>javax.jms.Topic</activation-config-property-value>");
    }

    @Test
    public void listenerOfTheRootHearsAnEditInABeanEditor() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        final List<Object> sources = new ArrayList<Object>();
        // The listener is registered under the root's first editor id only. The edit is then made
        // in a session field of the Required editor.
        root.addPropertyChangeListener(root.getAllPropertyEditorId()[0], new DolphinPropertyListener() {
            public void propertyChange(Object source) {
                sources.add(source);
            }
        });
        type(show(root, "Required"), "Jndi endpoint name", "endpoint/Cart");
        // The first source heard is the SessionDConfigBean, so the root passes on the change with
        // the bean that made it as the source.
        assertTrue(sources.get(0) instanceof SessionDConfigBean);
    }

    @Test
    public void beansAreFoundByTheirDDBeanAndRemoved() throws Exception {
        EjbJarDConfigBeanRoot root = root();
        // The first entity under the descriptor root is Product. Its DDBean is used to look up
        // both the entity's bean and, below, the bean of its cmp-field.
        DDBean entity = root.getDDBean().getChildBean("ejb-jar/enterprise-beans/entity")[0];
        DConfigBean entityBean = root.getDConfigBean(entity);
        assertTrue(entityBean instanceof EntityDConfigBean);
        assertTrue(root.getDConfigBean(entity.getChildBean("cmp-field")[0]) instanceof EntityCmpFieldDConfigBean);
        try {
            // A second parse of the same text gives a DDBean with the same xpath and text but on
            // another document. The expected ConfigurationException shows that the lookup goes by
            // the DDBean itself, not by its path or content.
            root.getDConfigBean(descriptor(EJB_JAR).getChildBean("ejb-jar/enterprise-beans/entity")[0]);
            fail("a bean of another descriptor was found");
        } catch (ConfigurationException expected) {
        }

        // Once the entity bean is removed, its DDBean is no longer found.
        root.removeDConfigBean(entityBean);
        try {
            root.getDConfigBean(entity);
            fail("a removed bean was found");
        } catch (ConfigurationException expected) {
        }
        // Removing the same bean a second time is an error of its own kind, BeanNotFoundException.
        try {
            root.removeDConfigBean(entityBean);
            fail("an unknown bean was removed");
        } catch (BeanNotFoundException expected) {
        }
    }
}
