/*
 * An empty interface; implementing it adds no methods and no behaviour.
 */
package app.ui;

public interface EditorItem {
}
