/*
 * On every change of the pool max field, stores its text in the PoolParams shared by the editor's
 * pool fields and sets that object on the connection definition.
 */
package org.objectweb.ishmael.deploy.spi.dconfigbean.rar;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.objectweb.jonas_rar.deployment.xml.PoolParams;

class PoolMaxListener implements ModifyListener {

    private final PoolParams poolParams;

    private final ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor;

    PoolMaxListener(ConnectionDefinitionDConfigBean.PropertyEditor propertyEditor, PoolParams poolParams) {
        this.propertyEditor = propertyEditor;
        this.poolParams = poolParams;
    }

    public void modifyText(ModifyEvent e) {
        Text source = (Text)e.getSource();
        poolParams.setPoolMax(source.getText());
        // The first change attaches a newly created PoolParams when the definition had none.
        propertyEditor.bean.setPoolParam(poolParams);
    }
}
