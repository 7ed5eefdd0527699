// Stand-in for the app-compat library's submenu hover callback (not served): only the members MultiPurposeAdapter uses.
package menu;

/** Posted when a menu item is hovered, to open the next submenu (kind 9). */
public class SubMenuHoverTask implements Runnable {
    public final Object hoverListener;
    public final Object nextInfo;
    public final Object item;
    public final Object menu;
    public final int kind;

    public SubMenuHoverTask(Object hoverListener, Object nextInfo, Object item, Object menu, int kind) {
        this.hoverListener = hoverListener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    /** Opening the submenu belongs to the library role this stands in for; it does nothing here. */
    @Override
    public void run() {
    }
}
