/*
 * Contract for mapping one URL string to another.
 */
package util.transform;

public interface UrlTransform {

	String transform(String url);

}
