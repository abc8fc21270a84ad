// Stand-in for SmoothBottomBar's OnItemSelectedListener: told the index of a tapped item.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
