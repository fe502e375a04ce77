/*
 * Holds no fields; serves only as the parsed type of OrderEditResponse's data key.
 */
package kz.qualenor.qualenor.model;

public class OrderEdit {
}
