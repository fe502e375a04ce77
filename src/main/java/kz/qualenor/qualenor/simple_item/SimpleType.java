/*
 * Six constants naming the kinds a simple item can belong to.
 */
package kz.qualenor.qualenor.simple_item;

public enum SimpleType {
    BRAND,
    MODEL,
    CITY,
    REGION,
    CATEGORY,
    ASSEMBLY

}
