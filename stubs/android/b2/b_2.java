// Stands in for the Amazon Chime SDK's DefaultActiveSpeakerPolicy under its renamed name.
package b2;

public class b_2 {
}
