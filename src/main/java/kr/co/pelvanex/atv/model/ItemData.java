/*
 * Single-method contract through which an implementer reports an int view type.
 */
package kr.co.pelvanex.atv.model;

public interface ItemData {
    int getViewType();
}
