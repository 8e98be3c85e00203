package indicator;

/** Whether a page indicator lays its dots out right to left: always, never, or as the layout direction says. */
public enum RtlMode {
    On, Off, Auto
}
