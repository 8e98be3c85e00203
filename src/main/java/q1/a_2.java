package q1;

/** androidx.sqlite's database type as the Room copy's ClientHolder implements it; none of its members is called. */
public interface a_2 {
}
