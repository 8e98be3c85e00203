package app.items;

/** The item app/widget2/TaggedWrapper holds as its type 14 value; it names only the type, no member. */
public class d0_2 {
}
