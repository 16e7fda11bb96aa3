/*
 * Callback that takes no arguments and returns nothing, run through invoke.
 */
package net.privirex.exam10051;

public interface VoidCallback
{

    public abstract void invoke();
}
