package org.objectweb.ishmael.deploymentplan;

/**
 * Generic JOnAS properties of a deployment plan; the roots return an array of them.
 */
public class JonasGenicProperties {
}
