/*
 * Plain holder of a number, a name, and focus and selection flags.
 */
package kr.co.pelvanex.atv.model;

public class ESportsName {
    public int number;
    public String name;
    public boolean isFocused, isSelected;
}
