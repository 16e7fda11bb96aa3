/*
 * Receives SearchBar events: a non-empty keyword on submit, or a cancel.
 */
package net.privirex.exam10051;

public interface SearchCallback {
    void onSearch(String s);
    void onCancel();
}
