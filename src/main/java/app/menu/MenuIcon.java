package app.menu;

/** The action of a contact menu entry that only closes the menu (the CANCEL entry). */
public final class MenuIcon implements Runnable {
    public static final MenuIcon DEFAULT = new MenuIcon();

    @Override
    public void run() {}
}
